/*
 * Signs a user in with an account and password. The fields are validated, then the name and the
 * MD5 of the password are posted to the login URL, and a successful reply opens the main tabs. The
 * register and forgot-password buttons open their screens and finish this one.
 */
package com.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.maintab.MainTabActivity;
import com.util.IntentTool;
import com.util.MD5Tool;
import com.util.ViewTool;
import com.xhttp.OnSucNetCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseFragmentActivity {
	@ViewInject(R.id.btn_forget)
	View btn_forget;
	@ViewInject(R.id.btn_regist)
	View btn_regist;
	@ViewInject(R.id.btn_login)
	Button btn_login;
	@ViewInject(R.id.et_passwd)
	EditText et_passwd;
	@ViewInject(R.id.et_username)
	EditText et_username;
	@ViewInject(R.id.ll_other_login)
	View ll_other_login;
	View btn_login_qq;// QQ登陆按钮
	public static final int REQUESTCODE_REGIST = 10;
	/**
	 * Filled from the text fields on each login click and read by login().
	 */
	String str_username = null;
	String str_passwd = null;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_login);
	}

	@Override
	protected boolean intentData() {
		return true;
	}

	@Override
	protected void initUI() {
		ViewTool.setTitileInfo(this, "登陆", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		}, R.id.tv_title, R.id.iv_back);
		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(ct, "test login", Toast.LENGTH_LONG).show();
				// Input is trimmed, so a field holding only spaces counts as empty.
				str_username = et_username.getText().toString().trim();
				str_passwd = et_passwd.getText().toString().trim();
				if (TextUtils.isEmpty(str_username)
						|| TextUtils.isEmpty(str_passwd)) {
					showTost("请输入帐号或密码");
				}
				else if (str_passwd.length() < 6) {
					showTost("密码为6—16位字符，不允许中文字符或空格");
				}
				else {
					if (TextUtils.isEmpty(str_username)
							|| TextUtils.isEmpty(str_passwd)) {
						showTost("请输入帐号或密码");
					} else {
						setLoadProgerss(true);
					}
					login();
				}
			}
		});
		btn_regist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(ct, NewUserActivity.class);
				IntentTool.startActivity(ct, it);
				finish();
			}
		});
		btn_forget.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentTool.startActivity(LoginActivity.this,
						ForgetPasswdActivity.class);
				finish();

			}
		});
	}

	@Override
	protected void setUI() {

	}

	@Override
	protected void loadInitData() {

	}

	/**
	 * Sends the credentials; a network failure hides the progress indicator and shows a toast.
	 */
	private void login() {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("name", str_username);
		// The password is hashed by MD5Tool before it is placed in the request parameters.
		params.put("password", MD5Tool.getMD5(str_passwd));
		HttpTool.volleyPost(HttpPath.loginUrl + "?", params,
				new OnSucNetCallback<String>() {

					@Override
					public void OnFail(VolleyError ve) {
						setProgerssDismiss();
						showTost("网络异常");
					}

					@Override
					public void onSuc(String result) {
						try {
							JSONObject root = new JSONObject(result);
							// optBoolean returns false when the field is missing, so a reply
							// without success is handled as a failure and its message is shown.
							if (!root.optBoolean("success")) {
								setProgerssDismiss();
								showTost(root.optString("message"));
								return;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Intent it = new Intent(ct, MainTabActivity.class);
						IntentTool.startActivity(ct, it);
						finish();

					}

				}, false, true);
	}
}
