/*
 * Plays a stream from the video server on a SurfaceView, with play, pause, replay and stop buttons
 * and a seek bar. Playback starts when the surface is created. playOnClick builds one MediaPlayer,
 * prepares it asynchronously and starts it in the prepared callback. The prepared flag guards
 * every player call. stopOnClick is the one teardown path, used by the stop button, errors,
 * surface loss and onDestroy. A handler loop copies the player position to the seek bar every 500
 * ms for the activity's whole life.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.ossup.HttpUrl;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 视频监控：播放视频服务器(HttpUrl.shipingip:shipingport)的监控视频流
 */
@ContentView(R.layout.vide_surveillance)
public class VideoSurveillanceActivity extends Activity implements SurfaceHolder.Callback {
	@ViewInject(R.id.topTv)
	private TextView topTv;
	@ViewInject(R.id.sv)
	private SurfaceView sv;
	@ViewInject(R.id.seekBar)
	private SeekBar seekBar;
	private MediaPlayer player;
	/**
	 * True only from onPrepared until the next stopOnClick; it keeps player calls away from a
	 * player that is null or still preparing.
	 */
	private boolean prepared;
	private Handler handler = new Handler();
	// 每半秒刷新进度条
	private Runnable progress = new Runnable() {
		@Override
		public void run() {
			// The loop reposts itself even when nothing plays, so it keeps running until onDestroy
			// removes it.
			if (prepared) {
				seekBar.setProgress(player.getCurrentPosition());
			}
			handler.postDelayed(this, 500);
		}
	};

	public static String videoUrl() {
		return "http://" + HttpUrl.shipingip + ":" + HttpUrl.shipingport + "/";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		topTv.setText("视频监控");
		sv.getHolder().addCallback(this);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar s, int value, boolean fromUser) {
				// The refresh loop's setProgress also fires this callback, with fromUser false;
				// only user drags may seek, or the loop would keep seeking the player back.
				if (fromUser && prepared) {
					player.seekTo(value);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar s) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar s) {
			}
		});
		handler.post(progress);
	}

	@Event(value = R.id.topButton, type = View.OnClickListener.class)
	private void topButtonOnClick(View v) {
		finish();
	}

	// 播放：没有播放器时连接视频流，准备好后开始播放
	@Event(value = R.id.btn_play, type = View.OnClickListener.class)
	private void playOnClick(View v) {
		// An existing player is reused. Once prepared, a press resumes it; while it is still
		// preparing, the press is ignored because onPrepared will start it.
		if (player != null) {
			if (prepared) {
				player.start();
			}
			return;
		}
		try {
			player = new MediaPlayer();
			player.setDataSource(videoUrl());
			player.setDisplay(sv.getHolder());
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					prepared = true;
					// The seek bar range is the duration in milliseconds, the same unit that
					// getCurrentPosition and seekTo use.
					seekBar.setMax(mp.getDuration());
					mp.start();
				}
			});
			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					Toast.makeText(VideoSurveillanceActivity.this, "视频连接失败", Toast.LENGTH_LONG).show();
					stopOnClick(null);
					// Returning true marks the error as handled, so no completion callback
					// follows; stopOnClick has already released the player.
					return true;
				}
			});
			// The outcome of the asynchronous prepare arrives later in onPrepared or onError, not
			// here.
			player.prepareAsync();
		} catch (Exception e) {
			// Failures in setDataSource or setDisplay land here; stopOnClick releases the
			// half-built player so the next press starts fresh.
			Toast.makeText(this, "视频连接失败", Toast.LENGTH_LONG).show();
			stopOnClick(null);
		}
	}

	@Event(value = R.id.btn_pause, type = View.OnClickListener.class)
	private void pauseOnClick(View v) {
		if (prepared && player.isPlaying()) {
			player.pause();
		}
	}

	@Event(value = R.id.btn_replay, type = View.OnClickListener.class)
	private void replayOnClick(View v) {
		if (prepared) {
			player.seekTo(0);
			player.start();
		}
	}

	@Event(value = R.id.btn_stop, type = View.OnClickListener.class)
	private void stopOnClick(View v) {
		// The flag is cleared before release so the refresh loop and the buttons stop touching the
		// player; repeated calls are fine because a null player is skipped.
		prepared = false;
		if (player != null) {
			player.release();
			player = null;
		}
		seekBar.setProgress(0);
	}

	// 画面就绪后自动开始播放
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		playOnClick(null);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The display is gone, so the player is released; a new surface triggers surfaceCreated
		// and a fresh connection.
		stopOnClick(null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the refresh loop first means no posted tick runs after the activity is
		// destroyed.
		handler.removeCallbacks(progress);
		stopOnClick(null);
	}
}
