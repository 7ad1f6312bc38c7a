/*
 * Checks the format of an 11-digit mobile number and URL-encodes text as UTF-8.
 */
package com.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringTool {

	/**
	 * 11位手机号，1开头第二位3-9
	 */
	public static boolean matePhoneNumber(String phone) {
		// phone must not be null. "13812345678" passes; "12812345678" fails on its second digit.
		return phone.matches("^1[3-9]\\d{9}$");
	}

	public static String getUTF8(String str) {
		String utf = "";
		try {
			// Form encoding turns a space into "+"; if the encoding is refused, the result stays
			// empty.
			utf = URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return utf;
	}
}
