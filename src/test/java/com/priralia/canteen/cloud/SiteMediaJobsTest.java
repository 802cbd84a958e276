/*
 * Drives the media-list screens for school sites, supplier sites and vouchers through Robolectric
 * against the StandIn backend, along with their add screens and the surveillance player. host logs
 * a user in, builds one list screen and waits until both of its pages have listed records. page,
 * row, filter and players then reach into a page's fragment views, and stored checks the backend
 * Store tables after a delete or submit. StandIn.login must run before a screen is built. App's
 * static fields and the MediaHelp player are shared between tests, so a test sets what it reads.
 */
package com.priralia.canteen.cloud;

import static com.priralia.canteen.cloud.PurchaseJobsTest.click;
import static com.priralia.canteen.cloud.PurchaseJobsTest.idle;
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
import org.robolectric.android.controller.ActivityController;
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
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import backend.Store;
import backend.VideoHost;

/** Site and voucher pictures and videos, recording and surveillance through the real screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SiteMediaJobsTest {
	/**
	 * A path on the StandIn server. host registers it with ShadowMediaPlayer so that a player
	 * given its URL prepares after 10 ms and runs for 2000 ms.
	 */
	static final String CLIP = "files/site.wav";

	/**
	 * Each call builds a new screen for the given user, so one test can hold a canteen screen and
	 * a supplier screen side by side.
	 */
	static FragmentActivity host(Class<? extends FragmentActivity> c, String user) {
		StandIn.login(user);
		// Registered on every call, so it holds whichever StandIn.start() URL is current.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StandIn.start().url(CLIP)), new ShadowMediaPlayer.MediaInfo(2000, 10));
		FragmentActivity a = Robolectric.buildActivity(c).setup().get();
		try { // the orientation the manifest declares, as a device applies it
			// Flags 0 is enough to read the manifest's screenOrientation. A missing component
			// becomes an AssertionError, so the test fails here instead of going on.
			a.setRequestedOrientation(a.getPackageManager().getActivityInfo(a.getComponentName(), 0).screenOrientation);
		} catch (PackageManager.NameNotFoundException e) {
			throw new AssertionError(e);
		}
		// Both pages must have listed before returning, because callers read page 0 and page 1 at
		// once. The label appears only once a record row has rendered.
		until(() -> shown(page(a, 0)).contains("上传时间") && shown(page(a, 1)).contains("上传时间"));
		return a;
	}

	/** The view of the host's page i (0 pictures, 1 videos). */
	static View page(FragmentActivity a, int i) {
		// The tag follows the FragmentPagerAdapter naming scheme "android:switcher:<pager
		// id>:<position>". If that page was never created, the lookup returns null and getView
		// throws.
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pvr_user_pager + ":" + i).getView();
	}

	/** The page shows each text, and none of those marked "!". */
	static void shows(View page, String... texts) {
		// The expected text doubles as the failure message. For "!2024-05-07 09:30:00" the check
		// is that contains("2024-05-07 09:30:00") is false, and replace removes every "!".
		for (String t : texts)
			assertEquals(t, !t.startsWith("!"), shown(page).contains(t.replace("!", "")));
	}

	/** The row of the page's list that shows the text. */
	static View row(View page, String text) {
		// Rows come from the adapter with a null convertView, so rows scrolled off screen can be
		// found too. The returned view is built by the adapter but not laid out in the list.
		ListView lv = (ListView) page.findViewById(R.id.list);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View v = lv.getAdapter().getView(i, null, lv);
			if (shown(v).contains(text))
				return v;
		}
		// The failure message carries everything the page shows, so a wrong row is easy to spot.
		throw new AssertionError(text + " not in " + shown(page));
	}

	/** Filters the page through its dialog: type ("" = none), start and end day ({y, m, d} or null). */
	static void filter(View page, String type, int[] start, int[] end) {
		// headQuer opens the query dialog, and getLatestDialog assumes nothing else opened a
		// dialog since.
		click(page.findViewById(R.id.headQuer));
		Dialog d = ShadowDialog.getLatestDialog();
		// An empty type leaves the type choice untouched, and a null day skips that date picker,
		// so each filter narrows only what is given.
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
		// bt_send applies the dialog. The list reloads asynchronously, so callers wait with until.
		click(d.findViewById(R.id.bt_send));
	}

	/** Rows of the page's list (laid out) that show their player. */
	static int players(View page) {
		// Unlike row, this counts only rows the ListView has laid out (getChildAt). The same
		// R.id.video id is the row's picture on the pictures page.
		ListView lv = (ListView) page.findViewById(R.id.list);
		int n = 0;
		for (int i = 0; i < lv.getChildCount(); i++)
			n += lv.getChildAt(i).findViewById(R.id.video).getVisibility() == View.VISIBLE ? 1 : 0;
		return n;
	}

	/**
	 * A linear scan of the table comparing the column's string. Rows without the column give null
	 * and never match.
	 */
	static boolean stored(String table, String id, String value) {
		for (JSONObject r : Store.table(table))
			if (value.equals(r.getString(id)))
				return true;
		return false;
	}

	/** Turns on the GPS, taps 提交 and hands the screen a location fix. */
	static void submitAt(Activity a) {
		// The GPS provider is enabled before the tap so that the screen can register for fixes.
		// simulateLocation only reaches listeners registered by then, so the click must come
		// first.
		ShadowLocationManager gps = shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE));
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		click(a, R.id.upload);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		// Longitude 116.397 and latitude 39.909 are what the submit tests expect back as
		// "116.x,39.x", longitude first.
		fix.setLongitude(116.397);
		fix.setLatitude(39.909);
		gps.simulateLocation(fix);
		// Runs the main-thread work the fix posted.
		idle();
	}

	/** Job 1: the school's pictures and videos, filtered by type and days; a row deletes its record. */
	@Test
	public void schoolPicturesFilterAndDelete() {
		// Canteen 1's pictures and videos. The "!" dates belong to another canteen or to the other
		// page.
		FragmentActivity a = host(AudioandvideoActivity.class, "canteen");
		View pics = page(a, 0), videos = page(a, 1);
		shows(pics, "2024-05-08 12:00:00", "2024-05-06 09:00:00", "!2024-05-07 09:30:00"); // not canteen 2's
		shows(videos, "2024-05-09 15:00:00", "2024-05-07 10:00:00", "!2024-05-08 12:00:00");
		// The first row the list laid out. Its R.id.video view here is the picture, loaded
		// asynchronously.
		ImageView first = (ImageView) ((ListView) pics.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.video);
		until(() -> first.getDrawable() instanceof BitmapDrawable); // the picture the stand-in serves, not a placeholder
		// Type 后厨 from 2024-05-06 to 2024-05-07 removes the 05-08 row.
		filter(pics, "后厨", new int[] { 2024, 5, 6 }, new int[] { 2024, 5, 7 });
		until(() -> !shown(pics).contains("05-08"));
		// tv_start is the row's delete action. The row found here backs Store record insid 1,
		// which the last line checks is gone.
		click(row(pics, "2024-05-06 09:00:00").findViewById(R.id.tv_start));
		until(() -> !shown(pics).contains("05-06"));
		assertFalse(stored("schoolSites", "insid", "1"));
	}

	/** Job 1: a video plays in its row, full screen and back at its position; leaving the page for the pictures
	 *  (which reload) closes the row, and it plays again; deleting it leaves no player on the rows. */
	@Test
	public void schoolVideoPlaysInlineAndFullScreen() {
		FragmentActivity a = host(AudioandvideoActivity.class, "canteen");
		View videos = page(a, 1);
		ViewGroup tabs = a.findViewById(R.id.pvr_user_indicator);
		// Selects the videos tab so that the video page is the current one before playing.
		click(tabs.getChildAt(1));
		View r = row(videos, "2024-05-09 15:00:00");
		click(r.findViewById(R.id.play_btn));
		// Advances the main looper's clock by a second, well past the 10 ms preparation registered
		// in host.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(MediaHelp.getInstance().isPlaying());
		assertEquals(1, players(videos));
		click(r.findViewById(R.id.expand));
		// getNextStartedActivityForResult keeps the request, and receiveResult needs that same
		// intent to route the result back to the screen.
		Intent full = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(FullVideoActivity.class.getName(), full.getComponent().getClassName());
		shadowOf(a).receiveResult(full, Activity.RESULT_OK, new Intent().putExtra("position", 1500));
		shadowOf(Looper.getMainLooper()).idle();
		// At least 1500, because the returned position is where playback resumes and it may have
		// advanced since.
		assertTrue(MediaHelp.getInstance().getCurrentPosition() >= 1500);
		// Filtering the pictures page reloads it. Coming back to the videos tab must then show no
		// open player.
		click(tabs.getChildAt(0));
		filter(page(a, 0), "后厨", null, null);
		until(() -> !shown(page(a, 0)).contains("05-08"));
		click(tabs.getChildAt(1));
		assertEquals(0, players(videos));
		// r is the row view found earlier, and it still carries its play and delete listeners.
		click(r.findViewById(R.id.play_btn));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(MediaHelp.getInstance().isPlaying());
		assertEquals(1, players(videos));
		click(r.findViewById(R.id.tv_start));
		until(() -> !shown(videos).contains("05-09"));
		assertEquals(0, players(videos));
		// insid 4 is the video record behind the 2024-05-09 15:00:00 row.
		assertFalse(stored("schoolSites", "insid", "4"));
	}

	/** Job 2: the supplier's own site pictures and videos, filtered by type; a row deletes its record. */
	@Test
	public void supplierSitesFilterAndDelete() {
		// Supplier 1's site pictures and videos. The "!" rows belong to a second supplier or to
		// the other page.
		FragmentActivity a = host(SupplierAudioandvideoActivity.class, "supplier");
		View pics = page(a, 0);
		shows(pics, "2024-05-07 09:00:00", "2024-05-06 09:00:00", "!2024-05-06 10:00:00"); // not supplier 2's
		shows(page(a, 1), "2024-05-08 08:00:00", "!2024-05-07 09:00:00");
		// Type 种植基地 alone, with no days, drops the 05-06 rows.
		filter(pics, "种植基地", null, null);
		until(() -> !shown(pics).contains("05-06"));
		click(row(pics, "2024-05-07 09:00:00").findViewById(R.id.tv_start));
		until(() -> !shown(pics).contains("05-07"));
		// inrid 2 backs the 2024-05-07 09:00:00 row that was deleted.
		assertFalse(stored("supplierSites", "inrid", "2"));
	}

	/** Job 3: vouchers of the canteen (csid) and of the supplier (srid); a supplier deletes its video. */
	@Test
	public void vouchersOfCanteenAndSupplier() {
		// A canteen lists vouchers by its csid and a supplier by its srid. The same dates
		// therefore appear on one screen and not on the other.
		FragmentActivity a = host(VoucherActivity.class, "canteen");
		shows(page(a, 0), "2024-05-08 10:00:00", "2024-05-06 08:00:00", "!2024-05-06 07:00:00");
		shows(page(a, 1), "2024-05-07 08:30:00", "!2024-05-08 07:00:00");
		FragmentActivity s = host(VoucherActivity.class, "supplier");
		shows(page(s, 0), "2024-05-06 07:00:00", "!2024-05-06 08:00:00", "!2024-05-08 10:00:00");
		// Voucher row 2024-05-08 07:00:00 on the supplier's videos page is deleted, and its record
		// inbid 5 must leave billSites.
		click(row(page(s, 1), "2024-05-08 07:00:00").findViewById(R.id.tv_start));
		until(() -> !shown(page(s, 1)).contains("05-08"));
		assertFalse(stored("billSites", "inbid", "5"));
	}

	/** Jobs 1-3: the system recreates the host (its pages through their no-argument constructors), then a page's
	 *  view once the types are in: each page lists again. */
	@Test
	public void pagesRecreated() {
		// users[h] and hosts[h] form pairs: the voucher host is checked as a canteen.
		String[] users = { "canteen", "supplier", "canteen" };
		Class<?>[] hosts = { AudioandvideoActivity.class, SupplierAudioandvideoActivity.class, VoucherActivity.class };
		for (int h = 0; h < 3; h++) {
			StandIn.login(users[h]);
			// recreate destroys the screen and builds a new one from its saved state. The
			// FragmentManager then restores the pages itself instead of the host creating them.
			FragmentActivity a = ((ActivityController<FragmentActivity>) Robolectric.buildActivity((Class<FragmentActivity>) hosts[h]).setup()).recreate().get();
			until(() -> shown(page(a, 0)).contains("上传时间") && shown(page(a, 1)).contains("上传时间"));
			for (int i = 0; i < 2; i++) {
				Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pvr_user_pager + ":" + i);
				// getField sees only public fields. A missing iconSchoolType becomes an
				// AssertionError. The view is rebuilt only after the types have arrived.
				until(() -> { try { return f.getClass().getField("iconSchoolType").get(f) != null; } catch (ReflectiveOperationException e) { throw new AssertionError(e); } });
				// executePendingTransactions runs each commit at once, so the detach finishes and
				// destroys the view before the attach creates it again.
				a.getSupportFragmentManager().beginTransaction().detach(f).commit();
				a.getSupportFragmentManager().executePendingTransactions();
				a.getSupportFragmentManager().beginTransaction().attach(f).commit();
				a.getSupportFragmentManager().executePendingTransactions();
				// The rebuilt view must list records without the host's help.
				until(() -> shown(f.getView()).contains("上传时间"));
			}
		}
	}

	/** Jobs 1-3: a start day alone (no end) lists each page's records from that day on. */
	@Test
	public void startDayAloneFilters() {
		// Each case holds the host, the user, then for page 0 and page 1 a start day and a row
		// from before it. For example, a canteen's pictures from day 9 drop "2024-05-08 12:00:00".
		Object[][] cases = { { AudioandvideoActivity.class, "canteen", 9, "2024-05-08 12:00:00", 8, "2024-05-07 10:00:00" },
				{ SupplierAudioandvideoActivity.class, "supplier", 7, "2024-05-06 09:00:00", 9, "2024-05-08 08:00:00" },
				{ VoucherActivity.class, "canteen", 7, "2024-05-06 08:00:00", 8, "2024-05-07 08:30:00" } };
		for (Object[] c : cases) {
			FragmentActivity a = host((Class<? extends FragmentActivity>) c[0], (String) c[1]);
			for (int i = 0; i < 2; i++) {
				View p = page(a, i);
				// c[2 + 2 * i] is the day and c[3 + 2 * i] the row that must vanish. For i = 1
				// these are indexes 4 and 5.
				String before = (String) c[3 + 2 * i];
				// The row is first checked as listed, so its later absence comes from the filter
				// and not from missing data.
				shows(p, before);
				filter(p, "", new int[] { 2024, 5, (Integer) c[2 + 2 * i] }, null);
				until(() -> !shown(p).contains(before));
			}
		}
	}

	/** Job 4: a school site picture: type, photo (the school's upload), location, submit; the list then shows it. */
	@Test
	public void addSchoolSitePicture() {
		StandIn.login("canteen");
		AddAudioAndVideoActivity add = Robolectric.buildActivity(AddAudioAndVideoActivity.class).setup().get();
		// Waits for the type list, which loads asynchronously with three entries for a canteen.
		// Picking before that would find no 餐厅.
		until(() -> add.iconSchoolString.size() == 3);
		click(add, R.id.types);
		pick("餐厅");
		click(add, R.id.photographId);
		assertEquals(PhotoOneMainActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1188, App.isFlag);
		// Set after the photo screen starts and before submitting, because the submit reads this
		// static field.
		App.videotapeIdPath = StandIn.start().url("files/avatar.png"); // what PhotoOneMainActivity uploaded
		submitAt(add);
		// The button text turns to 已提交 only once the backend has answered the submit.
		until(() -> "已提交".equals(((TextView) add.findViewById(R.id.upload)).getText().toString()));
		JSONObject r = last("schoolSites");
		// The expected row is canteen 1, type 2 named 餐厅, instype 1 for a picture (the voucher
		// video below stores 2) and the picture URL.
		assertEquals("1|2|餐厅|1|" + App.videotapeIdPath, r.getString("csid") + "|" + r.getString("instid") + "|" + r.getString("instname")
				+ "|" + r.getString("instype") + "|" + r.getString("insurl"));
		// Longitude first, then latitude, taken from the fix submitAt gives.
		assertTrue(r.getString("insshootloc").matches("116\\.\\d+,39\\.\\d+"));
		// A fresh list screen must show the new record under its stored upload time.
		FragmentActivity a = host(AudioandvideoActivity.class, "canteen");
		assertTrue(shown(page(a, 0)).contains("上传时间:" + r.getString("instime")));
	}

	/** Jobs 4 and 5: a voucher video recorded and uploaded by MediaRecorderActivity, submitted; the voucher list shows it. */
	@Test
	public void addVoucherVideoRecorded() throws Exception {
		StandIn.login("canteen");
		AddVoucherActivity add = Robolectric.buildActivity(AddVoucherActivity.class).setup().get();
		// A canteen's voucher types number two.
		until(() -> add.iconSchoolString.size() == 2);
		click(add, R.id.types);
		pick("出库单");
		click(add, R.id.videoId);
		// The recorder is built from the intent the add screen started, so it receives that
		// screen's extras.
		MediaRecorderActivity rec = Robolectric.buildActivity(MediaRecorderActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
		click(rec, R.id.record_controller);
		// videoFile is private, so it is read by reflection.
		Field f = MediaRecorderActivity.class.getDeclaredField("videoFile");
		f.setAccessible(true);
		// Written between the start and stop clicks, so the uploaded file holds these known bytes,
		// which are downloaded again below.
		Files.write(((File) f.get(rec)).toPath(), "recorded".getBytes("UTF-8")); // what the camera recorded
		click(rec, R.id.record_controller);
		click(rec, R.id.title_next);
		// title_next uploads in the background, and App.videotapeId becomes the file's URL once
		// that is done.
		until(() -> App.videotapeId.length() > 0);
		assertTrue(rec.isFinishing());
		submitAt(add);
		until(() -> "已提交".equals(((TextView) add.findViewById(R.id.upload)).getText().toString()));
		JSONObject r = last("billSites");
		assertEquals("1|2|出库单|2|" + App.videotapeId, r.getString("csid") + "|" + r.getString("inbtid") + "|" + r.getString("inbtname")
				+ "|" + r.getString("inbtype") + "|" + r.getString("inburl"));
		// Reading the uploaded URL back proves the recorded bytes themselves reached the server.
		try (InputStream in = new URL(App.videotapeId).openStream()) {
			assertEquals("recorded", new String(IOUtil.readBytes(in), "UTF-8"));
		}
		FragmentActivity a = host(VoucherActivity.class, "canteen");
		assertTrue(shown(page(a, 1)).contains("上传时间:" + r.getString("inbtime")));
	}

	/** Job 6: the surveillance screen plays the video host's stream, with pause, replay and stop. */
	@Test
	public void surveillancePlaysTheVideoHost() throws Exception {
		// Set before the screen is built, so that videoUrl() points at the VideoHost just started.
		// Port 0 lets the system pick a free port, which is read back.
		HttpUrl.shipingip = "127.0.0.1";
		HttpUrl.shipingport = VideoHost.start(0).getAddress().getPort();
		// The 2000 ms registered here becomes the seek bar's maximum.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VideoSurveillanceActivity.videoUrl()), new ShadowMediaPlayer.MediaInfo(2000, 10));
		Activity a = Robolectric.buildActivity(VideoSurveillanceActivity.class).setup().get();
		SeekBar bar = (SeekBar) a.findViewById(R.id.seekBar);
		click(a, R.id.btn_play);
		until(() -> bar.getProgress() > 500);
		assertEquals(2000, bar.getMax());
		click(a, R.id.btn_pause);
		// 600 ms lets any pending progress update land before the paused position is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		int at = bar.getProgress();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// A second later the bar has not moved, so the pause stopped playback.
		assertEquals(at, bar.getProgress());
		click(a, R.id.btn_replay);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		// Replay starts over, so 600 ms after it the bar sits below the earlier paused position.
		assertTrue(bar.getProgress() < at);
		click(a, R.id.btn_stop);
		assertEquals(0, bar.getProgress());
	}

	/** Checks the jobs rest on: an end day before the start, a delete with a stale key, a submit without type or shot. */
	@Test
	public void mistakesAreRefused() {
		FragmentActivity a = host(VoucherActivity.class, "canteen");
		View pics = page(a, 0);
		// End day 6 is before start day 8, so the filter is refused with a toast and both rows
		// stay.
		filter(pics, "", new int[] { 2024, 5, 8 }, new int[] { 2024, 5, 6 });
		assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(pics).contains("05-08") && shown(pics).contains("05-06"));
		// A stale key makes the backend refuse the delete. The row and record inbid 1 must
		// survive.
		App.getSession().setLogin_key("stale");
		click(row(pics, "2024-05-06 08:00:00").findViewById(R.id.tv_start));
		until(() -> "login_key 无效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(shown(pics).contains("05-06") && stored("billSites", "inbid", "1"));
		// Logs in again because the session key was spoiled above.
		StandIn.login("canteen");
		AddAudioAndVideoActivity add = Robolectric.buildActivity(AddAudioAndVideoActivity.class).setup().get();
		// The shot is checked before the type. Without a shot the first message is 选择拍照或录像, and
		// once there is a shot the missing type gives 现场类别不能为空.
		submitAt(add);
		assertEquals("选择拍照或录像", ShadowToast.getTextOfLatestToast());
		click(add, R.id.photographId);
		App.videotapeIdPath = StandIn.start().url("files/avatar.png");
		submitAt(add);
		assertEquals("现场类别不能为空", ShadowToast.getTextOfLatestToast());
	}
}
