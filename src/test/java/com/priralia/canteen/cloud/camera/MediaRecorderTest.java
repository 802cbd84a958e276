/*
 * Taps the recorder's upload button on a fresh screen and checks that it asks for a recording with
 * a toast and stays open.
 */
package com.priralia.canteen.cloud.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.priralia.canteen.cloud.R;

/** The recorder refuses to upload before a video is recorded (recording and upload: CanteenJobsTest, SiteMediaJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class MediaRecorderTest {

	@Test
	public void uploadWithoutRecordingAsksToRecord() {
		MediaRecorderActivity rec = Robolectric.buildActivity(MediaRecorderActivity.class).setup().get();
		// Nothing has been recorded, so the upload must stop at this check.
		rec.findViewById(R.id.title_next).performClick();
		assertEquals("请先录像", ShadowToast.getTextOfLatestToast());
		assertFalse(rec.isFinishing());
	}
}
