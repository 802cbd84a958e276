package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart 2.x, a small working replacement written from the app's calls: one value at an
 * x index.
 */
public class Entry {

	private float mVal;
	private int mXIndex;

	public Entry(float val, int xIndex) {
		mVal = val;
		mXIndex = xIndex;
	}

	public float getVal() {
		return mVal;
	}

	public int getXIndex() {
		return mXIndex;
	}
}
