package com.ixtefen.vapordreams.prefferedshops;

/**
 * One preferred store in the list of PrefferedShopsItems. Its state is the group key the store
 * was listed under. Natural order is by state, then by name (case-insensitive), so that
 * PrefferedShopsItems can put one header before each run of equal states. A null state or name
 * sorts before any text.
 */
public class PrefferedShopLocalBean implements Item, Comparable<PrefferedShopLocalBean> {

	private String id;
	private String name;
	private String state;

	public PrefferedShopLocalBean() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	@Override
	public boolean isSectionItem() {
		return false;
	}

	@Override
	public int compareTo(PrefferedShopLocalBean another) {
		int byState = compareText(state, another.state, false);
		if (byState != 0) {
			return byState;
		}
		return compareText(name, another.name, true);
	}

	private static int compareText(String left, String right, boolean ignoreCase) {
		if (left == null) {
			return right == null ? 0 : -1;
		}
		if (right == null) {
			return 1;
		}
		return ignoreCase ? left.compareToIgnoreCase(right) : left.compareTo(right);
	}
}
