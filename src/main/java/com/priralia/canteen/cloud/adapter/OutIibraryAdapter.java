/*
 * Pager adapter for stock-out category pages; all behaviour comes from FragmentListAdapter.
 */
package com.priralia.canteen.cloud.adapter;

import android.support.v4.app.FragmentManager;

import com.priralia.canteen.cloud.fragment.OutIibraryFragment;

import java.util.ArrayList;

/**
 * 出库分类页的适配器
 */
public class OutIibraryAdapter extends FragmentListAdapter<OutIibraryFragment> {
	public OutIibraryAdapter(FragmentManager fm, ArrayList<OutIibraryFragment> fragments) {
		super(fm, fragments);
	}
}
