/*
 * Drives the purchasing screens under Robolectric as a signed-in canteen user and checks both what
 * the screens show and what ends up in the Store tables. Each test builds an activity, waits with
 * until for its asynchronous loads, and taps through click, pick and pickDate. When a tap starts
 * another screen, the test takes the intent it started and builds the next activity from it.
 * Screen content is compared as one flattened string from shown, in which every visible TextView
 * adds its text and a bar, so expected strings list cells in layout order. SchoolJobsTest imports
 * these static helpers and uses them too.
 */
package com.priralia.canteen.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.activity.AddFoodTypeSetecllActivity;
import com.priralia.canteen.cloud.activity.FoodTypeSeteclActivity;
import com.priralia.canteen.cloud.activity.PurchaseDetailActivity;
import com.priralia.canteen.cloud.ossup.PurchaseDetailPhotoManyMainActivity;
import com.priralia.canteen.cloud.support.StandIn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import backend.Store;

/** Purchasing jobs through the real screens against the backend stand-in: catalogue, order, lines, receipt. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {
	/**
	 * Runs before every test, so each screen opens with the canteen account signed in.
	 */
	@Before
	public void login() {
		StandIn.login("canteen");
	}

	/** Job 1: the catalogue's tabs per category; the 营养 filter reloads fresh tabs. */
	@Test
	public void catalogueTabsSwitchBetweenNonNutritionAndNutrition() {
		Activity a = Robolectric.buildActivity(FoodTypeSeteclActivity.class).setup().get();
		ViewGroup tabs = a.findViewById(R.id.fpy_mRadioGroup_content);
		// The three tabs and the first tab's offers both load asynchronously, so the test waits
		// for both before it reads anything.
		until(() -> tabs.getChildCount() == 3 && shown(a).contains("土豆"));
		assertEquals("蔬菜|肉类|粮油|", shown(tabs));
		assertTrue(shown(a).contains("白菜|供货商:绿源蔬菜配送|2.5/元|"));
		// The filter button opens a drop-down, and choosing 营养 reloads the catalogue.
		click(a, R.id.imageViewLet);
		pick("营养");
		until(() -> shown(a).contains("西红柿"));
		// The three tab labels stay the same while the offers change: 西红柿 appears and 白菜 is gone.
		assertEquals("蔬菜|肉类|粮油|", shown(tabs));
		assertFalse(shown(a).contains("白菜"));
		// The filter button's own text now shows the chosen filter.
		assertEquals("营养", ((TextView) a.findViewById(R.id.imageViewLet)).getText().toString());
	}

	/** Job 2: an offer's row opens the order form; the order line is stored in state 1 and listed. */
	@Test
	public void placeOrderStoresAPendingLineTheListsShow() {
		AddFoodTypeSetecllActivity form = orderForm("土豆");
		click(form, R.id.people);
		// The chosen purchaser comes back in the stored line as focgr, with a phone number in
		// focgdh.
		pick("刘芳");
		((EditText) form.findViewById(R.id.countId)).setText("6");
		((EditText) form.findViewById(R.id.noCountId)).setText("14");
		Button submit = form.findViewById(R.id.addBalance);
		click(submit);
		// The upload finishes asynchronously, so the disabled button with its new label is the
		// sign that it has ended.
		until(() -> !submit.isEnabled());
		assertEquals("数据已上传", submit.getText().toString());
		// The newest foodPro row is the one just saved. Its fields are joined with bars so that
		// one assertion reports all six, and state 1 marks the line as pending.
		JSONObject line = last("foodPro");
		assertEquals("土豆|6|14|1|刘芳|13900000002", line.getString("flname") + "|" + line.getString("ftyyc") + "|"
				+ line.getString("ftfyyc") + "|" + line.getString("ftstate") + "|" + line.getString("focgr") + "|"
				+ line.getString("focgdh"));
		Activity list = Robolectric.buildActivity(PurchaseDetailActivity.class).setup().get();
		until(() -> shown(list).contains("刘芳|蔬菜|土豆"));
		// Quantities 6 and 14 give 20, and 20 at 1.8 gives the 36 that follows.
		assertTrue(shown(list).contains("土豆|绿源蔬菜配送|13700000001|6|14|元|1.8|20|36|"));
	}

	/** Job 3: purchase lines filtered by state, category and name from the query dialog. */
	@Test
	public void purchaseLinesFilteredByStateCategoryAndName() {
		Activity a = Robolectric.buildActivity(PurchaseDetailActivity.class).setup().get();
		until(() -> shown(a).contains("白菜"));
		// Without a filter, lines in several states are listed together.
		assertTrue(shown(a).contains("待确认") && shown(a).contains("已收货入库"));
		click(a, R.id.imageViewLet);
		Dialog query = ShadowDialog.getLatestDialog();
		// In this dialog instid picks the state and sinstime picks the category.
		click(query.findViewById(R.id.instid));
		pick("待收货");
		click(query.findViewById(R.id.sinstime));
		pick("粮油");
		((EditText) query.findViewById(R.id.foodName)).setText("大米");
		click(query.findViewById(R.id.bt_send));
		// The filtered reload has arrived once 白菜 is gone.
		until(() -> !shown(a).contains("白菜"));
		// 50 plus 50 gives 100, and 100 at 3.2 gives 320.
		assertTrue(shown(a).contains("第一中学|2024-05-10 10:00|刘芳|粮油|大米|丰收粮油商行|13700000002|50|50|元|3.2|100|320|"));
		assertTrue(shown(a).contains("|待收货|无法申请|"));
	}

	/** Job 4: photos uploaded one by one with ftid, then the receipt marks the line received and stocks it. */
	@Test
	public void goodsReceiptUploadsPhotosAndStocksTheLine() throws Exception {
		ActivityController<PurchaseDetailPhotoManyMainActivity> c = receiptForm("土豆", "待收货");
		PurchaseDetailPhotoManyMainActivity a = c.get();
		// The line's ftid is read before anything changes, so the line and its pictures can be
		// found in the Store afterwards.
		String ftid = a.ftidString;
		// newIntent hands the photo wall's result to the receipt screen that is already running,
		// which then shows two thumbnails.
		c.newIntent(photos(2));
		until(() -> a.mainGV.getChildCount() == 2);
		click(a.shangchuang);
		until(() -> "上传成功".equals(a.shangchuang.getText().toString()));
		assertEquals(2, a.imageListUp.size());
		click(a.personnelShow);
		pick("张华");
		click(a.ftstime);
		pickDate(2024, 5, 12, null);
		click(a.formData);
		// The disabled submit button marks the end of the receipt upload.
		until(() -> !a.formData.isEnabled());
		JSONObject line = Store.get("foodPro", "ftid", ftid);
		assertEquals("3|张华|2024-05-12|0|40", line.getString("ftstate") + "|" + line.getString("ftspel") + "|"
				+ line.getString("ftstime") + "|" + line.getString("fskyyc") + "|" + line.getString("fskfyyc"));
		assertEquals(ftid, last("foodStock").getString("ftid"));
		// Only receivPics rows with this line's ftid are counted, so pictures belonging to other
		// lines are ignored.
		int pics = 0;
		for (JSONObject p : Store.table("receivPics"))
			pics += ftid.equals(p.getString("ftid")) ? 1 : 0;
		assertEquals(2, pics);
	}

	/** The checks the purchasing screens make before sending: counts, purchaser, photos, date range. */
	@Test
	public void harmlessMistakesAreRefusedWithTheirMessages() {
		AddFoodTypeSetecllActivity form = orderForm("白菜");
		// With nothing filled in, the purchaser check is the one that fails first.
		click(form, R.id.addBalance);
		assertEquals("采购人不能为空", ShadowToast.getTextOfLatestToast());
		click(form, R.id.people);
		pick("张华");
		((EditText) form.findViewById(R.id.noCountId)).setText("3");
		click(form, R.id.addBalance);
		// A purchaser is set but countId is empty, and the 营养餐 count is refused, which shows that
		// countId holds that count.
		assertEquals("营养餐数量格式不对", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.countId)).setText("2");
		((EditText) form.findViewById(R.id.noCountId)).setText("");
		click(form, R.id.addBalance);
		// With countId filled and noCountId cleared, the 非营养餐 count is refused next.
		assertEquals("非营养餐数量格式不对", ShadowToast.getTextOfLatestToast());

		PurchaseDetailPhotoManyMainActivity receipt = receiptForm("大米", "待收货").get();
		click(receipt.formData);
		// With no pictures delivered, submitting the receipt asks for them.
		assertEquals("上传明细图片", ShadowToast.getTextOfLatestToast());

		Activity list = Robolectric.buildActivity(PurchaseDetailActivity.class).setup().get();
		until(() -> shown(list).contains("白菜"));
		click(list, R.id.imageViewLet);
		Dialog query = ShadowDialog.getLatestDialog();
		click(query.findViewById(R.id.jsinstime));
		pickDate(2024, 5, 1, null);
		click(query.findViewById(R.id.bt_send));
		// jsinstime is the end date, and an end without a start is refused.
		assertEquals("没有开始时间", ShadowToast.getTextOfLatestToast());
		click(list, R.id.imageViewLet);
		query = ShadowDialog.getLatestDialog();
		click(query.findViewById(R.id.einstime));
		pickDate(2024, 5, 10, null);
		click(query.findViewById(R.id.jsinstime));
		pickDate(2024, 5, 1, null);
		click(query.findViewById(R.id.bt_send));
		// einstime is the start date, so a start of May 10 after an end of May 1 is refused.
		assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
		// The refused queries left the list as it was.
		assertTrue(shown(list).contains("白菜"));
	}

	/** The order form of the catalogue row showing the food, opened as the row's tap opens it. */
	static AddFoodTypeSetecllActivity orderForm(String food) {
		Activity a = Robolectric.buildActivity(FoodTypeSeteclActivity.class).setup().get();
		until(() -> shown(a).contains(food));
		// Searches the whole window for the onclik row that contains the food. Its tap starts the
		// form, and the captured intent is then used to build that form.
		find(a.getWindow().getDecorView(), R.id.onclik, food).performClick();
		AddFoodTypeSetecllActivity form = Robolectric
				.buildActivity(AddFoodTypeSetecllActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		// Returns only after commonPopShowpupFmtyear is set, so callers can open the form's
		// drop-downs straight away.
		until(() -> form.commonPopShowpupFmtyear != null);
		return form;
	}

	/** The receipt screen opened by tapping the state of the purchase line showing the food. */
	static ActivityController<PurchaseDetailPhotoManyMainActivity> receiptForm(String food, String state) {
		Activity list = Robolectric.buildActivity(PurchaseDetailActivity.class).setup().get();
		until(() -> find(list.getWindow().getDecorView(), R.id.oncik, food, state) != null);
		// find is called again here instead of reusing a view from inside the wait. The tap goes
		// to the row's ftstate view.
		find(list.getWindow().getDecorView(), R.id.oncik, food, state).findViewById(R.id.ftstate).performClick();
		// The controller is returned rather than just the activity, so callers can deliver a later
		// intent with newIntent.
		ActivityController<PurchaseDetailPhotoManyMainActivity> c = Robolectric
				.buildActivity(PurchaseDetailPhotoManyMainActivity.class, shadowOf(list).getNextStartedActivity()).setup();
		until(() -> c.get().commonPopShowpupFmtyear != null);
		return c;
	}

	/** What the photo wall hands back: code 100 and the paths of n new pictures. */
	static Intent photos(int n) throws Exception {
		// Makes sure the /sdcard directory exists on the host before any picture is written.
		new File("/sdcard").mkdirs();
		ArrayList<String> paths = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			File f = File.createTempFile("receipt", ".png");
			// Each picture is a real 16×16 PNG in a temp file, so code that decodes it gets a
			// valid image.
			ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", f);
			paths.add(f.getPath());
		}
		return new Intent().putExtra("code", 100).putStringArrayListExtra("paths", paths);
	}

	static JSONObject last(String table) {
		List<JSONObject> rows = Store.table(table);
		// Throws IndexOutOfBoundsException when the table is empty.
		return rows.get(rows.size() - 1);
	}

	static void click(Activity a, int id) {
		click(a.findViewById(id));
	}

	/** A tap; xUtils drops an @Event click that comes within 300 ms of the one before. */
	static void click(View v) {
		try {
			// 310 ms stays above the 300 ms window, so taps that follow each other in a test are
			// never dropped, at the cost of this delay on every tap.
			Thread.sleep(310);
		} catch (InterruptedException e) {
			// An interrupt fails the test instead of letting the tap happen early.
			throw new AssertionError(e);
		}
		v.performClick();
		// Lets the work posted by the tap run.
		idle();
	}

	/** Chooses the item of the latest drop-down list. */
	static void pick(String item) {
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView lv = (ListView) p.getContentView();
		// Every item equal to the text is clicked, with its position also used as the id. If no
		// item matches, nothing is clicked.
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			if (item.equals(lv.getAdapter().getItem(i)))
				lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		idle();
	}

	/** Sets the latest date dialog (and its name field, if any) and confirms it. */
	static void pickDate(int y, int m, int d, String name) {
		// DatePicker months start at 0, so a May passed as 5 becomes 4.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(y, m - 1, d);
		// sinstime is filled only when a name is given, and every caller here passes null.
		if (name != null)
			((EditText) dialog.findViewById(R.id.sinstime)).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** The texts of the visible TextViews under v, each followed by "|"; a list gives all its adapter's rows. */
	static String shown(Activity a) {
		return shown(a.getWindow().getDecorView());
	}

	static String shown(View v) {
		StringBuilder s = new StringBuilder();
		for (View c : children(v))
			s.append(c instanceof TextView ? ((TextView) c).getText() + "|" : shown(c));
		return s.toString();
	}

	/** The visible children of v; for a list, the rows its adapter makes for all items. */
	static List<View> children(View v) {
		List<View> out = new ArrayList<View>();
		if (v instanceof ListView) {
			ListAdapter ad = ((ListView) v).getAdapter();
			// Unwrapping skips a list's header and footer views. Rows come from getView with no
			// recycled view, so rows off screen count too and their visibility is not checked.
			ad = ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad;
			// A list with no adapter gives no children.
			for (int i = 0; ad != null && i < ad.getCount(); i++)
				out.add(ad.getView(i, null, (ListView) v));
		} else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE)
					out.add(((ViewGroup) v).getChildAt(i));
		return out;
	}

	/** The first view with the id whose texts contain all the texts (rows of lists included). */
	static View find(View root, int id, String... texts) {
		// A view matches when its id is right and its flattened text contains every given text.
		// With no texts, the id alone decides.
		boolean hit = root.getId() == id;
		for (String t : texts)
			hit &= shown(root).contains(t);
		if (hit)
			return root;
		// The search is depth-first from the root, so the outermost match wins. shown is
		// recomputed at every node, which makes deep searches costly.
		for (View c : children(root)) {
			View v = find(c, id, texts);
			if (v != null)
				return v;
		}
		return null;
	}

	static void idle() {
		// Moves the paused main looper's clock on by 20 ms and runs whatever tasks become due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/** Runs the main looper (callbacks, layout) until the condition holds; fails after 15 s. */
	static void until(BooleanSupplier done) {
		// idle runs inside the predicate, so each poll advances the looper before the condition is
		// read.
		StandIn.waitFor(() -> {
			idle();
			return done.getAsBoolean();
		});
		assertNotNull(done);
	}
}
