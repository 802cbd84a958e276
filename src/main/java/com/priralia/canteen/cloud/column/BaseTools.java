/*
 * Reports the default display's width in pixels for the given activity.
 */
package com.priralia.canteen.cloud.column;

import android.app.Activity;
import android.util.DisplayMetrics;

public class BaseTools {

	/** 屏幕宽度（像素） */
	public static int getWindowsWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
}
