/*
 * Watches a content provider and, one second after each change notification, reads the body of the
 * newest SMS inbox message and posts it to the given Handler as message 999 holding an SmsMode.
 * The same Handler goes to ContentObserver, so onChange runs on that Handler's thread.
 */
package com.garnevel.sms;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

public class SmsChangeObserver extends ContentObserver
{
	private Handler handler;
	private ContentResolver mResolver;
	public SmsChangeObserver(ContentResolver resolver, Handler handler) 
	{
		super(handler);
		this.handler=handler;
		this.mResolver=resolver;
	}

	 @Override  
    public void onChange(boolean selfChange)   
    {		
        super.onChange(selfChange);  
        try {
			// Pauses the calling thread for one second before querying; an interruption is only
			// printed.
			Thread.sleep(1000);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
        try {  
            // The sort clause carries "limit 1", so at most the newest row returns and the loop
            // below runs once at most.
            final Cursor mCursor = mResolver.query(Uri.parse("content://sms/inbox"), new String[]{ "body"}, 
            	null, null, "date desc limit 1");
            if (mCursor != null)
            {				
				while (mCursor.moveToNext()) 
				{
					SmsMode smsmode=new SmsMode();
					int bodyIndex = mCursor.getColumnIndex("body");
					if (bodyIndex != -1) 
					{
						smsmode.body = mCursor.getString(bodyIndex);
					}
					Message msg = handler.obtainMessage();
					msg.obj = smsmode;
					msg.what = 999;
					handler.sendMessage(msg);
				}
				if (mCursor != null) 
				{
					mCursor.close();
				}
            }  
        }
		catch (Exception ex) 
		{  
            ex.printStackTrace();  
        }  
    }  
}
