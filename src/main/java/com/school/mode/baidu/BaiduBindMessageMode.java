/*
 * Carries the fields of a Baidu push bind result: an error code and the app, user, channel and
 * request ids. In this class only toString reads them, putting all five on one line.
 */
package com.school.mode.baidu;

import com.school.mode.BaseMode;

import java.io.Serializable;

/**
 * Result of binding to Baidu push, as its bind callback gives it.
 */
public class BaiduBindMessageMode extends BaseMode implements Serializable {

	private static final long serialVersionUID = 1L;

	private int errorCode;
	private String appid;
	private String userId;
	private String channelId;
	private String requestId;

	@Override
	public String toString() {
		return "BaiduBindMessageMode=[errorCode=" + errorCode + " appid=" + appid + " userId=" + userId
				+ " channelId=" + channelId + " requestId=" + requestId + "]";
	}
}
