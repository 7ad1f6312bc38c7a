/*
 * Shows one user's profile, taken from the "usrinfomode" extra, and compares its id with the
 * signed-in user to decide whether this is the owner's own page. intentData resolves both users
 * and starts loadInitData. That method posts the id to getUserInfoPath and copies the reply's
 * "object" fields into the same user instance. It also builds an address string from the nested
 * area chain, then calls setUI to fill the views. initUI sets the header background from a stored
 * index, loads the avatar and wires the re-edit and comments entries. isme decides which
 * owner-only rows and labels appear.
 */
package com.ui.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.widgets.CircleImageView;
import com.ui.activity.fragment.profile.SetingFragment;
import com.ui.base.activity.widgets.PopChooseDialog;
import com.util.CommLayout;
import com.util.IntentTool;
import com.util.LogHelper;
import com.util.SharedPreferencesTool;
import com.util.T;
import com.util.ViewTool;
import com.xhttp.OnSucNetCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyInfomationActivity extends BaseFragmentActivity implements PopChooseDialog.YearsCallback{

	@ViewInject(R.id.phonenum_layout)LinearLayout phonenum_layout;//联系电话布局
	@ViewInject(R.id.iv_back)ImageView iv_back;//返回键
	@ViewInject(R.id.civ_head)CircleImageView civ_head;//用户头像
	@ViewInject(R.id.tv_sex) TextView tv_sex;//性别
	@ViewInject(R.id.tv_phonenum) TextView tv_phonenum;//手机号
	@ViewInject(R.id.tv_age)TextView tv_age;//年龄
	@ViewInject(R.id.tv_school)TextView tv_school;//地址
	@ViewInject(R.id.tv_days) TextView tv_days;  //注册天数 
	@ViewInject(R.id.tv_attentions)TextView tv_attentions; //粉丝数  

	@ViewInject(R.id.tv_myOrders)TextView tv_myOrders;	//订单数
	@ViewInject(R.id.tv_acept)TextView tv_acept;	//接单数
	@ViewInject(R.id.nickname)TextView nickname;	
	
	@ViewInject(R.id.level_putin_ratingbar) RatingBar level_putin_ratingbar;
	@ViewInject(R.id.level_putout_ratingbar) RatingBar level_putout_ratingbar;
	
	
	
	@ViewInject(R.id.tv_ratin_info_putin) TextView tv_ratin_info_putin;
	@ViewInject(R.id.tv_ratin_info_putout) TextView tv_ratin_info_putout;
	
	@ViewInject(R.id.put_in_count_info) TextView put_in_count_info;
	@ViewInject(R.id.put_out_count_info) TextView put_out_count_info;
	
	@ViewInject(R.id.age_text_info) TextView age_text_info;
	@ViewInject(R.id.tv_title)TextView tv_title;
	@ViewInject(R.id.mycomments_layout)LinearLayout mycomments_layout;//我的评论布局
	
	@ViewInject(R.id.tv_register_time)TextView tv_register_time;
	
	@ViewInject(R.id.set_headlayout)LinearLayout set_headlayout;
	@ViewInject(R.id.tv_reinfo)TextView tv_reinfo; //重填信息
	@ViewInject(R.id.tv_mycomments)View tv_mycommtents; //我的评价
	

	/**
	 * Bitmap loader with default_head as its default image; used for the avatar.
	 */
	private BitmapUtils finalbitmap;
	/**
	 * mine is the signed-in user from CommLayout; user is the profile on screen, received from the
	 * intent and overwritten field by field when the reply arrives.
	 */
	private UserInfoMode mine,user;
	/**
	 * Becomes true only when both ids are equal; it controls the edit entry, the phone and
	 * comments rows and the "my"/"his" labels.
	 */
	private boolean isme = false;
	/**
	 * Built up while the reply is parsed: parent area names are added in front, then the area's
	 * own name is appended.
	 */
	String Address ="";
	
	
	
	@Override
	protected boolean intentData() {
		try {
			mine = CommLayout.getInstance().getUser();
			user = (UserInfoMode)this.getIntent().getExtras().getSerializable("usrinfomode");
			// Ids are compared by value. If the extra is missing, the exception is caught, isme
			// stays false and nothing is loaded.
			if(mine.getId() == user.getId())isme = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The request needs user's id, so it starts only when the extra was read.
		if(user!=null)loadInitData();
		return true;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_myinfo);
	}

	@Override
	protected void initUI() {
		initTitle();
		// An int stored under "setbg.txt" (default 0) indexes SetingFragment.BgArray to pick the
		// header background.
		int bgidx = SharedPreferencesTool.getIntValue(ct, "setbg.txt", 0);
		set_headlayout.setBackgroundResource(SetingFragment.BgArray[bgidx]);
		finalbitmap = HttpTool.getBitmapInstance(this, R.drawable.default_head);
		 // Only the display call depends on this condition; the lines after it run in every case.
		 // The URL must be longer than 7 characters to be loaded.
		 if(user!=null&&user.getHeadImgUrl()!=null&&user.getHeadImgUrl().length()>7)
				finalbitmap.display(civ_head, user.getHeadImgUrl());	
				// Only the publish rating bar is made read-only here; the receive bar is left as
				// the layout sets it.
				level_putout_ratingbar.setEnabled(false);
				
				// Another user's profile cannot be re-edited, so the entry is hidden.
				if(!isme)tv_reinfo.setVisibility(View.GONE);
				
				tv_reinfo.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Hands the current user on under the same "usrinfomode" key this screen
						// reads, then closes this screen.
						Intent it = new Intent(ct,ReinfomationActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("usrinfomode", user);
						it.putExtras(bundle);
						IntentTool.startActivity(ct, it);
						activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
						finishActivity();
					}
				}); 
				
				tv_mycommtents.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View arg0) {
						// MyCommentsActivity loads comments for the signed-in user taken from
						// CommLayout, not for a user passed in the intent.
						Intent it = new Intent(ct,MyCommentsActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("usrinfomode", user);
						IntentTool.startActivity(ct, it);
					}
				});
	}
	private void initTitle(){
		ViewTool.setTitileInfo(this, "个人信息", new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				
				finishActivity(R.anim.activity_close_anim_y,R.anim.activity_back_close_anim_y);
				finishActivity();
			}
		}, R.id.tv_title,R.id.iv_back ); 
		

	}
	@Override
	protected void loadInitData() {
		// Both flags go to volleyPost as its last two arguments; needdecrypt is also sent as the
		// string "true".
		boolean iscanche = false;
		boolean needdecrypt = true;
		Map<String, String> params = new HashMap<String, String>();
		params.put("needdecrypt", ""+needdecrypt);
		params.put("userId", ""+user.getId());
		showDialog();
		HttpTool.volleyPost(HttpPath.getUserInfoPath+"?", params, new OnSucNetCallback<String>() {
			@Override
			public void onSuc(String t) {
				LogHelper.e(t);
				try {
					// The dialog is hidden before parsing, so it goes away even if parsing throws.
					DismissDialog();
					
					JSONObject root = new JSONObject(t);
					String   call_back_statics = root.optString("methodCallStatus");
					String message = root.optString("message");
					// The opt getters return defaults instead of throwing; a missing "success"
					// reads as false and shows the server's message.
					boolean success = root.optBoolean("success");
					JSONObject object= root.optJSONObject("object");
					// Missing keys become the opt defaults: 0 for numbers and "" for strings.
					if(success){
						user.setPublishCount(object.optInt("publishCount"));
						user.setReceiveCount(object.optInt("receiveCount"));
						user.setId(object.optInt("id"));
						user.setNickname(object.optString("nickname"));
						user.setSex(object.optString("sex"));
						// 粉丝数
						user.setFansCount(object.optInt("focusCount"));
						user.setAge(object.optString("age"));
						user.setPhonenum(object.optString("phone"));
						user.setRegistTime(object.optLong("registeTime"));
						user.setHeadImgUrl(object.optString("headImgUrl"));
						user.setPublishListCredit(object.optInt("publishListCredit"));
						user.setReciveListCredit(object.optInt("reciveListCredit"));
						
						try {
							// Example: defaultAreaResp {name:"B", parent:{name:"A"}} gives Address
							// "A", then "AB". When there is no "parent", getJSONObject throws, the
							// catch skips setAddress and setUI still runs.
							JSONObject defaultAreaResp  = object.optJSONObject("defaultAreaResp");
							 parseAddess(Address, defaultAreaResp.getJSONObject("parent"));
							 Address  = Address+defaultAreaResp.optString("name");
							 user.setAddress(Address);
						} catch (Exception e) {
							e.printStackTrace();
						}
						setUI();
					}else{
						showTost(message);
					}
					
				
				} catch (Exception e) {
					e.printStackTrace();
				}	
				
			}
			@Override
			public void OnFail(VolleyError ve) {
				// A failed request only logs and hides the dialog; the views keep their layout
				// values.
				LogHelper.d(ve.toString());
				DismissDialog();			
			}
		},iscanche,needdecrypt); 
	}
	// 逐级向上把父级地区名称加到 Address 前面
	private String parseAddess(String address,JSONObject obj){
		try {
			// Each level prepends its own name and then recurses into its "parent", so the
			// outermost area ends up leftmost. For example, {name:"City",
			// parent:{name:"Province"}} gives "ProvinceCity". The result lives in Address; the
			// returned value is the argument as passed.
			if(obj.optString("name")!=null){
			Address = obj.optString("name")+Address;
			}
			JSONObject sub  = obj.optJSONObject("parent");
			if(sub!=null){
				parseAddess(address, sub);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return address;
		
	}

	@Override
	protected void setUI() {
		nickname.setText((user.getNickname()+""));
		tv_sex.setText(user.getSex()+"");
		tv_age.setText(user.getAge()+"");
		// An age of "0" is shown as unknown.
		if(user.getAge().equals("0")){
			tv_age.setText("未知");
		}
		// An empty or null address falls back to a fixed city name.
		tv_school.setText(""+((user.getAddress()!=null&&user.getAddress().length()>0)?user.getAddress():"成都市"));	
		// Elapsed milliseconds are truncated to whole days; for example, 90,000,000 ms gives 1
		// day.
		long days = (System.currentTimeMillis() - user.getRegistTime())/1000/60/60/24;
		tv_days.setText(days+"天");



		tv_attentions.setText(user.getFansCount()+""); 
		
		// Other users' profiles hide the phone and comments rows and use third-person labels.
		if(!isme){
			phonenum_layout.setVisibility(View.GONE);
			mycomments_layout.setVisibility(View.GONE);
			put_in_count_info.setText("他的接单");
			put_out_count_info.setText("他的发单"); 
		}else{
			phonenum_layout.setVisibility(View.VISIBLE);
			mycomments_layout.setVisibility(View.VISIBLE);
			put_in_count_info.setText("我的接单");
			put_out_count_info.setText("我的发单");

		}

		tv_acept.setText(""+user.getReceiveCount());	 
		tv_myOrders.setText(""+user.getPublishCount());
		tv_phonenum.setText(user.getPhonenum()+"");
		tv_register_time.setText("注册时间:"+T.conLongtimeToStingTime(user.getRegistTime()));
		
		// Each credit value drives both a rating bar through T.setRatingBar and a "value/limit"
		// text through prossRatinInfo.
		T.setRatingBar(level_putout_ratingbar, user.getPublishListCredit());
		T.setRatingBar(level_putin_ratingbar, user.getReciveListCredit());
		
		prossRatinInfo(tv_ratin_info_putout, user.getPublishListCredit());
		prossRatinInfo(tv_ratin_info_putin, user.getReciveListCredit());

	}

	// 显示当前信用值与所在等级的上限
	private void prossRatinInfo(  TextView textview,  int  curvalue  ){
		// Picks the upper limit of the band the value falls in: 7 shows "7/10" and 10 shows
		// "10/50". Values of 1000 or more match no band, so the text is left unchanged.
		if(curvalue<4)
		textview.setText(curvalue+"/4");
		if(curvalue>=4&&   curvalue<=9)
		textview.setText(curvalue+"/10");
		if(curvalue>=10&&  curvalue<=49)
		textview.setText(curvalue+"/50");
		if(curvalue>=50&&  curvalue<=99)
		textview.setText(curvalue+"/100");
		if(curvalue>=100&& curvalue<=499)
		textview.setText(curvalue+"/500");
		if(curvalue>=500&& curvalue<=999)
		textview.setText(curvalue+"/1000");
	}

	/**
	 * Required by PopChooseDialog.YearsCallback; the chosen date is ignored.
	 */
	@Override
	public void callbackYears(int year, int monty, int day) {
	}

}
