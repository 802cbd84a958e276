package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 2.x, a small working replacement written from the app's calls: an axis of the
 * BarChart (shown or not, with or without grid lines).
 */
public class AxisBase {

	protected boolean mEnabled = true, mDrawGridLines = true;

	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
	}

	public boolean isEnabled() {
		return mEnabled;
	}

	public void setDrawGridLines(boolean enabled) {
		mDrawGridLines = enabled;
	}

	public boolean isDrawGridLinesEnabled() {
		return mDrawGridLines;
	}
}
