/*
 * Horizontal scroll view that shows or hides left and right edge shadows as it scrolls. setParam
 * must supply the content view and screen width before the right shadow can change, and a null
 * shadow view is simply skipped.
 */
package com.priralia.canteen.cloud.column;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 栏目条：可左右滑动，未滑到头的一侧显示阴影（阴影可为 null）
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {

	private View ll_content;
	private ImageView leftImage;
	private ImageView rightImage;
	private int mScreenWitdh = 0;

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param ll_content 栏目内容
	 * @param leftImage 左阴影
	 * @param rightImage 右阴影
	 * @param ll_more “更多”栏目
	 * @param rl_column 栏目条的父控件
	 */
	public void setParam(Activity activity, int mScreenWitdh, View ll_content, ImageView leftImage, ImageView rightImage, View ll_more, View rl_column) {
		// Only the width, content view and shadow views are kept; the other arguments are not
		// stored.
		this.mScreenWitdh = mScreenWitdh;
		this.ll_content = ll_content;
		this.leftImage = leftImage;
		this.rightImage = rightImage;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (leftImage != null) {
			// The left shadow shows whenever the view is scrolled past the start, i.e. l > 0.
			leftImage.setVisibility(l > 0 ? View.VISIBLE : View.GONE);
		}
		if (rightImage != null && ll_content != null) {
			// The right shadow shows while content remains past the visible edge. Content 1500 px
			// at scroll 600 leaves 900, not above a 1080 screen, so it is hidden; at scroll 300 it
			// leaves 1200 and shows.
			rightImage.setVisibility(ll_content.getWidth() - l > mScreenWitdh ? View.VISIBLE : View.GONE);
		}
	}
}
