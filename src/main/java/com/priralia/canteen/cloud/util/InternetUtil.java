/*
 * Returns true only when the connectivity service reports an active network that is connected. It
 * returns false when there is no active network.
 */
package com.priralia.canteen.cloud.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetUtil {

	/**
	 * 是否有可用网络
	 */
	public static boolean getNetWorkInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
