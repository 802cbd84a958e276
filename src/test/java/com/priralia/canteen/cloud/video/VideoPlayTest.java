package com.priralia.canteen.cloud.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;

import com.priralia.canteen.cloud.R;

import com.priralia.canteen.cloud.video.widget.MediaHelp;
import com.priralia.canteen.cloud.video.widget.VideoSuperPlayer;

/** A video URL plays inline in a list row and full screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {
	static final String URL = "http://127.0.0.1/ZYFP/files/1_site.mp4";

	@Before
	public void setUp() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 10));
	}

	@Test
	public void rowPlayerPlaysInlineAndAsksForFullScreen() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		VideoSuperPlayer row = (VideoSuperPlayer) LayoutInflater.from(host).inflate(R.layout.list_video_item, null).findViewById(R.id.video);
		final boolean[] full = new boolean[1];
		row.setVideoPlayCallback(new VideoSuperPlayer.VideoPlayCallbackImpl() {
			public void onCloseVideo() {
			}

			public void onSwitchPageType() {
				full[0] = true;
			}

			public void onPlayFinish() {
			}
		});
		row.loadAndPlay(MediaHelp.getInstance(), URL, 0, false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(MediaHelp.getInstance().isPlaying());
		row.findViewById(R.id.expand).performClick();
		assertTrue(full[0]);
		MediaHelp.release();
	}

	@Test
	public void fullScreenPlaysFromPositionAndReturnsIt() {
		FullVideoActivity full = Robolectric.buildActivity(FullVideoActivity.class,
				new Intent().putExtra("video", new VideoBean(URL)).putExtra("position", 5000)).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(MediaHelp.getInstance().isPlaying());
		full.onBackPressed();
		assertTrue(full.isFinishing());
		assertTrue(shadowOf(full).getResultIntent().getIntExtra("position", 0) >= 7000);
		MediaHelp.release();
	}
}
