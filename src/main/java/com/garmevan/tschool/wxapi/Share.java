/*
 * Wraps the Umeng social service for WeChat sharing through one lazily created instance. Callers
 * register the WeChat handler with initShare, load a ShareMode with setShareContent, then show the
 * panel with openShare. All three act on the same controller, so the content set last is what gets
 * shared.
 */
package com.garmevan.tschool.wxapi;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 友盟分享到微信
 */
public class Share {
	private static Share instance;
	private final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

	public static synchronized Share getIntence() {
		if (instance == null) {
			instance = new Share();
		}
		return instance;
	}

	// 添加微信平台
	public void initShare(Activity activity) {
		new UMWXHandler(activity, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET").addToSocialSDK();
	}

	public Share setShareContent(Context ct, ShareMode mode) {
		WeiXinShareContent content = new WeiXinShareContent();
		content.setTitle(mode.getTitle());
		content.setShareContent(mode.getContent());
		content.setTargetUrl(mode.getTagetUrl());
		mController.setShareMedia(content);
		// Returning this lets setShareContent be chained straight into openShare.
		return this;
	}

	public void openShare(Activity activity, boolean forceShowPanel) {
		mController.openShare(activity, forceShowPanel);
	}
}
