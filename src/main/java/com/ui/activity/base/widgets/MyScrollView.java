/*
 * ScrollView whose touch interception can be switched off for the rest of one gesture.
 */
package com.ui.activity.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可以暂停滚动的ScrollView: 子控件(RoundButtonView)按下时调用setTouchIntercept(false),
 * 本次触摸不再被ScrollView拦截; 下一次按下时恢复。
 */
public class MyScrollView extends ScrollView {

	private boolean touchIntercept = true;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTouchIntercept(boolean touchIntercept) {
		this.touchIntercept = touchIntercept;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Every new press turns interception back on. A child's setTouchIntercept(false) therefore
		// only lasts until the next ACTION_DOWN reaches this method.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			touchIntercept = true;
		}
		// When the flag is false, super is never asked, so scrolling cannot start and the child
		// keeps receiving the moves.
		return touchIntercept && super.onInterceptTouchEvent(ev);
	}
}
