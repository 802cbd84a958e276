/*
 * Holds the screen width in pixels, which stays 0 until initScreen has been called with an
 * Activity.
 */
package com.priralia.canteen.cloud.ossup;

import android.app.Activity;

public class ScreenUtils {
	// 屏幕宽度（像素），图片格子按它分配大小
	public static int screenW;

	public static void initScreen(Activity activity) {
		screenW = activity.getResources().getDisplayMetrics().widthPixels;
	}
}
