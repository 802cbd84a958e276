/*
 * The footer of XListView, whose inner content gets a larger bottom margin as the list is pulled
 * up. XListView reads and sets that margin and moves the footer between the three state constants.
 * setState chooses between the progress bar and the hint text. hide and show toggle only the
 * content, so the footer itself keeps its place at the end of the list.
 */
package com.priralia.canteen.cloud.view.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralia.canteen.cloud.R;

/**
 * XListView 的上拉脚：查看更多 / 松开载入更多 / 加载中，上拉时底边距随之变化
 */
public class XListViewFooter extends LinearLayout {

	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;

	private View mContentView;
	private View mProgressBar;
	private TextView mHintView;

	public XListViewFooter(Context context) {
		super(context);
		addView(LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null),
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mContentView = findViewById(R.id.xlistview_footer_content);
		mProgressBar = findViewById(R.id.xlistview_footer_progressbar);
		mHintView = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
	}

	public void setState(int state) {
		// LOADING shows the progress bar and makes the hint INVISIBLE, keeping its space. NORMAL
		// and READY show the hint instead.
		mProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		mHintView.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
		// Only READY gets the ready text; every other state, including a hidden LOADING hint, gets
		// the normal text.
		mHintView.setText(state == STATE_READY ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
	}

	public void setBottomMargin(int height) {
		LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
		// Negative heights clamp to 0, so the margin read back is never negative.
		lp.bottomMargin = Math.max(height, 0);
		mContentView.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		// The cast needs LinearLayout params on the content; the constructor's addView gives them.
		return ((LayoutParams) mContentView.getLayoutParams()).bottomMargin;
	}

	/** 隐藏（不能上拉加载时） */
	public void hide() {
		mContentView.setVisibility(View.GONE);
	}

	public void show() {
		mContentView.setVisibility(View.VISIBLE);
	}
}
