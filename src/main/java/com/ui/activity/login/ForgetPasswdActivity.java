/*
 * Recovers or changes an account password in three server calls: request an SMS code for the
 * phone, verify that code, then submit the new password as an MD5 hash. A 90-second CountDownTimer
 * locks the get-code button after a successful request, and editing the phone number while it runs
 * cancels it. An SMS receiver registered in initTitle and removed in onDestroy feeds messages to
 * smsHandler, which fills the code field. When the activity is started with the modifypwd extra, a
 * successful change closes all activities and opens LoginChoice.
 */
package com.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garnevel.sms.SmsMatch;
import com.garnevel.sms.SmsMode;
import com.garnevel.sms.SmsReceive;
import com.ui.activity.base.BaseFragmentActivity;
import com.util.Const;
import com.util.IntentTool;
import com.util.MD5Tool;
import com.util.StringTool;
import com.util.ViewTool;
import com.util.XActivityManager;
import com.xhttp.OnSucNetCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class ForgetPasswdActivity extends BaseFragmentActivity {
	@ViewInject(R.id.et_phonenumber)
	EditText et_phonenumber;
	
	@ViewInject(R.id.btn_submit)
	Button btn_submit;
	
	@ViewInject(R.id.btn_get_code)
	Button btn_get_code;
	
	@ViewInject(R.id.et_code)
	EditText et_code;
	
	@ViewInject(R.id.et_passwd_first)
	EditText et_passwd_first;
	
	@ViewInject(R.id.et_passwd_second)
	EditText et_passwd_second;
	
	@ViewInject(R.id.ll_passwd)
	View ll_passwd;
	
	@ViewInject(R.id.ll_verify)
	View ll_verify;
	
	/**
	 * Set from the phone field before each request; verifyNewPasswd reuses the value captured at
	 * verification.
	 */
	String phoneNumber = null;
	
	private TimeCount2 time;
	
	/**
	 * While true, tapping submit runs verifyCode instead of the verifyOldCode path.
	 */
	boolean setNewPasswdMode = true;
	
	/**
	 * True once a code has been sent and the countdown is running. It tells the phone watcher
	 * there is a countdown to cancel.
	 */
	boolean isSubmit = false;
	
	boolean modifypwd = false;
	
	/**
	 * Created on the thread that builds the activity, so handleMessage can update et_code
	 * directly. Only messages whose what is 999 and which carry an SmsMode are read. The field
	 * changes only when SmsMatch finds a code in the body.
	 */
	Handler smsHandler = new Handler() {
		@Override
    	public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 999){
				SmsMode smsmode = (SmsMode) msg.obj;
				String smscode = SmsMatch.matchRegistCode(smsmode.body);
				if(smscode != null && smscode.length() > 0){
					et_code.setText("" + smscode);
					et_code.postInvalidate();
				}
			}
		}
	};

	@Override
	protected boolean intentData() {
		return true;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_login_forget_phonenum);
	}

	@Override
	protected void initUI() {
		
		// 90 * 1000 ms counted in 1000 ms ticks, so the button shows roughly 90 down to 1 seconds
		// before onFinish resets it.
		time = new TimeCount2(90*1000, 1000);
		initTitle();
		btn_get_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phoneNumber = et_phonenumber.getText().toString();
				// Only a phone number accepted by StringTool.matePhoneNumber triggers the SMS
				// request.
				if(StringTool.matePhoneNumber(phoneNumber)){
					loadInitData();
				}else{
					showTost("请输入正确的电话号码");
				}
			}
		});
		
		et_phonenumber.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Any edit made after a code was sent resets the button through onFinish and stops
				// further ticks with cancel. This lets a new code be requested for the changed
				// number.
				if(isSubmit == true){
					isSubmit = false;
					time.onFinish();
					time.cancel();
				}
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(setNewPasswdMode){
					verifyCode();
				}else{
					phoneNumber = et_phonenumber.getText().toString().trim();
		        	
		        	String verifyCode = et_code.getText().toString().trim();
		        	if (TextUtils.isEmpty(verifyCode)) {
						showTost("验证码不能为空");
						return;
					}
		        	
		        	if(!StringTool.matePhoneNumber(phoneNumber) || TextUtils.isEmpty(verifyCode)){
		        		
		        		showTost("请输入正确的电话号码");
		        	}else{
		        		verifyOldCode(verifyCode);
		        	}
				}
				
			}
		});
		
	}
	
	protected void setNewPasswdMode() {
		setNewPasswdMode = true;
		ll_verify.setVisibility(View.GONE);
		ll_passwd.setVisibility(View.VISIBLE);
		btn_get_code.setEnabled(true);
		btn_get_code.setText("获取验证码");
		btn_submit.setText("提交");
	}

	protected void startCodeTime() {
		btn_get_code.setText("120");
		
	}
	
	private void initTitle() {
		// Registration happens here, once during initUI, and is undone in onDestroy.
		SmsReceive.getInstence().registSmsReceive(ct, smsHandler);
		
		String str_title = "找回密码";
		try {
			// getExtras returns null when no extras were passed. The resulting exception is caught
			// and the recovery title stays.
			modifypwd = getIntent().getExtras().getBoolean("modifypwd");
			if(modifypwd){
				str_title = "修改密码";
				Const.isLaunch = true;
			}
		} catch (Exception e) {
		}
		
		ViewTool.setTitileInfo(this, str_title, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		}, R.id.tv_title, R.id.iv_back);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		SmsReceive.getInstence().unregistSmsReceive(ct);
	};
	
	@Override
	protected void setUI() {}

	protected void verifyCode() {
		phoneNumber = et_phonenumber.getText().toString().trim();
		String verifyCode = et_code.getText().toString().trim();
		
		if (TextUtils.isEmpty(verifyCode)) {
			showTost("验证码不能为空");
			return;
		}
		
		if(!StringTool.matePhoneNumber(phoneNumber) || TextUtils.isEmpty(verifyCode)){
			showTost("请输入正确的电话号码");
			return;
		}
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", phoneNumber);
		params.put("verifyCode", verifyCode);
		
		showDialog();
		
		// On success, submit is rebound to verifyNewPasswd, so later taps skip code verification.
		// The server message is shown whether or not the call succeeded.
		HttpTool.volleyPost(HttpPath.verifyCode + "?", params, new OnSucNetCallback<String>() {

			@Override
			public void onSuc(String t) {
				
				DismissDialog();
				try {
					JSONObject root = new JSONObject(t);
					root.optString("methodCallStatus");
					boolean success =  root.optBoolean("success");
					String message = root.optString("message");
					
					if(success){
						// code accepted: show the password fields and switch the submit action
						btn_submit.setText("提交");
						ll_passwd.setVisibility(View.VISIBLE);
						btn_submit.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								verifyNewPasswd();
							}
						});
					}
					showTost(message);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void OnFail(VolleyError ve) {
				showTost("网络异常");
				DismissDialog();
			}
		}, false, true);
	}

	@Override
	protected void loadInitData() {
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", phoneNumber);
		
		showDialog();
		
		HttpTool.volleyPost(HttpPath.forgetPassWordSms + "?", params, new OnSucNetCallback<String>() {

			@Override
			public void onSuc(String t) {
				try {
					JSONObject root = new JSONObject(t);
					root.optString("methodCallStatus");
					boolean success =  root.optBoolean("success");
					String message = root.optString("message");
					
					if(success){
						// Only a successful send starts the countdown; a rejected send or a
						// network failure leaves the button enabled.
						time.start();
						isSubmit = true;
					}else{
						time.onFinish();
						time.cancel();
					}
					
					showTost(message);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Dismissed after the try block, so the dialog also closes when parsing throws.
				DismissDialog();
			}
			
			@Override
			public void OnFail(VolleyError ve) {
				showTost("网络异常");
				time.onFinish();
				time.cancel();
				DismissDialog();
			}
		}, false, true);
	}
	
	protected void verifyOldCode(String verifyCode) {
		
	}

	protected void verifyNewPasswd() {
		String str_first_passwd = et_passwd_first.getText().toString().trim();
		String str_second_passwd = et_passwd_second.getText().toString().trim();
		
		// Both entries must have at least six characters after trimming and must be equal. For
		// example, abc123 typed twice passes, while abc12 fails the length check.
		if(str_first_passwd.length()<6 || str_second_passwd.length()<6){
			showTost("密码为6—13位字符，不允许中文字符或空格");
			return;
		}
		
		if(!str_first_passwd.equals(str_second_passwd)){
			showTost("两次输入的密码不一致");
			return;
		}
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", phoneNumber);
		// Only the MD5 of the password is sent, together with the phone captured at verification.
		params.put("password", MD5Tool.getMD5(str_second_passwd));
		
		showDialog();
		
		HttpTool.volleyPost(HttpPath.setPasswd + "?", params, new OnSucNetCallback<String>() {

			@Override
			public void onSuc(String t) {
				
				DismissDialog();
				try {
					JSONObject root = new JSONObject(t);
					root.optString("methodCallStatus");
					boolean success =  root.optBoolean("success");
					String message = root.optString("message");
					
					if(success){
						if(modifypwd){
							// After a password change, every tracked activity is closed before
							// LoginChoice opens; recovery mode only finishes this screen.
							XActivityManager.getInstance().exit();
							Intent in = new Intent(ct, LoginChoice.class);
							IntentTool.startActivity(ct, in);
						}
						finishActivity();
					}
					showTost(message);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void OnFail(VolleyError ve) {
				showTost("网络异常");
				DismissDialog();
			}
		}, false, true);
	}
	
	/**
	 * Drives the get-code button. Each tick shows the whole seconds left and keeps the button
	 * disabled, and onFinish restores the label and re-enables it. The code also calls onFinish
	 * directly to reset the button early.
	 */
	class TimeCount2 extends CountDownTimer {
		 	public TimeCount2(long millisInFuture, long countDownInterval) {
			  super(millisInFuture, countDownInterval);
		 	}
		
		 	@Override
		 	public void onFinish() {
		 		btn_get_code.setText("获取验证码");
		 		btn_get_code.setClickable(true);
		 		btn_get_code.setEnabled(true);
		 	}

		 	@Override
		 	public void onTick(long millisUntileFinished) {
		 		btn_get_code.setClickable(true);
		 		// For example, 45300 ms left shows 45秒验证.
		 		btn_get_code.setText(millisUntileFinished / 1000 + "秒验证");
		 		btn_get_code.setEnabled(false);
		 		btn_get_code.setClickable(false);
		 	}
	}
	
}
