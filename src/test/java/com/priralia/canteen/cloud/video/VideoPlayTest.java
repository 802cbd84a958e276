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

import android.content.Intent;
import android.os.Looper;


import com.priralia.canteen.cloud.video.widget.MediaHelp;

/** The full-screen player plays from the row's position and hands the position back (the row player: SiteMediaJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {
	static final String URL = "http://127.0.0.1/ZYFP/files/1_site.mp4";

	@Before
	public void setUp() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 10));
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
