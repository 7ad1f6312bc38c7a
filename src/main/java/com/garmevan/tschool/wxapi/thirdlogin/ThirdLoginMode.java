/*
 * Serializable profile of a third-party user, filled by ThirdLogin from the platform's profile
 * data and passed to its callback.
 */
package com.garmevan.tschool.wxapi.thirdlogin;

import java.io.Serializable;

/**
 * 第三方平台的用户身份，loginType: 1微信 2QQ 3新浪微博
 */
public class ThirdLoginMode implements Serializable {
	private static final long serialVersionUID = 1L;
	public String uuid;
	public int loginType;
	public String headurl;
	public int sex;// 1男
	public String nickname;
}
