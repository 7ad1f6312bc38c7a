/*
 * Keeps one content observer per context on the SMS provider, so a screen can hear inbox changes
 * through its handler. registSmsReceive pairs with unregistSmsReceive on the same context.
 * Registering twice for one context replaces the map entry but leaves the first observer
 * registered.
 */
package com.garnevel.sms;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * 监听短信收件箱，新短信由SmsChangeObserver以what=999交给页面的handler
 */
public class SmsReceive {
	private static SmsReceive instance;
	private final Map<Context, SmsChangeObserver> observers = new HashMap<Context, SmsChangeObserver>();

	public static synchronized SmsReceive getInstence() {
		if (instance == null) {
			instance = new SmsReceive();
		}
		return instance;
	}

	public void registSmsReceive(Context ct, Handler handler) {
		SmsChangeObserver observer = new SmsChangeObserver(ct.getContentResolver(), handler);
		ct.getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, observer);
		observers.put(ct, observer);
	}

	public void unregistSmsReceive(Context ct) {
		SmsChangeObserver observer = observers.remove(ct);
		if (observer != null) {
			ct.getContentResolver().unregisterContentObserver(observer);
		}
	}
}
