// Stand-in for the SlidingMenu library (com.slidingmenu.lib): a left menu behind the content that opens and closes with listeners.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SlidingMenu extends ViewGroup {
	/** Touch modes of the content: swipe from its left edge, swipe anywhere, or no swipe. */
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;
	/** attachToActivity: the activity's content view slides (the only style here). */
	public static final int SLIDING_CONTENT = 1;

	private View menu;
	private View content;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private boolean open;
	private boolean dragging;
	private float downX, downY, downTranslation;
	private OnOpenListener openListener;
	private OnClosedListener closedListener;

	public SlidingMenu(Context context) {
		super(context);
	}

	/** Moves the activity's content view into this menu and puts this menu in its place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		// slideStyle is ignored and the content view always slides; the library also supports
		// SLIDING_WINDOW, which slides the whole window, action bar included.
		ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
		View above = parent.getChildAt(0);
		parent.removeView(above);
		content = above;
		addView(above);
		parent.addView(this);
	}

	public void setMenu(int layoutResId) {
		menu = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
		menu.setVisibility(INVISIBLE);
		addView(menu, 0);
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public void setOnOpenListener(OnOpenListener listener) {
		openListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		closedListener = listener;
	}

	public boolean isMenuShowing() {
		return open;
	}

	public void toggle(boolean animate) {
		if (open)
			showContent(animate);
		else
			showMenu(animate);
	}

	private void showMenu(boolean animate) {
		boolean changed = !open;
		open = true;
		if (menu != null)
			menu.setVisibility(VISIBLE);
		slideTo(menuWidth(getWidth()), animate, null);
		if (changed && openListener != null)
			openListener.onOpen();
	}

	private void showContent(boolean animate) {
		final boolean changed = open;
		open = false;
		slideTo(0, animate, new Runnable() {
			public void run() {
				if (open)
					return;
				if (menu != null)
					menu.setVisibility(INVISIBLE);
				if (changed && closedListener != null)
					closedListener.onClosed();
			}
		});
	}

	private void slideTo(float x, boolean animate, Runnable end) {
		if (content == null || !animate) {
			if (content != null)
				content.setTranslationX(x);
			if (end != null)
				end.run();
			return;
		}
		content.animate().cancel();
		content.animate().translationX(x).setDuration(250);
		if (end != null)
			content.animate().withEndAction(end);
	}

	/** The menu takes three quarters of the width. */
	private int menuWidth(int width) {
		// The menu is always on the left at a fixed three quarters of the width, whereas the
		// library sets its side with setMode and its size with setBehindOffset or setBehindWidth,
		// which this stub lacks.
		return width - width / 4;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(w, h);
		if (menu != null)
			menu.measure(MeasureSpec.makeMeasureSpec(menuWidth(w), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		if (content != null)
			content.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (menu != null)
			menu.layout(0, 0, menu.getMeasuredWidth(), b - t);
		if (content != null)
			content.layout(0, 0, r - l, b - t);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (content != null && open)
			content.setTranslationX(menuWidth(getWidth()));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (content == null)
			return false;
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startTouch(e);
			return open && downX >= content.getTranslationX();
		case MotionEvent.ACTION_MOVE:
			float dx = e.getX() - downX;
			boolean swipe = touchModeAbove == TOUCHMODE_FULLSCREEN
					|| touchModeAbove == TOUCHMODE_MARGIN && downX < 24 * getResources().getDisplayMetrics().density;
			if (!open && swipe && dx > ViewConfiguration.get(getContext()).getScaledTouchSlop()
					&& Math.abs(dx) > Math.abs(e.getY() - downY)) {
				dragging = true;
				if (menu != null)
					menu.setVisibility(VISIBLE);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (content == null)
			return false;
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startTouch(e);
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = e.getX() - downX;
			if (!dragging && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
					&& (open || touchModeAbove != TOUCHMODE_NONE))
				dragging = true;
			if (dragging && menu != null)
				menu.setVisibility(VISIBLE);
			if (dragging)
				content.setTranslationX(Math.max(0, Math.min(menuWidth(getWidth()), downTranslation + dx)));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging && content.getTranslationX() > menuWidth(getWidth()) / 2)
				showMenu(true);
			else if (dragging || open)
				showContent(true);
			dragging = false;
			return true;
		}
		return false;
	}

	private void startTouch(MotionEvent e) {
		downX = e.getX();
		downY = e.getY();
		downTranslation = content.getTranslationX();
		dragging = false;
	}

	public interface OnOpenListener {
		void onOpen();
	}

	public interface OnClosedListener {
		void onClosed();
	}
}
