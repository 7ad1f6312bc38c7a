/*
 * Carries the text of one text message in its public body field.
 */
package com.garnevel.sms;

public class SmsMode {
	public String body;
}
