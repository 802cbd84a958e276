/*
 * Serves pager pages straight from the fragment list it holds, so the page count and page i always
 * reflect that list's current contents.
 */
package com.priralia.canteen.cloud.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;

/**
 * 分类页适配器的共同部分，使用调用者的列表(调用者清空列表后通知刷新)。
 * 页面不缓存：刷新(notifyDataSetChanged)时旧页面全部移除，再按列表重建，不会显示上一次查询的页面。
 */
public class FragmentListAdapter<T extends Fragment> extends FragmentStatePagerAdapter {
	protected ArrayList<T> fragments;

	public FragmentListAdapter(FragmentManager fm, ArrayList<T> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		// An empty list gives zero pages; the list itself must not be null.
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// Reporting POSITION_NONE for every page makes notifyDataSetChanged destroy and recreate
		// all pages, so new fragments still appear even when the count stays the same.
		return PagerAdapter.POSITION_NONE;
	}
}
