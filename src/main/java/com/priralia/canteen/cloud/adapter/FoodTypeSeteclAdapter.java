/*
 * Pager adapter for food purchase category pages; unlike its siblings it can swap in a whole new
 * page list.
 */
package com.priralia.canteen.cloud.adapter;

import android.support.v4.app.FragmentManager;

import com.priralia.canteen.cloud.fragment.FoodTypeSeteclFragment;

import java.util.ArrayList;

/**
 * 食品采购分类页的适配器
 */
public class FoodTypeSeteclAdapter extends FragmentListAdapter<FoodTypeSeteclFragment> {
	public FoodTypeSeteclAdapter(FragmentManager fm, ArrayList<FoodTypeSeteclFragment> fragments) {
		super(fm, fragments);
	}

	/** 换上新的页面列表并刷新 */
	public void setFragments(ArrayList<FoodTypeSeteclFragment> fragments) {
		// The reference is replaced rather than the contents copied; since every page reports
		// POSITION_NONE, all old pages are then rebuilt from the new list.
		this.fragments = fragments;
		notifyDataSetChanged();
	}
}
