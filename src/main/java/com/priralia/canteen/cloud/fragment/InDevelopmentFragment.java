/*
 * Placeholder tab page built in code: one centred TextView reading 开发中, with no layout resource.
 */
package com.priralia.canteen.cloud.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 供货商的采购、出库、账本标签：开发中
 */
public class InDevelopmentFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Created anew in every onCreateView, so the page holds no state between views.
		TextView tv = new TextView(getActivity());
		tv.setText("开发中");
		tv.setGravity(Gravity.CENTER);
		return tv;
	}
}
