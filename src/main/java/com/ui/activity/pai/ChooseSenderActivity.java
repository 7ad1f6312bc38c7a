/*
 * Shows the page for choosing a sender. initView inflates the layout and hands the empty-view and
 * list ids to the base class's initListView. initUI then sets up the title bar and attaches a
 * ChooseSenderAdapter to actualListView. The title's back button closes the page, and a right-side
 * icon shows a toast when tapped.
 */
package com.ui.activity.pai;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.BaseListFragmentActivity;
import com.ui.adapter.ChooseSenderAdapter;
import com.util.ViewTool;

/**
 * 选择派送人页面
 */
public class ChooseSenderActivity extends BaseListFragmentActivity {
	private ChooseSenderAdapter adapter;
	@ViewInject(R.id.iv_right)
	ImageView iv_right;
	
	@Override
	protected boolean intentData() {
		
		return true;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_choose_sender);
		// This runs after setContentView, so both ids belong to the layout that was just inflated.
		initListView(R.id.empty, R.id.listView);
	}

	@Override
	protected void initUI() {
		
		//初始化标题
		initTitle();
		// ct and inflater are not declared in this class; they are passed in so the adapter can
		// build its rows.
		adapter = new ChooseSenderAdapter(ct, inflater);

		actualListView.setAdapter(adapter);
	}
	/**
	 * 初始化标题
	 */
	private void initTitle(){
		ViewTool.setTitileInfo(this, "选择派送人", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		}, R.id.tv_title, R.id.iv_back);
		// The right-side icon is given its background and made visible here.
		iv_right.setBackgroundResource(R.drawable.btn_bg_screen_xml);
		iv_right.setVisibility(View.VISIBLE);
		iv_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showTost("点我了");
			}
		});
	}

	@Override
	protected void loadNewData() {
		
	}

	@Override
	protected void loadMoreData() {
		
	}

	@Override
	protected void loadInitData() {
		
	}

	@Override
	protected void setUI() {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

}
