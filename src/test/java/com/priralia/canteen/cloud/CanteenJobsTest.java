/*
 * Drives the app's real activities under Robolectric after StandIn.login, then checks both what
 * the screens show and the rows stored, read back with last(...) and Store.table(...). Each test
 * builds the screens it needs, fills text with form, answers pop-ups with pick and pickDate, and
 * attaches pictures with photo. It waits with until wherever a load or an upload has to finish
 * before the next step. Expected list rows are written as fields joined by "|", as shown(...) is
 * matched against them.
 */
package com.priralia.canteen.cloud;

import static com.priralia.canteen.cloud.PurchaseJobsTest.click;
import static com.priralia.canteen.cloud.PurchaseJobsTest.find;
import static com.priralia.canteen.cloud.PurchaseJobsTest.last;
import static com.priralia.canteen.cloud.PurchaseJobsTest.photos;
import static com.priralia.canteen.cloud.PurchaseJobsTest.pick;
import static com.priralia.canteen.cloud.PurchaseJobsTest.pickDate;
import static com.priralia.canteen.cloud.PurchaseJobsTest.shown;
import static com.priralia.canteen.cloud.PurchaseJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.activity.AddHealthActivity;
import com.priralia.canteen.cloud.activity.AddPersonnelActivity;
import com.priralia.canteen.cloud.activity.AddSupplierActivity;
import com.priralia.canteen.cloud.activity.CanteenManagementActivity;
import com.priralia.canteen.cloud.activity.HealthActivity;
import com.priralia.canteen.cloud.activity.LearningInformationActivity;
import com.priralia.canteen.cloud.activity.LearningInformationActivityOld;
import com.priralia.canteen.cloud.activity.LearningInformationMinuteActivity;
import com.priralia.canteen.cloud.activity.PractitionersActivity;
import com.priralia.canteen.cloud.activity.PractitionersItemActivity;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.camera.MediaRecorderActivity;
import com.priralia.canteen.cloud.fragment.AddCanteenFragment;
import com.priralia.canteen.cloud.fragment.LearningInformationItem;
import com.priralia.canteen.cloud.ossup.PhotoMainActivity;
import com.priralia.canteen.cloud.ossup.PhotoOneMainActivity;
import com.priralia.canteen.cloud.support.StandIn;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import backend.Store;

