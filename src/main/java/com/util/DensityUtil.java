/*
 * Converts dp to pixels and reads the screen size, all from the context's current display metrics.
 */
package com.util;

import android.content.Context;

public class DensityUtil {

	public static int dip2px(Context ct, float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 +
		// 0.5, giving 5.
		return (int) (dp * ct.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context ct) {
		return ct.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHight(Context ct) {
		return ct.getResources().getDisplayMetrics().heightPixels;
	}
}
