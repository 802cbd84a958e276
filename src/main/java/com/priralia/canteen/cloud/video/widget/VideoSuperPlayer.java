/*
 * Video view that combines a SurfaceView, a loading spinner, pause/play text, a seek bar and a
 * time label around a MediaPlayer supplied by the caller. loadAndPlay resets that player,
 * registers this view as its listener and prepares it asynchronously. onPrepared then seeks to the
 * start position, starts playback and begins a once-a-second refresh through run(). Close, expand
 * and shrink clicks and playback completion are passed to a VideoPlayCallbackImpl. The view never
 * releases the player: close() only detaches it.
 */
package com.priralia.canteen.cloud.video.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.priralia.canteen.cloud.R;

/**
 * 视频播放控件（列表内和全屏）：画面、加载圈、关闭、暂停/播放、进度条、时间、全屏/退出全屏
 */
public class VideoSuperPlayer extends FrameLayout implements View.OnClickListener, SurfaceHolder.Callback,
		SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, Runnable {

	/**
	 * Host hooks: the close button, the expand or shrink button (both reach onSwitchPageType), and
	 * the end of playback.
	 */
	public interface VideoPlayCallbackImpl {
		void onCloseVideo();

		void onSwitchPageType();

		void onPlayFinish();
	}

	private MediaPlayer mPlayer;
	private VideoPlayCallbackImpl mCallback;
	private SurfaceHolder mHolder;
	private View mProgressBar;
	private TextView mPause, mTime;
	private SeekBar mSeekBar;
	/**
	 * The millisecond position to seek to once the player is prepared, kept because seeking before
	 * preparation is not allowed.
	 */
	private int mStartMs;
	/**
	 * Bound to the thread that creates the view, normally the main thread, and used to repeat
	 * run().
	 */
	private Handler mHandler = new Handler();

	public VideoSuperPlayer(Context context) {
		this(context, null);
	}

	public VideoSuperPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.super_video_view, this);
		mHolder = ((SurfaceView) findViewById(R.id.video_view)).getHolder();
		// Surface callbacks let a player be attached to the display once the surface exists.
		mHolder.addCallback(this);
		mProgressBar = findViewById(R.id.progressbar);
		mPause = (TextView) findViewById(R.id.pause);
		mTime = (TextView) findViewById(R.id.time);
		mSeekBar = (SeekBar) findViewById(R.id.media_controller_progress);
		mSeekBar.setOnSeekBarChangeListener(this);
		mPause.setOnClickListener(this);
		findViewById(R.id.video_close_view).setOnClickListener(this);
		findViewById(R.id.expand).setOnClickListener(this);
		findViewById(R.id.shrink).setOnClickListener(this);
	}

	/**
	 * 用播放器加载网络视频并从 startMs 开始播放；isFull 为全屏页（显示退出全屏）
	 */
	public void loadAndPlay(MediaPlayer player, String url, int startMs, boolean isFull) {
		// Calling close first stops any refresh loop from an earlier load, so two loops never run
		// together.
		close();
		mPlayer = player;
		mStartMs = startMs;
		findViewById(R.id.expand).setVisibility(isFull ? GONE : VISIBLE);
		findViewById(R.id.shrink).setVisibility(isFull ? VISIBLE : GONE);
		mProgressBar.setVisibility(VISIBLE);
		try {
			// reset returns the shared player to idle, which setDataSource requires after any
			// earlier use.
			player.reset();
			player.setOnPreparedListener(this);
			player.setOnCompletionListener(this);
			player.setOnErrorListener(this);
			player.setDataSource(url);
			// Right after inflation the surface may not exist yet; surfaceCreated then attaches
			// the display.
			if (mHolder.getSurface() != null && mHolder.getSurface().isValid()) {
				player.setDisplay(mHolder);
			}
			player.prepareAsync();
		} catch (Exception e) {
			// Any setup failure, such as a bad URL or an IO error, is shown like a playback error:
			// the spinner is hidden and a toast appears.
			onError(player, 0, 0);
		}
	}

	public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
		mCallback = callback;
	}

	// 停止显示，控件复位（播放器由 MediaHelp 释放）
	public void close() {
		mHandler.removeCallbacks(this);
		mPlayer = null;
		mProgressBar.setVisibility(GONE);
		mSeekBar.setProgress(0);
		mTime.setText("00:00/00:00");
		mPause.setText("暂停");
	}

	public int getCurrentPosition() {
		// Returns 0 once the view is closed, so callers never read a player this view has let go.
		return mPlayer != null ? mPlayer.getCurrentPosition() : 0;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mProgressBar.setVisibility(GONE);
		// The seek bar max is the duration in ms, so progress values are positions in ms.
		mSeekBar.setMax(mp.getDuration());
		mp.seekTo(mStartMs);
		mp.start();
		run();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mHandler.removeCallbacks(this);
		if (mCallback != null) {
			mCallback.onPlayFinish();
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		mProgressBar.setVisibility(GONE);
		Toast.makeText(getContext(), R.string.recomm_prefecture_video_erro, Toast.LENGTH_SHORT).show();
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		return true;
	}

	// 每秒刷新进度和时间
	@Override
	public void run() {
		// A released or invalid player, or a null one, throws here. The loop then ends because no
		// further post is made.
		try {
			int position = mPlayer.getCurrentPosition();
			mSeekBar.setProgress(position);
			mTime.setText(time(position) + "/" + time(mPlayer.getDuration()));
			mHandler.postDelayed(this, 1000);
		} catch (RuntimeException e) {
			// 播放器已释放
		}
	}

	private static String time(int ms) {
		// For example, 125000 ms gives 02:05. Minutes do not wrap at 60, so 3725000 ms gives
		// 62:05.
		return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.pause) {
			// Clicks are ignored before loadAndPlay and after close.
			if (mPlayer == null) {
				return;
			}
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
				mPause.setText("播放");
			} else {
				mPlayer.start();
				mPause.setText("暂停");
			}
		} else if (mCallback != null) {
			// Any other registered button, expand or shrink, goes to onSwitchPageType.
			if (v.getId() == R.id.video_close_view) {
				mCallback.onCloseVideo();
			} else {
				mCallback.onSwitchPageType();
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// 从全屏返回时画面重新接到本控件
		if (mPlayer != null) {
			mPlayer.setDisplay(holder);
			// The completion listener is set again so this view gets the shared player's
			// end-of-play event back from any other view that set it.
			mPlayer.setOnCompletionListener(this);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (mPlayer != null) {
			// Seeking happens only when the drag ends, not at every step of it.
			mPlayer.seekTo(seekBar.getProgress());
		}
	}
}
