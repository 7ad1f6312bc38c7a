/*
 * Records microphone audio to AMR files in the app cache and plays such files back. A recorder
 * exists only between start and stop. stop keeps the file as the finished recording only when the
 * recorder stops cleanly. One player is kept at a time, and each playMicFile call releases the
 * previous one.
 */
package com.prirolix;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.File;

/**
 * 录音和播放录音
 * start开始录音, stop结束, getAudioFile取得录好的文件(没有录音时为null)
 */
public class AudioHelper {

	private Context context;
	private MediaRecorder recorder;
	private MediaPlayer player;
	private File recordingFile;
	private File audioFile;

	public AudioHelper(Context context) {
		this.context = context;
	}

	/**
	 * 开始录音
	 */
	public void start() {
		// Finishing any running recording first keeps a single recorder alive and saves its file.
		stop();
		// A time-stamped name keeps each take apart, so an earlier audioFile is not overwritten.
		recordingFile = new File(context.getCacheDir(), "audio_" + System.currentTimeMillis() + ".amr");
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(recordingFile.getAbsolutePath());
		try {
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			e.printStackTrace();
			// On a failed prepare or start the recorder is dropped, so a later stop does nothing
			// and audioFile keeps the earlier recording.
			recorder.release();
			recorder = null;
		}
	}

	/**
	 * 结束录音
	 */
	public void stop() {
		if (recorder == null) {
			return;
		}
		try {
			recorder.stop();
			audioFile = recordingFile;
		} catch (RuntimeException e) {
			// 录音时间太短时没有数据
			recordingFile.delete();
		}
		recorder.release();
		recorder = null;
	}

	public File getAudioFile() {
		return audioFile;
	}

	/**
	 * 播放录音文件, 播放完成后回调
	 */
	public void playMicFile(File file, final MusicCallBack callBack) {
		if (player != null) {
			player.release();
		}
		player = new MediaPlayer();
		try {
			player.setDataSource(file.getAbsolutePath());
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					callBack.onMusicCompletion(mp);
				}
			});
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
			player.release();
			player = null;
		}
	}
}
