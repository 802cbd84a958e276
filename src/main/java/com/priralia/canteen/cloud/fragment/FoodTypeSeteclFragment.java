/*
 * A food purchase category page that lists FoodPur items through FoodTypeSeteclItemAdapter; list
 * setup comes from ListPageFragment.
 */
package com.priralia.canteen.cloud.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.ListAdapter;

import app.Bean.FoodPro.FoodPur;

import com.priralia.canteen.cloud.adapter.FoodTypeSeteclItemAdapter;

import java.util.List;

/**
 * 食品采购的一个分类页：该分类的食品列表
 */
public class FoodTypeSeteclFragment extends ListPageFragment<FoodPur> {
	public FoodTypeSeteclFragment() {
	}

	@SuppressLint("ValidFragment")
	public FoodTypeSeteclFragment(Activity activity, List<FoodPur> listCanteen) {
		// The activity argument is not stored; the item adapter gets getActivity() when the view
		// is built.
		super(listCanteen);
	}

	@Override
	protected ListAdapter adapter(List<FoodPur> listCanteen) {
		return new FoodTypeSeteclItemAdapter(getActivity(), listCanteen);
	}
}
