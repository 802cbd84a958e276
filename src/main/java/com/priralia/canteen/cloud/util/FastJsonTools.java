/*
 * Parses JSON into the given class with fastjson and turns any parse exception into null, so
 * callers check for null instead of catching.
 */
package com.priralia.canteen.cloud.util;

import com.alibaba.fastjson.JSON;

public class FastJsonTools {

	/**
	 * 解析为对象，数据有误时返回null
	 */
	public static <T> T createJsonBean(String json, Class<T> cls) {
		try {
			return JSON.parseObject(json, cls);
		} catch (Exception e) {
			return null;
		}
	}
}
