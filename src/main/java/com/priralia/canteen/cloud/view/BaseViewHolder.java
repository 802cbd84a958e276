/*
 * Caches a list row's child views in a SparseArray stored as the row's tag, so findViewById runs
 * once per id per row. The row's tag must not be used for anything else.
 */
package com.priralia.canteen.cloud.view;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的控件缓存：子控件按 id 存在 convertView 的 tag 里
 */
public class BaseViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		// The cast is unchecked; asking for the wrong view type fails with ClassCastException
		// where the result is used.
		return (T) childView;
	}
}
