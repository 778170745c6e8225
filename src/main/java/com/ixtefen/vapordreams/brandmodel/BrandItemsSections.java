package com.ixtefen.vapordreams.brandmodel;

/**
 * Header row of a sectioned list: NamesAdapter shows its letter in alphabetletter above the
 * juice-type rows (JuiceTypesModel). isSectionItem is always true.
 */
public class BrandItemsSections implements Item {

	private String sectionLetter;

	public BrandItemsSections() {
	}

	public String getSectionLetter() {
		return sectionLetter;
	}

	public void setSectionLetter(String sectionLetter) {
		this.sectionLetter = sectionLetter;
	}

	@Override
	public boolean isSectionItem() {
		return true;
	}
}
