/*
 * Hosts a fixed set of fragments in a ViewPager with a tab indicator. Subclasses supply the
 * fragments through initPages, and the activity keeps them in pages for both the adapter and
 * result forwarding.
 */
package com.priralia.canteen.cloud.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.indicator.TabPageIndicator;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 多页面宿主：标题栏 + 标签条(pvr_user_indicator) + ViewPager(pvr_user_pager)。
 * 子类用 @ContentView 给出布局，在 onCreate 中调用 initPages 给出标题和页面。
 */
public class PagesActivity extends FragmentActivity {
	@ViewInject(R.id.topTv)
	private TextView topTv;
	@ViewInject(R.id.pvr_user_pager)
	private ViewPager mViewPager;
	@ViewInject(R.id.pvr_user_indicator)
	private TabPageIndicator mIndicator;
	protected Fragment[] pages;

	@Event(value = R.id.topButton, type = View.OnClickListener.class)
	private void topButtonOnClick(View v) {
		finish();
	}

	/**
	 * Must be called once, after super.onCreate, because it performs the xUtils injection itself.
	 * titles needs at least as many entries as fragments, or getPageTitle throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected void initPages(String title, final String[] titles, Fragment... fragments) {
		x.view().inject(this);
		topTv.setText(title);
		pages = fragments;
		mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public Fragment getItem(int position) {
				// Returns the stored instance for each position rather than creating a new one.
				return pages[position];
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return titles[position];
			}
		});
		mIndicator.setViewPager(mViewPager);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 页面自己发起的请求(如3、5)由 FragmentActivity 交回该页面；
		// 视频页在 Activity 上发起全屏播放(请求码1)，结果转给视频页(第2页)恢复播放位置
		super.onActivityResult(requestCode, resultCode, data);
		// pages is null until initPages runs, so a result arriving before that would throw here.
		// With only one page, the forward is skipped.
		if (requestCode == 1 && data != null && pages.length > 1) {
			pages[1].onActivityResult(requestCode, resultCode, data);
		}
	}
}
