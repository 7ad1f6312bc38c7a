/*
 * A ViewPager whose swipe paging is off until setSlideable(true) is called. While disabled, both
 * touch handlers return false, so swipes are neither intercepted nor consumed and pages change
 * only through code.
 */
package com.ui.activity.base.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

	public static final int TO_HOME = 0;
	public static final int TO_MESSAGE = 1;
	public static final int TO_FRIENDS = 2;
	public static final int TO_PROFILE = 3;
	/**
	 * Starts false, so a freshly created pager ignores swipes.
	 */
	private boolean slideable = false;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSlideable(boolean slideable) {
		this.slideable = slideable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		// Returning false leaves the gesture to child views instead of starting a page drag.
		if (!slideable)// 禁止滑动
		{
			return false;
		}
		return super.onInterceptTouchEvent(arg0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!slideable)// 禁止滑动
		{
			return false;
		}
		return super.onTouchEvent(ev);
	}

}
