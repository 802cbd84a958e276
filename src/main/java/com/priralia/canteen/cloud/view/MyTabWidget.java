/*
 * Builds one tab_item per label in a horizontal row, each with width 0 and weight 1, so the tabs
 * share the width equally. A click first recolors all tabs, then reports the index to the
 * listener. setTabsDisplay and setIndicateDisplay address tabs by child position, which equals the
 * label index because the constructor adds only these items.
 */
package com.priralia.canteen.cloud.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralia.canteen.cloud.R;

/**
 * 底部导航栏：标签取自 bottom_labels（默认 array/bottom_bar_labels：首页/采购/出库/账本），点击回调其序号
 */
public class MyTabWidget extends LinearLayout {

	public interface OnTabSelectedListener {
		void onTabSelected(int index);
	}

	private OnTabSelectedListener mTabListener;

	public MyTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabWidget);
		CharSequence[] labels = a.getTextArray(R.styleable.TabWidget_bottom_labels);
		// The labels are already read out, so the TypedArray can go back to the pool before the
		// loop.
		a.recycle();
		if (labels == null) {
			labels = getResources().getTextArray(R.array.bottom_bar_labels);
		}
		setOrientation(HORIZONTAL);
		for (int i = 0; i < labels.length; i++) {
			View item = LayoutInflater.from(context).inflate(R.layout.tab_item, this, false);
			((TextView) item.findViewById(R.id.item_name)).setText(labels[i]);
			// A final copy, so each click listener keeps its own tab's index.
			final int index = i;
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The highlight changes before the callback, so the listener runs with the new
					// selection already set.
					setTabsDisplay(getContext(), index);
					// With no listener set, a click still moves the highlight.
					if (mTabListener != null) {
						mTabListener.onTabSelected(index);
					}
				}
			});
			addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
		mTabListener = onTabSelectedListener;
	}

	/** 选中第 index 个标签 */
	public void setTabsDisplay(Context context, int index) {
		// At most one tab ends up selected and blue; an index outside 0..childCount-1 leaves every
		// tab unselected and gray.
		for (int i = 0; i < getChildCount(); i++) {
			View item = getChildAt(i);
			item.setSelected(i == index);
			((TextView) item.findViewById(R.id.item_name)).setTextColor(i == index ? Color.rgb(0x1E, 0x88, 0xE5) : Color.DKGRAY);
		}
	}

	/** 显示或隐藏第 position 个标签的提示小红点 */
	public void setIndicateDisplay(Context context, int position, boolean visible) {
		// position must be a valid child index; otherwise getChildAt returns null and this call
		// throws.
		getChildAt(position).findViewById(R.id.indicate_img).setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
