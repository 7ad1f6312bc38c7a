/*
 * A name and phone number pair, both null until set, for the phone contact dialog.
 */
package com.school.mode;

/**
 * 电话联系对话框的一行
 */
public class DialogPhoneMode {

	private String name;
	private String phone;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
}
