/*
 * A stock-out category page that lists FoodOutLibraryFood items through OutIibraryItemAdapter;
 * list setup comes from ListPageFragment.
 */
package com.priralia.canteen.cloud.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.ListAdapter;

import app.Bean.FoodStockOut.FoodOutLibraryFood;

import com.priralia.canteen.cloud.adapter.OutIibraryItemAdapter;

import java.util.List;

/**
 * 出库的一个分类页：可出库的食材列表
 */
public class OutIibraryFragment extends ListPageFragment<FoodOutLibraryFood> {
	public OutIibraryFragment() {
	}

	@SuppressLint("ValidFragment")
	public OutIibraryFragment(Activity activity, List<FoodOutLibraryFood> listCanteen) {
		// The activity argument is not stored; the item adapter gets getActivity() when the view
		// is built.
		super(listCanteen);
	}

	@Override
	protected ListAdapter adapter(List<FoodOutLibraryFood> listCanteen) {
		return new OutIibraryItemAdapter(getActivity(), listCanteen);
	}
}
