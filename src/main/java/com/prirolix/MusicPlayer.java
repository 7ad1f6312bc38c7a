/*
 * Streams audio from a URL with a fresh MediaPlayer per call, prepared asynchronously so the
 * caller's thread does not wait. The player starts itself once prepared and releases itself when
 * playback ends. A bad URL or source releases it at once.
 */
package com.prirolix;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;


/**
 * 播放网络上的语音
 */
public class MusicPlayer {

	private Context context;

	public MusicPlayer(Context context) {
		this.context = context;
	}

	public void playByUrl(String url) {
		MediaPlayer player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		});
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		try {
			player.setDataSource(context, Uri.parse(url));
			player.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			player.release();
		}
	}
}
