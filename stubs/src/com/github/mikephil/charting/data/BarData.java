package com.github.mikephil.charting.data;

import java.util.List;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for MPAndroidChart 2.x, a small working replacement written from the app's calls: the x labels and the
 * bar data set of a BarChart, and the formatter of the values drawn over the bars.
 */
public class BarData {

	private List<String> mXVals;
	private BarDataSet mDataSet;
	private ValueFormatter mValueFormatter;

	public BarData(List<String> xVals, BarDataSet dataSet) {
		mXVals = xVals;
		mDataSet = dataSet;
	}

	public void setValueFormatter(ValueFormatter f) {
		mValueFormatter = f;
	}

	public ValueFormatter getValueFormatter() {
		return mValueFormatter;
	}

	public List<String> getXVals() {
		return mXVals;
	}

	public BarDataSet getDataSet() {
		return mDataSet;
	}
}
