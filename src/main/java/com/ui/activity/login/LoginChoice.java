/*
 * Runs the login screen. Saved credentials fill the form. Typed credentials are checked and sent
 * through LogInManager. On success the screen opens MainTabActivity, closes itself and saves the
 * account and password to preferences. A third-party menu sends the WeChat choice to ThirdLogin,
 * whose result comes back through thirdCallback and is passed on to ThirdVerificationActivity.
 * loadInitData separately posts to getAddressUrl and stores the reply under "share_start".
 */
package com.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.garmevan.tschool.wxapi.thirdlogin.ThirdLogin;
import com.garmevan.tschool.wxapi.thirdlogin.ThirdLoginMode;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.http.manager.LogInManager;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.MyApplication;
import com.ui.activity.maintab.MainTabActivity;
import com.ui.base.activity.widgets.PopDialog;
import com.ui.base.activity.widgets.PopMenuMode;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.util.Const;
import com.util.IntentTool;
import com.util.LogHelper;
import com.util.SharedPreferencesTool;
import com.util.XActivityManager;
import com.xhttp.OnSucNetCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录注册选择
 * 
 */
public class LoginChoice extends BaseFragmentActivity implements ThirdLogin.ThirdLoginCallback {

	/**
	 * The menu loop reads popmenuIcon[i] for each name, so both arrays must stay the same length
	 * and order; an extra name without an icon throws ArrayIndexOutOfBoundsException.
	 */
	private final String popmenunames[] = new String[] {  "微信", "QQ", "新浪微博" };

	private final int[] popmenuIcon = { R.drawable.weixin, R.drawable.qq, R.drawable.sina, };

	Context mContext;
	@ViewInject(R.id.btn_rigester) Button btn_rigester;
	@ViewInject(R.id.btn_login) Button btn_login;
	@ViewInject(R.id.third_login) TextView third_login;
	@ViewInject(R.id.et_username) EditText et_username;
	@ViewInject(R.id.et_password) EditText et_password;
	@ViewInject(R.id.forget_password) TextView forget_password;

	/**
	 * Shared by initUI, the login button and login(); the success callback saves whatever these
	 * hold when the response arrives.
	 */
	private String str_username, str_passwd;

	// 为true时用保存的帐号密码自动登录
	private boolean autoLogIn = false;

	UMSocialService mController = null;

	/**
	 * Sets Const.isLaunch when the launching intent carries an "exit" extra. If the intent has no
	 * extras, the exception is swallowed and the flag is left unchanged. Always returns true.
	 */
	@Override
	protected boolean intentData() {
		try{
			String exit = getIntent().getExtras().getString("exit");
			if (exit!= null){
				Const.isLaunch = true;
			}
		}catch(Exception e){

		}
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogHelper.e("add activity");
		XActivityManager.getInstance().addActivity(LoginChoice.this);
		mController = UMServiceFactory.getUMSocialService("com.umeng.login");
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
		wxHandler.addToSocialSDK();
		mContext = this;
	}

	@Override
	protected void initView(Bundle savedInstanceState)  {
		setContentView(R.layout.loginchoice);

	}

	@Override
	protected void setUI()  {
		return;
	}

