/*
 * Shows the activity_order_success layout under a title bar whose back icon finishes the activity;
 * it reads no intent data and loads nothing.
 */
package com.ui.activity.order;

import android.os.Bundle;
import android.view.View;

import com.garmevan.tschool.R;
import com.ui.activity.base.BaseFragmentActivity;
import com.util.ViewTool;

public class OrderSuccessActivity extends BaseFragmentActivity {

	@Override
	protected boolean intentData() {
		
		return true;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_order_success);
	}

	@Override
	protected void initUI() {
		initTitle();
	}
	
	/**
	 * Uses the same title text and back handling as OrderConfirmActivity, kept in a helper that
	 * initUI calls.
	 */
	private void initTitle() {
		ViewTool.setTitileInfo(this, "接单信息",
			new View.OnClickListener() {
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
