/*
 * Logs broadcasts for two push actions: it logs the action, then the bind or push message extra
 * that matches the action, then the action again.
 */
package com.school.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.school.mode.baidu.BaiduBindMessageMode;
import com.school.mode.baidu.BaiduPushMessageMode;
import com.util.LogHelper;

public class BaiduTestReceive extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action=intent.getAction();
		LogHelper.e("-----"+action);

				
				// Calls equals on the action itself, so a broadcast with no action throws here;
				// any other action is only logged.
				if(action.equals("com.school.ts.pushbind")){
					LogHelper.e(""+((BaiduBindMessageMode)intent.getSerializableExtra("bindmessage")).toString());					
				}else if(action.equals("com.school.ts.pushmessage")){
					LogHelper.e(""+((BaiduPushMessageMode)intent.getSerializableExtra("pushmessage")).toString());					
					}			
	
			LogHelper.e("=======>>>>>>>>>"+action);
	}
}