	@Override
	protected void initUI()  {

		// Both reads default to "", so the length checks below never see null.
		str_username = SharedPreferencesTool.getSharedPreferences(ct, "username.txt", "");
		str_passwd = SharedPreferencesTool.getSharedPreferences(ct, "password.txt", "");

		et_username.setText("" + str_username);
		et_password.setText("" + str_passwd);
		// Auto login needs a non-empty username, a password of at least 6 characters and
		// autoLogIn. For example, a saved 5-character password fills the field but never logs in.
		if (str_username.length() > 0 && str_passwd.length() >= 6 && autoLogIn) {
			login();
		}

		btn_rigester.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(ct, VerificationActivity.class);
				IntentTool.startActivity(ct, intent);
				activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
			}
		});

		third_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				PopDialog pd = new PopDialog(ct);
				// Builds one PopMenuMode per name, with the icon at the same index.
				for (int i = 0; i < popmenunames.length; i++) {
					String menuName = popmenunames[i];
					PopMenuMode pmm = new PopMenuMode();
					pmm.name = menuName;
					pmm.showicon = true;
					pmm.iconresid = popmenuIcon[i];
					pd.addMenuname(pmm);
				}
				pd.show(v);
				pd.setClicklistener(new PopDialog.OnPopMenuClick() {

					@Override
					public void onMenuClick(PopMenuMode menumode) {
						// Choices are matched by display name, so these strings must equal
						// popmenunames exactly. Only the WeChat entry starts a login, passing mode
						// 1; the other two show a toast.
						try {
							if (menumode.name.equals("新浪微博")) {
								showTost("暂未开通");
							} else if (menumode.name.equals("微信")) {
								ThirdLogin.getInstance(LoginChoice.this, LoginChoice.this).LogIn(1);
							} else if (menumode.name.equals("QQ")) {
								showTost("暂未开通");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

			}
		});

		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Input is trimmed first, so "  abc123  " becomes "abc123" (6 characters) and
				// passes, while "abc12 " becomes 5 characters and gets the length toast.
				str_username = et_username.getText().toString().trim();
				str_passwd = et_password.getText().toString().trim();
				if (!TextUtils.isEmpty(str_username) && !TextUtils.isEmpty(str_passwd)) {

					if (str_passwd.length() < 6) {
						showTost("密码为6—16位字符，不允许中文字符或空格");
						return;
					}
					if (TextUtils.isEmpty(str_username) || TextUtils.isEmpty(str_passwd)) {
						showTost("请输入帐号或密码");
					}
					login();
				} else {
					showTost("请输入帐号或密码");
				}


			}
		});

		forget_password.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(ct, ForgetPasswdActivity.class);
				IntentTool.startActivity(ct, it);
				activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
			}
		});

	}

	/**
	 * Ignores null and any result that is not a ThirdLoginMode. The mode travels as a Serializable
	 * under "MODE", and this activity stays open, unlike after a password login.
	 */
	@Override
	public void thirdCallback(Object obj) {
		if (obj != null) {
			if (obj instanceof ThirdLoginMode) {
				ThirdLoginMode mode = (ThirdLoginMode) obj;
				Intent intent = new Intent(this, ThirdVerificationActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("MODE",mode);
				intent.putExtras(bundle);
				IntentTool.startActivity(ct, intent);
			}
		}
	}

	/**
	 * 登录
	 */
	private void login() {
		// Both callbacks dismiss this dialog, so every outcome of logIn must reach one of them.
		showDialog();
		new LogInManager().logIn(mContext, str_username, str_passwd, new com.http.manager.Callback() {

			@Override
			public void Netcallback(Object obj, Object urlstr) {
				DismissDialog();
				Intent intt = new Intent(ct, MainTabActivity.class);
				IntentTool.startActivity(ct, intt);
				activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
				finish();

				// Runs after finish() has been called. The fields still hold the values sent in
				// this request, so the saved pair is the one that just worked.
				SharedPreferencesTool.setEditor(ct, "username.txt", str_username);
				SharedPreferencesTool.setEditor(ct, "password.txt", str_passwd);
			}

			@Override
			public void NetFail(Object urlstr) {
				DismissDialog();
			}
		});
	}

	@Override
	protected void loadInitData()  {
		// The same flag goes into the posted params as the string "false" and is also the last
		// argument to volleyPost.
		boolean needdecrypt = false;
		Map<String, String> params = new HashMap<String, String>();
		params.put("needdecrypt", "" + needdecrypt);
		showDialog();
		HttpTool.volleyPost(HttpPath.getAddressUrl + "?", params, new OnSucNetCallback<String>() {

			@Override
			public void onSuc(String t) {
				LogHelper.e("getAddressUrl=", t);
				// The raw response string is stored under "share_start" for later reads. On
				// failure nothing is stored.
				SharedPreferencesTool.setEditor(ct, "share_start", t);

				DismissDialog();
			}

			@Override
			public void OnFail(VolleyError ve) {
				showTost("getAddressUrl服务器异常");

				LogHelper.d(ve.toString());

				DismissDialog();
			}
		}, false, needdecrypt);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back handling only runs if the superclass did not consume the key. It stops the
		// application's location client before finishing, and the method returns false even then.
		if (super.onKeyDown(keyCode, event))
			return true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MyApplication.curentApp().locationProvider.mLocationClient.stop();
			finish();
		}
		return false;
	};

}
