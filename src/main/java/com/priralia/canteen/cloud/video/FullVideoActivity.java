/*
 * Plays a VideoBean full screen on the shared MediaHelp player, starting at the position extra. It
 * returns the current position as the result. Back, close, the shrink button and the end of
 * playback all finish through finishWithPosition, so the caller can resume from there.
 */
package com.priralia.canteen.cloud.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.video.widget.MediaHelp;
import com.priralia.canteen.cloud.video.widget.VideoSuperPlayer;

/**
 * 全屏播放：extra "video"（VideoBean）从 "position" 开始播放，返回时带回当前 "position"
 */
public class FullVideoActivity extends Activity implements VideoSuperPlayer.VideoPlayCallbackImpl {
	private VideoSuperPlayer mVideo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_full);
		mVideo = (VideoSuperPlayer) findViewById(R.id.video);
		// A VideoBean is required under extra video; without one, the getUrl call below fails.
		VideoBean video = (VideoBean) getIntent().getSerializableExtra("video");
		mVideo.setVideoPlayCallback(this);
		mVideo.loadAndPlay(MediaHelp.getInstance(), video.getUrl(), getIntent().getIntExtra("position", 0), true);
	}

	@Override
	public void onBackPressed() {
		finishWithPosition();
	}

	private void finishWithPosition() {
		// The position is read before finish so the result carries it. It is 0 if the player view
		// has already been closed.
		setResult(RESULT_OK, new Intent().putExtra("position", mVideo.getCurrentPosition()));
		finish();
	}

	@Override
	public void onCloseVideo() {
		finishWithPosition();
	}

	@Override
	public void onSwitchPageType() {
		finishWithPosition();
	}

	@Override
	public void onPlayFinish() {
		finishWithPosition();
	}
}
