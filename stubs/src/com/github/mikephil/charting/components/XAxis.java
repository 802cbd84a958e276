package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 2.x, a small working replacement written from the app's calls: the label axis of the
 * BarChart, drawn at the top or at the bottom.
 */
public class XAxis extends AxisBase {

	/**
	 * Only TOP and BOTTOM exist here; the library also has BOTH_SIDED, TOP_INSIDE and
	 * BOTTOM_INSIDE.
	 */
	public enum XAxisPosition {
		TOP, BOTTOM
	}

	private XAxisPosition mPosition = XAxisPosition.TOP;

	public void setPosition(XAxisPosition pos) {
		mPosition = pos;
	}

	public XAxisPosition getPosition() {
		return mPosition;
	}
}
