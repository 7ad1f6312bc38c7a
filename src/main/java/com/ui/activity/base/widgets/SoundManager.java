/*
 * Lazily builds one shared instance that loads three short sounds into a static SoundPool and
 * plays them on request. getInstance is synchronized, so only one instance is created. After clear
 * releases the pool, each play method does nothing, since getInstance keeps returning that same
 * instance without loading the sounds again.
 */
package com.ui.activity.base.widgets;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.garmevan.tschool.R;

public final class SoundManager {

	
	
	static SoundManager sm;
	static SoundPool clickPlay ;
	
	static int butclickid ; 
	static int messagecome ; 
	static int pop ; 
	
	static boolean isplayingbg = false;
	public static synchronized SoundManager getInstance(Context con) {
		if (sm==null)
		{
			sm = new SoundManager(con);
		}
		return sm;
	}
	private SoundManager(Context con) {
		init(con);
	}
	private void init(Context con)
	{
		try{
			if(clickPlay==null)
				clickPlay = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);
			butclickid =clickPlay.load(con,R.raw.wave, 0);	
			messagecome =clickPlay.load(con,R.raw.ordercome, 0);	
			pop =clickPlay.load(con,R.raw.pop, 0);	
			
	}catch(Exception e)
	{
		e.printStackTrace();
	}
	}
	

	public void pop(){
		if(clickPlay!=null)
		{
		// Full volume on both channels, priority 0, no looping, normal speed.
		clickPlay.play(pop, 1, 1, 0, 0, 1f);
		}
	}
	public void messageCome(){
		if(clickPlay!=null)
		{
		clickPlay.play(messagecome, 1, 1, 0, 0, 1f);
		}
	}
	public void playbutclick()
	{
		if(clickPlay!=null)
		{
		clickPlay.play(butclickid, 1, 1, 0, 0, 1f);
		}
	}
	
	public void clear()
	{
		if (clickPlay !=null)
		{
			clickPlay.release();
			clickPlay = null;
		}
		
	}
}
