package com.priralia.canteen.cloud;

import static com.priralia.canteen.cloud.PurchaseJobsTest.click;
import static com.priralia.canteen.cloud.PurchaseJobsTest.last;
import static com.priralia.canteen.cloud.PurchaseJobsTest.pick;
import static com.priralia.canteen.cloud.PurchaseJobsTest.pickDate;
import static com.priralia.canteen.cloud.PurchaseJobsTest.shown;
import static com.priralia.canteen.cloud.PurchaseJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.xutils.common.util.IOUtil;

import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.activity.AddAudioAndVideoActivity;
import com.priralia.canteen.cloud.activity.AddVoucherActivity;
import com.priralia.canteen.cloud.activity.AudioandvideoActivity;
import com.priralia.canteen.cloud.activity.SupplierAudioandvideoActivity;
import com.priralia.canteen.cloud.activity.VideoSurveillanceActivity;
import com.priralia.canteen.cloud.activity.VoucherActivity;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.camera.MediaRecorderActivity;
import com.priralia.canteen.cloud.ossup.HttpUrl;
import com.priralia.canteen.cloud.ossup.PhotoOneMainActivity;
import com.priralia.canteen.cloud.support.StandIn;
import com.priralia.canteen.cloud.video.FullVideoActivity;
import com.priralia.canteen.cloud.video.widget.MediaHelp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import backend.Store;
import backend.VideoHost;

/** Site and voucher pictures and videos, recording and surveillance through the real screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SiteMediaJobsTest {
	static final String CLIP = "files/site.wav";

	static FragmentActivity host(Class<? extends FragmentActivity> c, String user) {
		StandIn.login(user);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StandIn.start().url(CLIP)), new ShadowMediaPlayer.MediaInfo(2000, 10));
		FragmentActivity a = Robolectric.buildActivity(c).setup().get();
		try { // the orientation the manifest declares, as a device applies it
			a.setRequestedOrientation(a.getPackageManager().getActivityInfo(a.getComponentName(), 0).screenOrientation);
		} catch (PackageManager.NameNotFoundException e) {
			throw new AssertionError(e);
		}
		until(() -> shown(page(a, 0)).contains("上传时间") && shown(page(a, 1)).contains("上传时间"));
		return a;
	}

	/** The view of the host's page i (0 pictures, 1 videos). */
	static View page(FragmentActivity a, int i) {
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pvr_user_pager + ":" + i).getView();
	}

	/** The row of the page's list that shows the text. */
	static View row(View page, String text) {
		ListView lv = (ListView) page.findViewById(R.id.list);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View v = lv.getAdapter().getView(i, null, lv);
			if (shown(v).contains(text))
				return v;
		}
		throw new AssertionError(text + " not in " + shown(page));
	}

	/** Filters the page through its dialog: type ("" = none), start and end day ({y, m, d} or null). */
	static void filter(View page, String type, int[] start, int[] end) {
		click(page.findViewById(R.id.headQuer));
		Dialog d = ShadowDialog.getLatestDialog();
		if (!type.isEmpty()) {
			click(d.findViewById(R.id.instid));
			pick(type);
		}
		if (start != null) {
			click(d.findViewById(R.id.sinstime));
			pickDate(start[0], start[1], start[2], null);
		}
		if (end != null) {
			click(d.findViewById(R.id.einstime));
			pickDate(end[0], end[1], end[2], null);
		}
		click(d.findViewById(R.id.bt_send));
	}

	/** Rows of the page's list (laid out) that show their player. */
	static int players(View page) {
		ListView lv = (ListView) page.findViewById(R.id.list);
		int n = 0;
		for (int i = 0; i < lv.getChildCount(); i++)
			n += lv.getChildAt(i).findViewById(R.id.video).getVisibility() == View.VISIBLE ? 1 : 0;
		return n;
	}

	static boolean stored(String table, String id, String value) {
		for (JSONObject r : Store.table(table))
			if (value.equals(r.getString(id)))
				return true;
		return false;
	}

	/** Turns on the GPS, taps 提交 and hands the screen a location fix. */
	static void submitAt(Activity a) {
		ShadowLocationManager gps = shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE));
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		click(a, R.id.upload);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLongitude(116.397);
		fix.setLatitude(39.909);
		gps.simulateLocation(fix);
	}

	/** Job 1: the school's pictures and videos, filtered by type and days; a row deletes its record. */
	@Test
	public void schoolPicturesFilterAndDelete() {
		FragmentActivity a = host(AudioandvideoActivity.class, "canteen");
		View pics = page(a, 0), videos = page(a, 1);
		assertEquals("查询|上传时间:2024-05-08 12:00:00|删除|上传时间:2024-05-06 09:00:00|删除|", shown(pics));
		assertTrue(shown(videos).contains("2024-05-09 15:00:00") && shown(videos).contains("2024-05-07 10:00:00"));
		filter(pics, "后厨", new int[] { 2024, 5, 6 }, new int[] { 2024, 5, 7 });
		until(() -> !shown(pics).contains("05-08"));
		click(row(pics, "2024-05-06 09:00:00").findViewById(R.id.tv_start));
		until(() -> !shown(pics).contains("05-06"));
		assertFalse(stored("schoolSites", "insid", "1"));
	}

	/** Job 1: a video plays in its row, full screen and back at its position; deleting it leaves no player on the rows. */
	@Test
	public void schoolVideoPlaysInlineAndFullScreen() {
		FragmentActivity a = host(AudioandvideoActivity.class, "canteen");
		View videos = page(a, 1);
		View r = row(videos, "2024-05-09 15:00:00");
		click(r.findViewById(R.id.play_btn));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(MediaHelp.getInstance().isPlaying());
		assertEquals(1, players(videos));
		click(r.findViewById(R.id.expand));
		Intent full = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(FullVideoActivity.class.getName(), full.getComponent().getClassName());
		shadowOf(a).receiveResult(full, Activity.RESULT_OK, new Intent().putExtra("position", 1500));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(MediaHelp.getInstance().getCurrentPosition() >= 1500);
		click(r.findViewById(R.id.tv_start));
		until(() -> !shown(videos).contains("05-09"));
		assertEquals(0, players(videos));
		assertFalse(stored("schoolSites", "insid", "4"));
	}
}
