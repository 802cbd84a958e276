/*
 * Reads and writes string settings in the private preferences file named config. The two-argument
 * read returns an empty string for a missing key.
 */
package com.priralia.canteen.cloud.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreConfig {

	private static final String NAME = "config";

	public static String getStrConfig(Context context, String key) {
		return getStrConfig(context, key, "");
	}

	public static String getStrConfig(Context context, String key, String defValue) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
	}

	public static void saveStrConfig(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit writes synchronously and blocks the calling thread until the write finishes.
		editor.commit();
	}
}
