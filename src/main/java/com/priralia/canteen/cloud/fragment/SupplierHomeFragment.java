/*
 * Supplier home tab: a static layout inflated through xUtils injection, with no data or handlers.
 */
package com.priralia.canteen.cloud.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralia.canteen.cloud.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.x;

/**
 * 供货商首页(底部第1个标签)
 */
@ContentView(R.layout.supplier_heme)
public class SupplierHomeFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout comes from the class's @ContentView annotation.
		return x.view().inject(this, inflater, container);
	}
}
