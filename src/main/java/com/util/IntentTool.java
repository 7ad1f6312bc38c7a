/*
 * Starts an activity from any Context, adding the new-task flag when the context is not an
 * Activity.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IntentTool {

	public static void startActivity(Context ct, Intent intent) {
		// 非Activity的Context启动页面需要新任务栈
		if (!(ct instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		ct.startActivity(intent);
	}

	public static void startActivity(Context ct, Class<?> cls) {
		// Builds an explicit intent that names the target class.
		startActivity(ct, new Intent(ct, cls));
	}
}
