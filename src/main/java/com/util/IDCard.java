/*
 * Checks an 18-character ID number: its format, the birth date in characters 7 to 14, and its
 * final check character.
 */
package com.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 18位身份证号校验：出生日期和末位校验码
 */
public class IDCard {
	private static final int[] WEIGHT = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK = "10X98765432";

	public boolean verify(String id) {
		if (id == null || !id.matches("^\\d{17}[\\dXx]$")) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			// Non-lenient parsing rejects impossible dates such as 19990231, and a birth date
			// later than now also fails.
			if (format.parse(id.substring(6, 14)).getTime() > System.currentTimeMillis()) {
				return false;
			}
		} catch (ParseException e) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHT[i];
		}
		// If the weighted sum of the first 17 digits is 68, then 68 % 11 = 2, so the last
		// character must be X or x.
		return CHECK.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}
}
