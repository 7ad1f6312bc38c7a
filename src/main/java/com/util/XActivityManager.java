/*
 * Keeps one process-wide list of activities in the order they were added. finish closes and drops
 * the newest one, and exit closes all of them and empties the list.
 */
package com.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录一组流程中的页面（注册、发布），流程结束时一并关闭
 */
public class XActivityManager {
	private static XActivityManager instance;
	/**
	 * Holds strong references until finish or exit removes them.
	 */
	private final List<Activity> list = new ArrayList<Activity>();

	public static synchronized XActivityManager getInstance() {
		if (instance == null) {
			instance = new XActivityManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		list.add(activity);
	}

	/**
	 * 关闭最近记录的页面，如发布流程的第一步
	 */
	public void finish() {
		if (list.size() > 0) {
			list.remove(list.size() - 1).finish();
		}
	}

	/**
	 * 关闭所有记录的页面
	 */
	public void exit() {
		for (Activity activity : list) {
			activity.finish();
		}
		list.clear();
	}
}
