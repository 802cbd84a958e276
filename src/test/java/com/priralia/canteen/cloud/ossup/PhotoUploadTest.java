/*
 * Drives the photo screens through Robolectric with real image files. A helper writes small PNGs,
 * pick() routes gallery images through the photo wall back to the calling screen, and get() reads
 * an uploaded file back by URL. The tests cover a camera shot and a picked photo uploaded one
 * after the other, and a shot delivered to a screen rebuilt while the camera was open. They also
 * cover an upload that fails. StandIn is started before each test.
 */
package com.priralia.canteen.cloud.ossup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.support.StandIn;
import com.priralia.canteen.cloud.util.Constant;

/** Photos picked on the photo wall and taken with the camera are uploaded in turn; a failed upload asks to upload again. */
@RunWith(RobolectricTestRunner.class)
public class PhotoUploadTest {

	@Before
	public void setUp() {
		StandIn.start();
		new File("/sdcard").mkdirs(); // the photo screens write /sdcard/temp.jpg
	}

	/**
	 * Writes a blank 40 by 30 PNG, making parent folders first, so screens that read or upload the
	 * file find a real image.
	 */
	private static void image(String path) throws Exception {
		new File(path).getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(path));
	}

	/** Saves pictures in the gallery, picks them on the photo wall the caller opens and hands the pick back to the caller. */
	private static void pick(ActivityController<? extends Activity> caller, String... names) throws Exception {
		// This tap starts the photo wall. Its Intent is taken further down, once the gallery holds
		// the images.
		caller.get().findViewById(R.id.main_select_image).performClick();
		ContentResolver gallery = RuntimeEnvironment.getApplication().getContentResolver();
		for (String name : names) {
			ContentValues image = new ContentValues();
			image.put(MediaStore.Images.Media.DISPLAY_NAME, name);
			image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
			// MediaStore assigns the file path, so it is read back from the DATA column and the
			// image is written there.
			Cursor c = gallery.query(gallery.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image), new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			c.moveToFirst();
			image(c.getString(0));
			c.close();
		}
		ActivityController<PhotoWallActivity> wall = Robolectric.buildActivity(PhotoWallActivity.class, shadowOf(caller.get()).getNextStartedActivity());
		GridView grid = (GridView) wall.setup().get().findViewById(R.id.photo_wall_grid);
		// Taps grid positions 0 to names.length - 1, one per inserted image.
		for (int i = 0; i < names.length; i++)
			grid.performItemClick(null, i, i);
		wall.get().findViewById(R.id.bt_send).performClick();
		Intent back = shadowOf(wall.get()).getNextStartedActivity();
		assertEquals(caller.get().getClass().getName(), back.getComponent().getClassName());
		// The wall returns its pick by starting the caller again, and newIntent delivers it the
		// way onNewIntent would receive it.
		caller.newIntent(back);
		GridView picked = (GridView) caller.get().findViewById(R.id.main_gridView);
		StandIn.waitFor(() -> picked.getChildCount() > 0 && picked.getChildCount() == picked.getAdapter().getCount()); // laid out
	}

	/**
	 * Reads the whole response of url with xUtils' IOUtil; try-with-resources closes the stream.
	 */
	private static byte[] get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return org.xutils.common.util.IOUtil.readBytes(in);
		}
	}

	@Test
	public void takenAndPickedLossPhotosAreUploadedInTurn() throws Exception {
		ActivityController<PhotoTheReportedLossctivity> loss = Robolectric.buildActivity(PhotoTheReportedLossctivity.class).setup();
		loss.get().findViewById(R.id.paizhao).performClick();
		Intent camera = shadowOf(loss.get()).getNextStartedActivity();
		// The camera writes to EXTRA_OUTPUT, so the test writes the image there and returns no
		// data Intent.
		image(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		shadowOf(loss.get()).receiveResult(camera, Activity.RESULT_OK, null);
		pick(loss, "loss.png");
		loss.get().findViewById(R.id.shangchuang).performClick();
		// The shot and the picked photo are uploaded in turn, so two paths are recorded and the
		// grid empties afterwards.
		StandIn.waitFor(() -> App.lossImagePaths.size() == 2);
		StandIn.waitFor(() -> ((GridView) loss.get().findViewById(R.id.main_gridView)).getAdapter().getCount() == 0);
		// Two different paths show that each upload got its own name, and the second one is
		// fetched to prove the file was stored.
		assertNotEquals(App.lossImagePaths.get(0), App.lossImagePaths.get(1));
		assertTrue(get(App.lossImagePaths.get(1)).length > 0);
	}

	/** A shot comes back to each photo screen even when the system recreated the screen while the camera was in front. */
	@Test
	public void cameraShotIsAddedAfterTheScreenWasRecreated() throws Exception {
		StandIn.login("canteen");
		for (Class<? extends Activity> screen : Arrays.asList(PhotoMainActivity.class, PhotoOneMainActivity.class, PhotoManyMainActivity.class,
				PhotoTheReportedLossctivity.class, PurchaseDetailPhotoManyMainActivity.class)) {
			ActivityController<? extends Activity> c = Robolectric.buildActivity(screen).setup();
			c.get().findViewById(R.id.paizhao).performClick();
			Intent camera = shadowOf(c.get()).getNextStartedActivity();
			image(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
			// Recreating the screen before the result arrives checks that each screen keeps the
			// shot's path across a rebuild.
			c.recreate();
			shadowOf(c.get()).receiveResult(camera, Activity.RESULT_OK, null);
			assertEquals(screen.getName(), 1, ((GridView) c.get().findViewById(R.id.main_gridView)).getAdapter().getCount());
		}
	}

	@Test
	public void failedUploadAsksToUploadAgain() throws Exception {
		App.isFlag = 20;
		String server = Constant.serverUrl;
		// The upload is pointed at a server address that cannot answer, so the call fails.
		Constant.serverUrl = "http://127.0.0.1:1/ZYFP/";
		try {
			ActivityController<PhotoOneMainActivity> one = Robolectric.buildActivity(PhotoOneMainActivity.class).setup();
			View upload = one.get().findViewById(R.id.shangchuang);
			upload.performClick(); // nothing picked yet
			assertEquals("请选择图片！", ShadowToast.getTextOfLatestToast());
			// With nothing picked, the button stays enabled after the toast.
			assertTrue(upload.isEnabled());
			pick(one, "fail.png");
			upload.performClick();
			// After the failed call the screen asks to upload again, records no image path and
			// leaves the button enabled.
			StandIn.waitFor(() -> "请重新上传".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals("", App.imagePath);
			assertTrue(upload.isEnabled());
		} finally {
			Constant.serverUrl = server;
		}
	}
}
