/*
 * Shows a list of strings in a focusable popup under an anchor view. A tap dismisses the popup,
 * copies the choice into the anchor if it is a TextView, and passes it to the CommonFun callback.
 * Subclasses can set width to fix the popup width.
 */
package com.priralia.canteen.cloud.view;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 下拉选择：在 anchor 下方弹出 list，选中后关闭，anchor 是 TextView 时显示选中项，再回调 CommonFun
 */
public class CommonPopShow {

	public interface CommonFun {
		void commonActivity(String rs);
	}

	protected Context context;
	protected List<String> list;
	protected View anchor;
	protected CommonFun fun;
	protected int width; // 弹出层宽度，0 时随 anchor

	public CommonPopShow(Context context, List<String> list, View anchor, CommonFun fun) {
		this.context = context;
		// A null list becomes an empty one, so the popup shows no rows instead of failing.
		this.list = list == null ? new ArrayList<String>() : list;
		this.anchor = anchor;
		this.fun = fun;
	}

	public void showNumList() {
		ListView listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, list));
		// Without a preset width, the popup takes the anchor width or a third of the screen,
		// whichever is larger. For example, a 200 px anchor on a 1080 px screen gives 360.
		int w = width > 0 ? width : Math.max(anchor.getWidth(), context.getResources().getDisplayMetrics().widthPixels / 3);
		// Because the popup is focusable, it takes key events, so Back dismisses it. The
		// background and setOutsideTouchable let outside taps dismiss it too.
		final PopupWindow pop = new PopupWindow(listView, w, LayoutParams.WRAP_CONTENT, true);
		pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		pop.setOutsideTouchable(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				pop.dismiss();
				String rs = list.get(position);
				if (anchor instanceof TextView) {
					((TextView) anchor).setText(rs);
				}
				// fun is called without a null check, so a callback must always be supplied.
				fun.commonActivity(rs);
			}
		});
		pop.showAsDropDown(anchor);
	}
}
