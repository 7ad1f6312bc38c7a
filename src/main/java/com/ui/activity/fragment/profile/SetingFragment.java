/*
 * Settings fragment that routes taps on its rows to the password change, update check, logout,
 * profile and about screens. It also cycles the header background through four drawables and keeps
 * the chosen index in SharedPreferences under bgPath. initUI wires every row to onClick, loads the
 * nickname and head image, and creates the BitmapUtils that onResume later reuses to refresh both.
 * Most navigations also call activitySwitch on the host, which assumes the host is a
 * BaseFragmentActivity.
 */
package com.ui.activity.fragment.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.event.CheckUpdate;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.base.widgets.CircleImageView;
import com.ui.activity.login.ForgetPasswdActivity;
import com.ui.activity.login.LoginChoice;
import com.ui.activity.login.WebViewActivity;
import com.ui.activity.profile.MyInfomationActivity;
import com.util.CommLayout;
import com.util.IntentTool;
import com.util.SharedPreferencesTool;

public class SetingFragment extends BaseFragment implements View.OnClickListener{
	
	@ViewInject(R.id.aboutlayout)
	private LinearLayout aboutlayout;
	
	@ViewInject(R.id.modifypassword)
	private LinearLayout modifypassword;
	@ViewInject(R.id.checkupdate)
	private LinearLayout checkupdate;
	
	@ViewInject(R.id.clearchchelayout)
	private LinearLayout clearchchelayout;
	@ViewInject(R.id.logoutlayout)
	private LinearLayout logoutlayout;
	
	@ViewInject(R.id.headimage)
	private CircleImageView headimage;
	
	@ViewInject(R.id.set_nickname)
	private TextView set_nickname;
	
	private BitmapUtils finalbitmap;
	private View root;
	
	@ViewInject(R.id.set_headlayout)
	private RelativeLayout set_headlayout;
	
	/**
	 * Preference key under which the current index into BgArray is stored.
	 */
	public static final String bgPath="setbg.txt";
	
	public static int[] BgArray={R.drawable.setbg_1,R.drawable.setbg_2,R.drawable.setbg_3,R.drawable.setbg_4};
	
	@Override
	public void onClick(View v) {
		
			if(v==modifypassword)
			{
				Intent in=new Intent(getActivity(), ForgetPasswdActivity.class);
				// Flag that makes ForgetPasswdActivity use its change-password title instead of
				// the recovery title.
				in.putExtra("modifypwd", true);
				IntentTool.startActivity(ct, in);
				((BaseFragmentActivity)getActivity()).activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
			}
			else if(v==clearchchelayout)
			{
				
			}
			else if(v==checkupdate)
			{
				// CheckUpdate receives an empty first argument plus the context and host activity,
				// and doEvent starts the check.
				new CheckUpdate("", ct, (BaseFragmentActivity)getActivity()).doEvent();
					
				
			}
			else if(v==logoutlayout)
			{
				// Guards against a detached fragment, since the host activity is cast, animated
				// and finished below.
				if(getActivity()!=null) 
				{	
					Intent in=new Intent(getActivity(), LoginChoice.class);
					in.putExtra("exit", "exit");
					IntentTool.startActivity(ct, in);
					((BaseFragmentActivity)getActivity()).activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
						
					// Finishing the host after starting LoginChoice removes the settings screen
					// from the back stack.
					getActivity().finish();
				}
			}
			else if(v==headimage)
			{
					
					Intent intent=new Intent(ct, MyInfomationActivity.class);
					
					Bundle bundle=new Bundle();
					bundle.putSerializable("usrinfomode", CommLayout.getInstance().getUser());
					intent.putExtras(bundle);
					
					IntentTool.startActivity(ct, intent);
					
					((BaseFragmentActivity)getActivity()).activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
					
			}
			else if(v==aboutlayout)
			{
				Intent it = new Intent(ct, WebViewActivity.class);
				it.putExtra("url", HttpPath.aboutPath);
				IntentTool.startActivity(ct, it);
				((BaseFragmentActivity)getActivity()).activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
				
			}
			else if(v==set_headlayout)
			{
				// Advances the stored index and wraps after the last entry: with four backgrounds,
				// 1 becomes 2 and 3 becomes 0. The new index is saved before the background is
				// applied, so it persists for the next initUI.
				int bgidx= SharedPreferencesTool.getIntValue(ct, bgPath, 0);
				if(bgidx<BgArray.length-1)
				{
					bgidx++;
				}
				else
				{
					bgidx=0;
				}
				SharedPreferencesTool.setIntValue(ct, bgPath, bgidx);
				set_headlayout.setBackgroundResource(BgArray[bgidx]);
			}
			
	}

	@Override
	protected void loadInitData() {}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.activity_set, null);
		return root;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Depends on finalbitmap, which initUI creates. Loading is skipped when the URL is null or
		// empty.
		String headurl=CommLayout.getInstance().getUser().getHeadImgUrl();
		if(headurl!=null&&headurl.length()>0 )
		{
			finalbitmap.display(headimage, headurl);
		}
		set_nickname.setText(""+CommLayout.getInstance().getUser().getNickname());
	}

	@Override
	protected void initUI() {
		
		// Restores the saved background when the view is built, using index 0 when nothing has
		// been stored yet.
		int bgidx= SharedPreferencesTool.getIntValue(ct, bgPath, 0);
		set_headlayout.setBackgroundResource(BgArray[bgidx]);
		
		modifypassword.setOnClickListener(this);
		clearchchelayout.setOnClickListener(this);
		checkupdate.setOnClickListener(this);
		logoutlayout.setOnClickListener(this);
		headimage.setOnClickListener(this);
		aboutlayout.setOnClickListener(this);
		set_headlayout.setOnClickListener(this);
		
	
		set_nickname.setText(""+CommLayout.getInstance().getUser().getNickname());
		
		// Built with default_head as a parameter and kept in a field because onResume reuses it.
		finalbitmap=HttpTool.getBitmapInstance(ct, R.drawable.default_head);
		String headurl=CommLayout.getInstance().getUser().getHeadImgUrl();
		if(headurl!=null&&headurl.length()>0 )
		{
			finalbitmap.display(headimage, headurl);
		}
		// The clear-cache row is hidden from the user.
		clearchchelayout.setVisibility(View.GONE);
		
	}

	@Override
	protected void setUI() {}
	
	
	

}
