/*
 * Hosts a one-to-one chat screen. It reads the other user's UserInfoMode from the intent extras
 * and passes it to a single FragmentChatList as that fragment's "Mode" argument. The fragment is
 * wrapped in a TabFragment whose tab bar is hidden, and the wrapper is added into the R.id.content
 * container. When the activity is destroyed it calls removeCallback on the chat fragment so the
 * fragment stops receiving incoming-message updates.
 */
package com.ui.activity.fragment.friends;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.base.widgets.TabFragment;

public class ChatActivity extends BaseFragmentActivity {
	
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.iv_back)
	private ImageView iv_back;

	private FragmentManager fragmentmanager;

	FragmentChatList fragmentchat;


	private UserInfoMode usermode;

	@Override
	protected boolean intentData() {
		try {

			// If there are no extras, the exception is caught and printed, usermode stays null,
			// and true is still returned, so the screen opens anyway.
			usermode = (UserInfoMode) getIntent().getExtras().getSerializable(
					"usermode");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// addFragment relies on this manager, so it has to be assigned before initUI adds the tab
		// fragment.
		fragmentmanager = getSupportFragmentManager();
		setContentView(R.layout.activity_chat);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// fragmentchat is only created in initUI, so this check covers an activity destroyed
		// before that point.
		if (fragmentchat != null)
		fragmentchat.removeCallback();
	}

	@Override
	protected void initUI() {

		fragmentchat = new FragmentChatList();
		TabFragment tabfragment = new TabFragment();
		tabfragment.addTab(fragmentchat);
		tabfragment.setFullWidthNum(1);
		tabfragment.hideTab(true);
		Bundle bundle = new Bundle();
		bundle.putSerializable("Mode", usermode);
		// The arguments are attached before the transaction is committed, so the fragment can read
		// "Mode" during its own setup.
		fragmentchat.setArguments(bundle);
		addFragment(tabfragment, "tabfragment01");

	}

	@Override
	protected void loadInitData() {

	}

	@Override
	protected void setUI() {

		
	}


	public void addFragment(BaseFragment fragment, String tag) {
		try {
			FragmentTransaction mFragmentTransaction = fragmentmanager
					.beginTransaction();
			mFragmentTransaction.add(R.id.content, fragment, tag);
			// commitAllowingStateLoss lets the add go through even after the activity state has
			// been saved, at the cost of the add not being restored with that state.
			mFragmentTransaction.commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



}
