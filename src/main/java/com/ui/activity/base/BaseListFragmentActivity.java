/*
 * Base for list pages, adding a PullToRefreshListView and an empty-state TextView on top of
 * BaseFragmentActivity. A subclass calls initListView after its layout is set. That call enables
 * both pull directions, registers this class as the refresh and item-click listener, and keeps the
 * layout params for later margin changes. Pulling down calls loadNewData and pulling up calls
 * loadMoreData; the subclass then calls onPullDownUpRefreshComplete to stop both indicators and
 * stamp the update time.
 */
package com.ui.activity.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.ui.activity.base.widgets.pullrefresh.PullToRefreshBase;
import com.ui.activity.base.widgets.pullrefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 公共的PullToRefreshListview
 */
public abstract class BaseListFragmentActivity<T> extends BaseFragmentActivity implements
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {
    /**
     * These three views are assigned by initListView; methods here check them for null, so calls
     * made before initListView do nothing.
     */
    protected PullToRefreshListView mPullRefreshListView;
    protected ListView actualListView;
    protected TextView emptyView;
    /**
     * Cast from the list's layout params in initListView, so the list's parent must give it
     * MarginLayoutParams or the cast throws.
     */
    ViewGroup.MarginLayoutParams params;
    /**
     * initListView reads this, so a subclass can swap the selector before calling it.
     */
    public int LISTVIEW_SELECTOR_DEFAULT = R.drawable.listview_selector_select;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showEmptyMessage(String text) {
        // The text changes only when the new text is non-empty and differs, so an empty argument
        // keeps the previous message. The empty view is attached to the list once, after which the
        // list shows it whenever its adapter is empty.
        if (null != emptyView && !TextUtils.isEmpty(text)
                && !emptyView.getText().toString().equals(text)) {
            emptyView.setText(text);
        }
        if (null != emptyView && emptyView.getVisibility() != View.VISIBLE) {
            emptyView.setVisibility(View.VISIBLE);
        }
        if (actualListView != null && actualListView.getEmptyView() == null)
            actualListView.setEmptyView(emptyView);
    }

    public void hideEmptyMessage() {
        if (null != emptyView && emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载listView 必须调用
     */
    protected void initListView(final int emptyViewId, int mPullRefreshListViewId) {
        // A zero id skips that lookup, so a zero list id throws unless mPullRefreshListView was
        // already set.
        if (emptyViewId != 0)
            emptyView = (TextView) findViewById(emptyViewId);
        if (mPullRefreshListViewId != 0)
            mPullRefreshListView = (PullToRefreshListView) findViewById(mPullRefreshListViewId);
        if (mPullRefreshListView == null) {
            throw new NullPointerException("mPullRefreshListView can not empty");
        }
        mPullRefreshListView.setPullLoadEnabled(true);
        mPullRefreshListView.setPullRefreshEnabled(true);
        actualListView = mPullRefreshListView.getRefreshableView();
        mPullRefreshListView.setOnRefreshListener(this);
        actualListView.setOnItemClickListener(this);
        actualListView.setFadingEdgeLength(0);
        actualListView.setCacheColorHint(0);
        actualListView.setSelector(getResources().getDrawable(LISTVIEW_SELECTOR_DEFAULT));
        // Dividers are 2 pixels high, and the selector comes from LISTVIEW_SELECTOR_DEFAULT.
        actualListView.setDividerHeight(2);
        params = (ViewGroup.MarginLayoutParams) mPullRefreshListView.getLayoutParams();
    }

    /**
     * 设置listView的边距
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    protected void setListViewtMargin(int left, int top, int right, int bottom) {
        // The stored params are edited in place, so this does nothing before initListView and the
        // margins show on the list's next layout.
        if (null != params) {
            params.leftMargin = left;
            params.rightMargin = right;
            params.bottomMargin = bottom;
            params.topMargin = top;
        }
    }

    protected String getTime() {
        // Builds a new month-day hour:minute formatter on every call, using China locale rules.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    /**
     * 关闭刷新与加载更多
     *
     * @param hasMore 是否有更多数据
     */
    protected void onPullDownUpRefreshComplete(boolean hasMore) {
        // Both indicators are stopped first, then the list is told whether more pages exist.
        onPullDownUpRefreshComplete();
        if (mPullRefreshListView != null)
            mPullRefreshListView.setHasMoreData(hasMore);
    }

    /**
     * 关闭刷新与加载更多
     */
    protected void onPullDownUpRefreshComplete() {
        if (mPullRefreshListView != null) {
            mPullRefreshListView.onPullDownRefreshComplete();
            mPullRefreshListView.onPullUpRefreshComplete();
            mPullRefreshListView.setLastUpdatedLabel(getTime());
        }

    }

    /**
     * Turns off pull-up loading; only another initListView call here turns it back on.
     */
    protected void closePullUpRefresh() {
        if (mPullRefreshListView != null) {
            mPullRefreshListView.setPullLoadEnabled(false);
        }
    }

    /**
     * Turns off pull-down refresh; only another initListView call here turns it back on.
     */
    protected void closePullDownRefresh() {
        if (mPullRefreshListView != null) {
            mPullRefreshListView.setPullRefreshEnabled(false);
        }
    }

    @Override
    public void onPullDownToRefresh() {
        loadNewData();
    }

    @Override
    public void onPullUpToRefresh() {
        loadMoreData();
    }

    protected abstract void loadNewData();

    protected abstract void loadMoreData();
}
