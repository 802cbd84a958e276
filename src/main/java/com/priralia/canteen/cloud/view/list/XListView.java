/*
 * Lets the list stretch at both ends. On ACTION_MOVE the header's visible height or the footer's
 * bottom margin grows by the finger distance divided by OFFSET_RADIO. On release the list decides
 * whether to start a refresh or a load, then animates the stretch back through mScroller and
 * computeScroll. mPullRefreshing and mPullLoading stop a request from starting twice; the caller
 * clears them with stopRefresh and stopLoadMore once its IXListViewListener work is done.
 */
package com.priralia.canteen.cloud.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.priralia.canteen.cloud.R;

/**
 * 下拉刷新、上拉（或点击列表脚）加载更多的 ListView
 */
public class XListView extends ListView {

	/** 刷新与加载的回调 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * mScrollBack holds one of these values to tell computeScroll whether the running scroll
	 * resizes the header or the footer.
	 */
	private final static int SCROLLBACK_HEADER = 0;
	private final static int SCROLLBACK_FOOTER = 1;
	private final static int SCROLL_DURATION = 400;
	private final static int PULL_LOAD_MORE_DELTA = 50; // 上拉超过 50px 松开即加载
	private final static float OFFSET_RADIO = 1.8f; // 下拉阻尼

	/**
	 * -1 means there is no previous touch point, so the next event only records its y.
	 */
	private float mLastY = -1;
	private Scroller mScroller;
	private int mScrollBack;
	private IXListViewListener mListViewListener;
	private XListViewHeader mHeaderView;
	private View mHeaderViewContent;
	private TextView mHeaderTimeView;
	/**
	 * The height the header must pass before a release starts a refresh; it stays 0 until the
	 * first layout.
	 */
	private int mHeaderViewHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;
	private XListViewFooter mFooterView;
	/**
	 * False by default, so an up-pull only stretches the footer until setPullLoadEnable(true) is
	 * called.
	 */
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	private boolean mIsFooterReady = false;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context, new DecelerateInterpolator());
		mHeaderView = new XListViewHeader(context);
		mHeaderViewContent = mHeaderView.findViewById(R.id.xlistview_header_content);
		mHeaderTimeView = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		addHeaderView(mHeaderView);
		mFooterView = new XListViewFooter(context);
		mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Read after layout, because getHeight is 0 before it; this runs on every layout
				// pass.
				mHeaderViewHeight = mHeaderViewContent.getHeight();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 列表脚放在最后，只加一次
		if (!mIsFooterReady) {
			// The flag makes sure that repeated setAdapter calls add only one footer.
			mIsFooterReady = true;
			addFooterView(mFooterView);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// INVISIBLE keeps the space, so the content keeps the height that mHeaderViewHeight reads.
		mHeaderViewContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!enable) {
			mFooterView.hide();
			mFooterView.setOnClickListener(null);
		} else {
			// Re-enabling clears a loading flag left set, so the next pull or click can start a
			// load.
			mPullLoading = false;
			mFooterView.show();
			mFooterView.setState(XListViewFooter.STATE_NORMAL);
			mFooterView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			// With refreshing now false, resetHeaderHeight animates the header down to 0.
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterView.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	public void setRefreshTime(String time) {
		mHeaderTimeView.setText(time);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	private void updateHeaderHeight(float delta) {
		// The header clamps negative heights to 0, so pushing up past closed stays at 0.
		mHeaderView.setVisiableHeight((int) delta + mHeaderView.getVisiableHeight());
		if (mEnablePullRefresh && !mPullRefreshing) {
			// The header becomes READY once it is taller than its content and NORMAL below that;
			// its state is frozen while a refresh runs.
			mHeaderView.setState(mHeaderView.getVisiableHeight() > mHeaderViewHeight ? XListViewHeader.STATE_READY
					: XListViewHeader.STATE_NORMAL);
		}
		// Keeps the list at its top, so the growing header stays on screen.
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = mHeaderView.getVisiableHeight();
		// There is nothing to animate when the header is closed, and while refreshing a header at
		// or below full height is left as it is.
		if (height == 0 || (mPullRefreshing && height <= mHeaderViewHeight)) {
			return;
		}
		// Example: refreshing at height 200 with content 120 scrolls from 200 by -80 to 120; when
		// not refreshing it scrolls to 0.
		int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
		mScrollBack = SCROLLBACK_HEADER;
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		// delta is positive for an up-pull because the caller negates the finger movement.
		int height = mFooterView.getBottomMargin() + (int) delta;
		if (mEnablePullLoad && !mPullLoading) {
			// Example: margin 30 plus delta 36 gives 66, which is over 50, so the state is READY
			// and a release loads.
			mFooterView.setState(height > PULL_LOAD_MORE_DELTA ? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
		}
		mFooterView.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = mFooterView.getBottomMargin();
		// Animates the margin back to 0 only when the footer is stretched.
		if (bottomMargin > 0) {
			mScrollBack = SCROLLBACK_FOOTER;
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	private void startLoadMore() {
		// Blocks a second load, whether it comes from a footer click or a pull.
		if (mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterView.setState(XListViewFooter.STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Recovers a start point if ACTION_DOWN was not seen.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves down.
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The top is checked first, so on a list short enough to show both ends a down-pull
			// opens the header. Example: a 90px move grows it by 90 / 1.8 = 50px.
			if (getFirstVisiblePosition() == 0 && (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
				// 第一项可见且在下拉：拉出下拉头
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (getLastVisiblePosition() == getCount() - 1 && (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
				// 最后一项可见且在上拉：拉出列表脚
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		default:
			// Every other action, such as UP or CANCEL, ends the gesture.
			mLastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// A refresh starts only if the header was pulled past its content height;
				// resetHeaderHeight then holds it at that height instead of closing it.
				if (mEnablePullRefresh && !mPullRefreshing && mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
					mPullRefreshing = true;
					mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				}
				resetHeaderHeight();
			}
			// getCount includes the header and the footer, so this is true when the footer is in
			// view.
			if (getLastVisiblePosition() == getCount() - 1) {
				if (mEnablePullLoad && mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		// The stretching sits on top of normal behaviour; ListView still scrolls and handles
		// clicks.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// Returns true while a scroll is running; postInvalidate asks for another frame, which
		// calls computeScroll again until the scroll ends.
		if (mScroller.computeScrollOffset()) {
			if (mScrollBack == SCROLLBACK_HEADER) {
				mHeaderView.setVisiableHeight(mScroller.getCurrY());
			} else {
				mFooterView.setBottomMargin(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}
}
