package com.priralia.canteen.cloud.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.util.IOUtil;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.activity.AddSupplierActivity;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.support.StandIn;

/** A video recorded for the supplier site screen is uploaded to the stand-in and its URL lands in App.videotapeId. */
@RunWith(RobolectricTestRunner.class)
public class MediaRecorderTest {

	@Test
	public void recordedVideoUrlLandsInVideotapeId() throws Exception {
		StandIn.start();
		AddSupplierActivity add = Robolectric.buildActivity(AddSupplierActivity.class).setup().get();
		add.findViewById(R.id.videoId).performClick();
		MediaRecorderActivity rec = Robolectric.buildActivity(MediaRecorderActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
		rec.findViewById(R.id.record_controller).performClick();
		byte[] video = "recorded video".getBytes("UTF-8");
		Files.write(rec.videoFile.toPath(), video); // what the camera recorded
		rec.findViewById(R.id.record_controller).performClick();
		rec.findViewById(R.id.title_next).performClick();
		StandIn.waitFor(() -> App.videotapeId.length() > 0);
		assertTrue(rec.isFinishing());
		try (InputStream in = new URL(App.videotapeId).openStream()) {
			assertArrayEquals(video, IOUtil.readBytes(in));
		}
	}

	@Test
	public void uploadWithoutRecordingAsksToRecord() {
		MediaRecorderActivity rec = Robolectric.buildActivity(MediaRecorderActivity.class).setup().get();
		rec.findViewById(R.id.title_next).performClick();
		assertEquals("请先录像", ShadowToast.getTextOfLatestToast());
		assertFalse(rec.isFinishing());
	}
}
