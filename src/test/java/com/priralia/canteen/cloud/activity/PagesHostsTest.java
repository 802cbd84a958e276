/*
 * Checks each side-menu host screen: its top title, one tab per expected page, and that tapping a
 * tab brings the matching fragment up in the ViewPager. host() builds each screen under whatever
 * login is current. The canteen login therefore covers five hosts, and the supplier login is
 * switched in for the last.
 */
package com.priralia.canteen.cloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.fragment.AddCanteenFragment;
import com.priralia.canteen.cloud.fragment.FoodImportFragment;
import com.priralia.canteen.cloud.fragment.LearningInformationItem;
import com.priralia.canteen.cloud.fragment.NutritionSpecialFundFragment;
import com.priralia.canteen.cloud.fragment.PictureViewFragment;
import com.priralia.canteen.cloud.fragment.PurchaseDetailFragment;
import com.priralia.canteen.cloud.fragment.StudentsMakeMealsFragment;
import com.priralia.canteen.cloud.fragment.SupplierPictureViewFragment;
import com.priralia.canteen.cloud.fragment.SupplierVideoViewFragment;
import com.priralia.canteen.cloud.fragment.ToAccompanyMealsFragment;
import com.priralia.canteen.cloud.fragment.VideoViewFragment;
import com.priralia.canteen.cloud.fragment.VoucherPictureViewFragment;
import com.priralia.canteen.cloud.fragment.VoucherVideoViewFragment;
import com.priralia.canteen.cloud.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The six hosts of the side menu: each shows its pages under their tabs and a tab tap switches to its page. */
@RunWith(RobolectricTestRunner.class)
public class PagesHostsTest {
	@Test
	public void eachHostShowsItsPagesAndSwitches() {
		StandIn.login("canteen");
		// Each call lists the page classes in tab order, and their count must match the tabs.
		host(ChargeSituationActivity.class, "收费情况", StudentsMakeMealsFragment.class, ToAccompanyMealsFragment.class,
				NutritionSpecialFundFragment.class);
		host(FoodImportManagementActivity.class, "食材入库管理", PurchaseDetailFragment.class, FoodImportFragment.class);
		host(CanteenManagementActivity.class, "食堂管理", LearningInformationItem.class, AddCanteenFragment.class);
		host(AudioandvideoActivity.class, "视频图片", PictureViewFragment.class, VideoViewFragment.class);
		host(VoucherActivity.class, "出入库单", VoucherPictureViewFragment.class, VoucherVideoViewFragment.class);
		StandIn.login("supplier");
		host(SupplierAudioandvideoActivity.class, "供应商视频图片", SupplierPictureViewFragment.class,
				SupplierVideoViewFragment.class);
	}

	/**
	 * Builds the host, checks its title and tab count, then taps every tab. After each tap it
	 * checks the pager position, the selected tab and the page fragment, and it finishes the host
	 * at the end.
	 */
	private static void host(Class<? extends FragmentActivity> cls, String title, Class<?>... pages) {
		FragmentActivity a = Robolectric.buildActivity(cls).setup().get();
		assertEquals(title, ((TextView) a.findViewById(R.id.topTv)).getText().toString());
		ViewPager pager = a.findViewById(R.id.pvr_user_pager);
		ViewGroup tabs = a.findViewById(R.id.pvr_user_indicator);
		assertEquals(pages.length, tabs.getChildCount());
		// Tabs are tapped from last to first because the pager starts on page 0. Each tap
		// therefore moves to a new page, and a tab that does not switch shows up at once.
		for (int i = pages.length - 1; i >= 0; i--) {
			tabs.getChildAt(i).performClick();
			// The page change runs on the main looper, so the looper is drained before the checks.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(i, pager.getCurrentItem());
			assertTrue(tabs.getChildAt(i).isSelected());
			// FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, which
			// finds the fragment for position i.
			Fragment page = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
			assertEquals(pages[i], page.getClass());
			// The page must be resumed and its view hosted directly by the pager.
			assertTrue(page.isResumed() && page.getView().getParent() == pager);
		}
		a.finish();
	}
}
