/*
 * Builds a date-and-time dialog that subclasses change through four hooks: layoutId picks the
 * layout, initView adjusts it before showing, picked reads the pickers into a Calendar, and result
 * turns that Calendar into the text passed back. dateTimePicKDialog inflates the layout, finds
 * both pickers, seeds them from initDateTime, calls initView and then shows the dialog. Only the
 * positive button calls back, and it passes result(). The fields view, datePicker and timePicker
 * are set in that method, so no hook may run before it.
 */
package com.priralia.canteen.cloud.view;

import java.text.ParseException;
import java.util.Calendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.inter.CalInterface;
import com.priralia.canteen.cloud.util.Common;

/**
 * 日期时间选择框：以 Common.sdf 格式的文本（yyyy年MM月dd日 HH:mm）初始化，
 * 点“确定”后以同一格式回调 callFuncN
 */
public class DateTimePickDialogUtil {

	protected Activity activity;
	protected String initDateTime;
	protected String title;
	/**
	 * Set by dateTimePicKDialog and read by the hooks; all three are null until that method has
	 * run.
	 */
	protected View view;
	protected DatePicker datePicker;
	protected TimePicker timePicker;

	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
		// The title defaults to the initial text; DateTimePickDialogUtilNew overwrites it after
		// this constructor runs.
		this.title = initDateTime;
	}

	/** 对话框的布局 */
	protected int layoutId() {
		return R.layout.common_datetime;
	}

	/** 回调的结果 */
	protected String result() {
		return Common.sdf.format(picked().getTime());
	}

	/** 显示前调整布局 */
	protected void initView() {
	}

	/** 选择的日期（和时间） */
	protected Calendar picked() {
		Calendar calendar = Calendar.getInstance();
		// Hour, minute and second are zeroed first, so a layout without a time picker gives
		// midnight of the picked day.
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), 0, 0, 0);
		// The layout may have no R.id.timepicker, and then only the date counts.
		if (timePicker != null) {
			calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
			calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
		}
		return calendar;
	}

	public AlertDialog dateTimePicKDialog(final CalInterface calInterface) {
		view = activity.getLayoutInflater().inflate(layoutId(), null);
		datePicker = (DatePicker) view.findViewById(R.id.datepicker);
		timePicker = (TimePicker) view.findViewById(R.id.timepicker);
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(Common.sdf.parse(initDateTime));
		} catch (ParseException e) {
			// 不是 sdf 格式时从当前时间开始
		}
		// Calendar.MONTH and DatePicker months are both zero-based, so the month passes through
		// unchanged; no change listener is needed.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
		if (timePicker != null) {
			// The 24-hour view keeps HOUR_OF_DAY and the picker's hour the same value.
			timePicker.setIs24HourView(true);
			timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
			timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		}
		// Runs after the pickers are seeded, so overrides see them already filled.
		initView();
		return new AlertDialog.Builder(activity).setTitle(title).setView(view)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						calInterface.callFuncN(result());
					}
				}).setNegativeButton("取消", null).show();
	}
}
