/*
 * Confirmation screen with a fixed layout and a title bar whose back icon finishes the activity;
 * it accepts any intent and loads no data.
 */
package com.ui.activity.order;

import android.os.Bundle;
import android.view.View;

import com.garmevan.tschool.R;
import com.ui.activity.base.BaseFragmentActivity;
import com.util.ViewTool;

public class OrderConfirmActivity extends BaseFragmentActivity {

	@Override
	protected boolean intentData() {

		return true;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_order_confirm);
	}

	@Override
	protected void initUI() {
		// The title text and back listener are bound to the two view ids passed last.
		ViewTool.setTitileInfo(this, "接单信息", new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		}, R.id.tv_title, R.id.iv_back);
	}

	@Override
	protected void loadInitData() {

	}

	@Override
	protected void setUI() {

	}

}
