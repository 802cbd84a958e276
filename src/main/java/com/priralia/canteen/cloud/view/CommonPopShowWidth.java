/*
 * The same popup as CommonPopShow, with its width set as a percentage of screen width. Its own
 * CommonFun interface is adapted into the base one.
 */
package com.priralia.canteen.cloud.view;

import java.util.List;

import android.content.Context;
import android.view.View;

/**
 * 下拉选择（同 CommonPopShow），弹出层宽度为屏幕宽度的 width%
 */
public class CommonPopShowWidth extends CommonPopShow {

	public interface CommonFun {
		void commonActivity(String rs);
	}

	public CommonPopShowWidth(Context context, List<String> list, View anchor, final CommonFun fun, int width) {
		super(context, list, anchor, new CommonPopShow.CommonFun() {
			@Override
			public void commonActivity(String rs) {
				fun.commonActivity(rs);
			}
		});
		// Multiplying before dividing keeps integer precision, so 50 on a 1080 px screen gives
		// 540. A width of 0 falls back to the base anchor-based width.
		this.width = context.getResources().getDisplayMetrics().widthPixels * width / 100;
	}
}
