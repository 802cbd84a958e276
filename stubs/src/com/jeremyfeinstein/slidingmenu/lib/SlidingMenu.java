package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for the SlidingMenu library (jfeinstein10), a small working replacement written from the
 * app's calls: the behind view (the menu) lies on the left under the content (the above view);
 * toggle(), showContent() and a horizontal drag slide the content aside or back. Only the LEFT mode.
 */
public class SlidingMenu extends ViewGroup {

	public static final int LEFT = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private View mMenu, mContent;
	private Drawable mShadow;
	private int mMode = LEFT, mTouchMode = TOUCHMODE_FULLSCREEN, mShadowWidth, mBehindOffset;
	private float mFadeDegree, mScrollScale, mOpen; // mOpen: 0 内容显示 … 1 菜单显示
	private float mDownX, mDownY, mDownOpen;
	private ValueAnimator mAnimator;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setMenu(View v) {
		if (mMenu != null) removeView(mMenu);
		addView(mMenu = v, 0);
		place();
	}

	public void setContent(View v) {
		if (mContent != null) removeView(mContent);
		addView(mContent = v);
	}

	/**
	 * The mode is stored but never read, so this stub always opens the menu from the left, whereas
	 * the library also offers RIGHT and LEFT_RIGHT.
	 */
	public void setMode(int mode) {
		mMode = mode;
	}

	public void setShadowWidthRes(int resId) {
		mShadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(Drawable d) {
		mShadow = d;
		invalidate();
	}

	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public void setFadeDegree(float f) {
		mFadeDegree = f;
		place();
	}

	public void setTouchModeAbove(int mode) {
		mTouchMode = mode;
	}

	public void setBehindScrollScale(float f) {
		mScrollScale = f;
		place();
	}

	public void showContent() {
		slideTo(0);
	}

	public void toggle() {
		slideTo(mOpen > 0 ? 0 : 1);
	}

	private int behindWidth() {
		return Math.max(getWidth() - mBehindOffset, 0);
	}

	private void slideTo(float open) {
		if (mAnimator != null) mAnimator.cancel();
		mAnimator = ValueAnimator.ofFloat(mOpen, open).setDuration(250);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator a) {
				mOpen = (Float) a.getAnimatedValue();
				place();
			}
		});
		mAnimator.start();
	}

	/** 按 mOpen 摆放内容与菜单 */
	private void place() {
		int w = behindWidth();
		if (mContent != null) mContent.setTranslationX(mOpen * w);
		if (mMenu != null) {
			mMenu.setTranslationX((mOpen - 1) * w * mScrollScale);
			mMenu.setAlpha(1 - mFadeDegree * (1 - mOpen));
			mMenu.setVisibility(mOpen > 0 ? VISIBLE : INVISIBLE);
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = getDefaultSize(0, widthMeasureSpec), h = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(w, h);
		int hs = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
		if (mContent != null) mContent.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), hs);
		if (mMenu != null) mMenu.measure(MeasureSpec.makeMeasureSpec(Math.max(w - mBehindOffset, 0), MeasureSpec.EXACTLY), hs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (mContent != null) mContent.layout(0, 0, r - l, b - t);
		if (mMenu != null) mMenu.layout(0, 0, behindWidth(), b - t);
		place();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mShadow != null && mContent != null && mOpen > 0) {
			int x = (int) mContent.getTranslationX();
			mShadow.setBounds(x - mShadowWidth, 0, x, getHeight());
			mShadow.draw(canvas);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Any touch mode other than TOUCHMODE_FULLSCREEN stops a drag from opening the closed menu
		// here, whereas the library's TOUCHMODE_MARGIN still opens it by a drag from the edge.
		if (mTouchMode != TOUCHMODE_FULLSCREEN && mOpen == 0) return false;
		float dx = ev.getX() - mDownX, dy = ev.getY() - mDownY;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mDownOpen = mOpen;
			return mOpen == 1 && mDownX > behindWidth(); // 菜单打开时点内容部分：收起
		case MotionEvent.ACTION_MOVE:
			return Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop() && Math.abs(dx) > Math.abs(dy);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dx = ev.getX() - mDownX;
		float open = Math.max(0, Math.min(1, mDownOpen + dx / Math.max(behindWidth(), 1)));
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (mAnimator != null) mAnimator.cancel();
			mOpen = open;
			place();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean tap = Math.abs(dx) < ViewConfiguration.get(getContext()).getScaledTouchSlop();
			slideTo(tap ? (mDownOpen == 1 ? 0 : mOpen) : (open > 0.5f ? 1 : 0));
			break;
		}
		return true;
	}
}
