/*
 * Base fragment whose layout holds a PullToRefreshListView and an empty-state panel. Pulls are
 * wired to the two abstract loaders, and helpers show or hide the empty panel. Subclasses
 * implement loadNewData and loadMoreData, and call onPullDownUpRefreshComplete when a load ends.
 * That call returns both the header and the footer to rest and gives the header a fresh time
 * label.
 */
package com.ui.activity.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.widgets.pullrefresh.PullToRefreshBase;
import com.ui.activity.base.widgets.pullrefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 公共的PullToRefreshListview (fragment form of BaseListFragmentActivity)
 */
public abstract class BaseListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {
	protected PullToRefreshListView mPullRefreshListView;
	protected ListView actualListView;
	@ViewInject(R.id.empty)
	protected TextView emptyView;
	@ViewInject(R.id.empty_image)
	private ImageView empty_image;
	@ViewInject(R.id.ll_empty)
	private View ll_empty;

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates with a null parent, so the root's own layout params are not applied here.
		return inflater.inflate(R.layout.activity_base_list_fragment, null);
	}

	/**
	 * Subclasses call super.initUI() first; actualListView is ready after it.
	 */
	@Override
	protected void initUI() {
		mPullRefreshListView = (PullToRefreshListView) viewRoot.findViewById(R.id.listView);
		// PullToRefreshBase turns load-more off by default. This line is what lets stopping a
		// scroll at the last row reach loadMoreData.
		mPullRefreshListView.setPullLoadEnabled(true);
		mPullRefreshListView.setPullRefreshEnabled(true);
		actualListView = mPullRefreshListView.getRefreshableView();
		mPullRefreshListView.setOnRefreshListener(this);
		actualListView.setFadingEdgeLength(0);
		// Sets a transparent cache colour hint, so no solid colour is painted behind the rows
		// while scrolling.
		actualListView.setCacheColorHint(0);
		actualListView.setSelector(getResources().getDrawable(R.drawable.listview_selector_select));
		actualListView.setDividerHeight(2);
	}

	/**
	 * Shows the empty panel while the list has no rows: the panel becomes the list's empty view.
	 */
	public void showEmptyMessage(String text) {
		// An empty or null text keeps the panel's current message.
		if (!TextUtils.isEmpty(text))
			emptyView.setText(text);
		ll_empty.setVisibility(View.VISIBLE);
		// Set only once. After the first call the ListView itself shows or hides ll_empty
		// according to whether its adapter is empty.
		if (actualListView.getEmptyView() == null)
			actualListView.setEmptyView(ll_empty);
	}

	/**
	 * Unlike the one-argument form, this always sets the text, changes the image and never
	 * registers the panel as the list's empty view. If no earlier call registered it, the panel
	 * stays visible until hideEmptyMessage is called.
	 */
	public void showEmptyMessage(String text, int drawableRes) {
		emptyView.setText(text);
		empty_image.setImageResource(drawableRes);
		ll_empty.setVisibility(View.VISIBLE);
	}

	public void hideEmptyMessage() {
		ll_empty.setVisibility(View.GONE);
	}

	/**
	 * 关闭刷新与加载更多
	 */
	protected void onPullDownUpRefreshComplete() {
		// Guards against calls made before initUI has run.
		if (mPullRefreshListView != null) {
			mPullRefreshListView.onPullDownRefreshComplete();
			mPullRefreshListView.onPullUpRefreshComplete();
			// The label is formatted as MM-dd HH:mm in the China locale and appears under the
			// header's pull prompts the next time one is shown.
			mPullRefreshListView.setLastUpdatedLabel(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
		}
	}

	/**
	 * Pulling down reloads from the start, and pulling up appends more.
	 */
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
