/*
 * Clips the ImageView's normal drawing to a circle or a rounded rectangle, chosen by the XML
 * attributes type and borderRadius.
 */
package com.priralia.canteen.cloud.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.priralia.canteen.cloud.R;

/**
 * 圆形（type="circle"，默认）或圆角（type="round"，半径 borderRadius）的图片
 */
public class RoundImageView extends ImageView {

	private static final int TYPE_CIRCLE = 0;
	private int type;
	private int borderRadius;
	private final Path path = new Path();

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
		// The default radius is 10dp converted to pixels, for example 20 px at density 2.
		borderRadius = a.getDimensionPixelSize(R.styleable.RoundImageView_borderRadius,
				(int) (10 * getResources().getDisplayMetrics().density));
		// Any type value other than 0 draws a rounded rectangle.
		type = a.getInt(R.styleable.RoundImageView_type, TYPE_CIRCLE);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		path.reset();
		if (type == TYPE_CIRCLE) {
			// The circle is centred and uses the shorter side, so a 200x100 view shows a 100 px
			// circle and leaves the sides empty.
			path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
		} else {
			path.addRoundRect(new RectF(0, 0, w, h), borderRadius, borderRadius, Path.Direction.CW);
		}
		// save and restore keep the clip from affecting later drawing on the same canvas.
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
	}
}
