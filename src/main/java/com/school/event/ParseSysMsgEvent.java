/*
 * Handles a text push on the event queue. It raises the per-user unread system-message count kept
 * in shared preferences, then passes the push to CommLayout.
 */
package com.school.event;

import android.content.Context;

import com.school.mode.jpush.JpushMode;
import com.util.CommLayout;
import com.util.Const;
import com.util.SharedPreferencesTool;

/**
 * A plain text push is a system message: it is counted as unread like the friend messages and
 * handed to CommLayout, which stores it when no screen listens.
 */
public class ParseSysMsgEvent extends AbsEvent {
	private JpushMode mode;

	public ParseSysMsgEvent(String name, Context con, JpushMode mode) {
		super(name, con);
		this.mode = mode;
	}

	@Override
	public void doEvent() {
		int localuserid = SharedPreferencesTool.getIntValue(con, Const.UserIdPath, 0);
		// The count key is the user id put in front of a fixed path, so each user on the device
		// has a separate count. With no stored user the id is 0.
		int sysMessageSize = SharedPreferencesTool.getIntValue(con, localuserid + Const.SysMsgCountPath, 0);
		SharedPreferencesTool.setIntValue(con, localuserid + Const.SysMsgCountPath, sysMessageSize + 1);
		CommLayout.getInstance().addSystemMessage(con, mode);
	}
}
