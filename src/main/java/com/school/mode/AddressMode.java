package com.school.mode;

/**
 * 兑换收货地址
 */
public class AddressMode {

	private String toname;
	private boolean editable;

	public String getToname() {
		return toname;
	}
	public void setToname(String toname) {
		this.toname = toname;
	}
	public boolean isEditable() {
		return editable;
	}
	public void setEditable(boolean editable) {
		this.editable = editable;
	}
}
