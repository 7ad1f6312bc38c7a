/*
 * Builds the friends screen: a title bar with its back button, key area and picture hidden, and a
 * TabFragment holding a friends-list tab and a conversation tab, added as a child fragment. For as
 * long as its view exists it listens for system push messages through CommLayout, and it forwards
 * accepted friend requests to both tabs. frendsFragment and conversationfragment are created
 * together in initUI, so they are either both set or both null.
 */
package com.ui.activity.fragment.friends;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.SystemMessageMode;
import com.school.mode.jpush.JpushMode;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.base.widgets.TabFragment;
import com.ui.activity.fragment.message.MessageFragment;
import com.util.CommLayout;
import com.util.LogHelper;

public class FrendsFragment extends BaseFragment implements CommLayout.SystemMessageCallback
{
	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.pic)
	private ImageView pic;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.key_layout)
	private LinearLayout key_layout;
	private View root;
	public FrendsListFragment frendsFragment;
	ConversationListFragment conversationfragment;
	@Override
	protected void loadInitData()
	{
		
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		root=inflater.inflate(R.layout.fragment_frends, null);
		return root;
	}

	@Override
	protected void initUI() 
	{
		iv_back.setVisibility(View.GONE);
		key_layout.setVisibility(View.GONE);
		pic.setVisibility(View.GONE);
		TabFragment tabfragment=new TabFragment();
		tabfragment.setLeft_right_offsetw(60);
		tabfragment.setFullWidthNum(2);
		tabfragment.hideRightButton(true);
		tabfragment.hideTab(false);
		tabfragment.setRightButtonListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Toast.makeText(ct, "aaa", Toast.LENGTH_SHORT).show();
			}
		});
		frendsFragment=new FrendsListFragment();
		frendsFragment.setTitle("好友");
		conversationfragment=new ConversationListFragment();
		conversationfragment.setTitle("关系");
		tabfragment.addTab(frendsFragment);
		tabfragment.addTab(conversationfragment);
		addSubFragment(tabfragment);
		LogHelper.e("initUI===frendlist...");
		tv_title.setText("我的派友");
		
		// From here until onDestroyView this fragment receives system push messages through
		// SystemMessagecallback.
		CommLayout.getInstance().addSystemmsgCallbackList(this);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Pairs with the registration at the end of initUI; without it the callback list would
		// keep this fragment after its view is gone.
		CommLayout.getInstance().RemoveSystemmsgCallbackList(this);
	}

	public void UpdateMsgCount()
	{
		// Does nothing before initUI has created the friends tab.
		if(frendsFragment!=null)
		{
			frendsFragment.setMessageCount();
		}
	}
	
	@Override
	protected void setUI() {
		
	}

	/**
	 * 添加二级fragment
	 * @param fragment
	 */
	private void addSubFragment(BaseFragment fragment)
	{
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        transaction.add(R.id.rootlayout, fragment);
        // Allows the commit even after the host has saved its state; in that case the add can be
        // lost when the fragment is later restored.
        transaction.commitAllowingStateLoss();
    }
	
	@Override
	public void onFragmentVisible(boolean isUpdate)
	{
		super.onFragmentVisible(isUpdate);
		// loadInitData is empty here, so becoming visible only runs the base behaviour.
		loadInitData();
	}

	@Override
	public void SystemMessagecallback(JpushMode jmode)
	{
		String subtype=jmode.getSubType();
		// Only accepted friend requests are handled; a null subtype would throw here.
		if(subtype.equals("AGREE_ADD_FRIEND")){
			if(frendsFragment!=null)
			{
				SystemMessageMode sysmsgmode = MessageFragment.parseSysMsg(ct, jmode);
				// A message that cannot be parsed is dropped without updating either tab.
				if(sysmsgmode==null)
				{
					return;
				}
				// The same user object goes to both tabs; FrendsListFragment.addFriends skips it
				// if that id is already listed.
				frendsFragment.addFriends(sysmsgmode.getUserinfo());
				conversationfragment.addFrendscalback(sysmsgmode.getUserinfo());
			}
		}
	}
}
