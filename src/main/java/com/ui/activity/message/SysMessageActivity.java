/*
 * Shows saved system messages and inserts new ones pushed while the screen is open. initUI
 * registers with CommLayout, binds SysMessageAdapter to the list, then fills it from FileTool and
 * sorts it; onDestroy unregisters. Each push is parsed by MessageFragment.parseSysMsg and put at
 * the top.
 */
package com.ui.activity.message;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.SystemMessageMode;
import com.school.mode.jpush.JpushMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.fragment.message.MessageFragment;
import com.ui.adapter.SysMessageAdapter;
import com.util.CommLayout;
import com.util.FileTool;
import com.util.T;
import com.util.ViewTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SysMessageActivity extends BaseFragmentActivity implements CommLayout.SystemMessageCallback{

	@ViewInject(R.id.iv_back)ImageView iv_back;
	@ViewInject(R.id.tv_title)TextView tv_title;
	@ViewInject(R.id.lv_sys_message)ListView lv_sys_message;
	private List<SystemMessageMode> list = new ArrayList<SystemMessageMode>();
	private SysMessageAdapter adapter;

	@Override
	protected boolean intentData() {
		return true;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_message);
	}

	@Override
	protected void initUI() {
		CommLayout.getInstance().addSystemmsgCallbackList(this);
		ViewTool.setTitileInfo(this,"系统消息",new OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		},R.id.tv_title,R.id.iv_back);
		// The adapter holds this same list object, so filling it afterwards and calling setUI is
		// enough to show the stored messages.
		adapter =new SysMessageAdapter(this, list);
		lv_sys_message.setAdapter(adapter);
		list.addAll(FileTool.getSystemMessage(ct));
		// Needs SystemMessageMode to be Comparable; its compareTo decides the order.
		Collections.sort(list);
		setUI();
		T.resetSysMessageCount(ct);
	}

	@Override
	protected void loadInitData() {

	}

	@Override
	protected void setUI() {
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		CommLayout.getInstance().RemoveSystemmsgCallbackList(this);
		T.resetSysMessageCount(ct);
	}

	@Override
	public void SystemMessagecallback(JpushMode systemtext) {
        SystemMessageMode systemmsgmode=MessageFragment.parseSysMsg(ct, systemtext) ;
        // A push that parses to null is dropped and the list is left as is.
        if(systemmsgmode!=null)
        {
        	list.add(0, systemmsgmode);
        	setUI();
        	T.resetSysMessageCount(ct);
        }
	}
}
