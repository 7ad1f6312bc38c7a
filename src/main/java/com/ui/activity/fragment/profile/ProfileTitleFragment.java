/*
 * Profile header fragment that shows the current user's counts, two read-only credit ratings and
 * an animated level bar, all read from CommLayout's user object. initView inflates the layout.
 * onResume reruns initUI every time, so the figures follow the shared user. onClick opens
 * MyInfomationActivity from the head image and passes that same user.
 */
package com.ui.activity.fragment.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.base.widgets.CircleImageView;
import com.ui.activity.base.widgets.XProgressBar;
import com.ui.activity.profile.MyInfomationActivity;
import com.util.CommLayout;
import com.util.IntentTool;

public class ProfileTitleFragment extends BaseFragment implements View.OnClickListener {
	
	@ViewInject(R.id.headimage)
	private CircleImageView headimage;
	
	@ViewInject(R.id.sendtaskcount)
	private TextView sendtaskcount;
	
	@ViewInject(R.id.textattention)
	private TextView textattention;
	
	@ViewInject(R.id.textfans)
	private TextView textfans;
	
	@ViewInject(R.id.textscore)
	private TextView textscore;
	
	@ViewInject(R.id.level_putout_ratingbar)
    private RatingBar level_putout_ratingbar;
	
	@ViewInject(R.id.level_putin_ratingbar)
    private RatingBar level_putin_ratingbar;
	
	@ViewInject(R.id.xprogress)
	XProgressBar xprogress;
	
	@ViewInject(R.id.tv_level)
	TextView tv_level;
	
	private View root;

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.profiletitlefragment, null);
		return root;
	}
	
	@Override
	public void onResume() {
		
		// Runs before super.onResume and rebuilds every label from the shared user, so values
		// changed on other screens show on each return. Re-registering the head image listener
		// here does not stack listeners, because setOnClickListener replaces the previous one.
		initUI();
		
		super.onResume();
	}

	@Override
	public void onFragmentVisible(boolean isPrepare) {
		// Always forwards true to the base class, whatever isPrepare holds.
		super.onFragmentVisible(true);
		
	}

	@Override
	protected void initUI() {
		headimage.setOnClickListener(this);
		
		textattention.setText("关注:("+CommLayout.getInstance().getUser().getFocusCount()+")");
		textscore.setText("积分:("+CommLayout.getInstance().getUser().getScore()+")");
		textfans.setText("粉丝:"+CommLayout.getInstance().getUser().getFansCount());
		sendtaskcount.setText("发布:("+CommLayout.getInstance().getUser().getPublishCount()+")");
        
		// Disabled so the bars only display the credit values and cannot be changed by touch.
		level_putin_ratingbar.setEnabled(false);
        level_putout_ratingbar.setEnabled(false);
        			
		int level_putin_ratingbar_count=CommLayout.getInstance().getUser().getReciveListCredit();
		level_putin_ratingbar.setRating(level_putin_ratingbar_count);
		
		int level_putout_ratingbar_count=CommLayout.getInstance().getUser().getPublishListCredit();
		level_putout_ratingbar.setRating(level_putout_ratingbar_count);
		
		UserInfoMode user=CommLayout.getInstance().getUser();
		
		// The total credit picks both the level label and the bar's maximum, then the bar resets
		// to 0 and animates up. For example, 250 gives max 400 and fills to 250. A total of 1500
		// gives max 1500 and a full bar, because the top tier uses at least 1200.
		double totle=user.getTotalCredit();
		if(totle<100)//初学乍练
		{
			
			xprogress.setMax(100);
			xprogress.setCurValue(0);
			xprogress.setCurValueAnim((float) totle);
			tv_level.setText("初学乍练");
		}
		else if(totle>=100&&totle<400)//登堂入室
		{
			
			xprogress.setMax(400);
			xprogress.setCurValue(0);
			xprogress.setCurValueAnim((float) totle);
			tv_level.setText("登堂入室");
		}
		else if(totle>=400)//元转纯熟
		{
			xprogress.setMax(Math.max(1200, (int) totle));
			xprogress.setCurValue(0);
			xprogress.setCurValueAnim((float) totle);
			tv_level.setText("元转纯熟");
		}
		
		
		
		
	}

	@Override
	protected void loadInitData() {}

	@Override
	protected void setUI() {}

	@Override
	public void onStop() {
		
		
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		
		if(v==headimage)
		{
			Intent intent = new Intent(ct, MyInfomationActivity.class);
			// Passes the user under the key usrinfomode, the same key SetingFragment uses when it
			// opens this screen.
			intent.putExtra("usrinfomode", CommLayout.getInstance().getUser());
			IntentTool.startActivity(ct, intent);
		}
		
	}


	
	

}
