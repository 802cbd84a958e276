package com.priralia.canteen.cloud.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.activity.ReportActivity;
import com.priralia.canteen.cloud.inter.CalInterface;
import com.priralia.canteen.cloud.view.list.XListView;

/** What the screens rely on from the widgets: date pickers, XListView, the report's chart. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> got = new ArrayList<String>();

	@Test
	public void pickersReturnTheirForms() {
		String init = "2024年03月05日 08:30";
		pick(new DateTimePickDialogUtil(activity, init), null);
		pick(new DateTimePickDialogUtilBak(activity, init), null);
		pick(new DateTimePickDialogUtilNew(activity, init, "请设置预计到货时间"), null);
		pick(new DateTimePickDialogUtilSaveStock(activity, init, "请输入供货商名称查询"), "张三");
		pick(new DateTimePickDialogUtilSaveStock(activity, init, "请输入供货商名称查询"), "");
		pick(new DateTimePickDialogUtilSetect(activity, init), null);
		assertEquals(Arrays.asList("2024年03月05日 08:30", "2024-03-05", "2024-03-05 08:30", "2024-03-05:ermao:-张三",
				"2024-03-05:ermao:-", "2024-03-05,中餐"), got);
		assertEquals(2, "2024-03-05:ermao:-".split(":ermao:").length); // 名称为空时调用方仍能取第二段
	}

	private void pick(DateTimePickDialogUtil picker, String name) {
		picker.dateTimePicKDialog(new CalInterface() {
			@Override
			public void callFuncN(String rs) {
				got.add(rs);
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (name != null) {
			((TextView) dialog.findViewById(R.id.sinstime)).setText(name);
		}
		RadioGroup typ = (RadioGroup) dialog.findViewById(R.id.typ);
		if (typ != null) {
			typ.getChildAt(1).performClick();
		}
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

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

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void reportChartDrawsOneBarPerEntry() {
		ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
		View chart = report.findViewById(R.id.barChart);
		int w = chart.getWidth(), h = chart.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(bitmap));
		int bars = 0;
		for (int y = 0; y < h; y++) { // 柱色段最多的一行
			int runs = 0;
			for (int x = 1; x < w; x++) {
				if (bitmap.getPixel(x, y) == 0xFF8CEAFF && bitmap.getPixel(x - 1, y) != 0xFF8CEAFF) runs++;
			}
			bars = Math.max(bars, runs);
		}
		assertEquals(report.entries.size(), bars);
	}
}
