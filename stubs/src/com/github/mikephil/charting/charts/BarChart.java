package com.github.mikephil.charting.charts;

import java.text.DecimalFormat;
import java.util.List;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart 2.x, a small working replacement written from the app's calls: a View
 * that draws one bar per entry of its data (colour from the data set), the x labels, the value over
 * each bar, the left axis, the description and the data set's label. Touch, drag and zoom are not
 * offered, so their setters only keep the value.
 */
public class BarChart extends View {

	private BarData mData;
	private String mDescription = "Description", mNoDataTextDescription;
	private boolean mDrawBorders, mTouchEnabled = true, mDragEnabled = true, mScaleEnabled = true, mPinchZoom;
	private final XAxis mXAxis = new XAxis();
	private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
	private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");
	private float mPhaseY = 1;

	public BarChart(Context context) {
		super(context);
	}

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(BarData data) {
		mData = data;
		invalidate();
	}

	public void setDescription(String desc) {
		mDescription = desc;
		invalidate();
	}

	public void setNoDataTextDescription(String text) {
		mNoDataTextDescription = text;
	}

	/**
	 * Borders here add only a top line to the axis lines, whereas the library strokes the whole
	 * content rectangle.
	 */
	public void setDrawBorders(boolean enabled) {
		mDrawBorders = enabled;
	}

	public void setTouchEnabled(boolean enabled) {
		mTouchEnabled = enabled;
	}

	public void setDragEnabled(boolean enabled) {
		mDragEnabled = enabled;
	}

	public void setScaleEnabled(boolean enabled) {
		mScaleEnabled = enabled;
	}

	public void setPinchZoom(boolean enabled) {
		mPinchZoom = enabled;
	}

	public XAxis getXAxis() {
		return mXAxis;
	}

	public YAxis getAxisRight() {
		return mAxisRight;
	}

	/** 柱子从 0 长到各自高度 */
	public void animateY(int durationMillis) {
		ValueAnimator a = ValueAnimator.ofFloat(0, 1).setDuration(durationMillis);
		a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mPhaseY = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		a.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float d = getResources().getDisplayMetrics().density, text = 11 * d;
		mPaint.setTextSize(text);
		mPaint.setColor(Color.DKGRAY);
		if (mData == null || mData.getDataSet() == null || mData.getDataSet().getYVals().isEmpty()) {
			mPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
			if (mNoDataTextDescription != null)
				canvas.drawText(mNoDataTextDescription, getWidth() / 2f, getHeight() / 2f + text * 1.5f, mPaint);
			return;
		}
		BarDataSet set = mData.getDataSet();
		List<BarEntry> entries = set.getYVals();
		List<String> labels = mData.getXVals();
		boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
		RectF r = mViewPortHandler.getContentRect();
		r.set(getPaddingLeft() + 30 * d, getPaddingTop() + (bottom ? 2 : 3.5f) * text,
				getWidth() - getPaddingRight() - 10 * d, getHeight() - getPaddingBottom() - (bottom ? 3.5f : 2) * text);
		float max = 0;
		for (BarEntry e : entries) max = Math.max(max, e.getVal());
		if (max <= 0) max = 1;
		int slots = Math.max(labels == null ? 0 : labels.size(), 1);
		for (BarEntry e : entries) slots = Math.max(slots, e.getXIndex() + 1);
		float slot = r.width() / slots;
		// 左侧 y 轴与标签
		mPaint.setTextAlign(Paint.Align.RIGHT);
		// The left axis here labels only 0 and the largest value, unlike the library, which draws
		// several evenly spaced labels and leaves some space above the tallest bar.
		if (mAxisLeft.isEnabled()) {
			canvas.drawLine(r.left, r.top, r.left, r.bottom, mPaint);
			canvas.drawText(mFormat.format(0), r.left - 3 * d, r.bottom, mPaint);
			canvas.drawText(mFormat.format(max), r.left - 3 * d, r.top + text / 2, mPaint);
		}
		if (mAxisRight.isEnabled()) canvas.drawLine(r.right, r.top, r.right, r.bottom, mPaint);
		if (mDrawBorders) canvas.drawLine(r.left, r.top, r.right, r.top, mPaint);
		canvas.drawLine(r.left, r.bottom, r.right, r.bottom, mPaint);
		mPaint.setTextAlign(Paint.Align.CENTER);
		// Labels too wide for their slot are split into two lines and shrunk here, whereas the
		// library skips labels that would overlap.
		for (int i = 0; labels != null && i < labels.size() && mXAxis.isEnabled(); i++) {
			float cx = r.left + slot * (i + 0.5f);
			// 放不进柱位的标签折成两行，仍放不下再缩小字号
			String label = labels.get(i);
			int half = (label.length() + 1) / 2;
			float room = slot * 0.9f;
			String[] lines = mPaint.measureText(label) <= room ? new String[] { label }
					: new String[] { label.substring(0, half), label.substring(half) };
			mPaint.setTextSize(Math.min(text, text * room / mPaint.measureText(lines[0])));
			for (int l = 0; l < lines.length; l++)
				canvas.drawText(lines[l], cx, bottom ? r.bottom + text * (1.2f + 1.1f * l)
						: r.top - text * (0.5f + 1.1f * (lines.length - 1 - l)), mPaint);
			mPaint.setTextSize(text);
			if (mXAxis.isDrawGridLinesEnabled()) canvas.drawLine(cx, r.top, cx, r.bottom, mPaint);
		}
		for (int i = 0; i < entries.size(); i++) {
			BarEntry e = entries.get(i);
			float left = r.left + slot * (e.getXIndex() + 0.15f), top = r.bottom - r.height() * e.getVal() / max * mPhaseY;
			mPaint.setColor(set.getColor(i));
			canvas.drawRect(left, top, left + slot * 0.7f, r.bottom, mPaint);
			mPaint.setColor(Color.DKGRAY);
			String value = mData.getValueFormatter() == null ? mFormat.format(e.getVal())
					: mData.getValueFormatter().getFormattedValue(e.getVal(), e, 0, mViewPortHandler);
			canvas.drawText(value, left + slot * 0.35f, top - 3 * d, mPaint);
		}
		float y = getHeight() - getPaddingBottom() - 3 * d;
		mPaint.setTextAlign(Paint.Align.LEFT);
		if (set.getLabel() != null) {
			mPaint.setColor(set.getColor(0));
			canvas.drawRect(r.left, y - text * 0.8f, r.left + text * 0.8f, y, mPaint);
			mPaint.setColor(Color.DKGRAY);
			canvas.drawText(set.getLabel(), r.left + text * 1.2f, y, mPaint);
		}
		mPaint.setTextAlign(Paint.Align.RIGHT);
		if (mDescription != null) canvas.drawText(mDescription, r.right, y, mPaint);
	}
}
