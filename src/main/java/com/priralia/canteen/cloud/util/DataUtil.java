/*
 * Formats the current local time as yyyy-MM-dd HH:mm:ss, using a new formatter on each call.
 */
package com.priralia.canteen.cloud.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataUtil {

	/**
	 * 当前时间，用于列表的刷新时间
	 */
	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
