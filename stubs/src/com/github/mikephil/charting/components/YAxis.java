package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 2.x, a small working replacement written from the app's calls: the value axis of the
 * BarChart (left or right).
 */
public class YAxis extends AxisBase {
}
