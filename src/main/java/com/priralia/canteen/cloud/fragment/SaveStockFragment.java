/*
 * A stock group page that lists FoodStock items through SaveStockItemAdapter; list setup comes
 * from ListPageFragment.
 */
package com.priralia.canteen.cloud.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.ListAdapter;

import app.Bean.FoodStock.FoodStock;

import com.priralia.canteen.cloud.adapter.SaveStockItemAdapter;

import java.util.List;

/**
 * 库存的一个分组页：该分组的库存列表
 */
public class SaveStockFragment extends ListPageFragment<FoodStock> {
	public SaveStockFragment() {
	}

	@SuppressLint("ValidFragment")
	public SaveStockFragment(Activity activity, List<FoodStock> listCanteen) {
		// The activity argument is not stored; the item adapter gets getActivity() when the view
		// is built.
		super(listCanteen);
	}

	@Override
	protected ListAdapter adapter(List<FoodStock> listCanteen) {
		return new SaveStockItemAdapter(getActivity(), listCanteen);
	}
}
