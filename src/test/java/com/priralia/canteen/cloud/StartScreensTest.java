/*
 * Drives screens that need no data through Robolectric. Six plain screens each show their top-bar
 * title and close on the back button. The home page of MainActivity lays out its sections of
 * cells. The older login fills region and school from popup lists before it logs in. The static
 * pick helper reads the latest popup window's list and taps by text.
 */
package com.priralia.canteen.cloud;

import static com.priralia.canteen.cloud.StartJobsTest.idle;
import static com.priralia.canteen.cloud.StartJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.priralia.canteen.cloud.activity.*;
import com.priralia.canteen.cloud.fragment.HomePageFragment;
import com.priralia.canteen.cloud.support.StandIn;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

/** Job 6: the small screens that nothing but the manifest names, the home item's page and the older login. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

	@Test
	public void smallScreensShowTheirTitleAndBackCloses() throws Exception {
		// screens and titles are paired by index, so both arrays must keep the same length and
		// order; a screen added without its title ends the loop with an index error.
		Class<?>[] screens = { AboutActivity.class, NoticeActivity.class, RecipesActivity.class, StockActivity.class,
				ResourceSynchronizationActivity.class, ReportActivity.class };
		String[] titles = { "关于", "公告", "收费情况", "库存", "同步离线资源", "报表" };
		for (int i = 0; i < screens.length; i++) {
			// setup() runs create, start and resume, so the top-bar title is already set when it
			// is read.
			Activity a = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
			assertEquals(titles[i], text(a.findViewById(R.id.topTv)));
			Thread.sleep(350); // xUtils drops a second click within 300 ms
			a.findViewById(R.id.topButton).performClick();
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void homeItemPageShowsFiveSectionsOfCells() {
		StandIn.login("canteen");
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The fragment switch after the tap is queued, so idle() runs the main looper before the
		// content fragment is looked up.
		a.findViewById(R.id.homePage).performClick();
		idle();
		ViewGroup sections = ((HomePageFragment) StartJobsTest.content(a)).getView().findViewById(R.id.headAdd);
		assertEquals(5, sections.getChildCount());
		// Index 4 is the fifth and last section; its grid must hold exactly seven cells, and the
		// first of them carries the transfer label.
		ViewGroup stats = (ViewGroup) sections.getChildAt(4);
		assertEquals("数据统计", text(stats.findViewById(R.id.headText)));
		GridView grid = stats.findViewById(R.id.gridview);
		assertEquals(7, grid.getChildCount());
		assertEquals("转账", text(grid.getChildAt(0).findViewById(R.id.tv_item)));
		// The first cell answers a tap on its linearItem with a toast, not with a new screen.
		grid.getChildAt(0).findViewById(R.id.linearItem).performClick();
		assertEquals("rrr", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void olderLoginPicksRegionAndSchoolAndCallsTheServerSetting() throws Exception {
		StandIn.start();
		Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Each field opens its own popup list; the region is picked first, then the school field
		// opens its list.
		a.findViewById(R.id.et_text).performClick();
		pick("石阡");
		a.findViewById(R.id.et_text_one).performClick();
		pick("石阡一中");
		assertEquals("石阡|石阡一中", text(a.findViewById(R.id.et_text)) + "|" + text(a.findViewById(R.id.et_text_one)));
		Thread.sleep(350); // xUtils drops a second click within 300 ms
		a.findViewById(R.id.login).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// Waiting for the progress dialog to close lets the login call finish before the toast is
		// checked.
		StandIn.waitFor(() -> !progress.isShowing());
		assertNull(ShadowToast.getTextOfLatestToast()); // the stand-in answered: no 网络异常
	}

	/**
	 * Taps every entry of the latest popup's list that equals item, then runs the main looper. An
	 * item missing from the list taps nothing and leaves the caller's later assertion to fail.
	 */
	static void pick(String item) {
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (item.equals(list.getAdapter().getItem(i)))
				list.performItemClick(null, i, i);
		idle();
	}
}
