/*
 * Static screen that shows the user agreement layout under a titled bar whose back button finishes
 * the activity. It loads no data.
 */
package com.ui.activity.login;

import android.os.Bundle;
import android.view.View;

import com.garmevan.tschool.R;
import com.ui.activity.base.BaseFragmentActivity;
import com.util.ViewTool;

public class AgreeMentActivity extends BaseFragmentActivity {

	@Override
	protected boolean intentData() {

		return true;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_agreement);
		
	}

	@Override
	protected void initUI() {
		initTitle();
		
	}	
	
	private void initTitle(){
		// Binds the title text to tv_title and the back handler to iv_back.
		ViewTool.setTitileInfo(this, "用户协议", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AgreeMentActivity.this.finish();
				
			}
		}, R.id.tv_title, R.id.iv_back);
	}

	@Override
	protected void loadInitData() {}

	@Override
	protected void setUI() {}
	

}
