/*
 * Drives the start of the app through the real screens: login, the MainActivity shell with its
 * tabs and side menu, the home page charts and the version update. Each test logs in or starts the
 * StandIn backend, builds the screen and waits with StandIn.waitFor for asynchronous answers.
 * Tests that change shared Store rows put them back in finally. The helpers at the bottom (login,
 * opens, pickYear, content, text, shown, idle) keep the tests short, and shown flattens a view
 * tree into "text|" pieces for whole-screen comparisons.
 */
package com.priralia.canteen.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.priralia.canteen.cloud.activity.*;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.camera.MediaRecorderActivity;
import com.priralia.canteen.cloud.fragment.*;
import com.priralia.canteen.cloud.ossup.PhotoOneMainActivity;
import com.priralia.canteen.cloud.support.StandIn;
import com.priralia.canteen.cloud.util.SharePreConfig;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import app.Path.Path;
import backend.Store;

/** The start of the app through the real screens against the backend stand-in: log in, shell, menu, home, update. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	/** Job 1: the platform title is shown and cached; a seeded user's login stores the session and opens MainActivity. */
	@Test
	public void logInStoresTheSessionAndOpensMain() throws Exception {
		// The title comes from the backend asynchronously, so it is awaited before the English
		// title and the cached SSNAME are read.
		StandIn.start();
		LoginNewActivity a = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
		StandIn.waitFor(() -> text(a, R.id.programTitle).equals("校园食堂云管理平台"));
		assertEquals("SCHOOL CANTEEN CLOUD MANAGEMENT PLATFORM", text(a, R.id.programTitleEnglish));
		assertEquals("校园食堂云管理平台", SharePreConfig.getStrConfig(a, "SSNAME"));
		// The session is cleared so that the session checked below can only come from this login.
		App.setSession(null);
		// The JDK HttpServer's logger emits records at FINE, which the test reads as request
		// lines. The level is lowered just for the login and restored with setLevel(null).
		List<String> requests = new CopyOnWriteArrayList<String>(); // the stand-in's request log: what URLs carry
		Logger log = Logger.getLogger("com.sun.net.httpserver");
		Handler h = new Handler() {
			public void publish(LogRecord r) {
				requests.add(r.getMessage());
			}
			public void flush() {}
			public void close() {}
		};
		log.setLevel(Level.FINE);
		log.addHandler(h);
		login(a, "supplier", StandIn.PWD);
		StandIn.waitFor(a::isFinishing);
		log.removeHandler(h);
		log.setLevel(null);
		assertTrue(requests.toString().contains(Path.appLogin));
		// The request lines must name the login path without carrying "pwd=", so the password
		// stays out of the URL.
		assertFalse(requests.toString().contains("pwd="));
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals("2", App.getSession().getUslv());
		// Store.keys maps each login_key to its user row. The same instance as users row 2 ties
		// the session to the supplier.
		assertSame(Store.table("users").get(2), Store.keys.get(App.getSession().getLogin_key()));
		LoginNewActivity again = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
		// A new login screen fills in the saved name and password.
		assertEquals("supplier|" + StandIn.PWD, text(again, R.id.user) + "|" + text(again, R.id.pws));
	}

	@Test
	public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
		StandIn.start();
		LoginNewActivity a = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
		// Each failing case stays on the screen. The empty name is refused before the password is
		// looked at, and the wrong password only after the backend answers.
		login(a, "", StandIn.PWD);
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		login(a, "canteen", "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		login(a, "canteen", "654321");
		StandIn.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
	}

	/** Job 2: the four tabs switch the content and title; topPup opens the category screens; Back asks, 确定 closes. */
	@Test
	public void tabsSwitchContentAndTheTitleBarWorks() {
		StandIn.login("canteen");
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup tabs = a.findViewById(R.id.tab_widget);
		String[] titles = { "首页", "采购", "出库", "账本" };
		Class<?>[] pages = { HomeNewPageFragment.class, PurchaseFragment.class, TheLibraryFragment.class, FoodFundFragment.class };
		Class<?>[] pups = { null, FoodTypeSeteclActivity.class, OutIibraryActivity.class, null };
		// Tab 0 is clicked last, so that switching back to the first tab is checked too.
		for (int i : new int[] { 1, 2, 3, 0 }) {
			tabs.getChildAt(i).performClick();
			idle();
			assertEquals(titles[i], text(a, R.id.topTv));
			assertEquals(pages[i], content(a).getClass());
			assertTrue(content(a).isVisible());
			View pup = a.findViewById(R.id.topPup);
			// topPup shows only on tabs that have a category screen, where pups[i] is not null.
			assertEquals(pups[i] != null, pup.getVisibility() == View.VISIBLE);
			if (pups[i] != null) {
				pup.performClick();
				assertEquals(pups[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
			}
		}
		View menu = a.findViewById(R.id.menu_frame);
		a.findViewById(R.id.topButton).performClick();
		// 400 ms lets the menu's slide finish before isShown is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertTrue(menu.isShown());
		a.findViewById(R.id.topButton).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertFalse(menu.isShown());
		// Waits for the version answer before Back, so that getLatestDialog returns the dialog
		// Back opens and not one opened by that answer.
		StandIn.waitFor(() -> a.appNewId != null);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_send).performClick();
		assertTrue(a.isFinishing());
	}

	/** Job 2, supplier: its home (kept across resumes) and 开发中 pages without the category button. */
	@Test
	public void aSupplierGetsItsHomeAndInDevelopmentPages() {
		StandIn.login("supplier");
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity a = c.get();
		idle();
		Fragment home = content(a);
		assertEquals(SupplierHomeFragment.class, home.getClass());
		// After pausing and resuming, the same fragment instance must still be the content.
		c.pause().resume();
		idle();
		assertSame(home, content(a));
		assertTrue(home.isVisible());
		ViewGroup tabs = a.findViewById(R.id.tab_widget);
		for (int i = 1; i < 4; i++) {
			tabs.getChildAt(i).performClick();
			idle();
			assertEquals(InDevelopmentFragment.class, content(a).getClass());
			assertEquals(View.GONE, a.findViewById(R.id.topPup).getVisibility());
		}
	}

	/** Job 3: the side menu's items by level, each opening its screen; the home item switches the content. */
	@Test
	public void sideMenuItemsByLevelOpenTheirScreens() {
		// Each item array runs in step with its screen array. all shows for both levels, canteen
		// and supplier items only for their level.
		int[] all = { R.id.about, R.id.voucher, R.id.ingredientsForReimbursement, R.id.testId };
		Class<?>[] allTo = { VoucherActivity.class, AddVoucherActivity.class, IngredientsReimbursementActivity.class, MediaRecorderActivity.class };
		int[] canteen = { R.id.recipesId, R.id.foodOut, R.id.learningInformation, R.id.practitioners, R.id.supplier, R.id.photograph,
				R.id.stock, R.id.choolSituation, R.id.videoSurveillance };
		Class<?>[] canteenTo = { ChargeSituationActivity.class, FoodImportManagementActivity.class, CanteenManagementActivity.class,
				HealthActivity.class, SaveStockActivity.class, AudioandvideoActivity.class, AddAudioAndVideoActivity.class,
				SchoolSituationActivity.class, VideoSurveillanceActivity.class };
		int[] supplier = { R.id.notice, R.id.resourceSynchronization, R.id.supplyOrderView, R.id.supplyOrderStatistics, R.id.send_count };
		Class<?>[] supplierTo = { SupplierAudioandvideoActivity.class, AddSupplierActivity.class, SupplyOrderActivity.class,
				SupplyOrderStatisticsActivity.class, SendCountActivity.class };
		for (String user : new String[] { "canteen", "supplier" }) {
			StandIn.login(user);
			MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
			// opens clicks hidden items too, so every item's screen is checked for either user.
			opens(a, all, allTo, true);
			opens(a, canteen, canteenTo, user.equals("canteen"));
			opens(a, supplier, supplierTo, user.equals("supplier"));
			assertEquals(View.GONE, a.findViewById(R.id.foodFundManagement).getVisibility());
			// The menu's home item switches the content to HomePageFragment, not the tab's
			// HomeNewPageFragment.
			a.findViewById(R.id.homePage).performClick();
			idle();
			assertEquals(HomePageFragment.class, content(a).getClass());
			assertEquals("首页", text(a, R.id.topTv));
		}
	}

	/** Job 3: the avatar opens the upload screen for isFlag 100; the uploaded avatar shows on return. */
	@Test
	public void anUploadedAvatarShowsOnReturn() throws Exception {
		StandIn.login("canteen");
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		ImageView avatar = a.findViewById(R.id.profile_image);
		avatar.performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(100, App.isFlag);
		// A 40×30 PNG written with ImageIO serves as the picked photo.
		new File("/sdcard").mkdirs(); // the upload screen writes /sdcard/temp.jpg
		File photo = File.createTempFile("avatar", ".png");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
		ActivityController<PhotoOneMainActivity> up = Robolectric.buildActivity(PhotoOneMainActivity.class, pick).setup();
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(photo.getPath());
		// newIntent hands the upload screen the picked paths with code 100, matching App.isFlag.
		up.newIntent(new Intent().putExtra("code", 100).putStringArrayListExtra("paths", paths));
		ViewGroup grid = up.get().findViewById(R.id.main_gridView);
		StandIn.waitFor(() -> grid.getChildCount() > 0);
		up.get().findViewById(R.id.shangchuang).performClick();
		// App.imagePath is set once the upload has answered, and it must point at the StandIn
		// server.
		StandIn.waitFor(() -> App.imagePath.length() > 0);
		assertTrue(App.imagePath.startsWith(StandIn.start().base()));
		// The result makes MainActivity start loading the new avatar. The loading URI being
		// cleared with a drawable set means the load finished.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, null);
		assertTrue(ImageLoader.getInstance().getLoadingUriForView(avatar).startsWith(App.imagePath));
		StandIn.waitFor(() -> ImageLoader.getInstance().getLoadingUriForView(avatar) == null && avatar.getDrawable() != null);
	}

	/** Job 4: the chart of the six campus counts and the month rows of the year; the year picker reloads the rows. */
	@Test
	public void homePageShowsCampusCountsAndTheYearsExpenses() throws Exception {
		String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		// A May expense slip for canteen 1 in the current year. It is removed in finally so other
		// tests see the Store unchanged.
		JSONObject slip = JSONObject.parseObject("{'csid':'1','feutilities':'10','feenergy':'20','felabour':'30','feequipment':'40'}");
		slip.put("fedate", year + "-05-02");
		Store.table("foodExpenses").add(slip);
		try {
			StandIn.login("canteen");
			MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
			idle();
			HomeNewPageFragment home = (HomeNewPageFragment) content(a);
			View rows = a.findViewById(R.id.headAdd);
			StandIn.waitFor(() -> home.entries != null && home.entries.get(0).getVal() > 0 && shown(rows).contains("5月"));
			StringBuilder bars = new StringBuilder();
			// The first six labels with their values, truncated to int, are joined into one string
			// for a single comparison.
			for (int i = 0; i < 6; i++)
				bars.append(home.labels.get(i)).append((int) home.entries.get(i).getVal()).append(' ');
			assertEquals("总人数208 营养餐人数169 幼儿园人数30 小学人数40 初中人数88 高中职校人数50 ", bars.toString());
			// A month row reads month, then utilities, energy, labour and equipment, each followed
			// by "|".
			assertTrue(shown(rows).contains("5月|10|20|30|40|"));
			pickYear(a, 2025);
			StandIn.waitFor(() -> !shown(rows).contains("5月"));
			// For 2025 the Store holds only January and February, so exactly these two rows show.
			assertEquals("1月|1200|300|6000|0|2月|1250.5|300|6000|2500|", shown(rows));
			pickYear(a, 2019);
			// 2019 has no records, and the rows empty out.
			StandIn.waitFor(() -> shown(rows).isEmpty());
		} finally {
			Store.table("foodExpenses").remove(slip);
		}
	}

	/** Job 5: a newer version on the stand-in shows the update dialog; 确定 downloads its file and hands it to the installer. */
	@Test
	public void aNewVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		StandIn.login("canteen");
		// External storage reports mounted before the screen is built.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("1.1：首页按年份查看食材费用\n是否下载apk,更新！", text(update.findViewById(R.id.contenttxt)));
		update.findViewById(R.id.queding).performClick();
		// An array holds the intent, because the lambda may only capture an effectively final
		// variable.
		Intent[] install = new Intent[1];
		StandIn.waitFor(() -> (install[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The downloaded file's bytes match the package the StandIn server holds for version 1.1.
		assertEquals("stand-in update package 1.1", new String(Files.readAllBytes(new File(install[0].getData().getPath()).toPath()), "UTF-8"));
		assertTrue(install[0].getData().getPath().startsWith(a.getFilesDir().getPath() + "/")); // where no other app can replace it
	}

	@Test
	public void theSameVersionShowsNoUpdateDialog() {
		StandIn.login("canteen");
		JSONObject version = Store.table("appVersion").get(0);
		// Other tests expect version 1.1 here, so finally restores it even if an assertion fails.
		version.put("versionNumber", "1.0");
		try {
			MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
			// appNewId is set once the version answer has arrived. idle then runs whatever that
			// answer posted, so a missing dialog is a real result.
			StandIn.waitFor(() -> a.appNewId != null);
			idle();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			version.put("versionNumber", "1.1");
		}
	}

	/**
	 * Fills both fields directly, without key events, then taps login.
	 */
	static void login(LoginNewActivity a, String user, String pwd) throws InterruptedException {
		((TextView) a.findViewById(R.id.user)).setText(user);
		((TextView) a.findViewById(R.id.pws)).setText(pwd);
		Thread.sleep(350); // xUtils drops a second click within 300 ms
		a.findViewById(R.id.login).performClick();
	}

	/** Each item visible for the level opens its declared screen; the others are hidden. */
	static void opens(MainActivity a, int[] items, Class<?>[] screens, boolean visible) {
		for (int i = 0; i < items.length; i++) {
			View item = a.findViewById(items[i]);
			assertEquals(visible ? View.VISIBLE : View.GONE, item.getVisibility());
			item.performClick();
			// getNextStartedActivity removes the intent from the queue, so each item is checked
			// against its own start. A click that starts nothing gives null and fails here.
			Intent started = shadowOf(a).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// The started screen must also be declared in the manifest.
			assertNotNull(a.getPackageManager().resolveActivity(started, 0));
		}
	}

	static void pickYear(Activity a, int year) throws InterruptedException {
		Thread.sleep(350); // xUtils drops a second click within 300 ms
		a.findViewById(R.id.selectTime).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) picker.findViewById(R.id.datepicker)).updateDate(year, 0, 1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	static Fragment content(MainActivity a) {
		// The fragment currently in the content frame, as the tabs and menu replace it.
		return a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	static String text(Activity a, int id) {
		return text(a.findViewById(id));
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/** The texts under v, each followed by "|". */
	static String shown(View v) {
		// Collects depth first with no visibility check, so hidden views count too. For example, a
		// row holding TextViews "5月" and "10" gives "5月|10|".
		if (v instanceof TextView)
			return text(v) + "|";
		StringBuilder s = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			s.append(shown(((ViewGroup) v).getChildAt(i)));
		return s.toString();
	}

	static void idle() {
		// Runs the tasks already due on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
