package com.priralia.canteen.cloud.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xutils.common.util.IOUtil;

import android.content.Intent;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.support.StandIn;

/** A recorded video is uploaded to the stand-in and its URL lands in App.videotapeId. */
@RunWith(RobolectricTestRunner.class)
public class MediaRecorderTest {

	@Test
	public void recordedVideoUrlLandsInVideotapeId() throws Exception {
		StandIn.start();
		App.videotapeId = "";
		App.supplierAndSchoolId = 99;
		MediaRecorderActivity rec = Robolectric.buildActivity(MediaRecorderActivity.class,
				new Intent().putExtra("videotape", "220")).setup().get();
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
}
