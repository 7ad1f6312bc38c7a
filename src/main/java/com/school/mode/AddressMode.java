/*
 * Plain holder of a redemption delivery address: recipient name, phone and address, plus an
 * editable flag that defaults to false and is only stored here.
 */
package com.school.mode;

/**
 * 兑换收货地址
 */
public class AddressMode {

	private String toname;
	private String tophonenum;
	private String toaddress;
	private boolean editable;

	public String getToname() {
		return toname;
	}
	public void setToname(String toname) {
		this.toname = toname;
	}
	public String getTophonenum() {
		return tophonenum;
	}
	public void setTophonenum(String tophonenum) {
		this.tophonenum = tophonenum;
	}
	public String getToaddress() {
		return toaddress;
	}
	public void setToaddress(String toaddress) {
		this.toaddress = toaddress;
	}
	public boolean isEditable() {
		return editable;
	}
	public void setEditable(boolean editable) {
		this.editable = editable;
	}
}
