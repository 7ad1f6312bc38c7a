/*
 * Area tree node that Gson can fill and screens can pass around as a Serializable. The children
 * list is built at construction. getSubListToArray turns it into an array for code that wants one.
 */
package com.school.mode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One node of the area tree (province, city, district) from AREA_RESP_LIST. The keys id, name and
 * children match the JSON, so Gson can fill a node; level counts from 1 for a province, and the root
 * holding the provinces is level 0.
 */
public class AreMode extends BaseMode implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id;
	/**
	 * Starts as empty text, so toString and getTost never return null for a node whose name was
	 * not set.
	 */
	private String name = "";
	private int level;
	private List<AreMode> children = new ArrayList<AreMode>();
	/**
	 * Selection state kept only on the node; only the setter changes it.
	 */
	private boolean isselected;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * The id again, as the tree list uses it for an item id.
	 */
	public int getValue() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Never null; children are added to this list.
	 */
	public List<AreMode> getSublist() {
		return children;
	}

	/**
	 * Null when the node has no children.
	 */
	public AreMode[] getSubListToArray() {
		if (children.size() <= 0) {
			return null;
		}
		// Sizing the array to the list lets toArray fill it in place instead of allocating
		// another.
		return children.toArray(new AreMode[children.size()]);
	}

	public boolean isIsselected() {
		return isselected;
	}

	public void setIsselected(boolean isselected) {
		this.isselected = isselected;
	}

	public String getTost() {
		return name;
	}

	/**
	 * The wheel adapters show a node through toString.
	 */
	@Override
	public String toString() {
		return name;
	}
}
