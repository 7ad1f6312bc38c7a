/*
 * Turns JPush broadcast intents into app events. Registration, notification, rich-push and
 * connection intents are only logged. Custom messages are copied into a JpushMode and routed: text
 * not starting with "{" goes to ParseSysMsgEvent, and JSON text is dispatched on its "subType" to
 * task events, order or system message lists, or chat storage. Per-user unread counters live in
 * shared preferences, and the static ableSound map limits chat sounds to one per sender.
 * showNotification separately posts a launcher notification.
 */
package com.ui.activity.base.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.garmevan.tschool.R;
import com.school.event.ParseSysMsgEvent;
import com.school.event.PushAddTaskEvent;
import com.school.mode.MessageMode;
import com.school.mode.jpush.JpushMode;
import com.school.syseng.MessageCache;
import com.school.syseng.MessageEng;
import com.ui.activity.base.widgets.SoundManager;
import com.ui.activity.login.LaunchActivity;
import com.util.CommLayout;
import com.util.Const;
import com.util.SharedPreferencesTool;
import com.util.T;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";


	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {//如果接收了自定义消息
			String title = bundle.getString(JPushInterface.EXTRA_TITLE);
			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			String message=bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String contenttype=bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
			String richpushfilepath=bundle.getString(JPushInterface.EXTRA_RICHPUSH_FILE_PATH);
			String messageid=bundle.getString(JPushInterface.EXTRA_MSG_ID);
			String appkey=bundle.getString(JPushInterface.EXTRA_APP_KEY);
			JpushMode mode=new JpushMode();
			mode.setTitle(title);
			mode.setExtra(extra);
			mode.setContenttype(contenttype);
			mode.setMessage(message);
			mode.setMessageId(messageid);
			mode.setAppkey(appkey);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: \n"+mode.getMessage());

			// 自定义消息不会展示在通知栏，完全要开发者写代码去处理
			try{
				// A message not starting with "{" is treated as a plain system message; a null
				// message throws here and is swallowed by the outer catch, so nothing is stored.
				if(!mode.getMessage().startsWith("{")){
					ParseSysMsgEvent event=new ParseSysMsgEvent("", context, mode);
					event.doEvent();

					// For system messages the sound plays only while the app is in the foreground.
					if(T.isRunningForeground(context)){
						SoundManager.getInstance(context).messageCome();
					}
				}else {
					JSONObject json = new JSONObject(mode.getMessage());
					// optString returns "" for a missing key, so the equals checks below cannot
					// throw, and an unknown or missing subType matches no branch and the message
					// is dropped.
					String messageType = json.optString("messageType");
					String subType = json.optString("subType");
					// optInt yields 0 when "id" is absent, so such messages carry id 0.
					int msgid = json.optInt("id");
					mode.setId(msgid);
					mode.setSubType(subType);
					if (subType.equals("ADD_TASK")) {//添加事务
						PushAddTaskEvent event = new PushAddTaskEvent("", context, mode);
						event.doEvent();
					}else if(subType.equals("CONFIRM_TASK")){//事件确认通知
						// The counter key is the stored user id followed by the counter name, e.g.
						// user 42 gives "42orderMessageCount"; with no stored user the id defaults
						// to 0 and the key becomes "0orderMessageCount".
						int localuserid = SharedPreferencesTool.getIntValue(context, "useridpath", 0);
						// The count is read, then written back plus one, as two separate
						// preference calls.
						int orderSize=SharedPreferencesTool.getIntValue(context,localuserid+""+"orderMessageCount", 0);
						SharedPreferencesTool.setIntValue(context, localuserid + "" + "orderMessageCount", orderSize + 1);
						CommLayout.getInstance().addOrderMessage(context,mode);
					}else if(subType.equals("HANDLE_TASK")){//事务处理通知
						int localuserid = SharedPreferencesTool.getIntValue(context, "useridpath", 0);
						// Only the publisher's message is stored, so only it is counted.
						if(json.getJSONObject("content").optInt("publisherUserId")==localuserid){
						int orderSize=SharedPreferencesTool.getIntValue(context,localuserid+""+"orderMessageCount",0);
						SharedPreferencesTool.setIntValue(context,localuserid+""+"orderMessageCount",orderSize+1);
						}
						CommLayout.getInstance().addOrderMessage(context,mode);
					}else if(subType.equals("ADD_FRIEND")){//添加好友
						// The friend subtypes share the "SysMessageCount" counter; only ADD_FRIEND
						// also plays the message sound, and it does so regardless of foreground
						// state.
						int localuserid = SharedPreferencesTool.getIntValue(context, "useridpath", 0);
						int sysMessageSize=SharedPreferencesTool.getIntValue(context,localuserid+""+"SysMessageCount", 0);
						SharedPreferencesTool.setIntValue(context,localuserid+""+"SysMessageCount",sysMessageSize+1);
						CommLayout.getInstance().addSystemMessage(context, mode);
						SoundManager.getInstance(context).messageCome();
					}else if(subType.equals("DISAGREE_ADD_FRIEND")){//不同意添加好友
						int localuserid = SharedPreferencesTool.getIntValue(context, "useridpath", 0);
						int sysMessageSize=SharedPreferencesTool.getIntValue(context,localuserid+""+"SysMessageCount", 0);
						SharedPreferencesTool.setIntValue(context,localuserid+""+"SysMessageCount",sysMessageSize+1);
						CommLayout.getInstance().addSystemMessage(context,mode);
					}else if(subType.equals("AGREE_ADD_FRIEND")){//同意添加好友
						int localuserid = SharedPreferencesTool.getIntValue(context, "useridpath", 0);
						int sysMessageSize=SharedPreferencesTool.getIntValue(context,localuserid+""+"SysMessageCount", 0);
						SharedPreferencesTool.setIntValue(context,localuserid+""+"SysMessageCount",sysMessageSize+1);
						CommLayout.getInstance().addSystemMessage(context,mode);
					}else if(subType.equals("CHAT")){//聊天
						// A nested try so a malformed chat payload is only logged and skips just
						// this message.
						try {
							JSONObject jsonobj=new JSONObject(mode.getMessage());
							int chatMsgId=jsonobj.optInt("id");
							// Both "nUserBySendId" and "nUserByReceiverId" are required here; a
							// missing one throws before anything is stored.
							JSONObject contentobj=jsonobj.getJSONObject("content");
							JSONObject nUserBySendId=contentobj.getJSONObject("nUserBySendId");//发送人
							MessageMode messagemode=new MessageMode();
							// Incoming pushes are always from another user, so the message is
							// marked as not sent by the local user.
							messagemode.isMe(false);
							messagemode.setId(chatMsgId);
							messagemode.setFromuserid(nUserBySendId.optInt("id"));
							messagemode.setFromusername(nUserBySendId.optString("nickname"));
							messagemode.setFromuserheadurl(nUserBySendId.optString("headImgUrl"));
							JSONObject nUserByReceiverId=contentobj.getJSONObject("nUserByReceiverId");
							messagemode.setTouserid(nUserByReceiverId.optInt("id"));
							messagemode.setTousername(nUserByReceiverId.optString("nickname"));
							messagemode.setTouserheadurl(nUserByReceiverId.optString("headImgUrl"));
							String chat_content=contentobj.optString("content");
							messagemode.setContent(chat_content);
							messagemode.setSendtime(contentobj.optLong("createTime"));
							// The message is handed first to MessageEng and then to MessageCache;
							// a throw from the first leaves the cache without it.
							MessageEng.getInstance(context).addUserMessage(messagemode);
							MessageCache.getInstance(context).addMessage(messagemode);
							// The pop sound plays only for the first message from each sender id;
							// this receiver only adds keys, so later messages from that sender
							// stay silent unless other code clears the map.
							if(ableSound.get(""+messagemode.getFromuserid())==null){
								ableSound.put(""+messagemode.getFromuserid(),"OK");
								SoundManager.getInstance(context).pop();
							}
						}catch (Exception e){
							e.printStackTrace();
						}
					}
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {//如果接收到通知
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			// getInt returns 0 if the extra is absent.
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {//如果是点开了通知
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {//收到url
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Defaults to false when the extra is missing, so the log then reports disconnected.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		}  else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// Builds a newline-separated "key:..., value:..." dump of every extra.
		for (String key : bundle.keySet()) {
			// The notification id and connection flag are read with their typed getters; every
			// other extra is read as a String.
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	private void processCustomMessage(Context context, Bundle bundle) {
	}



	/**
	 * Keyed by sender user id as a string; the value is only a marker, and presence alone decides
	 * whether a chat sound is suppressed.
	 */
	public static Map<String, String> ableSound = new HashMap<String, String>();

	/**
	 * Posts a notification whose ticker and title are notice and whose text is name; tapping it
	 * opens LaunchActivity as a launcher start.
	 */
	public void showNotification(Context con,String notice, String name){
		NotificationManager nm = (NotificationManager)con.getSystemService(Context.NOTIFICATION_SERVICE);
		CharSequence from = notice;
		CharSequence message = name;
		Intent intent = new Intent(con, LaunchActivity.class);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Request code 0 and flags 0 make every call reuse the same PendingIntent target.
		PendingIntent contentIntent = PendingIntent.getActivity(con, 0, intent, 0);
			String returnfrom= "" + notice;
		Notification notif = new Notification(R.drawable.ic_launcher, returnfrom,System.currentTimeMillis());
		notif.setLatestEventInfo(con, from, message, contentIntent);
		// A fixed id is used, so each new notification replaces the previous one instead of
		// stacking.
		nm.notify(Const.NotiryID,notif);
	}

}
