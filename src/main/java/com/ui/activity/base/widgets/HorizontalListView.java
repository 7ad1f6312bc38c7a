/*
 * Horizontal scroll view holding a single LinearLayout. setAdapter places every adapter view into
 * it at once, with no view recycling.
 */
package com.ui.activity.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of the adapter's views, side by side. When not sliderble it does not scroll and leaves
 * touches to its parent.
 */
public class HorizontalListView extends HorizontalScrollView {

	private LinearLayout container;
	private boolean sliderble = true;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		container = new LinearLayout(context);
		addView(container);
	}

	public void setSliderble(boolean sliderble) {
		this.sliderble = sliderble;
	}

	public void setAdapter(ListAdapter adapter) {
		// Each call rebuilds the row from scratch. Because convertView is null, every item gets a
		// fresh view, so a large adapter builds all its views up front.
		container.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			container.addView(adapter.getView(i, null, container));
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When sliderble is false, both methods return false without calling super. The view then
		// neither scrolls nor consumes the touch, and the touch goes back to the parent.
		return sliderble && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return sliderble && super.onTouchEvent(ev);
	}
}
