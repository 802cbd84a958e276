/*
 * The same dialog with a title given by the caller. It returns the date text from Common.sdff
 * followed by the picked time.
 */
package com.priralia.canteen.cloud.view;

import java.text.SimpleDateFormat;
import java.util.Date;

import android.app.Activity;

import com.priralia.canteen.cloud.util.Common;

/**
 * 带标题的日期时间选择框：回调 “yyyy-MM-dd HH:mm”，日期部分同 Common.sdff，可与之比较
 */
public class DateTimePickDialogUtilNew extends DateTimePickDialogUtil {

	public DateTimePickDialogUtilNew(Activity activity, String initDateTime, String title) {
		super(activity, initDateTime);
		// Set after super so that it replaces the default title taken from initDateTime.
		this.title = title;
	}

	@Override
	protected String result() {
		Date date = picked().getTime();
		// The leading space in the pattern separates the date from the time; a new formatter is
		// made on every call.
		return Common.sdff.format(date) + new SimpleDateFormat(" HH:mm").format(date);
	}
}
