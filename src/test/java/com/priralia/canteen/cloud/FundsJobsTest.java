/*
 * Drives the canteen's fund screens under Robolectric: the ledger tab, the student, teacher and
 * special-fund fee pages, and the forms those pages open. Each test fills a form and taps upload,
 * then checks two things: the record the server last stored, read through last, and the rows the
 * list now shows, read through shown, row and cell. The shared helpers from PurchaseJobsTest do
 * the tapping, the date and list picking and the waiting. The helpers below find a ViewPager page
 * by its fragment tag and count only data rows by unwrapping the list's HeaderViewListAdapter.
 * They also build a form from the Intent its page started. A submission counts as done once the
 * upload button turns disabled.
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

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.activity.AddFoodFundActivity;
import com.priralia.canteen.cloud.activity.AddNutritionalMelActivity;
import com.priralia.canteen.cloud.activity.AddStudentSupplementActivity;
import com.priralia.canteen.cloud.activity.ChargeSituationActivity;
import com.priralia.canteen.cloud.activity.IncreaseTeachersActivity;
import com.priralia.canteen.cloud.activity.MainActivity;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.fragment.AddFoodFundManagementFragment;
import com.priralia.canteen.cloud.fragment.IncreaseTeachersFragment;
import com.priralia.canteen.cloud.fragment.StudentsMakeMealsFragment;
import com.priralia.canteen.cloud.fragment.ToAccompanyMealsFragment;
import com.priralia.canteen.cloud.support.StandIn;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import backend.Store;

/** Ledger and meal fees through the real screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FundsJobsTest {
	/**
	 * Runs before every test, so every screen finds a session with a login_key; tests that swap
	 * the key put the saved one back themselves.
	 */
	@Before
	public void login() {
		StandIn.login("canteen");
	}

	/** Jobs 1 and 2: the 账本 tab lists the canteen's ledger; a new record (是) is stored, listed on return, and its
	 *  spending comes off the special fund's balance; an amount with three decimals is refused. */
	@Test
	public void ledgerTabListsRecordsAndANewOne() {
		// The special fund's balance is read from the first row of page 2 before anything is
		// added, so the end of the test can check what the new record took off it.
		double jy = first(page(charge(), 2), R.id.ffcjy);
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity m = c.get();
		// Child 3 of the main screen's tab widget is the ledger tab; the test depends on that tab
		// order.
		click(((ViewGroup) m.findViewById(R.id.tab_widget)).getChildAt(3));
		// Rows are matched as their cell texts joined with '|', so one contains call checks a
		// whole row; until polls because the first load arrives asynchronously.
		until(() -> shown(m).contains("120.50|0|80.00|2026-10-08|否|"));
		assertTrue(shown(m).contains("200.00|150.00|300.00|2026-09-05|是|"));
		assertFalse(shown(m).contains("2026-09-12")); // canteen 2's
		click(m, R.id.nutrition);
		// Robolectric records the started Intent instead of launching it, so the test builds the
		// form itself from that Intent and any extras it carries.
		Intent i = shadowOf(m).getNextStartedActivity();
		assertEquals(AddFoodFundActivity.class.getName(), i.getComponent().getClassName());
		AddFoodFundActivity a = Robolectric.buildActivity(AddFoodFundActivity.class, i).setup().get();
		fillLedger(a, "12.345", "0", "50"); // more than two decimals
		// assertToast taps upload itself, so this is a real submit attempt that the form must
		// refuse before anything is posted.
		assertToast(a, "用补充费列支金额格式不对");
		fillLedger(a, "12.34", "0", "50");
		click(a, R.id.fftime);
		// Months passed to pickDate are 1-based here: month 3 and day 2 come back as -03-02 in the
		// stored fftime.
		pickDate(2026, 3, 2, null);
		// Ticking 是 must leave 否 unticked, because the two boxes act as a single choice.
		click(a, R.id.cicbIsFod);
		assertFalse(((CheckBox) a.findViewById(R.id.cicbNoFod)).isChecked());
		submitted(a);
		JSONObject r = last("foodOff");
		// The stored record holds csid 1 for the logged-in canteen, the three amounts as typed,
		// the picked date, and ffyy 1 because 是 was ticked.
		assertEquals("1|12.34|0|50|2026-03-02|1", r.getString("csid") + "|" + r.getString("ffa") + "|"
				+ r.getString("ffb") + "|" + r.getString("ffc") + "|" + r.getString("fftime") + "|" + r.getString("ffyy"));
		// Pausing and resuming the main screen is what makes the ledger tab load again, so the new
		// row must appear without a new activity.
		c.pause().resume();
		until(() -> shown(m).contains("12.34|0|50|2026-03-02|是|"));
		// Only the third amount (ffc, 50) comes off the balance; a balance of 300 before would
		// give 250, with a tolerance of 0.001 for doubles.
		assertEquals(jy - 50, first(page(charge(), 2), R.id.ffcjy), 0.001);
	}

	/** The pages the system makes again (a rotation) through their no-argument constructors still open their forms. */
	@Test
	public void recreatedPagesOpenTheirForms() {
		ActivityController<ChargeSituationActivity> c = Robolectric.buildActivity(ChargeSituationActivity.class).setup();
		page(c.get(), 2);
		// recreate rebuilds the activity as a rotation does; the FragmentManager restores the
		// pages through their no-argument constructors, and each page's add entry must still start
		// its own form.
		c.recreate();
		opened(c.get(), page(c.get(), 0), AddStudentSupplementActivity.class);
		opened(c.get(), page(c.get(), 1), IncreaseTeachersActivity.class);
		opened(c.get(), page(c.get(), 2), AddNutritionalMelActivity.class);
	}

	/** Job 3: the student fees with their balance; a new fee is stored and listed on return, the total up by it. */
	@Test
	public void studentFeeAddedAndListedWithTotals() {
		ActivityController<ChargeSituationActivity> c = Robolectric.buildActivity(ChargeSituationActivity.class).setup();
		Fragment list = page(c.get(), 0);
		// The total and balance are read before adding, so the later checks are relative and do
		// not depend on the seeded amounts.
		double sum = first(list, R.id.ffasum), jy = first(list, R.id.ffajy);
		assertTrue(shown(list.getView()).contains("第一中学"));
		Activity a = opened(c.get(), list, AddStudentSupplementActivity.class);
		click(a, R.id.fmstime);
		// The charge date, the begin (fmsbtm) and the end (fmsetm) are each set by tapping the
		// field and then picking in the date dialog that opens.
		pickDate(2026, 11, 1, null);
		((TextView) a.findViewById(R.id.fmsmy)).setText("100");
		click(a, R.id.fmsbtm);
		pickDate(2026, 11, 1, null);
		click(a, R.id.fmsetm);
		pickDate(2026, 11, 30, null);
		submitted(a);
		// last is called once per field, and each call reads the same newest foodMoneyStu record.
		assertEquals("1|2026-11-01|100|2026-11-30", last("foodMoneyStu").getString("csid") + "|"
				+ last("foodMoneyStu").getString("fmstime") + "|" + last("foodMoneyStu").getString("fmsmy") + "|"
				+ last("foodMoneyStu").getString("fmsetm"));
		c.pause().resume();
		// The reload after resume is asynchronous, so the test polls until the total has risen by
		// exactly the 100 added, for example from 400 to 500.
		until(() -> first(list, R.id.ffasum) == sum + 100);
		assertEquals(jy + 100, first(list, R.id.ffajy), 0.001);
		// The newest fee is the first row, shown as school, charge date, amount, begin and end.
		assertTrue(shown(row(list)).startsWith("第一中学|2026-11-01|100|2026-11-01|2026-11-30|"));
	}

	/** Loading more student fees keeps the user's place (pages of one row; a row is taller than the list). */
	@Test
	public void loadingMoreKeepsThePlaceInTheList() {
		StudentsMakeMealsFragment list = (StudentsMakeMealsFragment) page(charge(), 0);
		ListView lv = list.getView().findViewById(R.id.xlistview);
		// A page size of 1 makes each fetch return a single row; the refresh then reloads with
		// that size.
		list.rows = 1;
		list.onRefresh();
		until(() -> rows(list) == 1);
		// Selecting a later position scrolls the list; because a row is taller than the list, the
		// first visible position moves past 0.
		lv.setSelection(2);
		// idle runs the pending layout, so getFirstVisiblePosition reflects the scroll.
		idle();
		assertTrue(lv.getFirstVisiblePosition() > 0);
		// onLoadMore appends the next single-row page; the assertion after it fails if appending
		// resets the list to the top.
		list.onLoadMore();
		until(() -> rows(list) == 2);
		idle();
		assertTrue(lv.getFirstVisiblePosition() > 0);
	}

	/** Job 4: the teachers' fees of the current year; a new one (year and month from the lists) shows on refresh. */
	@Test
	public void teacherFeeAddedForTheYearAndListed() {
		ChargeSituationActivity c = charge();
		ToAccompanyMealsFragment list = (ToAccompanyMealsFragment) page(c, 1);
		// The year comes from the device clock, so the form's year choice matches the current-year
		// list whenever the test runs.
		String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		assertFalse(shown(list.getView()).contains("380.00")); // 2025's fee
		Activity a = opened(c, list, IncreaseTeachersActivity.class);
		click(a, R.id.fmtyear);
		pick(year);
		click(a, R.id.fmtth);
		pick("3");
		((TextView) a.findViewById(R.id.fmtmy)).setText("88");
		submitted(a);
		assertEquals(year + "|3|88", last("foodMoneyTea").getString("fmtyear") + "|"
				+ last("foodMoneyTea").getString("fmtth") + "|" + last("foodMoneyTea").getString("fmtmy"));
		// Resume is not used here; the list is reloaded by calling onRefresh directly.
		list.onRefresh();
		until(() -> shown(row(list)).startsWith("第一中学|" + year + "|3|88|"));
		// The total ffbsum must equal the fmtmy column summed over every loaded row; rows of 88
		// and 120 would give 208.
		double sum = 0;
		for (int i = 0; i < rows(list); i++)
			sum += cell(list, i, R.id.fmtmy);
		assertEquals(sum, first(list, R.id.ffbsum), 0.001);
	}

	/** Job 5: the special fund; a new fee with its end time picked is stored and listed on return. */
	@Test
	public void specialFundAddedAndListed() {
		ActivityController<ChargeSituationActivity> c = Robolectric.buildActivity(ChargeSituationActivity.class).setup();
		Fragment list = page(c.get(), 2);
		// The total is captured before adding, so the check after resume expects exactly 300 more.
		double sum = first(list, R.id.ffcsum);
		Activity a = opened(c.get(), list, AddNutritionalMelActivity.class);
		specialFund(a, "2026-01-10", "2026-02-01");
		submitted(a);
		assertEquals("1|300|2026-02-01", last("foodMoneySpe").getString("csid") + "|"
				+ last("foodMoneySpe").getString("fmpmy") + "|" + last("foodMoneySpe").getString("fmpetm"));
		c.pause().resume();
		until(() -> first(list, R.id.ffcsum) == sum + 300);
		assertTrue(shown(row(list)).startsWith("第一中学|2026-01-05|300|2026-01-10|2026-02-01|"));
	}

	/** The older twins of the ledger and teacher forms post the same records where they are shown (a box unticked
	 *  again sends 2; a refused post shows the server's message). */
	@Test
	public void twinFragmentsPostTheSameRecords() {
		// show hosts the fragment in a bare FragmentActivity, so it posts with the same session
		// but without the pager around it.
		Fragment f = show(new AddFoodFundManagementFragment());
		fillLedger(f.getView(), "1", "2", "3");
		click(f.getView().findViewById(R.id.fftime));
		pickDate(2026, 4, 1, null);
		click(f.getView().findViewById(R.id.cicbIsFod)); // ticked and unticked again: sent as 2
		click(f.getView().findViewById(R.id.cicbIsFod));
		submitted(f.getView());
		assertEquals("1|2|3|2", last("foodOff").getString("ffa") + "|" + last("foodOff").getString("ffb") + "|"
				+ last("foodOff").getString("ffc") + "|" + last("foodOff").getString("ffyy"));
		Fragment t = show(new IncreaseTeachersFragment());
		click(t.getView().findViewById(R.id.fmtyear));
		pick("2024");
		click(t.getView().findViewById(R.id.fmtth));
		pick("5");
		((TextView) t.getView().findViewById(R.id.fmtmy)).setText("66");
		String key = App.getSession().getLogin_key();
		App.getSession().setLogin_key("stale"); // refused: the server's message is shown
		click(t.getView().findViewById(R.id.upload));
		// The refusal message contains login_key; String.valueOf turns a not-yet-shown toast's
		// null into text, so contains never throws while the test polls.
		until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("login_key"));
		// The key is restored before resending; otherwise the teacher record would be refused
		// again.
		App.getSession().setLogin_key(key);
		submitted(t.getView());
		assertEquals("2024|5|66", last("foodMoneyTea").getString("fmtyear") + "|"
				+ last("foodMoneyTea").getString("fmtth") + "|" + last("foodMoneyTea").getString("fmtmy"));
	}

	/** The forms' checks: an amount that is not a number, a missing time, start not before end, no year. */
	@Test
	public void formsRejectBadInputWithoutPosting() {
		// The size is taken first; the check at the end proves that neither refused ledger attempt
		// wrote a row.
		int ledger = Store.table("foodOff").size();
		AddFoodFundActivity a = Robolectric.buildActivity(AddFoodFundActivity.class).setup().get();
		fillLedger(a, "abc", "0", "0");
		assertToast(a, "用补充费列支金额格式不对");
		// With valid amounts but no date picked, the next check the form makes is the missing
		// time.
		fillLedger(a, "1", "1", "1");
		assertToast(a, "时间不能为空");
		assertEquals(ledger, Store.table("foodOff").size());
		AddStudentSupplementActivity s = Robolectric.buildActivity(AddStudentSupplementActivity.class).setup().get();
		// A fresh student form with nothing filled in fails first on its year check.
		assertToast(s, "年份格式不对");
		AddNutritionalMelActivity n = Robolectric.buildActivity(AddNutritionalMelActivity.class).setup().get();
		// Equal dates and reversed dates give different messages, so both cases are tried.
		specialFund(n, "2026-02-01", "2026-02-01");
		assertToast(n, "开始时间不能等于结束时间");
		specialFund(n, "2026-03-01", "2026-02-01");
		assertToast(n, "开始时间不能大于结束时间");
		assertToast(Robolectric.buildActivity(IncreaseTeachersActivity.class).setup().get(), "年不能为空");
	}

	/** 是 ticked and unticked again leaves no box ticked: the record is stored as 否 (2), not 是. */
	@Test
	public void ledgerWithYesUntickedIsStoredAsNo() {
		AddFoodFundActivity a = Robolectric.buildActivity(AddFoodFundActivity.class).setup().get();
		fillLedger(a, "1", "2", "3");
		click(a, R.id.fftime);
		pickDate(2026, 3, 3, null);
		click(a, R.id.cicbIsFod);
		click(a, R.id.cicbIsFod);
		submitted(a);
		// ffyy is 2 when 是 is not ticked at submit time, even though it was ticked once before.
		assertEquals("2", last("foodOff").getString("ffyy"));
	}

	/** A post with a login_key the server did not issue shows the server's message and can be sent again. */
	@Test
	public void rejectedPostShowsTheServersMessage() {
		// The session is shared through App, so the real key is saved here and put back at the
		// end.
		String key = App.getSession().getLogin_key();
		App.getSession().setLogin_key("stale");
		AddNutritionalMelActivity n = Robolectric.buildActivity(AddNutritionalMelActivity.class).setup().get();
		specialFund(n, "2026-01-10", "2026-02-01");
		click(n, R.id.upload);
		until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("login_key"));
		// After a refusal the button stays enabled, unlike the disabled success state that
		// submitted waits for, so the form can be sent again.
		assertTrue(n.findViewById(R.id.upload).isEnabled());
		App.getSession().setLogin_key(key);
	}

	/**
	 * Searching the whole decor view lets the same field ids serve both the activity forms and the
	 * fragment forms.
	 */
	static void fillLedger(Activity a, String ffa, String ffb, String ffc) {
		fillLedger(a.getWindow().getDecorView(), ffa, ffb, ffc);
	}

	/**
	 * Sets only the three amount fields by id; the date, the boxes and upload are left to the
	 * caller.
	 */
	static void fillLedger(View v, String ffa, String ffb, String ffc) {
		((TextView) v.findViewById(R.id.ffa)).setText(ffa);
		((TextView) v.findViewById(R.id.ffb)).setText(ffb);
		((TextView) v.findViewById(R.id.ffc)).setText(ffc);
	}

	/** Fills AddNutritionalMelActivity: charged 2026-01-05, amount 300, start and end as given. */
	static void specialFund(Activity a, String start, String end) {
		click(a, R.id.fmptime);
		pickDate(2026, 1, 5, null);
		((TextView) a.findViewById(R.id.fmpmy)).setText("300");
		click(a, R.id.fmpbtm);
		// start and end are yyyy-MM-dd strings: substring(5, 7) gives the month and substring(8)
		// the day, so "02" and "01" become 2 and 1. The year is always 2026, whatever the string
		// says.
		pickDate(2026, Integer.parseInt(start.substring(5, 7)), Integer.parseInt(start.substring(8)), null);
		click(a, R.id.fmpetm);
		pickDate(2026, Integer.parseInt(end.substring(5, 7)), Integer.parseInt(end.substring(8)), null);
	}

	/**
	 * The latest toast is compared right after the tap, without waiting, so this suits only checks
	 * the form makes before any network call.
	 */
	static void assertToast(Activity a, String text) {
		click(a, R.id.upload);
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	/** Taps upload and waits for the form's success state (the button disabled). */
	static void submitted(Activity a) {
		submitted(a.getWindow().getDecorView());
	}

	/**
	 * A disabled upload button signals success; a refused post leaves the button enabled, and the
	 * wait would then not end.
	 */
	static void submitted(View v) {
		Button b = v.findViewById(R.id.upload);
		click(b);
		until(() -> !b.isEnabled());
	}

	/**
	 * Builds and fully sets up a new ChargeSituationActivity on every call.
	 */
	static ChargeSituationActivity charge() {
		return Robolectric.buildActivity(ChargeSituationActivity.class).setup().get();
	}

	/** Page i of ChargeSituationActivity, shown and loaded. */
	static Fragment page(FragmentActivity a, int i) {
		((android.support.v4.view.ViewPager) a.findViewById(R.id.pvr_user_pager)).setCurrentItem(i);
		// Pages are found by the support FragmentPagerAdapter tag, "android:switcher:" followed by
		// the pager id and the position; the wait covers the asynchronous commit.
		until(() -> a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pvr_user_pager + ":" + i) != null);
		Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pvr_user_pager + ":" + i);
		// Waits for the list to fill, except on the teacher page, which is accepted empty because
		// it lists only the current year's fees.
		until(() -> f instanceof ToAccompanyMealsFragment || rows(f) > 0);
		return f;
	}

	static ListAdapter rowsOf(Fragment f) {
		// The list wraps its rows in a HeaderViewListAdapter for its header and footer views; the
		// wrapped adapter counts data rows only.
		return ((HeaderViewListAdapter) ((ListView) f.getView().findViewById(R.id.xlistview)).getAdapter()).getWrappedAdapter();
	}

	static int rows(Fragment f) {
		return rowsOf(f).getCount();
	}

	/** The list's row i (first: 0). */
	static View row(Fragment f, int i) {
		// Builds row i fresh, with no recycled view, so the row can be read even when it is
		// scrolled off screen.
		return rowsOf(f).getView(i, null, (ListView) f.getView().findViewById(R.id.xlistview));
	}

	static View row(Fragment f) {
		return row(f, 0);
	}

	/** The number shown in the column of row i. */
	static double cell(Fragment f, int i, int column) {
		// Parses the column's text as a double; a cell that is not a number throws
		// NumberFormatException.
		return Double.parseDouble(((TextView) row(f, i).findViewById(column)).getText().toString());
	}

	static double first(Fragment f, int column) {
		return cell(f, 0, column);
	}

	/** Taps the page's add entry and starts the activity it asked for. */
	static Activity opened(Activity host, Fragment list, Class<? extends Activity> expected) {
		click(list.getView().findViewById(R.id.headQuer));
		Intent i = shadowOf(host).getNextStartedActivity();
		assertEquals(expected.getName(), i.getComponent().getClassName());
		// Building the expected class from the recorded Intent passes on any extras the page put
		// into it.
		return Robolectric.buildActivity(expected, i).setup().get();
	}

	static Fragment show(Fragment f) {
		FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The fragment goes into android.R.id.content; commit is asynchronous, so the wait below
		// covers onCreateView.
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
		until(() -> f.getView() != null);
		return f;
	}
}
