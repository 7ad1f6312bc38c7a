/*
 * Shows a confirmation screen with a single OK button that opens the agreement screen. The
 * keyboard is kept hidden, and the data-loading and UI hooks are left empty because nothing is
 * loaded.
 */
package com.ui.activity.requestsender;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.login.AgreeMentActivity;
import com.util.IntentTool;

public class SenderSucessActivity extends BaseFragmentActivity implements OnClickListener{

	@ViewInject(R.id.but_ok)
	private Button but_ok;
	
	
	@Override
	protected boolean intentData() {
		return true;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_sendersucess);
	}

	@Override
	protected void initUI() {
		but_ok.setOnClickListener(this);

	}

	@Override
	protected void loadInitData() {

	}

	@Override
	protected void setUI() {

	}

	@Override
	public void onClick(View v) {
		// Clicks are matched by identity against the injected OK button. This activity does not
		// call finish() here, so it is not closed when the agreement screen starts.
		if(v == but_ok){
			IntentTool.startActivity(SenderSucessActivity.this, AgreeMentActivity.class);
		}
		
	}

}
