/*
 * Holds incoming chat messages in memory, grouped by sender id, and tells registered callbacks
 * about them. addUserMessage files a message under its sender, wakes the worker and calls
 * messageCome on each callback. While any sender's list is non-empty, the worker calls update on
 * every callback every 500 ms; when all lists are empty it waits on this object's monitor.
 * getInstance creates and starts one shared instance on first use.
 */
package com.school.syseng;

import android.content.Context;

import com.school.mode.MessageMode;
import com.util.LogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageEng extends Thread {
	
	private static String TAG="MessageEng";
	private static  MessageEng  messageeng=null;
	private Context con;
	private Thread thread;
	private boolean isrun=true;
	private  Map<Integer,List<MessageMode>> messagemap=new HashMap<Integer, List<MessageMode>>();		
	
	/**
	 * Copy-on-write, so callbacks can be added or removed while the worker or addUserMessage is
	 * looping over them.
	 */
	private List<UpdateCallback> callbacklist=new CopyOnWriteArrayList<UpdateCallback>();
	
	protected MessageEng(Context con){
		
		this.con=con;		
	}
	
	public void start(){
		if(thread==null){
			thread=new Thread(this);
			thread.start();
		}
		
	}
	
	public static  MessageEng getInstance(Context con){
		if(messageeng==null){
			messageeng=new MessageEng(con);
			messageeng.start();
		}
		return messageeng;
	}
	
	public void addCallback(UpdateCallback callback){
		callbacklist.add(callback);
	}
	
	public void removeCallback(UpdateCallback callback){
		if(callbacklist.contains(callback)){
			callbacklist.remove(callback);
		}
	}
	
	public void run(){
		try{
		while(isrun){
			// The check and the wait share this object's lock with the notify in addUserMessage,
			// so a message cannot arrive between them unnoticed.
			synchronized (this) {
				if(!haveMessage()){
					wait();
					continue;
				}
			}	
			// update runs outside the lock and repeats every 500 ms until every list is empty.
			for(UpdateCallback callback:callbacklist){
				callback.update();
			}
			Thread.sleep(500);
			
		}
		}catch(Exception e){
			e.printStackTrace();
			LogHelper.d(TAG, "run "+e.toString());
		}
		
	}
	
	public synchronized boolean haveMessage(){
		boolean have=false;
		Iterator<Integer> iterator=messagemap.keySet().iterator();
		while(iterator.hasNext()){
			Integer key=iterator.next();
			List<MessageMode> messagelist=messagemap.get(key);
			if(messagelist!=null&&messagelist.size()>0){
				have=true;
				break;
			}
		}
		return have;
	}
	
	/**
	 * For an unknown sender it stores an empty list and returns 0, so later lookups find an entry.
	 */
	public synchronized int getUserMessageCount(int userid){
		int size=0;
		List<MessageMode> messagelist=messagemap.get(userid);
		if(messagelist!=null){
			size=messagelist.size();
		}else{
			if(messagelist==null){
				messagelist=new ArrayList<MessageMode>();
				messagemap.put(userid, messagelist);
			}
			size=0;
		}
		return size;
	}
	
	/**
	 * Messages are grouped by sender id; messageCome runs on the caller's thread while the engine
	 * lock is held.
	 */
	public void addUserMessage(MessageMode message){
		synchronized (this) {
			List<MessageMode> messagelist=messagemap.get(message.getFromuserid());
			if(messagelist==null){
				messagelist=new ArrayList<MessageMode>();
				messagemap.put(message.getFromuserid(), messagelist);
			}
			messagemap.get(message.getFromuserid()).add(message);
			notify();
			
			for(UpdateCallback callback:callbacklist){
				callback.messageCome(message);
			}
			
		}
	}
	
	/**
	 * Returns the map's own list rather than a copy, so a caller's changes affect haveMessage and
	 * the counts.
	 */
	public synchronized List<MessageMode> getUserMessage(int userid){
		List<MessageMode> messagelist=messagemap.get(userid);
		if(messagelist==null){
			messagelist=new ArrayList<MessageMode>();
			messagemap.put(userid, messagelist);
		}
		return messagelist;
	}

	
	public interface UpdateCallback{
		public void update();
		public void messageCome(MessageMode mode);
	}
	
	/**
	 * Sums the list sizes over all senders; entries created empty by lookups add zero.
	 */
	public synchronized int getAllMessageSize(){
		int size=0;
		Iterator<Integer> iterator=messagemap.keySet().iterator();
		while(iterator.hasNext()){
			int key=iterator.next();
			List<MessageMode> msgList=messagemap.get(key);
			size+=msgList.size();
		}		
		return size;
	}
	
}
