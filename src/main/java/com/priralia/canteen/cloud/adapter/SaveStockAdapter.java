/*
 * Pager adapter for stock group pages; all behaviour comes from FragmentListAdapter.
 */
package com.priralia.canteen.cloud.adapter;

import android.support.v4.app.FragmentManager;

import com.priralia.canteen.cloud.fragment.SaveStockFragment;

import java.util.ArrayList;

/**
 * 库存分组页的适配器
 */
public class SaveStockAdapter extends FragmentListAdapter<SaveStockFragment> {
	public SaveStockAdapter(FragmentManager fm, ArrayList<SaveStockFragment> fragments) {
		super(fm, fragments);
	}
}
