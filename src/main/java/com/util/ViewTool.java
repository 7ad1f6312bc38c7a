/*
 * Sets a screen's title text, wires its back view, hides the soft keyboard and converts dp to
 * pixels.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class ViewTool {

	public static void setTitileInfo(Activity act, String title, View.OnClickListener back, int titleId, int backId) {
		setTitileInfo(act, title, titleId);
		act.findViewById(backId).setOnClickListener(back);
	}

	/**
	 * titleId must name a TextView in the activity's current layout, or the cast or setText call
	 * fails.
	 */
	public static void setTitileInfo(Activity act, String title, int titleId) {
		((TextView) act.findViewById(titleId)).setText(title);
	}

	public static void onHideInputSoftKeyboard(Activity act) {
		// With no focused view there is no window token to pass, so nothing is hidden.
		View focus = act.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public static int dip2px(Context ct, int dp) {
		return DensityUtil.dip2px(ct, dp);
	}
}
