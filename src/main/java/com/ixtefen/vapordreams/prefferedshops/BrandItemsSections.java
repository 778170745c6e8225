package com.ixtefen.vapordreams.prefferedshops;

/**
 * Header row of the preferred-shops list, one per state. NamesAdapter shows getState() in
 * alphabetletter; PrefferedShopsItems passes the whole state name as the section letter too.
 * isSectionItem is always true.
 */
public class BrandItemsSections implements Item {

	private String sectionLetter;
	private String state;

	public BrandItemsSections() {
	}

	public String getSectionLetter() {
		return sectionLetter;
	}

	public void setSectionLetter(String sectionLetter) {
		this.sectionLetter = sectionLetter;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	@Override
	public boolean isSectionItem() {
		return true;
	}
}
