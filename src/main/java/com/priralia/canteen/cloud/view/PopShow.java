/*
 * Connects a CommonPopShow list to two views found in view: the view at ids[offset] is handed to
 * the pop-up, and a click on the view at ids[offset + 1] opens it. The callback passed does
 * nothing.
 */
package com.priralia.canteen.cloud.view;

import java.util.List;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 下拉选择：在 view 中找到 ids[offset]（显示选中项的文本框）和 ids[offset+1]（点击弹出），选中项写入文本框
 */
public class PopShow {

	public PopShow(Activity activity, View view, List<String> list, int[] ids, int offset) {
		// ids needs at least offset + 2 entries, and both ids are looked up in view, not in the
		// activity.
		final CommonPopShow pop = new CommonPopShow(activity, list, view.findViewById(ids[offset]), new CommonPopShow.CommonFun() {
			@Override
			public void commonActivity(String rs) {
			}
		});
		view.findViewById(ids[offset + 1]).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.showNumList();
			}
		});
	}
}
