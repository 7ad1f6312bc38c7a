// Stand-in for Umeng social (com.umeng.socialize): adds the WeChat platform.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

public class UMWXHandler {

	/**
	 * appId and appSecret are ignored here, whereas the library uses them to register the app with
	 * WeChat.
	 */
	public UMWXHandler(Context context, String appId, String appSecret) {
	}

	public void addToSocialSDK() {
		UMSocialService.addPlatform(SHARE_MEDIA.WEIXIN);
	}
}
