/*
 * Setters take the message fields, but only message, id and subType have getters. Title, extra,
 * content type, message id and app key are therefore stored and never read here. message and
 * subType start as empty strings, so readers get "" rather than null until they are set.
 */
package com.school.mode.jpush;

import com.school.mode.BaseMode;

import java.io.Serializable;

/**
 * A custom JPush message: the SDK's extras, plus id and subType read from a JSON payload. A plain
 * text payload keeps subType "".
 */
public class JpushMode extends BaseMode implements Serializable {

	private static final long serialVersionUID = 1L;
	private String title;
	private String extra;
	private String contenttype;
	private String message = "";
	private String messageId;
	private String appkey;
	/**
	 * Stays 0 until setId is called.
	 */
	private int id;
	private String subType = "";

	public void setTitle(String title) {
		this.title = title;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setContenttype(String contenttype) {
		this.contenttype = contenttype;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}
}
