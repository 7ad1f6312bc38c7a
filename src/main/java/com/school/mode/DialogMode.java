/*
 * Settings for the progress dialog. By default it shows a wait text, times out after 30000 ms (30
 * seconds) and can be cancelled. The timeout message has no setter and no default, so it stays
 * null unless deserialization fills it.
 */
package com.school.mode;

import java.io.Serializable;

/**
 * Text, cancelability and timeout of the XProgressDialog.
 */
public class DialogMode extends BaseMode implements Serializable {

	private static final long serialVersionUID = 1L;
	private String con = "请稍后...";
	private long timeouts = 30000;// 毫秒
	private boolean iscancel = true;
	private String timeoutInfo;// 超时提示语

	public String getCon() {
		return con;
	}

	public void setCon(String con) {
		this.con = con;
	}

	public long getTimeouts() {
		return timeouts;
	}

	public void setTimeouts(long timeouts) {
		this.timeouts = timeouts;
	}

	public boolean isIscancel() {
		return iscancel;
	}

	public void setIscancel(boolean iscancel) {
		this.iscancel = iscancel;
	}

	public String getTimeoutInfo() {
		return timeoutInfo;
	}
}
