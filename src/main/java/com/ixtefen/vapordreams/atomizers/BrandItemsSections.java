package com.ixtefen.vapordreams.atomizers;

/**
 * Header row of a sectioned list: NamesAdapter shows its letter in alphabetletter above the
 * atomizer rows (AtomizerTypeModel). isSectionItem is always true.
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
