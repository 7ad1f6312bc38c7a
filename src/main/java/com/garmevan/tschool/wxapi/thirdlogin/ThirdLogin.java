/*
 * Runs a WeChat sign-in through Umeng and turns the returned profile map into a ThirdLoginMode for
 * the caller's callback. Each getInstance call builds a new object bound to one activity and one
 * callback. LogIn always asks for the WeChat platform, whatever type it gets, and only stores type
 * in the result.
 */
package com.garmevan.tschool.wxapi.thirdlogin;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;

import java.util.Map;

/**
 * 友盟第三方登录，取到用户信息后以ThirdLoginMode回调
 */
public class ThirdLogin {
	private final Activity activity;
	private final ThirdLoginCallback callback;

	private ThirdLogin(Activity activity, ThirdLoginCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public static ThirdLogin getInstance(Activity activity, ThirdLoginCallback callback) {
		return new ThirdLogin(activity, callback);
	}

	/**
	 * type 1微信（目前只开通微信）
	 */
	public void LogIn(final int type) {
		UMServiceFactory.getUMSocialService("com.umeng.login").getPlatformInfo(activity, SHARE_MEDIA.WEIXIN,
				new UMDataListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(int status, Map<String, Object> info) {
						// A status other than 200, or a missing map, shows a toast and never
						// reaches the callback.
						if (status != 200 || info == null) {
							Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
							return;
						}
						ThirdLoginMode mode = new ThirdLoginMode();
						// Concatenating with "" turns a missing entry into the text "null" rather
						// than a null reference.
						mode.uuid = "" + info.get("unionid");
						mode.loginType = type;
						mode.nickname = "" + info.get("nickname");
						mode.sex = Integer.parseInt("" + info.get("sex"));
						mode.headurl = "" + info.get("headimgurl");
						callback.thirdCallback(mode);
					}
				});
	}

	public interface ThirdLoginCallback {
		void thirdCallback(Object obj);
	}
}
