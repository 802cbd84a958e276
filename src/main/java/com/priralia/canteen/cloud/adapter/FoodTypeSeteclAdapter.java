package com.priralia.canteen.cloud.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.priralia.canteen.cloud.fragment.FoodTypeSeteclFragment;

import java.util.ArrayList;

/**
 * 食品采购分类页的适配器。
 * 页面不缓存：刷新(notifyDataSetChanged)时旧页面全部移除，再按列表重建，不会显示上一次查询的页面。
 */
public class FoodTypeSeteclAdapter extends FragmentStatePagerAdapter {
	private ArrayList<FoodTypeSeteclFragment> fragments;

	public FoodTypeSeteclAdapter(FragmentManager fm, ArrayList<FoodTypeSeteclFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	/** 换上新的页面列表并刷新 */
	public void setFragments(ArrayList<FoodTypeSeteclFragment> fragments) {
		this.fragments = fragments;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}
}
