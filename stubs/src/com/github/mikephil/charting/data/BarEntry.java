package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart 2.x, a small working replacement written from the app's calls: the value of one bar.
 */
public class BarEntry extends Entry {

	public BarEntry(float val, int xIndex) {
		super(val, xIndex);
	}
}
