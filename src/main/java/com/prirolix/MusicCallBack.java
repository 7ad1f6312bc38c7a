package com.prirolix;

import android.media.MediaPlayer;

/**
 * 播放音乐的状态回调
 * 播放音乐状态的操作
 * ClassName: MusicCallBack<br>
 */
public abstract class MusicCallBack {
	/**
	 * 播放完成
	 */
	public abstract void onMusicCompletion(MediaPlayer mMediaPlayer);
}
