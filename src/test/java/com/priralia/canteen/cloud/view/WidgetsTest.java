package com.priralia.canteen.cloud.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.priralia.canteen.cloud.view.list.XListView;

/** What the screens rely on from XListView: a pull calls onRefresh / onLoadMore. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> got = new ArrayList<String>();

	@Test
	public void xListViewCallsOnLoadMoreAndOnRefresh() {
		XListView list = new XListView(activity, null);
		list.setPullLoadEnable(true);
		list.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				got.add("refresh");
			}

			@Override
			public void onLoadMore() {
				got.add("more");
			}
		});
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
		activity.setContentView(list);
		shadowOf(Looper.getMainLooper()).idle();
		drag(list, 300, 100); // 上拉
		drag(list, 100, 400); // 下拉
		assertEquals(Arrays.asList("more", "refresh"), got);
	}

	private void drag(View v, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, toY, 0));
	}

}
