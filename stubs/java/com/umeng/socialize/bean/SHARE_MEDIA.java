// Stand-in for Umeng social (com.umeng.socialize): the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	/**
	 * Only WEIXIN exists, whereas the library's enum lists many more platforms.
	 */
	WEIXIN
}
