/*
 * The header of XListView. Its inflated container is added with height 0, so the header is
 * collapsed until XListView sets a visible height. Bottom gravity keeps the content against the
 * lower edge, so it is revealed from the bottom up as the height grows. setState chooses what the
 * arrow, the progress bar and the hint show for each of the three states.
 */
package com.priralia.canteen.cloud.view.list;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralia.canteen.cloud.R;

/**
 * XListView 的下拉头：可见高度随下拉变化，显示 下拉刷新 / 松开刷新数据 / 正在加载 和上次更新时间
 */
public class XListViewHeader extends LinearLayout {

	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;

	private LinearLayout mContainer;
	private ImageView mArrowImageView;
	private View mProgressBar;
	private TextView mHintTextView;

	public XListViewHeader(Context context) {
		super(context);
		mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		// A height of 0 makes the header start fully closed.
		addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		setGravity(Gravity.BOTTOM);
		mArrowImageView = (ImageView) findViewById(R.id.xlistview_header_arrow);
		mHintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		mProgressBar = findViewById(R.id.xlistview_header_progressbar);
	}

	public void setState(int state) {
		mArrowImageView.setVisibility(state == STATE_REFRESHING ? View.INVISIBLE : View.VISIBLE);
		// The arrow flips in READY and turns back in the other states.
		mArrowImageView.setRotation(state == STATE_READY ? 180 : 0);
		mProgressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.INVISIBLE);
		// NORMAL, READY and REFRESHING each have their own hint string.
		mHintTextView.setText(state == STATE_NORMAL ? R.string.xlistview_header_hint_normal
				: state == STATE_READY ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_loading);
	}

	public void setVisiableHeight(int height) {
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		// Negative heights clamp to 0, which lets XListView add negative deltas freely.
		lp.height = Math.max(height, 0);
		mContainer.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		// Always a pixel count, never MATCH_PARENT or WRAP_CONTENT, because the constructor sets 0
		// and setVisiableHeight only stores values of 0 or more.
		return mContainer.getLayoutParams().height;
	}
}
