/*
 * Server root URL used as the prefix for request paths; it is taken from HttpUrl.httpurl2.
 */
package com.priralia.canteen.cloud.util;

import com.priralia.canteen.cloud.ossup.HttpUrl;

public class Constant {
	/**
	 * 服务器地址，以"/"结尾：取系统属性 serverUrl，未设置时用 HttpUrl.httpurl2
	 */
	public static String serverUrl = HttpUrl.httpurl2;
}
