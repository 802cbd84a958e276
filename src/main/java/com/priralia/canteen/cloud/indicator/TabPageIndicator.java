/*
 * Builds one equal-width text tab per pager page and keeps the highlighted tab in step with the
 * pager. setViewPager must come before notifyDataSetChanged or setCurrentItem, because both read
 * the pager and its adapter. The indicator registers itself as the pager's listener and passes
 * every page event on to an optional outside listener.
 */
package com.priralia.canteen.cloud.indicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页面标签条：每页一个标签(页面标题)，点击标签切换页面，翻页时选中对应标签
 */
public class TabPageIndicator extends LinearLayout implements PageIndicator {
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setViewPager(ViewPager view) {
		mViewPager = view;
		// Replaces any listener the pager already had; other code must use setOnPageChangeListener
		// here to keep receiving page events.
		view.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void notifyDataSetChanged() {
		// Rebuilds every tab from scratch, so call it again after the adapter's page count or
		// titles change.
		removeAllViews();
		PagerAdapter adapter = mViewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 24, 0, 24);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentItem(index);
				}
			});
			// Width 0 with weight 1 splits the row evenly; with two pages, each tab takes half.
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// Applies the highlight for the pager's current page to the freshly built tabs.
		onPageSelected(mViewPager.getCurrentItem());
	}

	@Override
	public void setCurrentItem(int item) {
		mViewPager.setCurrentItem(item);
		// Highlights at once instead of waiting for the pager; when the pager also reports the
		// change, the outside listener can receive the same position twice.
		onPageSelected(item);
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void onPageSelected(int position) {
		// The selected tab gets white text on blue and the others dark grey on light grey; a
		// position outside the tab range highlights none.
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(i == position ? Color.WHITE : Color.parseColor("#333333"));
			tab.setBackgroundColor(i == position ? Color.parseColor("#2E8BD8") : Color.parseColor("#E8E8E8"));
		}
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
