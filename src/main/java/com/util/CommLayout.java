/*
 * Holds app-wide session state behind one lazily created instance: the current user, address and
 * area data, and three lists of push messages (runner, order, system). Each add method appends the
 * message to its in-memory list. It then either notifies registered listeners or, for order and
 * system messages when no listener is registered, parses the message and saves it through
 * FileTool. Whether a message is persisted therefore depends on which callbacks are registered at
 * that moment. Area lookups walk a tree from the stored root and leave their result in a shared
 * field.
 */
package com.util;

import android.content.Context;

import com.school.mode.AreMode;
import com.school.mode.OrderMessageMode;
import com.school.mode.SystemMessageMode;
import com.school.mode.UserInfoMode;
import com.school.mode.jpush.JpushMode;
import com.ui.activity.base.widgets.sortlistview.SortModel;
import com.ui.activity.fragment.message.MessageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommLayout {
	private UserInfoMode user;
	private  List<JpushMode> runerlist_jpushmode=new ArrayList<JpushMode>();//跑手消息列表
	private  List<RunnerAddCallback> runnerCallbackList=new ArrayList<RunnerAddCallback>();
	private  List<JpushMode> orderMessagelist_jpushmode=new ArrayList<JpushMode>();//非跑手订单消息列表
	private  List<OrderMessageCallback> ordermsgCallbackList=new ArrayList<OrderMessageCallback>();
	private  List<JpushMode> systemMessagelist_jpushmode=new ArrayList<JpushMode>();//系统消息列表
	private  List<SystemMessageCallback> systemmsgCallbackList=new ArrayList<SystemMessageCallback>();
	private List<AgreenAddFriendsCallback> agreenAddFriendsCallback=new ArrayList<AgreenAddFriendsCallback>();
	private Map<String, String> Alladdressmap = new HashMap<String, String>();
	List<SortModel> addressList;
	/**
	 * Drops only the runner, order and system listeners. Friend listeners, stored messages and
	 * cached data stay.
	 */
	public void desotry(){
		this.runnerCallbackList.clear();
		this.ordermsgCallbackList.clear();
		this.systemmsgCallbackList.clear();
	}
	public void addAgreenFriendcallback(AgreenAddFriendsCallback callback){
		this.agreenAddFriendsCallback.add(callback);
	}
	public void removeAgreenFriendscallback(AgreenAddFriendsCallback callback){
		this.agreenAddFriendsCallback.remove(callback);
	}
	/**
	 * Calls every registered friend listener with the same user, in registration order. A listener
	 * that adds or removes listeners during this loop makes the ArrayList iterator throw
	 * ConcurrentModificationException.
	 */
	public void addFriends(UserInfoMode user){
		for(AgreenAddFriendsCallback callback:this.agreenAddFriendsCallback){
			callback.addFrendscalback(user);
		}
	}

	public List<SortModel> getAddressList() {
		if(addressList==null){
			return addressList;
		}else{
			
		}
		return addressList;
	}
	public void setAddressList(List<SortModel> list) {
		this.addressList = list;
	}
	static CommLayout commlayout;
	public static synchronized CommLayout getInstance(){

		if(commlayout==null){
			commlayout=new CommLayout();
		}
		return commlayout;
	}

	/**
	 * Never returns null: with no user set, an empty UserInfoMode is created and kept.
	 */
	public UserInfoMode getUser() {
		if(user==null){
			user=new UserInfoMode();
		}
		return user;
	}
	public void setUser(UserInfoMode user) {
		this.user = user;
	}

	//获取所有的跑手消息
	public void addRunner(JpushMode jmode){
		this.runerlist_jpushmode.add(jmode);
		for(RunnerAddCallback runnercallback:this.runnerCallbackList){
			runnercallback.addRunnerCallback(jmode);
		}

	}
	public List<JpushMode> getRunner(){
		return this.runerlist_jpushmode;
	}

	public void removeRunnerCallback(RunnerAddCallback runnercallback){
		this.runnerCallbackList.remove(runnercallback);
	}
	public void addRunnerCallback(RunnerAddCallback runnerCallback){
		this.runnerCallbackList.add(runnerCallback);
	}
	//	获取所有订单消息
	public void addOrderMessage(Context ct,JpushMode jmode){
		this.orderMessagelist_jpushmode.add(jmode);
		// With no order listener registered, the message is parsed and written to storage here.
		// Any parse or lookup failure is printed, and the message then stays only in memory.
		if(this.ordermsgCallbackList.size()<=0){
			try {
				OrderMessageMode mode=MessageFragment.parseOrderMsg(ct, jmode);
					// HANDLE_TASK is saved only when the stored user id (0 if none) equals the
					// task publisher's id. ADD_TASK and CONFIRM_TASK are always saved, and other
					// subtypes are not saved.
					if(jmode.getSubType().equals("HANDLE_TASK")){
						int userid=SharedPreferencesTool.getIntValue(ct, Const.UserIdPath, 0);
						if(userid==mode.getPublisheruser().getId()){
							FileTool.addOrderMessage(ct, mode);
						}
					}else if(jmode.getSubType().equals("ADD_TASK")){
						FileTool.addOrderMessage(ct, mode);
					}else if(jmode.getSubType().equals("CONFIRM_TASK")){
						FileTool.addOrderMessage(ct, mode);
					}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			// Listeners get the unparsed message, and nothing is written to storage here.
			for(OrderMessageCallback ordermsgcallback:this.ordermsgCallbackList){
				ordermsgcallback.OrderMessagecallback(jmode);
			}
		}
	}
	public List<JpushMode> getOrderMessageList(){
		return this.orderMessagelist_jpushmode;
	}
	public void addOrderMsgCallback(OrderMessageCallback callback){
		this.ordermsgCallbackList.add(callback);
	}
	public void removeOrderMsgCallback(OrderMessageCallback callback){
		try {
			this.ordermsgCallbackList.remove(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void RemoveSystemmsgCallbackList(SystemMessageCallback callback){
		try {
			this.systemmsgCallbackList.remove(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void addSystemmsgCallbackList(SystemMessageCallback callback){
		this.systemmsgCallbackList.add(callback);
	}
	//获取系统消息
	public void addSystemMessage(Context ct,JpushMode jmode){
		this.systemMessagelist_jpushmode.add(jmode);
		// Same rule as order messages: persist only when no system listener is registered, and
		// skip a null parse result. Unlike the order path, exceptions are not caught here.
		if(this.systemmsgCallbackList.size()<=0){
				SystemMessageMode systemmsgmode=MessageFragment.parseSysMsg(ct, jmode);
				if(systemmsgmode!=null){
					FileTool.addSystemMessage(ct, systemmsgmode);
					LogHelper.e("直接存储系统消息");
				}
		}else{
			for(SystemMessageCallback systemcallback:this.systemmsgCallbackList){
				systemcallback.SystemMessagecallback(jmode);
			}
		}
	}
	public Map<String, String> getAlladdressmap() {
		return Alladdressmap;
	}
	public void setAlladdressmap(Map<String, String> alladdressmap) {
		Alladdressmap = alladdressmap;
	}
	public interface RunnerAddCallback{
		public void addRunnerCallback(JpushMode jmode);
	}
	public interface OrderMessageCallback{
		public void OrderMessagecallback(JpushMode jmode);
	}
	public interface SystemMessageCallback{
		public void SystemMessagecallback(JpushMode jmode);
	}
	public interface AgreenAddFriendsCallback{
		public void addFrendscalback(UserInfoMode UserInfo);
	}
	
	private AreMode areaRoot;
	private AreMode findAreMode = null;
	
	public AreMode getAreaRoot() {
		return areaRoot;
	}
	public void setAreaRoot(AreMode areaRoot) {
		this.areaRoot = areaRoot;
	}
	
	/**
	 * Searches the tree below areaRoot for a node whose name starts with areaName, so "Haidian"
	 * matches "Haidian District". Returns null when the root is unset or nothing matches.
	 */
	public AreMode getAreaModeByName(String areaName) {
		// Reset first because the recursive helper reports its match only through this shared
		// field.
		findAreMode = null;
		if(areaRoot!=null){
			findAreModeByName(areaRoot, areaName);
		}else{
			LogHelper.e("AreaRoot is NULL");
		}
		
		return findAreMode;
	}
	/**
	 * Checks each child, then recurses into it. The break stops only this level's loop, and the
	 * shown callers ignore the return value and read findAreMode instead.
	 */
	private AreMode findAreModeByName(AreMode root,String Name){
		
		for(int i = 0; i< root.getSublist().size();i++){
			AreMode sub = root.getSublist().get(i);
			// ""+Name turns a null Name into the text "null" rather than throwing.
			if(sub.getName().startsWith(""+Name)){
				findAreMode = sub;
				break;
			}
			findAreModeByName(sub, Name);
		}
		return findAreMode;
	}
	
	public AreMode getAreaModeByNameLevel(String areaName) {
		findAreMode = null;
		if(areaRoot!=null){
			findAreModeByNameLevel(areaRoot, areaName);
		}else{
			LogHelper.e("AreaRoot is NULL");
		}
		
		return findAreMode;
	}
	private AreMode findAreModeByNameLevel(AreMode root,String Name){
		
		for(int i = 0; i< root.getSublist().size();i++){
			AreMode sub = root.getSublist().get(i);
			if(sub.getName().startsWith(""+Name)&&sub.getLevel()==2){
				findAreMode = sub;
				break;
			}
			findAreModeByNameLevel(sub, Name);
		}
		return findAreMode;
	}
	
	/**
	 * Compares as strings: the node id is turned into text, so areaId "12" matches id 12. A null
	 * areaId throws NullPointerException once any child is checked.
	 */
	public AreMode getAreaModeById(String areaId) {
		findAreMode = null;
		if(areaRoot!=null){
			findAreModeById(areaRoot, areaId);
		}
		
		return findAreMode;
	}
	
	private AreMode findAreModeById(AreMode root,String Id){
		
		for(int i = 0; i< root.getSublist().size();i++){
			AreMode sub = root.getSublist().get(i);
			if(Id.equals(""+sub.getId())){
				findAreMode = sub;
				break;
			}
			findAreModeById(sub, Id);
		}
		return findAreMode;
	}
}
