/*
 * Runs the exchange shop screen: a grid of shop items inside a PullToRefreshView, plus back, cart,
 * change-address and pay controls. initUI binds the adapter to the shared list and registers this
 * activity as the click listener and as both refresh listeners. It then adds five placeholder
 * items. onClick matches the clicked view against the fields to choose an action, and both refresh
 * callbacks end at once without loading anything.
 */
package com.ui.activity.exchange;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.ExchangeShopItemMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.widgets.PullToRefreshView;
import com.ui.adapter.ExchangeRoomActivityAdapter;
import com.util.IntentTool;
import com.util.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换商城
 */
public class ExchangeRoomActivity extends BaseFragmentActivity implements
		View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	@ViewInject(R.id.back)
	private TextView back;

	@ViewInject(R.id.shopcar)
	private ImageButton shopcar;
	@ViewInject(R.id.pullRefresh)
	private PullToRefreshView pullRefresh;
	@ViewInject(R.id.gridview_shop)
	private GridView gridview_shop;
	private List<ExchangeShopItemMode> list = new ArrayList<ExchangeShopItemMode>();
	private ExchangeRoomActivityAdapter adapter;
	@ViewInject(R.id.text_modifyaddress)
	private TextView text_modifyaddress;

	@ViewInject(R.id.button_pay)
	private Button button_pay;
	@Override
	protected boolean intentData() {
		return true;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

		// Keeps the soft keyboard hidden when the screen opens, even if the layout contains an
		// editable field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_exchangeroom);

	}

	@Override
	protected void initUI() {

		LogHelper.e("initUI...");

		// The adapter shares the list field, so appending to the list and notifying the adapter is
		// enough to update the grid.
		adapter = new ExchangeRoomActivityAdapter(this, list);
		gridview_shop.setAdapter(adapter);
		shopcar.setOnClickListener(this);
		back.setClickable(true);
		back.setOnClickListener(this);
		text_modifyaddress.setOnClickListener(this);
		button_pay.setOnClickListener(this);

		// Called after setAdapter, so the notifyDataSetChanged in addTestData redraws the grid
		// with the five new items.
		addTestData(5);
		pullRefresh.setOnHeaderRefreshListener(this);
		pullRefresh.setOnFooterRefreshListener(this);
	}

	private void addTestData(int count) {

		for (int i = 0; i < count; i++) {
			// Items are default-constructed, so each grid cell shows the adapter's view of an
			// empty shop item.
			ExchangeShopItemMode item = new ExchangeShopItemMode();
			list.add(item);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void setUI() {

	}

	@Override
	protected void loadInitData() {

	}

	@Override
	public void onClick(View v) {

		// Views are compared by identity, so only the four registered fields match; a click from
		// any other view does nothing.
		if (back == v) {

			this.finish();
		} else if (v == shopcar) {

			IntentTool.startActivity(this, ExChangeOrderActivity.class);

		} else if (v == text_modifyaddress) {

			IntentTool
					.startActivity(this, ExchangeAddressListActivity.class);
		}	else if (v == button_pay) {

			// Pay only shows the not-enough-points toast; no request or points check happens here.
			Toast.makeText(this,"积分不够",Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {

		// Ends the footer refresh at once; no items are appended.
		pullRefresh.onFooterRefreshComplete();

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

		// Ends the header refresh at once; the list is not reloaded.
		pullRefresh.onHeaderRefreshComplete();

	}

}
