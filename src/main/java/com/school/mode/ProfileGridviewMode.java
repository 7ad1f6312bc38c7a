/*
 * Unchanging pair of an icon id and its label, fixed at construction since there are no setters.
 */
package com.school.mode;

/**
 * One cell of the profile grid: an icon and its label.
 */
public class ProfileGridviewMode extends BaseMode {

	private int bmid;
	private String info;

	public ProfileGridviewMode(int bmid, String info) {
		this.bmid = bmid;
		this.info = info;
	}
	public int getBmid() {
		return bmid;
	}
	public String getInfo() {
		return info;
	}
}
