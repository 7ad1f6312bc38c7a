/*
 * Base of named units of work bound to a Context. Because it extends TimerTask, a Timer's call to
 * run lands in the subclass's doEvent.
 */
package com.school.event;

import android.content.Context;

import java.util.TimerTask;

/**
 * A piece of work run at once with doEvent, queued on SysEng or scheduled on its Timer.
 */
public abstract class AbsEvent extends TimerTask {
	protected String name;
	protected Context con;

	public AbsEvent(String name, Context con) {
		this.name = name;
		this.con = con;
	}

	public abstract void doEvent();

	@Override
	public void run() {
		doEvent();
	}
}
