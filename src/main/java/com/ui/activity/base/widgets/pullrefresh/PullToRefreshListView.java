/*
 * Supplies a ListView as the refreshable view and listens to its scrolling. Whenever scrolling
 * stops with the last row visible, it asks the base for a load more, and the base decides whether
 * a load actually starts.
 */
package com.ui.activity.base.widgets.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Pull-to-refresh ListView. Scrolling to the last row and stopping there loads more.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		ListView listView = new ListView(context);
		// The scroll listener is set here; a ListView holds only one, so replacing it through
		// setOnScrollListener would end load-more.
		listView.setOnScrollListener(this);
		return listView;
	}

	@Override
	protected boolean isReadyForPullDown() {
		// The list counts as at its top when it has no child views, or when row 0 is visible and
		// its top is not above the list's top edge.
		return mRefreshableView.getChildCount() == 0 || (mRefreshableView.getFirstVisiblePosition() == 0
				&& mRefreshableView.getChildAt(0).getTop() >= 0);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// An empty adapter never triggers this. A short list whose last row is always visible
		// triggers it whenever a scroll stops.
		if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
				&& view.getLastVisiblePosition() == view.getCount() - 1)
			startPullUp();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
