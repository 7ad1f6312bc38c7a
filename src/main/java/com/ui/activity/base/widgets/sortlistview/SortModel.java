/*
 * Plain item for the letter-indexed list: an id, a display name and a sort letter.
 */
package com.ui.activity.base.widgets.sortlistview;

public class SortModel {
	private String id;
	private String name;
	private String sortLetters;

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

	/**
	 * 没设过首字母时（如LaunchActivity建的地区列表）由名称的拼音得出，非字母为"#"
	 */
	public String getSortLetters() {
		// Computed once and then cached, so a later setName does not change it. For example, a
		// name whose pinyin starts with "zh" gives "Z", and a name starting with a digit gives
		// "#".
		if (sortLetters == null && name != null) {
			String pinyin = CharacterParser.getInstance().getSelling(name).toUpperCase();
			sortLetters = pinyin.matches("^[A-Z].*") ? pinyin.substring(0, 1) : "#";
		}
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
