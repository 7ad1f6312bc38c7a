/*
 * Builds the settings screen: a title bar whose back arrow finishes the activity, plus four rows
 * that share this activity as their click listener. onClick dispatches by view identity. Changing
 * the password opens the verification screen. Logging out opens the login choice screen, sends a
 * broadcast with a finish action and closes this screen.
 */
package com.ui.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.login.LoginChoice;
import com.ui.activity.login.VerificationActivity;
import com.util.IntentTool;
import com.util.ViewTool;

public class SetActivity extends BaseFragmentActivity implements OnClickListener{

	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	
	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	
	/**修改密码**/
	@ViewInject(R.id.modifypassword)
	private LinearLayout modifypassword;
	
	/**清除缓存**/
	@ViewInject(R.id.clearchchelayout)
	private LinearLayout clearchchelayout;
	
	/**检查更新**/
	@ViewInject(R.id.checkupdate)
	private LinearLayout checkupdate;
	
	/**退出当前账号**/
	@ViewInject(R.id.logoutlayout)
	private LinearLayout logoutlayout;
	
	@Override
	protected boolean intentData() {
		return true;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
			setContentView(R.layout.activity_set);
	}

	@Override
	protected void initUI() {
		ViewTool.setTitileInfo(this, "设置", new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}}, R.id.tv_title,R.id.iv_back);
		
		modifypassword.setOnClickListener(this);
		clearchchelayout.setOnClickListener(this);
		checkupdate.setOnClickListener(this);
		logoutlayout.setOnClickListener(this);
	}

	@Override
	protected void loadInitData() {
	}

	@Override
	protected void setUI() {
	}

	@Override
	public void onClick(View v) {
		
		if(v == modifypassword){
			IntentTool.startActivity(ct, VerificationActivity.class);
		}else if(v == clearchchelayout){
		
		}else if(v == checkupdate){
			
		}else if(v == logoutlayout){
			IntentTool.startActivity(ct, LoginChoice.class);
			Intent bindintent = new Intent();
			// The broadcast carries only this action string and no extras, so any receiver
			// registered for the action is reached. This activity closes itself through the
			// finish() call that follows.
			bindintent.setAction("com.school.ts.finish");
			ct.sendBroadcast(bindintent);
			finish();
		}
	}

}
