// Stand-in for Umeng social (com.umeng.socialize): what is shared to WeChat.
package com.umeng.socialize.weixin.media;

/**
 * Umeng's class also holds a share image; none here.
 */
public class WeiXinShareContent {
	private String title;
	private String shareContent;
	private String targetUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
