/*
 * Tests the statistics screen of each school level as a canteen user, and the supplier's orders,
 * totals and delivery counts as a supplier user, using the tap, pick, wait and text helpers of
 * PurchaseJobsTest. Expected texts come from the seeded data: row builds a level row from its
 * number, and order adds extra foodPro lines before a screen loads. filter fills the supplier
 * screens' query dialog, always with May 2024 days, so results follow seeded order times. day
 * builds dates relative to the current clock where a screen uses the present.
 */
package com.priralia.canteen.cloud;

import static com.priralia.canteen.cloud.PurchaseJobsTest.click;
import static com.priralia.canteen.cloud.PurchaseJobsTest.find;
import static com.priralia.canteen.cloud.PurchaseJobsTest.pick;
import static com.priralia.canteen.cloud.PurchaseJobsTest.pickDate;
import static com.priralia.canteen.cloud.PurchaseJobsTest.shown;
import static com.priralia.canteen.cloud.PurchaseJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.activity.HighSchooActivity;
import com.priralia.canteen.cloud.activity.MiddleSchoolActivity;
import com.priralia.canteen.cloud.activity.PreschoolEducationActivity;
import com.priralia.canteen.cloud.activity.PrimarySchoolActivity;
import com.priralia.canteen.cloud.activity.SchoolSituationActivity;
import com.priralia.canteen.cloud.activity.SendCountActivity;
import com.priralia.canteen.cloud.activity.SpecialActivity;
import com.priralia.canteen.cloud.activity.SupplyOrderActivity;
import com.priralia.canteen.cloud.activity.SupplyOrderStatisticsActivity;
import com.priralia.canteen.cloud.support.StandIn;
import com.priralia.canteen.cloud.util.Common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import backend.Store;

