/*
 * Holds a push message text and its custom content string, both null until set. toString reports
 * both for logging, and compareTo treats every pair as equal.
 */
package com.school.mode.baidu;

import com.school.mode.BaseMode;

import java.io.Serializable;

public class BaiduPushMessageMode extends BaseMode implements Serializable,Comparable<BaiduPushMessageMode>{
	
	private static final long serialVersionUID = 1L;
	
	private String message;
	private String customContentString;
	
	
	@Override
	public String toString() {
		// Null fields print as "null" through string concatenation instead of throwing.
		String str="BaiduPushMessageMode=["+"message="+message+" customContentString="+customContentString+"]";
		return str+"";
	}

	public String getMessage() {
		return message;
	}


	public void setMessage(String message) {
		this.message = message;
	}


	public String getCustomContentString() {
		return customContentString;
	}


	public void setCustomContentString(String customContentString) {
		this.customContentString = customContentString;
	}


	/**
	 * Returns 0 for every pair, so a stable sort keeps the order in which messages were added.
	 */
	@Override
	public int compareTo(BaiduPushMessageMode another) {
		
		return 0;
	}
}
