/*
 * Holds the title, text and link that Share.setShareContent copies into a WeChat share; every
 * field starts null and is set by the caller.
 */
package com.garmevan.tschool.wxapi;

public class ShareMode {
	private String title;
	private String content;
	private String tagetUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTagetUrl() {
		return tagetUrl;
	}

	public void setTagetUrl(String tagetUrl) {
		this.tagetUrl = tagetUrl;
	}
}
