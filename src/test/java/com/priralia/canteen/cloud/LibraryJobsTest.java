/*
 * Exercises the stock-out, loss-report and reimbursement screens under Robolectric with the shared
 * click, pick, pickDate and until helpers, and checks both what the screens show and what the
 * server stored. A screen reached by a tap is built from the Intent that was started, through next
 * or shadowOf, so extras arrive as the app sent them. Stock effects are checked outside the UI:
 * left calls the stock-list endpoint directly and adds an item's two remaining counts, so a test
 * can compare the counts before and after. Loss-report photos pass through a separate photo
 * activity and the static list App.lossImagePaths.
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
import static com.priralia.canteen.cloud.StockJobsTest.next;
import static com.priralia.canteen.cloud.StockJobsTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.activity.AddOutIibrarylActivity;
import com.priralia.canteen.cloud.activity.FoodStockOutDetailActivity;
import com.priralia.canteen.cloud.activity.IngredientsReimbursementActivity;
import com.priralia.canteen.cloud.activity.IngredientsReimbursementDetailedActivity;
import com.priralia.canteen.cloud.activity.IngredientsReimbursementLookActivity;
import com.priralia.canteen.cloud.activity.IngredientsSelectActivity;
import com.priralia.canteen.cloud.activity.MainActivity;
import com.priralia.canteen.cloud.activity.OutIibraryActivity;
import com.priralia.canteen.cloud.activity.TheLibraryActivity;
import com.priralia.canteen.cloud.activity.TheReportedLossActivity;
import com.priralia.canteen.cloud.activity.TheReportedLossItemActivity;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.ossup.PhotoTheReportedLossctivity;
import com.priralia.canteen.cloud.support.StandIn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import app.Bean.FoodStockOut.FoodOutLibraryFood;
import app.Path.Path;
import backend.Store;

/** Stock-out, loss and reimbursement jobs through the real screens against the backend stand-in; then their checks. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {
	/**
	 * Every test starts logged in as the canteen; the supplier test logs in again on top of this.
	 */
	@Before
	public void login() {
		StandIn.login("canteen");
	}

	/** Job 1 (tab 出库): stock-out orders by start and end date (cancelling the dates lists all again); a row opens
	 *  its lines, which a food name narrows. */
	@Test
	public void stockOutOrdersByDateThenTheLinesOfOne() {
		Activity h = library();
		// The first load lists every order, including one that the single-day filter below must
		// drop.
		until(() -> shown(h).contains("CK202405090002"));
		click(h, R.id.headQuer);
		Dialog d = ShadowDialog.getLatestDialog();
		click(d.findViewById(R.id.sfotime));
		// Start and end are the same day, so the filter keeps only that day's orders.
		pickDate(2024, 5, 8, null);
		click(d.findViewById(R.id.fotime));
		pickDate(2024, 5, 8, null);
		click(d.findViewById(R.id.bt_send));
		until(() -> !shown(h).contains("CK202405090002"));
		assertTrue(shown(h).contains("2024-05-08 10:00|刘芳|CK202405080001|中餐|第一中学|8|57.50|"));
		click(h, R.id.headQuer);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel)); // the dates dropped: the whole list again
		until(() -> shown(h).contains("CK202405090002"));
		// find picks the oncik row whose text contains the order number, so the tap opens that
		// order's lines.
		click(find(h.getWindow().getDecorView(), R.id.oncik, "CK202405080001"));
		Activity a = next(h, FoodStockOutDetailActivity.class);
		until(() -> shown(a).contains("猪肉"));
		// The leading '|' anchors the match at a cell boundary, so a longer cell cannot match by
		// accident.
		assertTrue(shown(a).contains("|蔬菜|白菜|绿源蔬菜配送|13700000001|5|元|斤|12.50|2.5|已批复(同意)|"));
		assertTrue(shown(a).contains("|肉类|猪肉|绿源蔬菜配送|13700000001|3|元|斤|45|15|未申请|"));
		click(a, R.id.headQuer);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.csname)).setText("猪");
		click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_send));
		until(() -> !shown(a).contains("白菜"));
		assertTrue(shown(a).contains("猪肉"));
	}

	/** Job 2 (出库's topPup): issuable items in a tab per category, for today's breakfast, then for a picked date and meal. */
	@Test
	public void issuableItemsByDateAndMealInFreshTabs() {
		Activity h = library();
		click(h, R.id.topPup);
		Activity a = next(h, OutIibraryActivity.class);
		View tabs = a.findViewById(R.id.fpy_mRadioGroup_content);
		ViewPager pager = (ViewPager) a.findViewById(R.id.fpy_mViewPager);
		// The category tabs and the pages load together, and both are awaited before the date is
		// changed.
		until(() -> shown(tabs).startsWith("蔬菜|肉类|") && shown(pager).contains("白菜"));
		click(a, R.id.imageViewLet);
		pickDate(2024, 5, 1, null);
		// A date with no issuable items must empty both the tabs and the pager, which proves the
		// old tabs are removed rather than kept.
		until(() -> shown(tabs).isEmpty() && pager.getAdapter().getCount() == 0);
		click(a, R.id.imageViewLet);
		((RadioButton) ((RadioGroup) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.typ)).getChildAt(1)).setChecked(true);
		pickDate(2024, 5, 7, null);
		until(() -> shown(tabs).equals("蔬菜|肉类|") && shown(pager).contains("白菜"));
		// Exactly two pages remain, so the earlier empty state left no stale pages behind.
		assertEquals(2, pager.getAdapter().getCount());
		click(find(pager, R.id.onclik, "白菜"));
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(AddOutIibrarylActivity.class.getName(), i.getComponent().getClassName());
		// The tapped row's item reaches the issue form as the Serializable extra obj; the 白菜 row
		// carries fskid 1.
		assertEquals("1", ((FoodOutLibraryFood) i.getSerializableExtra("obj")).getFskid());
	}

	/** Job 3: an item issued for a meal by a staff member; the order list shows it and the stock goes down. */
	@Test
	public void issueAnItemStoresTheStockOutAndLowersTheStock() throws Exception {
		// The server's remaining stock for item 2 is taken before issuing, so the drop can be
		// checked afterwards.
		double before = left("2");
		AddOutIibrarylActivity a = issue("2");
		click(a, R.id.type);
		pick("中餐");
		click(a, R.id.people);
		pick("刘芳");
		((EditText) a.findViewById(R.id.countId)).setText("2");
		click(a, R.id.addBalance);
		// Success shows as a change of the button's text, not as a toast.
		until(() -> "数据已上传".equals(((TextView) a.findViewById(R.id.addBalance)).getText().toString()));
		JSONObject line = last("foodStockOutDet");
		// Picking 中餐 is stored as fsotype 2, and the issued count of 2 is stored as fsdnum.
		assertEquals("2|2|刘芳|2", line.getString("fskid") + "|" + line.getString("fsdnum") + "|" + line.getString("fsolyr")
				+ "|" + line.getString("fsotype"));
		// Issuing 2 lowers the summed stock by exactly 2; the delta is 0 because the counts are
		// whole.
		assertEquals(before - 2, left("2"), 0);
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		Activity h = library();
		// The order number is CK, then today as yyyyMMdd, then fsoid padded to four digits, so
		// fsoid 7 ends in 0007.
		until(() -> shown(h).contains("|刘芳|CK" + today + String.format("%04d", line.getIntValue("fsoid")) + "|中餐|第一中学|"));
	}

	/** Job 4: the loss reports of a stock item by year, then by date and reporter (after a load-more too). */
	@Test
	public void lossReportsByYearThenByDateAndReporter() {
		// The fskid extra selects which stock item's loss reports are listed.
		TheReportedLossActivity a = Robolectric.buildActivity(TheReportedLossActivity.class,
				new Intent().putExtra("fskid", "1")).setup().get();
		click(a, R.id.headQuer);
		// Picking the year also writes it into the nutrition field, which is checked below.
		pick("2024");
		until(() -> shown(a).contains("1|2|刘芳|2024-05-08|运输途中压坏|11|30|"));
		assertEquals("2024", ((TextView) a.findViewById(R.id.nutrition)).getText().toString());
		// The load-more comes first, so the reporter filter must replace the appended rows rather
		// than add to them.
		a.onLoadMore();
		click(a, R.id.imageViewLet);
		// The fourth argument of pickDate is the reporter: one reporter hides the report, and the
		// other brings it back.
		pickDate(2024, 5, 8, "张华");
		until(() -> !shown(a).contains("运输途中压坏"));
		click(a, R.id.imageViewLet);
		pickDate(2024, 5, 8, "刘芳");
		until(() -> shown(a).contains("运输途中压坏"));
	}

	/** Job 5: a loss report with counts, reason, time, reporter and two uploaded photos; 4 lists it, the stock goes down. */
	@Test
	public void newLossReportWithPhotosIsListedAndLowersTheStock() throws Exception {
		double before = left("2");
		TheReportedLossItemActivity a = Robolectric.buildActivity(TheReportedLossItemActivity.class,
				new Intent().putExtra("fskid", "2").putExtra("yyckcl", "5").putExtra("fyyckcl", "15")).setup().get();
		// The two stock counts arrive as extras and are shown unchanged; the nutrition count is
		// the limit that a report is checked against.
		assertEquals("5|15", ((TextView) a.findViewById(R.id.yyckcl)).getText() + "|" + ((TextView) a.findViewById(R.id.fyyckcl)).getText());
		// Waits for commonPopShowpupFmtyear to be set before the reporter is picked.
		until(() -> a.commonPopShowpupFmtyear != null);
		((EditText) a.findViewById(R.id.fslyyc)).setText("1");
		((EditText) a.findViewById(R.id.fslfyyc)).setText("2");
		((EditText) a.findViewById(R.id.fslyy)).setText("变质");
		click(a, R.id.fsltime);
		pickDate(2024, 6, 3, null);
		click(a, R.id.fslbsr);
		pick("张华");
		click(a, R.id.photograph);
		// The photo screen is started for a result, and its Intent is reused below to answer that
		// request.
		Intent photo = shadowOf(a).getNextStartedActivityForResult().intent;
		ActivityController<PhotoTheReportedLossctivity> c = Robolectric.buildActivity(PhotoTheReportedLossctivity.class, photo).setup();
		click(c.get().findViewById(R.id.paizhao));
		// Tapping paizhao starts another activity; answering it with RESULT_CANCELED brings the
		// photo screen back without a photo.
		shadowOf(c.get()).receiveResult(shadowOf(c.get()).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		// newIntent delivers two photos, and the grid must show both.
		c.newIntent(photos(2));
		until(() -> ((GridView) c.get().findViewById(R.id.main_gridView)).getChildCount() == 2);
		click(c.get().findViewById(R.id.shangchuang));
		// After the upload, App.lossImagePaths holds both paths and the grid is emptied.
		until(() -> App.lossImagePaths.size() == 2 && ((GridView) c.get().findViewById(R.id.main_gridView)).getChildCount() == 0);
		click(c.get().findViewById(R.id.topButton));
		// RESULT_OK with an empty Intent lets the loss form go on; the photo paths come through
		// App.lossImagePaths, not through this Intent.
		shadowOf(a).receiveResult(photo, Activity.RESULT_OK, new Intent());
		click(a, R.id.upload);
		until(() -> "已上传".equals(((TextView) a.findViewById(R.id.upload)).getText().toString()));
		JSONObject loss = last("foodStockLoss");
		assertEquals("2|1|2|张华|2024-06-03|变质|2", loss.getString("fskid") + "|" + loss.getString("fslyyc") + "|"
				+ loss.getString("fslfyyc") + "|" + loss.getString("fslbsr") + "|" + loss.getString("fsltime") + "|"
				+ loss.getString("fslyy") + "|" + loss.getJSONArray("imgurl").size());
		// The stock drops by both counts together, 1 + 2 = 3.
		assertEquals(before - 3, left("2"), 0);
		TheReportedLossActivity l = Robolectric.buildActivity(TheReportedLossActivity.class,
				new Intent().putExtra("fskid", "2")).setup().get();
		click(l, R.id.headQuer);
		pick("2024");
		// The listed row ends with the stock counts passed in, 5 and 15.
		until(() -> shown(l).contains("1|2|张华|2024-06-03|变质|5|15|"));
	}

	/** Job 6 (menu 食材报账): reimbursements by year, month and supplier; one shown with its arrears, then its payment lines. */
	@Test
	public void reimbursementsByFiltersThenOneAndItsPayments() {
		Activity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(m, R.id.ingredientsForReimbursement);
		Activity a = next(m, IngredientsReimbursementActivity.class);
		until(() -> shown(a).contains("丰收粮油商行"));
		// Only the logged-in canteen's reimbursements are listed; another school's rows are
		// absent.
		assertFalse(shown(a).contains("第一小学"));
		click(a, R.id.headQuer);
		Dialog d = ShadowDialog.getLatestDialog();
		click(d.findViewById(R.id.fcyear));
		pick("2024");
		click(d.findViewById(R.id.fcth));
		pick("5");
		((EditText) d.findViewById(R.id.srname)).setText("绿源");
		click(d.findViewById(R.id.bt_send));
		until(() -> !shown(a).contains("丰收粮油商行"));
		// Year 2024, month 5 and the supplier fragment leave two rows, one of 1500 for 蔬菜 and one
		// of 2800 for 肉类.
		assertTrue(shown(a).contains("5|城关镇|第一中学|绿源蔬菜配送|蔬菜|1500|查看|明细|5|城关镇|第一中学|绿源蔬菜配送|肉类|2800|"));
		// row is the 蔬菜 entry; its ckan and detailed buttons open the two detail screens.
		View row = find(a.getWindow().getDecorView(), R.id.oncik, "蔬菜");
		click(find(row, R.id.ckan));
		Activity look = next(a, IngredientsReimbursementLookActivity.class);
		assertTrue(shown(look).contains("第一中学|城关镇|2024|5|蔬菜|绿源蔬菜配送|200|1500|"));
		click(find(row, R.id.detailed));
		Activity det = next(a, IngredientsReimbursementDetailedActivity.class);
		// The detail screen lists both payment lines in order, 1000 and then 300.
		until(() -> shown(det).contains("2024-05-20|1000|王明|2024-05-28|300|王明|"));
	}

	/** Job 7: the landing page of 出库食材 leads to the ingredient choice; each goes back. */
	@Test
	public void theLibraryLeadsToIngredientsSelectAndBack() {
		Activity a = Robolectric.buildActivity(TheLibraryActivity.class).setup().get();
		assertEquals("出库食材", title(a));
		click(a, R.id.theLibraryNubor);
		Activity s = next(a, IngredientsSelectActivity.class);
		assertEquals("选择食材", title(s));
		click(s, R.id.addIngredients);
		// addIngredients finishes the select screen, and topButton finishes the landing screen.
		assertTrue(s.isFinishing());
		click(a, R.id.topButton);
		assertTrue(a.isFinishing());
	}

	/** A supplier sees the reimbursements of its own supply only. */
	@Test
	public void supplierSeesItsOwnReimbursements() {
		// Logging in as the supplier replaces the canteen session set up by @Before.
		StandIn.login("supplier");
		Activity a = Robolectric.buildActivity(IngredientsReimbursementActivity.class).setup().get();
		until(() -> shown(a).contains("肉类"));
		assertFalse(shown(a).contains("丰收粮油商行"));
	}

	/** Issuing checks issuer, meal and quantity before sending; the stand-in refuses more than the stock. */
	@Test
	public void issueChecksIssuerMealAndQuantityThenTheStock() {
		int lines = Store.table("foodStockOutDet").size();
		AddOutIibrarylActivity a = issue("1");
		// The checks run in order (issuer, then meal, then quantity), so each message appears only
		// once the earlier fields are valid.
		click(a, R.id.addBalance);
		assertEquals("添加人不能为空", ShadowToast.getTextOfLatestToast());
		click(a, R.id.people);
		pick("张华");
		click(a, R.id.addBalance);
		assertEquals("出库类别不能为空", ShadowToast.getTextOfLatestToast());
		click(a, R.id.type);
		pick("早餐");
		((EditText) a.findViewById(R.id.countId)).setText("2.5");
		click(a, R.id.addBalance);
		assertEquals("食品数量格式不对", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.countId)).setText("9999");
		click(a, R.id.addBalance);
		until(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(a.findViewById(R.id.addBalance).isEnabled());
		// No stock-out line was written by any of the refused attempts.
		assertEquals(lines, Store.table("foodStockOutDet").size());
	}

	/** A loss report needs digit counts, no more nutrition loss than its stock, and a photo. */
	@Test
	public void lossReportChecksCountsStockAndPhotos() {
		// The shared photo list is cleared so that photos left by an earlier test cannot satisfy
		// the photo check.
		App.lossImagePaths.clear();
		TheReportedLossItemActivity a = Robolectric.buildActivity(TheReportedLossItemActivity.class,
				new Intent().putExtra("fskid", "1").putExtra("yyckcl", "3").putExtra("fyyckcl", "10")).setup().get();
		until(() -> a.commonPopShowpupFmtyear != null);
		click(a, R.id.upload);
		assertEquals("营养餐报损数格式不对", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.fslyyc)).setText("4");
		((EditText) a.findViewById(R.id.fslfyyc)).setText("0");
		((EditText) a.findViewById(R.id.fslyy)).setText("过期");
		click(a, R.id.fsltime);
		pickDate(2024, 6, 4, null);
		click(a, R.id.fslbsr);
		pick("刘芳");
		click(a, R.id.upload);
		// 4 is more than the nutrition stock of 3 passed in; the expected message starts with a
		// space, exactly as the form shows it.
		assertEquals(" 营养餐报损数量不能大于营养餐库存量", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.fslyyc)).setText("3");
		click(a, R.id.upload);
		assertEquals("请上传报损图片", ShadowToast.getTextOfLatestToast());
	}

	/** The stock-out list refuses a start after the end. */
	@Test
	public void stockOutListRefusesStartAfterEnd() {
		Activity h = library();
		click(h, R.id.headQuer);
		Dialog d = ShadowDialog.getLatestDialog();
		click(d.findViewById(R.id.sfotime));
		pickDate(2024, 5, 9, null);
		click(d.findViewById(R.id.fotime));
		pickDate(2024, 5, 8, null);
		click(d.findViewById(R.id.bt_send));
		assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
		// The dialog stays open after the refusal, so the dates can be corrected.
		assertTrue(d.isShowing());
	}

	/** The main screen on its tab 出库. */
	static Activity library() {
		Activity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Child 2 of the main screen's tab widget is the 出库 tab.
		click(((ViewGroup) m.findViewById(R.id.tab_widget)).getChildAt(2));
		return m;
	}

	/** The issue screen for stock item fskid, its staff list loaded. */
	static AddOutIibrarylActivity issue(String fskid) {
		// Only fskid is set, and the form gets it through the obj extra, as the issuable list
		// sends it.
		FoodOutLibraryFood f = new FoodOutLibraryFood();
		f.setFskid(fskid);
		AddOutIibrarylActivity a = Robolectric.buildActivity(AddOutIibrarylActivity.class, new Intent().putExtra("obj", f)).setup().get();
		// Waits for commonPopShowpupFmtyear to be set before any choice is picked.
		until(() -> a.commonPopShowpupFmtyear != null);
		return a;
	}

	/** The stock left of an item as the stock screen gets it (both remaining counts). */
	static double left(String fskid) throws Exception {
		// The \A delimiter makes next return the whole reply at once; the stock list is asked for
		// csid 1.
		String reply = new Scanner(new URL(StandIn.start().base() + Path.listFoodStock_appFoodStock + "?csid=1").openStream(),
				"UTF-8").useDelimiter("\\A").next();
		// obj holds groups whose values are arrays of rows, so every group is searched; a row with
		// sykcyyc 5 and sykcfyyc 15 gives 20.
		for (Object g : JSON.parseObject(reply).getJSONArray("obj"))
			for (Object rows : ((JSONObject) g).values())
				for (Object r : (JSONArray) rows)
					if (fskid.equals(((JSONObject) r).getString("fskid")))
						return ((JSONObject) r).getDoubleValue("sykcyyc") + ((JSONObject) r).getDoubleValue("sykcfyyc");
		// An fskid that no row carries fails the test with that id.
		throw new AssertionError(fskid);
	}
}
