/*
 * Tree node for a side menu: a label, a chosen flag and a list of child nodes. The child list
 * starts empty and getSubtreelist returns that same list, so callers add children through it.
 */
package com.school.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the side tree menu, holding its sub nodes.
 */
public class SliderMenuTreeNode extends BaseMode {

	private String menuname;
	private boolean choose;
	private List<SliderMenuTreeNode> subtreelist = new ArrayList<SliderMenuTreeNode>();

	public String getMenuname() {
		return menuname;
	}
	public void setMenuname(String menuname) {
		this.menuname = menuname;
	}
	public boolean isChoose() {
		return choose;
	}
	public void setChoose(boolean choose) {
		this.choose = choose;
	}
	public List<SliderMenuTreeNode> getSubtreelist() {
		return subtreelist;
	}
}
