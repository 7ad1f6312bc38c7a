/*
 * Hosts the address list. A TabFragment holding one AddressListFragment, with its tab strip
 * hidden, is placed into the R.id.content container. The title bar then gets the address list
 * title, a coloured background and a visible back arrow. The fragment is added through the base
 * activity's addFragment overload, which takes the manager and the container id.
 */
package com.ui.activity.exchange;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.widgets.TabFragment;

/**
 * 地址列表
 */
public class ExchangeAddressListActivity extends BaseFragmentActivity {

	private FragmentManager fragmentmanager;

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

		// Read before the layout is set, and passed to addFragment in initUI.
		fragmentmanager = getSupportFragmentManager();
		setContentView(R.layout.activity_exchange_address);
	}

	@Override
	protected void initUI() {

		AddressListFragment listfragment = new AddressListFragment();
		TabFragment tb = new TabFragment();
		tb.addTab(listfragment);
		tb.hideTab(true);
		// The tag "listfragment" names the fragment within this manager.
		this.addFragment(fragmentmanager, tb, R.id.content, "listfragment");
		tv_title.setText("地址列表");
		titlelayout.setBackgroundColor(0xFF3A9FBC);
		iv_back.setVisibility(View.VISIBLE);
	}

	@Override
	protected void setUI() {

	}

	@Override
	protected void loadInitData() {
	}
}
