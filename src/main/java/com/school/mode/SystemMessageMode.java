/*
 * Holds one system message: an id, a msgtype matching one of the TYPE_ constants, a raw time as a
 * long plus a display string, content text and the other user's UserInfoMode. compareTo orders by
 * time descending, so sorting a list puts the newest first.
 */
package com.school.mode;

import java.io.Serializable;

/**
 * One system message: plain text from the server or a friend request, acceptance or refusal, with
 * the other user in userinfo. Sorts newest first.
 */
public class SystemMessageMode extends BaseMode implements Serializable, Comparable<SystemMessageMode> {

	private static final long serialVersionUID = 1L;
	public static final int TYPE_SYSTEM = 0;// 系统通知
	public static final int TYPE_ADDFRIEND = 1;// 请求添加好友
	public static final int TYPE_AGREEN_FRIENDS = 2;// 同意添加好友
	public static final int TYPE_DISAGREEN_FRIENDS = 3;// 拒绝添加好友
	private int id;
	private int msgtype;
	private long time;
	private String time_s = "";
	private String content = "";
	/**
	 * Created up front so getUserinfo never returns null; there is no setter, so callers fill in
	 * the returned object.
	 */
	private UserInfoMode userinfo = new UserInfoMode();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMsgtype() {
		return msgtype;
	}

	public void setMsgtype(int msgtype) {
		this.msgtype = msgtype;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getTime_s() {
		return time_s;
	}

	public void setTime_s(String time_s) {
		this.time_s = time_s;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public UserInfoMode getUserinfo() {
		return userinfo;
	}

	/**
	 * Arguments are swapped in Long.compare: for this at time 100 and another at 200 it returns
	 * Long.compare(200, 100) = 1, so the message at 200 sorts first.
	 */
	@Override
	public int compareTo(SystemMessageMode another) {
		// newest first
		return Long.compare(another.getTime(), this.getTime());
	}
}
