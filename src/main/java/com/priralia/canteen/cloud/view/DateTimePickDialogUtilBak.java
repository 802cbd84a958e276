/*
 * A date-only variant of the dialog: it hides the time picker and returns the picked date
 * formatted with Common.sdff.
 */
package com.priralia.canteen.cloud.view;

import android.app.Activity;
import android.view.View;

import com.priralia.canteen.cloud.util.Common;

/**
 * 日期选择框：以 Common.sdf 格式的文本初始化，回调 Common.sdff 格式的日期（yyyy-MM-dd）
 */
public class DateTimePickDialogUtilBak extends DateTimePickDialogUtil {

	public DateTimePickDialogUtilBak(Activity activity, String initDateTime) {
		super(activity, initDateTime);
	}

	@Override
	protected String result() {
		return Common.sdff.format(picked().getTime());
	}

	@Override
	protected void initView() {
		// Hidden rather than removed, so timePicker stays non-null and picked() still copies its
		// hour and minute into the Calendar.
		timePicker.setVisibility(View.GONE);
	}
}
