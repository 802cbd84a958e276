/*
 * EditText that shows a clear icon in the right compound drawable slot only while it has focus and
 * text. Releasing a touch over that icon clears the text. The icon is the right drawable set in
 * XML if there is one, otherwise a system clear icon, sized to 1.5 times the text size.
 */
package com.priralia.canteen.cloud.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除图标的输入框：有焦点且有内容时右侧显示图标，点图标清空
 */
public class ClearEditText extends EditText {

	private Drawable mClearDrawable;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Index 2 is the right slot, in left, top, right, bottom order.
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		}
		int size = (int) (getTextSize() * 1.5);
		// setCompoundDrawables needs explicit bounds. For example, 14 px text gives a 21 px square
		// icon.
		mClearDrawable.setBounds(0, 0, size, size);
		setClearIconVisible(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Clearing happens only while the icon is shown, since a hidden icon leaves the right slot
		// null.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			int right = getWidth() - getPaddingRight();
			// The hit area is the icon's width measured left from the inner right edge, and
			// vertical position is not checked. For example, width 300, right padding 10 and a 21
			// px icon give x strictly between 269 and 290.
			if (event.getX() > right - mClearDrawable.getBounds().width() && event.getX() < right) {
				setText("");
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		setClearIconVisible(focused && length() > 0);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// onTextChanged may run during the superclass constructor, before mClearDrawable is
		// assigned; the null check skips that call.
		if (mClearDrawable != null) {
			setClearIconVisible(hasFocus() && text.length() > 0);
		}
	}

	private void setClearIconVisible(boolean visible) {
		Drawable[] d = getCompoundDrawables();
		setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
	}
}
