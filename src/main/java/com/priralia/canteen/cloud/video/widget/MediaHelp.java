/*
 * Holds one lazily created static MediaPlayer shared by all players. pause() sets its flag only
 * when it actually paused playback, so resume() restarts only what pause() stopped. release()
 * frees the player and clears the flag.
 */
package com.priralia.canteen.cloud.video.widget;

import android.media.MediaPlayer;

/**
 * 全部视频共用的一个播放器：release() 后 getInstance() 重新创建
 */
public class MediaHelp {
	private static MediaPlayer mPlayer;
	private static boolean isPause;

	public static MediaPlayer getInstance() {
		if (mPlayer == null) {
			mPlayer = new MediaPlayer();
		}
		return mPlayer;
	}

	public static void release() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		isPause = false;
	}

	public static void pause() {
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.pause();
			isPause = true;
		}
	}

	public static void resume() {
		if (mPlayer != null && isPause) {
			mPlayer.start();
			isPause = false;
		}
	}
}
