/*
 * Final registration step: reads the phone, nickname, sex, area and avatar id passed by
 * NewUserActivity, checks the password and posts the registration. tv_next's click runs
 * loadInitData, which validates and then calls HttpTool.volleyPost with onSuc and OnFail
 * callbacks. On success it builds a UserInfoMode, stores it in CommLayout and preferences, sets
 * the push alias, closes the registration screens through XActivityManager and opens
 * MainTabActivity.
 */
package com.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.maintab.MainTabActivity;
import com.util.CommLayout;
import com.util.IntentTool;
import com.util.LogHelper;
import com.util.MD5Tool;
import com.util.SharedPreferencesTool;
import com.util.ViewTool;
import com.util.XActivityManager;
import com.xhttp.OnSucNetCallback;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

/*
 * 设置密码
 */
public class SetPassWordActivity extends BaseFragmentActivity {

	/**
	 * Key shared with NewUserActivity, which both reads and sends the phone number under it.
	 */
	public static String EXTRA_PHONENUM = "extra_phonenum";
	private String phonenum;
    @ViewInject(R.id.et_pass) EditText et_pass;
	@ViewInject(R.id.et_passwd) EditText et_passwd;
	@ViewInject(R.id.btn_sure) Button btn_sure;
	@ViewInject(R.id.tv_next) TextView tv_next;
	private String passwd;
	private String sure_passwd;
	
	private String username="";
	private String sex="";
	private String address="";
	
	private String id="";
	private String url="";
	@Override
	protected boolean intentData() {
		phonenum = getIntent().getStringExtra(EXTRA_PHONENUM);
		// These keys match the putExtra calls in NewUserActivity's tv_next handler.
		username=getIntent().getExtras().getString("username");
		sex=getIntent().getExtras().getString("sex");
		address=getIntent().getExtras().getString("address");
		id=getIntent().getExtras().getString("id");
		url=getIntent().getExtras().getString("url");
		return true;
	}

	@Override
	protected void setUI() {

	}
	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_setpassword);
	}
	@Override public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	   XActivityManager.getInstance().addActivity(this); }

	@Override
	protected void initUI() {
		ViewTool.setTitileInfo(this, "设置密码",new View.OnClickListener() {
	         @Override
	         public void onClick(View v) {
		   	  finish();
		   	}},R.id.tv_title,R.id.iv_back);
		  tv_next.setVisibility(View.VISIBLE);
		  tv_next.setText("完成");
		  btn_sure.setVisibility(View.GONE);
		  tv_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadInitData();
			}
		   });
	}

	@Override
	protected void loadInitData() {
		// Checks run in order: under 6 characters, then mismatch, then the 6–13 range. For example
		// "abc12" gives the length prompt, "abcdef" vs "abcdeg" the mismatch prompt, and two
		// matching 14-character entries the range prompt.
		passwd = et_pass.getText().toString();
		sure_passwd = et_passwd.getText().toString();
		if (passwd.length() < 6) {
			showTost("设置密码长度6-13位");
		} else if (!passwd.equals(sure_passwd)) {
			showTost("两次密码输入不一致，请重新输入");
		} else if (passwd.length() < 6||passwd.length() > 13) {
			showTost("请输入长度为6到13位密码");
		}else{
			// Parameters are the phone number, MD5Tool's hash of the password, the UTF-8
			// URL-encoded nickname and sex, the avatar id (empty if none was uploaded) and the
			// area id. If encoding throws, the remaining entries are skipped and the request is
			// still sent.
			HashMap<String, String> map = new HashMap<String, String>();
			try { 
				map.put("phone", ""+phonenum);
				map.put("password", ""+MD5Tool.getMD5(passwd));
				map.put("nickName", URLEncoder.encode(""+username,"UTF-8"));
				map.put("headImage", ""+id);
			    map.put("sex",  URLEncoder.encode(""+sex,"UTF-8"));
			    map.put("areaId", address);
			} catch (Exception e) {
				e.printStackTrace();
			}
			showDialog();
	        //密码，区域，昵称，id，性别
				HttpTool.volleyPost(HttpPath.registerUrl + "?", map, new OnSucNetCallback<String>() {
					@Override
					public void onSuc(String t) {
					    
						try {
							LogHelper.e(""+t);
							// The response is an object with "success" and "message", plus an
							// "object" holding the user fields on success.
							// {"success":false,"message":"m"} just shows "m" and closes the
							// dialog.
							JSONObject root = new JSONObject(t);
							String methodCallStatus=""+ root.optString("methodCallStatus");
							String message=""+ root.optString("message");
							boolean sucess=root.optBoolean("success");
                            if(sucess){
                                showTost(""+message);
                                 JSONObject userInfoResp = root.getJSONObject("object");
                                    UserInfoMode user=new UserInfoMode();
                                    user.setId(userInfoResp.optInt("id"));
                                    user.setPublishCount(userInfoResp.optInt("publishCount"));
                                    user.setFansCount(userInfoResp.optInt("fansCount"));
                                    user.setFocusCount(userInfoResp.optInt("focusCount"));
                                    user.setScore(userInfoResp.optInt("score"));
                                    user.setContinueLoginDay(userInfoResp.optInt("continueLoginDay"));
                                    user.setPublishListCredit(userInfoResp.optInt("publishListCredit"));
                                    user.setReciveListCredit(userInfoResp.optInt("reciveListCredit"));
                                    user.setSex(userInfoResp.optString("sex"));
                                    user.setNickname(userInfoResp.optString("nickname"));
                                    user.setDistance(userInfoResp.optInt("distance"));
                                    user.setHeadImgUrl(userInfoResp.optString("headImgUrl"));
                                    Log.e("LoginChoice", userInfoResp.toString());
                                    // The user is kept in CommLayout and its id under the
                                    // "useridpath" preference.
                                    CommLayout.getInstance().setUser(user);
                                    SharedPreferencesTool.setIntValue(ct, "useridpath", user.getId());
                                    DismissDialog();
                                    // The push alias is the user id as a string; the callback
                                    // ignores the result.
                                    JPushInterface.setAlias(getApplicationContext(), user.getId()+"", new TagAliasCallback() {
										
										@Override
										public void gotResult(int code, String alias, Set<String> tags) {
										}
									});
                                    
                                    // Registration screens are closed through XActivityManager
                                    // before MainTabActivity starts, then this screen finishes.
                                    XActivityManager.getInstance().exit();
                                    Intent it = new Intent(ct, MainTabActivity.class);
                                    IntentTool.startActivity(ct, it);
                                    activitySwitch(R.anim.activity_open_anim_y,
                                             R.anim.activity_close_anim_y);
                                     finish();
			            	// Saves the phone number and the password as typed, not the MD5 value
			            	// sent in the request.
			            	SharedPreferencesTool.setEditor(ct, "username.txt", phonenum);
			            	SharedPreferencesTool.setEditor(ct, "password.txt", passwd);
			                }else{ 
				           showTost(message);
				           DismissDialog();
			        	}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					@Override
					public void OnFail(VolleyError ve) {
						// Network failures only show a toast and close the progress dialog; the
						// entered passwords stay in the fields.
						showTost("网络异常");
						DismissDialog();
					}
				}, false, true);
		    }
	    }

}
