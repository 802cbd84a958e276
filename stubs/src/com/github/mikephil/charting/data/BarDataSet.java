package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart 2.x, a small working replacement written from the app's calls: the bars of a chart
 * with their label and colours (bar i takes colour i modulo the number of colours).
 */
public class BarDataSet {

	private List<BarEntry> mYVals;
	private String mLabel;
	private int[] mColors = { 0xFF8CEAFF };

	public BarDataSet(List<BarEntry> yVals, String label) {
		mYVals = yVals;
		mLabel = label;
	}

	public void setColors(int[] colors) {
		mColors = colors;
	}

	public int getColor(int index) {
		return mColors[index % mColors.length];
	}

	public List<BarEntry> getYVals() {
		return mYVals;
	}

	public String getLabel() {
		return mLabel;
	}
}
