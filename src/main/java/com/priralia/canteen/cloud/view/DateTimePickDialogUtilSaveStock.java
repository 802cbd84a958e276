/*
 * Pairs a picked date with a name typed into the save_stock_setect layout. The name field shows
 * the caller's hint before the dialog appears.
 */
package com.priralia.canteen.cloud.view;

import android.app.Activity;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.util.Common;

/**
 * 日期加名称的查询框：回调 “日期:ermao:-名称”，日期为 Common.sdff 格式；
 * 名称前多一个占位字符（调用方去掉它），名称为空时分隔后也有第二段
 */
public class DateTimePickDialogUtilSaveStock extends DateTimePickDialogUtil {

	private String hint;

	public DateTimePickDialogUtilSaveStock(Activity activity, String initDateTime, String hint) {
		super(activity, initDateTime);
		this.hint = hint;
	}

	@Override
	protected int layoutId() {
		return R.layout.save_stock_setect;
	}

	@Override
	protected String result() {
		ClearEditText name = (ClearEditText) view.findViewById(R.id.sinstime);
		// Read when the positive button is pressed, so it holds the user's last text, trimmed; for
		// example, " 米 " gives the date text, then ":ermao:-米".
		return Common.sdff.format(picked().getTime()) + ":ermao:-" + name.getText().toString().trim();
	}

	@Override
	protected void initView() {
		((ClearEditText) view.findViewById(R.id.sinstime)).setHint(hint);
	}
}
