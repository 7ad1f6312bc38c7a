/*
 * Runs queued events one at a time on a background worker, in the order they were added. addEvent
 * appends an event and wakes the worker. addDelayEvent gives an event to a Timer to run once after
 * the delay. addSynchEvent runs an event on the caller's thread under this object's lock. cancel
 * stops the loop and clears the shared instance, so the next getInstance builds a new one.
 */
package com.school.syseng;

import android.content.Context;

import com.school.event.AbsEvent;
import com.util.LogHelper;

import java.util.Timer;
import java.util.Vector;

public class SysEng extends Thread {

	private static final String TAG = "SysEng";
	protected SysEng(Context con) {
		super();
		vec = new Vector<AbsEvent>();
		timer=new Timer();
		this.con = con;

	}
	private static SysEng syseng = null;

	public static SysEng getInstance(Context con) {
		if (syseng == null) {
			syseng = new SysEng(con);
			syseng.start();
		}
		return syseng;
	}

	public void start() {
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

	private Thread thread;
	private boolean isrun = true;
	private Context con;
	private Vector<AbsEvent> vec=null;
	private Timer timer=null;

	/**
	 * notifyAll wakes a waiting worker, which loops again, finds isrun false and exits; queued
	 * events are dropped.
	 */
	public void cancel() {
		try {
			isrun = false;
			syseng = null;
			synchronized (vec) {
				vec.removeAllElements();
				vec.notifyAll();
			}
		} catch (Exception e) {
			LogHelper.d(TAG, "cancel ex-"+e.toString());
		}

	}

	public void addEvent(AbsEvent event) {
		synchronized (vec) {
			vec.add(event);
			vec.notify();
			LogHelper.d(TAG, "add event unblock "+event.getClass().getName());
		}
	}
	
	public void addDelayEvent(AbsEvent event,long delaytimes){
		timer.schedule(event, delaytimes);
	}
	
	/**
	 * After Timer.cancel, all scheduled tasks are discarded and the timer cannot schedule again,
	 * so later addDelayEvent calls throw.
	 */
	public void cancelDelayEvent(){
		timer.cancel();
	}

	public synchronized void addSynchEvent(AbsEvent event){
		event.doEvent();
		LogHelper.d(TAG, ""+event.getClass().getName());
	}
	private long excestarttime, exceendtime;
	public void run() {
		try {
			while (isrun) {
				synchronized (vec) {
					if (vec.size() <= 0) {
						vec.wait();
						continue;
					}
				}
				if (vec.size() > 0) {
					excestarttime = System.currentTimeMillis();
					AbsEvent event = vec.remove(0);					
					LogHelper.d(TAG, "[exce start]<"+ event.getClass().getName()+">");					
					// Catching each event's exception here keeps one failing event from ending the
					// worker loop.
					try{
						event.doEvent();						
					}catch(Exception e){
						e.printStackTrace();
					}					
					exceendtime = System.currentTimeMillis();					
					LogHelper.d(TAG,"[exce end]<"+ event.getClass().getName()+" excetime="+ (exceendtime - excestarttime)+">");
					LogHelper.d(TAG, "    ");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			LogHelper.d(TAG, "run "+e.toString());
		}
	}

}
