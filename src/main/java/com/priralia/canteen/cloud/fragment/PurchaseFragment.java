/*
 * Purchase tab whose layout is inflated by xUtils. The same injection wires the annotated click
 * handler that opens the purchase detail screen.
 */
package com.priralia.canteen.cloud.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.activity.PurchaseDetailActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.x;

/**
 * 采购(底部第2个标签)。标题栏的"分类"(topPup)点击由 MainActivity 处理，这里不改它。
 */
@ContentView(R.layout.purchase)
public class PurchaseFragment extends Fragment {
	TextView pup;

	@SuppressLint("ValidFragment")
	public PurchaseFragment(TextView topPup) {
		// Stores the title bar TextView passed in; an instance recreated through the no-argument
		// constructor has it null.
		pup = topPup;
	}

	public PurchaseFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Injection must happen here so the @Event method is bound to the button in the inflated
		// layout.
		return x.view().inject(this, inflater, container);
	}

	// 采购明细
	@Event(value = R.id.purchaseDetail, type = OnClickListener.class)
	private void purchaseDetailOnClick(View v) {
		// Starts the detail screen with no extras.
		startActivity(new Intent(getActivity(), PurchaseDetailActivity.class));
	}
}
