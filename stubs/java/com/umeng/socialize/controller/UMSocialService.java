// Stand-in for Umeng social (com.umeng.socialize): signs in with an identity made for this device and keeps what it was asked to share.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UMSocialService {
	private static final Set<SHARE_MEDIA> platforms = EnumSet.noneOf(SHARE_MEDIA.class);
	private WeiXinShareContent shareMedia;
	private final List<WeiXinShareContent> shared = new ArrayList<WeiXinShareContent>();

	UMSocialService() {
	}

	public static synchronized void addPlatform(SHARE_MEDIA platform) {
		platforms.add(platform);
	}

	/**
	 * Hands back the user of an added platform: keys openid, unionid, nickname, sex (1 = male) and
	 * headimgurl; the id is derived from this device's ANDROID_ID. A platform not added gives
	 * status 40000 and no info.
	 */
	public void getPlatformInfo(Context context, SHARE_MEDIA platform, UMDataListener listener) {
		listener.onStart();
		synchronized (UMSocialService.class) {
			if (!platforms.contains(platform)) {
				listener.onComplete(40000, null);
				return;
			}
		}
		// The user info is made up from this device's ANDROID_ID with no sign-in, whereas the
		// library authorizes with the platform and fetches the real account's info over the
		// network.
		String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (device == null)
			device = "0000";
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("openid", "wx" + device);
		info.put("unionid", "wx" + device);
		info.put("nickname", "微信用户" + device.substring(Math.max(0, device.length() - 4)));
		info.put("sex", 1);
		info.put("headimgurl", "");
		listener.onComplete(200, info);
	}

	public void setShareMedia(WeiXinShareContent media) {
		shareMedia = media;
	}

	/** Shares the current media: it is kept, in order, in getShared(). */
	public void openShare(Activity activity, boolean forceShowPanel) {
		// forceShowPanel is ignored and no share panel or WeChat screen opens, whereas the library
		// shows its platform panel and hands the content to the chosen app.
		if (shareMedia != null) {
			shared.add(shareMedia);
			Toast.makeText(activity, "已分享到微信", Toast.LENGTH_SHORT).show();
		}
	}

	public List<WeiXinShareContent> getShared() {
		return shared;
	}
}
