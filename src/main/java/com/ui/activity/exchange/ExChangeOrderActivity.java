/*
 * Hosts the exchange order list. initView stores the support FragmentManager and sets the layout.
 * initUI then wraps one ExChangeListFragment in a TabFragment with its tabs hidden, adds it to the
 * content container through addFragment and styles the title bar. addFragment relies on
 * fragmentmanager, so it only works after initView has run.
 */
package com.ui.activity.exchange;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.base.widgets.TabFragment;
import com.ui.activity.myfans.MyFansListFragment;

/**
 * 兑换订单列表
 */
public class ExChangeOrderActivity extends BaseFragmentActivity {

	private FragmentManager fragmentmanager;

	private MyFansListFragment fanslistfragment;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.titlelayout)
	private LinearLayout titlelayout;

	@Override
	protected boolean intentData() {
		return true;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

		// Stored for addFragment; it stays null until this line runs.
		fragmentmanager = getSupportFragmentManager();
		setContentView(R.layout.activity_exchange_orderlist);
	}

	@Override
	protected void initUI() {

		ExChangeListFragment listfragment = new ExChangeListFragment();
		TabFragment tb = new TabFragment();
		tb.addTab(listfragment);
		// Only one tab is added, and hideTab(true) is passed so the tab strip is not shown for it.
		tb.hideTab(true);
		// The tag lets this fragment be looked up later in the same FragmentManager.
		this.addFragment(tb, "orderfragmentlist01");
		tv_title.setText("兑换订单");
		// This ARGB value gives the title bar an opaque colour.
		titlelayout.setBackgroundColor(0xFF3A9FBC);
		iv_back.setVisibility(View.VISIBLE);
	}

	@Override
	protected void setUI() {

	}

	@Override
	protected void loadInitData() {
	}

	public void addFragment(BaseFragment fragment, String tag) {
		try {
			FragmentTransaction mFragmentTransaction = fragmentmanager
					.beginTransaction();
			mFragmentTransaction.add(R.id.content, fragment, tag);
			// Unlike commit, commitAllowingStateLoss does not throw if the activity state has
			// already been saved; any other exception is printed and the screen is left without
			// the fragment.
			mFragmentTransaction.commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
