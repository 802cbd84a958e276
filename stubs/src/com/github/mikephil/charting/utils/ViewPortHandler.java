package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Stand-in for MPAndroidChart 2.x, a small working replacement written from the app's calls: the area of the chart
 * where the bars are drawn.
 */
public class ViewPortHandler {

	protected final RectF mContentRect = new RectF();

	public RectF getContentRect() {
		return mContentRect;
	}
}
