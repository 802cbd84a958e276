/*
 * Pairs a picked date with a meal chosen from the radio buttons in R.id.typ, using the layout
 * date_timepick_dialog_util_setect.
 */
package com.priralia.canteen.cloud.view;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.util.Common;

/**
 * 日期加餐别的选择框：回调 “日期,餐别”，日期为 Common.sdff 格式，餐别为 早餐/中餐/晚餐（默认早餐）
 */
public class DateTimePickDialogUtilSetect extends DateTimePickDialogUtil {

	public DateTimePickDialogUtilSetect(Activity activity, String initDateTime) {
		super(activity, initDateTime);
	}

	@Override
	protected int layoutId() {
		return R.layout.date_timepick_dialog_util_setect;
	}

	@Override
	protected String result() {
		RadioGroup typ = (RadioGroup) view.findViewById(R.id.typ);
		String meal = "早餐";
		// Walks every child of the group and keeps the label of a checked one; if none is checked,
		// the default stays. Every child must be a RadioButton or the cast throws.
		for (int i = 0; i < typ.getChildCount(); i++) {
			RadioButton button = (RadioButton) typ.getChildAt(i);
			if (button.isChecked()) {
				meal = button.getText().toString();
			}
		}
		// The date text, a comma, then the meal label.
		return Common.sdff.format(picked().getTime()) + "," + meal;
	}
}