/** Canteens, their staff, student health and the supplier's site uploads through the real screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CanteenJobsTest {

	/** Job 1: the add tab stores a canteen with its licence photo; the list tab shows it after a pull. */
	@Test
	public void addedCanteenIsListed() throws Exception {
		StandIn.login("canteen");
		FragmentActivity a = Robolectric.buildActivity(CanteenManagementActivity.class).setup().get();
		// Waiting for the canteen already listed makes sure the list page has loaded before the
		// add page is used.
		until(() -> shown(a).contains("第一中学食堂|王明|后勤主任|13800000001|是|李强|"));
		// Pages are found by the tag the pager gives them, see page; 0 is the list and 1 is the
		// add form.
		LearningInformationItem list = (LearningInformationItem) page(a, 0);
		View add = ((AddCanteenFragment) page(a, 1)).vw;
		form(add, R.id.ciname, "第二食堂", R.id.cigname, "孙伟", R.id.cigzw, "经理", R.id.cigdh, "13800000009");
		click(add.findViewById(R.id.cicbIs)); // ticked and unticked again: not contracted
		click(add.findViewById(R.id.cicbIs));
		// photo runs the whole picture screen and returns the intent that opened it, so delivering
		// RESULT_OK for that intent tells the form its licence picture is ready.
		Intent licence = photo(a, add.findViewById(R.id.photograph));
		shadowOf(a).receiveResult(licence, Activity.RESULT_OK, new Intent());
		click(add.findViewById(R.id.upload));
		// The button becoming disabled marks a finished submit, after which its label is checked.
		until(() -> !add.findViewById(R.id.upload).isEnabled());
		assertEquals("已上传", text(add, R.id.upload));
		JSONObject c = last("canteens");
		// One joined string gives a single readable assertion. cicb "2" is what the unticked box
		// stores, and csid and csname are not typed on the form.
		assertEquals("第二食堂|1|2|第一中学", c.getString("ciname") + "|" + c.getString("csid") + "|" + c.getString("cicb") + "|" + c.getString("csname"));
		// The stored licence must start with the server's base address, so the uploaded picture's
		// URL is saved, not a local path.
		assertTrue(c.getString("cixkz").startsWith(StandIn.start().base()));
		// Calling onRefresh directly reloads the list without faking a drag.
		list.onRefresh();
		until(() -> shown(a).contains("第二食堂|孙伟|经理|13800000009|否|"));
	}

	/** Job 2: a canteen's row opens its staff; a person added with photo and health certificate joins them. */
	@Test
	public void addedStaffJoinsTheCanteensStaffList() throws Exception {
		StandIn.login("canteen");
		Activity canteens = Robolectric.buildActivity(LearningInformationActivity.class).setup().get();
		until(() -> find(canteens.getWindow().getDecorView(), R.id.oncik, "第一中学食堂") != null);
		find(canteens.getWindow().getDecorView(), R.id.oncik, "第一中学食堂").performClick();
		// The started intent carries the chosen canteen, so the staff screen is built from it.
		ActivityController<LearningInformationMinuteActivity> staff = Robolectric
				.buildActivity(LearningInformationMinuteActivity.class, shadowOf(canteens).getNextStartedActivity()).setup();
		until(() -> shown(staff.get()).contains("张华") && shown(staff.get()).contains("刘芳"));
		// The title showing the canteen's name proves the intent's extras arrived.
		assertEquals("第一中学食堂", text(staff.get().getWindow().getDecorView(), R.id.topTv));
		AddPersonnelActivity p = personForm(staff.get());
		form(p.getWindow().getDecorView(), R.id.cfname, "周强", R.id.cfcaid, "11010119900101123X", R.id.cfbirth, "1990-01",
				R.id.cfdh, "13900000009", R.id.cfxl, "大专");
		// Sex, post and status are pop-up choices: click opens the list and pick chooses an entry
		// by its label.
		click(p, R.id.cfsex);
		pick("女");
		click(p, R.id.cfgw);
		pick("工勤人员");
		click(p, R.id.cfzz);
		pick("在职");
		click(p, R.id.cfjkzsj);
		// pickDate answers the date dialog that the certificate field opens.
		pickDate(2026, 3, 1, null);
		shadowOf(p).receiveResult(photo(p, p.findViewById(R.id.curl)), Activity.RESULT_OK, new Intent());
		shadowOf(p).receiveResult(photo(p, p.findViewById(R.id.cfjkz)), Activity.RESULT_OK, new Intent());
		click(p, R.id.upload);
		until(() -> !p.findViewById(R.id.upload).isEnabled());
		JSONObject s = last("canteenStaff");
		// The labels picked above are stored as codes: 女 as cfsex "2", 工勤人员 as cfgw "2", 在职 as
		// cfzz "1"; ciid "1" is the canteen whose row was clicked.
		assertEquals("周强|1|1|2|2|1|2026-03-01", s.getString("cfname") + "|" + s.getString("ciid") + "|" + s.getString("csid") + "|"
				+ s.getString("cfsex") + "|" + s.getString("cfgw") + "|" + s.getString("cfzz") + "|" + s.getString("cfjkzsj"));
		assertFalse(s.getString("curl").equals(s.getString("cfjkz")));
		// Pausing and resuming reloads the staff screen, which is how the new person must appear.
		staff.pause().resume();
		until(() -> shown(staff.get()).contains("周强|女|11010119900101123X|1990-01|13900000009|大专|"));
	}

	/** Job 3: records listed by the chosen year; an added record shows under its year. */
	@Test
	public void healthRecordsByYearAndAnAddedOne() {
		StandIn.login("canteen");
		HealthActivity h = Robolectric.buildActivity(HealthActivity.class).setup().get();
		// year picks an entry from the headQuer pop-up, and the list is then queried for that
		// year.
		year(h, "2024");
		until(() -> shown(h).contains("王小明") && shown(h).contains("李小红"));
		assertEquals("2024", text(h.getWindow().getDecorView(), R.id.nutrition));
		// A class from another year must be absent, which shows the year filter applies.
		assertFalse(shown(h).contains("初二(1)班"));
		click(h, R.id.imageViewLet);
		AddHealthActivity add = Robolectric.buildActivity(AddHealthActivity.class, shadowOf(h).getNextStartedActivity()).setup().get();
		// Weight 399 is just under the limit rejected in formMistakesAreToastedAndNotSent, so this
		// record passes.
		healthForm(add, "13", "399");
		// cicbNo selects the second gender option, which is why sesgender is "2".
		click(add, R.id.cicbNo);
		click(add, R.id.upload);
		until(() -> "已提交".equals(text(add.getWindow().getDecorView(), R.id.upload)));
		assertEquals("2", last("stuexpensfs").getString("sesgender"));
		// Picking the year again reruns the query, so the added record is fetched.
		year(h, "2024");
		until(() -> shown(h).contains("第一中学|2024|张小丽|女|13|7|初一(3)班|20240003|150|399|"));
	}

	/** Job 4: a supplier's site photo, then a video, each with its type and location fix, are stored for the supplier. */
	@Test
	public void supplierSitePhotoAndVideoAreStoredWithTypeAndLocation() throws Exception {
		StandIn.login("supplier");
		AddSupplierActivity a = supplierForm("仓库");
		// No result is delivered for the photo screen here; the stored URL is compared with
		// App.videotapeIdPath instead.
		photo(a, a.findViewById(R.id.photographId));
		ShadowLocationManager gps = shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE));
		// With GPS enabled the submit waits for a fix instead of asking for the location settings,
		// unlike supplierSiteAfterTheLocationSettingsNeedsAType.
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		click(a, R.id.upload);
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(a); // left and back before the fix
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
		// The fix arrives only after the pause and resume, so the screen must still be listening
		// once resumed.
		gps.simulateLocation(fix());
		until(() -> "已提交".equals(text(a.getWindow().getDecorView(), R.id.upload)));
		assertTrue(gps.getLocationUpdateListeners().isEmpty()); // the fix stopped the location it submitted
		JSONObject site = last("supplierSites");
		assertEquals("1|1|仓库|1|" + App.videotapeIdPath, site.getString("srid") + "|" + site.getString("inrtid") + "|"
				+ site.getString("inrtname") + "|" + site.getString("inrtype") + "|" + site.getString("inrurl"));
		// The location is stored as "longitude,latitude"; the digits after the points are matched
		// loosely, so formatting precision does not matter.
		assertTrue(site.getString("inrshootloc").matches("116\\.\\d+,39\\.\\d+"));
		click(a, R.id.imageViewLet);
		click(a, R.id.types);
		pick("运输车辆");
		// videoId starts the recorder screen, which is built from that intent.
		click(a, R.id.videoId);
		MediaRecorderActivity rec = Robolectric.buildActivity(MediaRecorderActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		rec.findViewById(R.id.record_controller).performClick();
		// videoFile is private, so reflection reaches the file the recorder writes; filling it
		// before the second click makes the recording non-empty.
		java.lang.reflect.Field video = MediaRecorderActivity.class.getDeclaredField("videoFile");
		video.setAccessible(true);
		Files.write(((java.io.File) video.get(rec)).toPath(), "recorded video".getBytes("UTF-8")); // what the camera recorded
		rec.findViewById(R.id.record_controller).performClick();
		rec.findViewById(R.id.title_next).performClick();
		// A filled App.videotapeId shows the recorder's upload has ended.
		until(() -> App.videotapeId.length() > 0);
		click(a, R.id.upload);
		until(() -> "已提交".equals(text(a.getWindow().getDecorView(), R.id.upload)));
		site = last("supplierSites");
		// Picking the second type gives inrtid and inrtype "2", and the video id replaces the
		// photo URL.
		assertEquals("1|2|运输车辆|2|" + App.videotapeId, site.getString("srid") + "|" + site.getString("inrtid") + "|"
				+ site.getString("inrtname") + "|" + site.getString("inrtype") + "|" + site.getString("inrurl"));
	}

	/** Job 5 and the standalone screens: practitioners opens its detail, the batch uploader sends every picture, the old school screen's meal boxes are one choice. */
	@Test
	public void manifestScreensDoWhatTheirCodeSets() throws Exception {
		// The backend is only started, with no login before these screens.
		StandIn.start();
		Activity p = Robolectric.buildActivity(PractitionersActivity.class).setup().get();
		click(p, R.id.imageViewLet);
		Activity item = Robolectric.buildActivity(PractitionersItemActivity.class, shadowOf(p).getNextStartedActivity()).setup().get();
		assertEquals("从业人员信息", text(item.getWindow().getDecorView(), R.id.topTv));
		ActivityController<PhotoMainActivity> batch = Robolectric.buildActivity(PhotoMainActivity.class).setup();
		// newIntent hands the running batch screen two picture paths, which appear as two grid
		// cells.
		batch.newIntent(photos(2));
		GridView grid = batch.get().findViewById(R.id.main_gridView);
		until(() -> grid.getChildCount() == 2);
		click(batch.get(), R.id.shangchuang);
		// An empty grid means every picture was sent and taken off the list.
		until(() -> grid.getAdapter().getCount() == 0);
		assertEquals("上传完成！", ShadowToast.getTextOfLatestToast());
		Intent three = photos(3); // the first and last files are gone: the batch ends, keeps those two, and sends them once back
		File first = new File(three.getStringArrayListExtra("paths").get(0)), end = new File(three.getStringArrayListExtra("paths").get(2));
		// The bytes are kept so the deleted files can be written back for the retry.
		byte[] image = Files.readAllBytes(first.toPath());
		first.delete();
		end.delete();
		batch.newIntent(three);
		until(() -> grid.getChildCount() == 3);
		click(batch.get(), R.id.shangchuang);
		until(() -> "开始上传".equals(text(batch.get().getWindow().getDecorView(), R.id.shangchuang)));
		// The two failed pictures remain, in their original order.
		assertEquals(first + "|" + end, ((Map<?, ?>) grid.getAdapter().getItem(0)).get("path") + "|" + ((Map<?, ?>) grid.getAdapter().getItem(1)).get("path"));
		// With the files restored, a new upload must empty the grid and reset the button label.
		Files.write(first.toPath(), image);
		Files.write(end.toPath(), image);
		click(batch.get(), R.id.shangchuang);
		until(() -> grid.getAdapter().getCount() == 0 && "开始上传".equals(text(batch.get().getWindow().getDecorView(), R.id.shangchuang)));
		Activity old = Robolectric.buildActivity(LearningInformationActivityOld.class).setup().get();
		// Ticking breakfast and then dinner must leave only dinner checked, with its label
		// toasted.
		click(old, R.id.breakfast);
		click(old, R.id.dinner);
		assertEquals("晚餐", ShadowToast.getTextOfLatestToast());
		assertFalse(((CheckBox) old.findViewById(R.id.breakfast)).isChecked());
		assertTrue(((CheckBox) old.findViewById(R.id.dinner)).isChecked());
	}

	/** The mistakes the forms check are toasted and nothing is sent; a canteen the server refuses is not stored. */
	@Test
	public void formMistakesAreToastedAndNotSent() throws Exception {
		StandIn.login("canteen");
		// Row count across the three tables before the attempts; it must be the same at the end,
		// proving nothing was stored.
		int rows = Store.table("canteens").size() + Store.table("canteenStaff").size() + Store.table("stuexpensfs").size();
		FragmentActivity a = Robolectric.buildActivity(CanteenManagementActivity.class).setup().get();
		View add = ((AddCanteenFragment) page(a, 1)).vw;
		// "1380000" has only seven digits, so the phone check fails first.
		form(add, R.id.ciname, "三食堂", R.id.cigname, "孙伟", R.id.cigzw, "经理", R.id.cigdh, "1380000");
		assertToast(add.findViewById(R.id.upload), "管理人员电话格式不对");
		form(add, R.id.cigdh, "13800000009");
		// Ticking contracted without a contractor name gives the name message.
		click(add.findViewById(R.id.cicbIs));
		assertToast(add.findViewById(R.id.upload), "承包人姓名不能为空");
		// With no image and not contracted, only the missing licence is left to report.
		App.imagePath = "";
		click(add.findViewById(R.id.cicbNo));
		assertToast(add.findViewById(R.id.upload), "请拍照上传餐饮许可证");
		// A valid path and a changed login key make the form pass its own checks while the server
		// refuses the request.
		App.imagePath = StandIn.start().base() + "files/avatar.png";
		String key = App.getSession().getLogin_key();
		App.getSession().setLogin_key("stale"); // refused: the server's message is shown
		click(add.findViewById(R.id.upload));
		// The toast must carry the server's message, which names login_key.
		until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("login_key"));
		// The key and the image path are restored so the later forms start clean.
		App.getSession().setLogin_key(key);
		App.imagePath = "";

		Activity staff = Robolectric.buildActivity(LearningInformationMinuteActivity.class,
				new Intent().putExtra("ciid", "1").putExtra("canteenName", "第一中学食堂")).setup().get();
		AddPersonnelActivity p = personForm(staff);
		// "1101011990" is too short for an ID number; once an 18-character one is entered, the
		// short phone is reported next.
		form(p.getWindow().getDecorView(), R.id.cfname, "周强", R.id.cfcaid, "1101011990", R.id.cfbirth, "1990-01", R.id.cfdh, "139000");
		click(p, R.id.cfsex);
		pick("男");
		assertToast(p.findViewById(R.id.upload), "身份证格式不对");
		form(p.getWindow().getDecorView(), R.id.cfcaid, "110101199001011234");
		assertToast(p.findViewById(R.id.upload), "手机号码格式不对");

		AddHealthActivity h = Robolectric.buildActivity(AddHealthActivity.class).setup().get();
		healthForm(h, "31", "40");
		// 31 is above the age limit.
		assertToast(h.findViewById(R.id.upload), "年龄必须大于0小于30");
		healthForm(h, "12", "400");
		// 400 is rejected while 399 passed in healthRecordsByYearAndAnAddedOne, so the weight
		// bound is exclusive.
		assertToast(h.findViewById(R.id.upload), "体重必须大于0小于400");
		assertEquals(rows, Store.table("canteens").size() + Store.table("canteenStaff").size() + Store.table("stuexpensfs").size());
	}

	/** Back from the location settings the supplier's site is submitted with the last known fix; without a type it is refused. */
	@Test
	public void supplierSiteAfterTheLocationSettingsNeedsAType() {
		StandIn.login("supplier");
		AddSupplierActivity a = supplierForm(null);
		ShadowLocationManager gps = shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE));
		// Both providers are off, so the submit asks to open the location settings.
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		click(a, R.id.photographId);
		shadowOf(a).getNextStartedActivity(); // the photo screen, uploaded there
		// The picture path is set directly because the photo screen is not run here.
		App.videotapeIdPath = StandIn.start().base() + "files/avatar.png";
		click(a, R.id.upload);
		// Confirming the dialog starts the settings screen, which is read next.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		Intent settings = shadowOf(a).getNextStartedActivity();
		gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// The network provider gets a last known fix before the return, so the screen can use it
		// without waiting.
		gps.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix());
		int sites = Store.table("supplierSites").size();
		shadowOf(a).receiveResult(settings, Activity.RESULT_OK, null);
		// supplierForm(null) picked no type, so the submit is refused, and the row count below
		// stays the same.
		until(() -> "现场类别不能为空".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(sites, Store.table("supplierSites").size());
	}

	static android.support.v4.app.Fragment page(FragmentActivity a, int i) {
		// "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
		// pages, so only pages already created are found; any other position returns null.
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pvr_user_pager + ":" + i);
	}

	/** Opens the photo screen with the view, cancels a shot, picks one picture, uploads it and goes back; the intent that opened it. */
	static Intent photo(Activity caller, View button) throws Exception {
		click(button);
		Intent open = shadowOf(caller).getNextStartedActivity();
		ActivityController<PhotoOneMainActivity> one = Robolectric.buildActivity(PhotoOneMainActivity.class, open).setup();
		GridView grid = one.get().findViewById(R.id.main_gridView);
		click(one.get(), R.id.paizhao);
		// A cancelled camera result comes back with null data.
		shadowOf(one.get()).receiveResult(shadowOf(one.get()).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertEquals(0, grid.getAdapter().getCount()); // a cancelled shot adds nothing
		// photos(1) gives the screen one picture, which must show as one grid cell.
		one.newIntent(photos(1));
		until(() -> grid.getChildCount() == 1);
		click(one.get(), R.id.shangchuang);
		until(() -> "上传完成".equals(text(one.get().getWindow().getDecorView(), R.id.shangchuang)));
		// topButton closes the photo screen, returning to the caller.
		click(one.get(), R.id.topButton);
		return open;
	}

	static AddPersonnelActivity personForm(Activity staff) {
		click(staff, R.id.nutrition);
		return Robolectric.buildActivity(AddPersonnelActivity.class, shadowOf(staff).getNextStartedActivity()).setup().get();
	}

	static void healthForm(Activity a, String age, String weight) {
		form(a.getWindow().getDecorView(), R.id.sesname, "张小丽", R.id.sesage, age, R.id.sesgead, "7", R.id.sesclas, "初一(3)班",
				R.id.sesschoolnumber, "20240003", R.id.sesheight, "150", R.id.sesweigh, weight, R.id.year, "2024");
	}

	/** The supplier's site screen once its types came; the type picked when one is named. */
	static AddSupplierActivity supplierForm(String type) {
		AddSupplierActivity a = Robolectric.buildActivity(AddSupplierActivity.class).setup().get();
		// Waits until all three site types have loaded, so pick can find the one named.
		until(() -> a.iconSchoolString.size() == 3);
		if (type != null) {
			click(a, R.id.types);
			pick(type);
		}
		return a;
	}

	static Location fix() {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLongitude(116.397);
		fix.setLatitude(39.909);
		return fix;
	}

	static void year(Activity h, String y) {
		click(h, R.id.headQuer);
		pick(y);
	}

	/** Types the texts into the views: id, text, id, text... */
	static void form(View root, Object... idText) {
		// Needs an even count of Integer ids and Strings; an odd count or wrong types throw.
		for (int i = 0; i < idText.length; i += 2)
			((TextView) root.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
	}

	static String text(View root, int id) {
		// The id must name a TextView or the cast throws.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static void assertToast(View button, String toast) {
		click(button);
		// Compares the latest toast, so a click that toasts nothing is checked against an earlier
		// one.
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}
}
