/*
 * Runs the splash screen: after a short delay it clears a pending notification, fetches the server
 * configuration, caches it, builds the address list from it, and then picks the next screen. The
 * next screen is chosen in this order: a stored username and password login, then a stored
 * third-party login, then the intro screen on first launch, and otherwise the login choice screen.
 * The configuration response is shared through the "share_start" preference, which both the fetch
 * and the address parser read. A failed fetch falls back to the cached copy, or retries up to
 * three times when no cache exists. Every route ends by starting the next activity and finishing
 * this one.
 */
package com.ui.activity.login;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.garmevan.tschool.wxapi.thirdlogin.ThirdLoginMode;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.http.manager.LogInManager;
import com.http.manager.ThirdLoginManager;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.AreMode;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.widgets.sortlistview.SortModel;
import com.ui.activity.fragment.logo.LogoActivity;
import com.ui.activity.maintab.MainTabActivity;
import com.util.CommLayout;
import com.util.Const;
import com.util.IntentTool;
import com.util.LogHelper;
import com.util.SharedPreferencesTool;
import com.util.T;
import com.xhttp.OnSucNetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LaunchActivity extends BaseFragmentActivity implements
		Handler.Callback {
	@ViewInject(R.id.info)
	private TextView info;
	/**
	 * Created in initView; intentData posts to it, so it must be set before intentData runs.
	 */
	private Handler handler;
	private final String IS_FIRSTLOGIN = "is_firstlogin";

	@Override
	protected boolean intentData() {
		// Waits 500 ms, then cancels the notification with id Const.NotiryID and starts the
		// configuration fetch that drives all further navigation.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				NotificationManager nm = (NotificationManager) ct.getSystemService(NOTIFICATION_SERVICE);
				nm.cancel(Const.NotiryID);
				getConfig();
			}
		}, 500);
		return true;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_launch);
		handler = new Handler(this);
		try {
			// Reads the channel from the manifest meta-data; any failure, such as missing
			// meta-data, is caught and leaves Const.Channel as it was.
			ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			Const.Channel = appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	@Override
	protected void initUI() {
	}

	@Override
	protected void loadInitData() {

	}

	@Override
	protected void setUI() {

	}

	/**
	 * Chooses the next screen from stored login data; every branch starts an activity and finishes
	 * this one, directly or in a callback.
	 */
	private void autoLogin() {
		String str_username = SharedPreferencesTool.getSharedPreferences(ct,
				"username.txt", "");
		String str_passwd = SharedPreferencesTool.getSharedPreferences(ct,
				"password.txt", "");
		String third_uuid = SharedPreferencesTool.getSharedPreferences(ct,
				"thirduuid", "");
		int third_type = SharedPreferencesTool.getIntValue(ct, "thirdtype", 0);
		// The password needs at least 6 characters, so a stored "bob"/"12345" pair falls through
		// to the third-party check.
		if (str_username.length() > 0 && str_passwd.length() >= 6) {
			login(str_username, str_passwd);
		} else if (third_uuid.length() > 0 && third_type > 0) {
			ThirdLoginMode loginmode = new ThirdLoginMode();
			loginmode.uuid = third_uuid;
			loginmode.loginType = third_type;
			// Both outcomes navigate: success opens the main tabs, failure opens the login choice
			// screen.
			new ThirdLoginManager().thirdLogin(ct, loginmode,
					new com.http.manager.Callback() {
						@Override
						public void Netcallback(Object data, Object extra) {
							UserInfoMode mode = (UserInfoMode) data;
							ThirdLoginMode thirdmode = (ThirdLoginMode) extra;
							Intent intt = new Intent(ct,
									MainTabActivity.class);
							IntentTool.startActivity(ct, intt);
							activitySwitch(R.anim.activity_open_anim_y,
									R.anim.activity_close_anim_y);
							finish();
						}

						@Override
						public void NetFail(Object data) {
							Intent intt = new Intent(ct, LoginChoice.class);

							IntentTool.startActivity(ct, intt);
							activitySwitch(R.anim.activity_open_anim_y,
									R.anim.activity_close_anim_y);
							finish();
						}
					});
		} else {
			// The first-launch flag defaults to true and is cleared before LogoActivity opens, so
			// every later launch without stored credentials goes to LoginChoice.
			boolean isFirstLogin = SharedPreferencesTool.getSharedPreferences(
					ct, IS_FIRSTLOGIN, true);
			if (isFirstLogin) {
				SharedPreferencesTool.setEditor(ct, IS_FIRSTLOGIN, false);
				Intent intt = new Intent(ct, LogoActivity.class);
				IntentTool.startActivity(ct, intt);
				activitySwitch(R.anim.activity_open_anim_y,
						R.anim.activity_close_anim_y);
				finish();
			} else {
				Intent intt = new Intent(ct, LoginChoice.class);
				IntentTool.startActivity(ct, intt);
				activitySwitch(R.anim.activity_open_anim_y,
						R.anim.activity_close_anim_y);
				finish();
			}
		}
	}

	/**
	 * Shows a dialog, then logs in. Success opens the main tabs and stores the credentials;
	 * failure opens LoginChoice with a network error toast.
	 */
	private void login(final String str_username, final String str_passwd) {
		showDialog();
		new LogInManager().logIn(ct, str_username, str_passwd,
				new com.http.manager.Callback() {
					@Override
					public void Netcallback(Object data, Object extra) {
						Intent intt = new Intent(ct, MainTabActivity.class);
						IntentTool.startActivity(ct, intt);
						activitySwitch(R.anim.activity_open_anim_y,
								R.anim.activity_close_anim_y);
						finish();
						// Storing the pair as given lets the next launch's autoLogin reuse it.
						SharedPreferencesTool.setEditor(ct,
								"username.txt", str_username);
						SharedPreferencesTool.setEditor(ct,
								"password.txt", str_passwd);
					}

					@Override
					public void NetFail(Object data) {
						Intent intt = new Intent(ct, LoginChoice.class);
						IntentTool.startActivity(ct, intt);
						activitySwitch(R.anim.activity_open_anim_y,
								R.anim.activity_close_anim_y);
						finish();
						showTost("网络异常");
					}

				});

	}
	/**
	 * Remaining retries for a failed fetch with no usable cache. Starting at 3, the user sees
	 * "(3)", "(2)" and "(1)" before the final failure text, so at most four requests are made.
	 */
	private int retryCount = 3;

	private void getConfig() {

		final boolean needdecrypt = false;
		Map<String, String> params = new HashMap<String, String>();
		// The flag is sent as the string "false" and also passed to volleyPost as its last
		// argument.
		params.put("needdecrypt", needdecrypt + "");
		HttpTool.volleyPost(HttpPath.getAddressUrl + "?", params, new OnSucNetCallback<String>() {

			@Override
			public void OnFail(VolleyError ve) {
				LogHelper.e("getconfig=" + ve.toString());

				String config = SharedPreferencesTool.getSharedPreferences(ct, "share_start", "");
				// A cached response longer than 10 characters is treated as usable, so navigation
				// continues offline with the last saved configuration.
				if (null != config && config.length() > 10) {
					praseAddress();
					T.PraseJsonAddress(ct);
					autoLogin();
				} else {
					if (retryCount > 0) {
						info.setText("加载配置失败重试中...(" + retryCount + ")");
						retryCount--;
						// Retries at once, with no delay, from inside the failure callback.
						getConfig();
					} else {
						info.setText("加载配置失败,请检查网络或稍后再试");
					}
					LogHelper.d(ve.toString());
				}
			}

			@Override
			public void onSuc(String response) {
				LogHelper.e("getAddressUrl=", response);
				try {
					JSONObject root = new JSONObject(response);
					String methodCallStatus = root.optString("methodCallStatus");
					boolean success = root.optBoolean("success");
					String message = root.optString("message");
					// Only a response whose success field is true is cached and acted on. A JSON
					// parse error is only printed, and no navigation happens.
					if (success) {
						SharedPreferencesTool.setEditor(ct, "share_start", response);
						praseAddress();
						T.PraseJsonAddress(ct);
						autoLogin();
					} else {
						info.setText("加载配置失败请退出重试");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}, false, needdecrypt);

	}

	/**
	 * Logs the name of each entry in the sublist of the given area.
	 */
	void priteRootMode(AreMode root) {
		for (int i = 0; i < root.getSublist().size(); i++) {
			Log.e("tag", root.getSublist().get(i).getName());
		}
	}

	List<SortModel> list;

	/**
	 * Parses object.AREA_RESP_LIST from the cached configuration. Inside top-level entries that
	 * have more than two children and are not named 重庆市, it finds the child named 成都市 and collects
	 * that child's own children as id/name pairs. The result is also handed to CommLayout. If
	 * nothing matches, the list is empty. A parse exception stops parsing and returns whatever was
	 * collected so far.
	 */
	private List<SortModel> praseAddress() {
		list = new ArrayList<SortModel>();
		try {
			if (list.size() > 0) {
				return list;
			}
			String json = SharedPreferencesTool.getSharedPreferences(ct,
					"share_start", "");
			if (json != null && json.length() > 0) {
				JSONObject root = new JSONObject(json);
				JSONArray jsarray = root.getJSONObject("object").getJSONArray(
						"AREA_RESP_LIST");
				for (int i = 0; i < jsarray.length(); i++) {
					JSONObject subobject = jsarray.getJSONObject(i);
					JSONArray jsarray_s = subobject.getJSONArray("children");
					// For example, an entry with exactly two children takes the else branch, and
					// no list entry is added for it.
					if (jsarray_s.length() > 2
							&& !subobject.optString("name").equals("重庆市")) {
						for (int j = 0; j < jsarray_s.length(); j++) {
							JSONObject sub2_object = jsarray_s.getJSONObject(j);
							SortModel smode = new SortModel();
							smode.setId(sub2_object.optString("id"));
							smode.setName(sub2_object.optString("name"));
							if (smode.getName().equals("成都市")) {
								JSONArray jsarray_qu = sub2_object
										.getJSONArray("children");
								for (int k = 0; k < jsarray_qu.length(); k++) {
									JSONObject sub3_object = jsarray_qu
											.getJSONObject(k);
									SortModel smode1 = new SortModel();
									smode1.setId(sub3_object.optString("id"));
									smode1.setName(sub3_object.optString("name"));
									list.add(smode1);
								}
								// Runs once per matching city, after all of that city's children
								// have been added.
								CommLayout.getInstance().setAddressList(list);
							}
						}
					} else {
						SortModel smode = new SortModel();
						smode.setId(subobject.optString("id"));
						smode.setName(subobject.optString("name"));
					}
				}
			} else {
				list = new ArrayList<SortModel>();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;

	}
}