/** School statistics (a canteen user) and the supplier's orders (a supplier user) through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class SchoolJobsTest {
	/**
	 * The order matches the overview buttons in the first test and gives the index into SCHOOLS
	 * and CELLS.
	 */
	static final List<Class<? extends Activity>> LEVELS = Arrays.asList(PreschoolEducationActivity.class,
			PrimarySchoolActivity.class, MiddleSchoolActivity.class, HighSchooActivity.class, SpecialActivity.class);
	/** Per level: the seeded schools of scope 1 and the number of indicator cells of a row. */
	static final String[][] SCHOOLS = { { "城关幼儿园", "实验幼儿园" }, { "第一小学", "实验小学" }, { "第一中学", "第二中学" },
			{ "第一高级中学", "职业技术学校" }, { "特殊教育学校", "启智学校" } };
	/**
	 * CELLS[i] is the number of cells that row builds for each row of LEVELS[i].
	 */
	static final int[] CELLS = { 15, 19, 13, 13, 23 };

	/** Job 1: the overview's five buttons open the five level screens. */
	@Test
	public void overviewOpensTheFiveLevelScreens() {
		// Each test signs in on its own because the tests here use two different roles.
		StandIn.login("canteen");
		Activity a = Robolectric.buildActivity(SchoolSituationActivity.class).setup().get();
		int[] buttons = { R.id.preschoolEducation, R.id.primarySchool, R.id.juniorMiddlSchoo, R.id.highSchool,
				R.id.specialEducation };
		for (int i = 0; i < buttons.length; i++) {
			click(a, buttons[i]);
			assertEquals(LEVELS.get(i).getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** Job 2: each level lists its scope's rows, every cell with its own value; the year and name filter them. */
	@Test
	public void levelScreensListTheirRowsAndFilterByYearAndSchool() {
		StandIn.login("canteen");
		for (int i = 0; i < LEVELS.size(); i++) {
			Activity a = Robolectric.buildActivity(LEVELS.get(i)).setup().get();
			View list = a.findViewById(R.id.xlistview);
			// Row 3 is the only 2018 row of the second school, so it alone survives the first
			// filter.
			String last = row(3, "高新区", SCHOOLS[i][1], "2018", CELLS[i]);
			// All three rows in seeded order. For a 13-cell level, for example, row 2 ends with
			// 201| through 213|.
			String all = row(1, "城关区", SCHOOLS[i][0], "2017", CELLS[i]) + row(2, "城关区", SCHOOLS[i][0], "2018", CELLS[i]) + last;
			// equals rather than contains, so the list must hold exactly these rows and nothing
			// more.
			until(() -> shown(list).equals(all));
			click(a, R.id.headQuer);
			Dialog d = pickYear(ShadowDialog.getLatestDialog(), "2018");
			((EditText) d.findViewById(R.id.sinstime)).setText(SCHOOLS[i][1]);
			click(d.findViewById(R.id.bt_send));
			until(() -> shown(list).equals(last));
			click(a, R.id.headQuer); // a year picked in a cancelled dialog is not applied by the next one
			click(pickYear(ShadowDialog.getLatestDialog(), "2017").findViewById(R.id.bt_cancel));
			click(a, R.id.headQuer);
			((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.sinstime)).setText(SCHOOLS[i][0]);
			click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_send));
			// The first school's name alone, with no year applied, leaves rows 1 and 2, which is
			// all without its last row.
			until(() -> shown(list).equals(all.substring(0, all.length() - last.length())));
		}
	}

	/** Picks the year in the level filter dialog (its list fills once the years came); the dialog. */
	static Dialog pickYear(Dialog d, String year) {
		// The popup that exists before the tap is remembered, so the wait can tell a newly opened
		// drop-down from the old one.
		PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The tap is repeated on every poll until it opens a new popup, because the year list may
		// not have arrived yet.
		until(() -> d.findViewById(R.id.instid).performClick()
				&& shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
		pick(year);
		assertEquals(year, ((TextView) d.findViewById(R.id.instid)).getText().toString());
		return d;
	}

	/** Job 3: the supplier's orders by school and dates; a pending one confirmed (after a past time is refused). */
	@Test
	public void supplyOrdersFilteredAndAPendingOneConfirmed() {
		StandIn.login("supplier");
		// Adds a pending 豆腐 line ordered at 2024-05-20 08:00 before the screen loads.
		JSONObject line = order("豆腐", "2024-05-20 08:00", "1");
		Activity a = Robolectric.buildActivity(SupplyOrderActivity.class).setup().get();
		View list = a.findViewById(R.id.xlistview);
		until(() -> rows(list) > 0);
		filter(a, "第一中学", 11, 12);
		// 第一中学 from May 11 to 12 leaves two rows, one of them at May 11 09:00.
		until(() -> rows(list) == 2 && shown(list).contains("|2024-05-11 09:00|"));
		assertTrue(shown(list).contains(
				"城关区|第一中学|张华|13900000001|2024-05-12 08:00||蔬菜|白菜|元|斤|2.5|50|待确认|25|25|125|||0|"));
		filter(a, "第一小学", 20, 20);
		until(() -> rows(list) == 1 && shown(list).contains("豆腐|元|升|12|10|待确认|"));
		// Yesterday by the device clock, used to try a past arrival date.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, -1);
		find(list, R.id.oncik, "豆腐").performClick();
		pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE), null);
		// Tapping the row opens the arrival date dialog. A past date is refused, and the line
		// stays in state 1.
		assertEquals("预计到货时间不能小于当前时间", ShadowToast.getTextOfLatestToast());
		assertEquals("1", line.getString("ftstate"));
		// Two days on from yesterday is tomorrow, which is accepted.
		day.add(Calendar.DATE, 2);
		find(list, R.id.oncik, "豆腐").performClick();
		pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE), null);
		until(() -> shown(list).contains("豆腐|元|升|12|10|已确认|"));
		assertEquals("2", line.getString("ftstate"));
		// ftdtime must start with tomorrow's date in Common.sdff's format.
		assertTrue(line.getString("ftdtime").startsWith(Common.sdff.format(day.getTime())));
		// After confirmation the row shows the order time followed by the arrival time.
		assertTrue(shown(list).contains("2024-05-20 08:00|" + line.getString("ftdtime") + "|粮油|豆腐|"));
	}

	/** Job 4: totals per product summed from the supplier's order lines, then of a school and dates. */
	@Test
	public void orderTotalsPerProduct() {
		StandIn.login("supplier");
		Activity a = Robolectric.buildActivity(SupplyOrderStatisticsActivity.class).setup().get();
		View list = a.findViewById(R.id.xlistview);
		until(() -> shown(list).contains("白菜|45|55|250|20|30|125|"));
		// 第一中学 on May 6 alone, and the equals below allows only these two products.
		filter(a, "第一中学", 6, 6);
		until(() -> shown(list).equals("猪肉|10|15|375|10|15|375|白菜|20|30|125|20|30|125|"));
	}

	/** Job 5: total / waiting / sent per food for the last 7 days, then for a picked range. */
	@Test
	public void deliveryCountsForTheLastWeekThenAPickedRange() {
		StandIn.login("supplier");
		// Three 鸡蛋 lines: today in state 1, three days ago in state 2 and ten days ago in state 3,
		// each with quantities 4 and 6.
		order("鸡蛋", day(0), "1");
		order("鸡蛋", day(-3), "2");
		order("鸡蛋", day(-10), "3");
		Activity a = Robolectric.buildActivity(SendCountActivity.class).setup().get();
		View rows = a.findViewById(R.id.headAdd);
		until(() -> shown(rows).contains("鸡蛋|"));
		// The default range covers the last 7 days, so the ten-day-old line is left out and the
		// two lines inside the range give 20|10|10.
		assertTrue(shown(rows).contains("鸡蛋|20|10|10|"));
		assertTrue(((TextView) a.findViewById(R.id.start_time)).getText().toString().endsWith(day(-7)));
		// No school, with May 6 2024 as both the start and the end.
		filter(a, null, 6, 6);
		until(() -> shown(rows).equals("猪肉|25|0|25|白菜|50|0|50|"));
		assertTrue(((TextView) a.findViewById(R.id.end_time)).getText().toString().endsWith("2024-05-06"));
	}

	/** The date check of the three supplier filters: a start after the end is refused and the query kept. */
	@Test
	public void startAfterEndIsRefused() {
		StandIn.login("supplier");
		for (Class<? extends Activity> c : Arrays.asList(SupplyOrderActivity.class, SupplyOrderStatisticsActivity.class,
				SendCountActivity.class)) {
			Activity a = Robolectric.buildActivity(c).setup().get();
			// The latest dialog right after setup is taken as the loading dialog.
			// SendCountActivity is ready once it closes, and the other screens once their list
			// shows text.
			Dialog progress = ShadowDialog.getLatestDialog();
			until(() -> c == SendCountActivity.class ? !progress.isShowing() : !shown(a.findViewById(R.id.xlistview)).isEmpty());
			// A snapshot of the whole window, to show that the refused query changed nothing.
			String before = shown(a.getWindow().getDecorView());
			// A start of May 12 after an end of May 6.
			filter(a, "第一中学", 12, 6);
			assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
			assertEquals(before, shown(a.getWindow().getDecorView()));
		}
	}

	/** A start date alone is no error: the orders from that day on. */
	@Test
	public void startDateAloneFiltersFromThatDay() {
		StandIn.login("supplier");
		Activity a = Robolectric.buildActivity(SupplyOrderActivity.class).setup().get();
		until(() -> rows(a.findViewById(R.id.xlistview)) > 0);
		// A to of 0 leaves the end date unset.
		filter(a, "第一中学", 12, 0);
		until(() -> shown(a).contains("|2024-05-12 08:00|") && !shown(a).contains("2024-05-11")
				&& !shown(a).contains("第一小学"));
	}

	/** Opens the screen's filter dialog, types the school (if any), picks May 2024 days from..to (0: no end) and confirms. */
	static void filter(Activity a, String school, int from, int to) {
		click(a, R.id.headQuer);
		Dialog d = ShadowDialog.getLatestDialog();
		if (school != null)
			((EditText) d.findViewById(R.id.sinstime)).setText(school);
		click(d.findViewById(R.id.sfotime));
		pickDate(2024, 5, from, null);
		// Only a positive to opens the end date picker, so 0 means no end date.
		if (to > 0) {
			click(d.findViewById(R.id.fotime));
			pickDate(2024, 5, to, null);
		}
		click(d.findViewById(R.id.bt_send));
	}

	/** An order line of supplier 1 for 第一小学 (a copy of seeded line 6): the food, order time, state, 4 + 6 of it. */
	static JSONObject order(String food, String fotime, String state) {
		JSONObject r = (JSONObject) Store.get("foodPro", "ftid", "6").clone();
		r.putAll(new JSONObject().fluentPut("ftid", "").fluentPut("srid", "1").fluentPut("flname", food)
				.fluentPut("ftstate", state).fluentPut("ftyyc", "4").fluentPut("ftfyyc", "6").fluentPut("fotime", fotime));
		// Store.save stores the row by ftid, and callers read later values from the object it
		// returns.
		return Store.save("foodPro", "ftid", r);
	}

	/** Today plus days, yyyy-MM-dd. */
	static String day(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, days);
		return Common.sdff.format(c.getTime());
	}

	/** The number of order rows the list shows (each starts with its region). */
	static int rows(View list) {
		// Counts the occurrences of "城关区|". For example, "城关区|a|城关区|b|" splits into three parts,
		// giving 2. Rows from other regions are not counted.
		return shown(list).split("城关区\\|", -1).length - 1;
	}

	/** The texts of seeded row n: region, school, year, then the cells n01, n02, ... */
	static String row(int n, String dq, String school, String year, int cells) {
		StringBuilder s = new StringBuilder(dq + "|" + school + "|" + year + "|");
		// Each cell is n*100+i, so row(2, "城关区", "第一中学", "2018", 3) gives
		// "城关区|第一中学|2018|201|202|203|".
		for (int i = 1; i <= cells; i++)
			s.append(n * 100 + i).append('|');
		return s.toString();
	}
}
