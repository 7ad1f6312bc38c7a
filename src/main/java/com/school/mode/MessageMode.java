/*
 * Chat message model holding sender and receiver ids, names and avatar links, the text and the
 * send time. It also flags whether the current user sent it. Text fields start as empty strings,
 * so a message built without them shows blank instead of null.
 */
package com.school.mode;

import java.io.Serializable;

/**
 * One chat message between two users.
 */
public class MessageMode extends BaseMode implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Set through the method named isMe(boolean), an overload of the getter, since there is no
	 * setMe.
	 */
	private boolean me;// 自己发出的
	/**
	 * id, fromuserid and touserid stay 0 until set.
	 */
	private int id;
	private int fromuserid;
	private String fromusername = "";
	private String fromuserheadurl = "";
	private int touserid;
	private String tousername = "";
	private String touserheadurl = "";
	private String content = "";
	private long sendtime;

	public boolean isMe() {
		return me;
	}

	public void isMe(boolean me) {
		this.me = me;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getFromuserid() {
		return fromuserid;
	}

	public void setFromuserid(int fromuserid) {
		this.fromuserid = fromuserid;
	}

	public String getFromusername() {
		return fromusername;
	}

	public void setFromusername(String fromusername) {
		this.fromusername = fromusername;
	}

	public String getFromuserheadurl() {
		return fromuserheadurl;
	}

	public void setFromuserheadurl(String fromuserheadurl) {
		this.fromuserheadurl = fromuserheadurl;
	}

	public int getTouserid() {
		return touserid;
	}

	public void setTouserid(int touserid) {
		this.touserid = touserid;
	}

	public String getTousername() {
		return tousername;
	}

	public void setTousername(String tousername) {
		this.tousername = tousername;
	}

	public String getTouserheadurl() {
		return touserheadurl;
	}

	public void setTouserheadurl(String touserheadurl) {
		this.touserheadurl = touserheadurl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getSendtime() {
		return sendtime;
	}

	public void setSendtime(long sendtime) {
		this.sendtime = sendtime;
	}
}
