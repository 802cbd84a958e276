/*
 * Modal loading dialog with an animated spinner and an optional message, created only through the
 * static show(), which configures, displays and returns it. Touches outside never cancel it. Back
 * cancels it only when cancelable is true, and then calls cancelListener.
 */
package com.priralia.canteen.cloud.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralia.canteen.cloud.R;

/**
 * 加载中提示框：转动的图标加一行文字，显示时不能操作下面的界面
 */
public class CustomProgress extends Dialog {

	private CustomProgress(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 显示加载框
	 * @param message 提示文字，为空时不显示
	 * @param cancelable 返回键能否取消
	 * @param cancelListener 取消时的回调，可为 null
	 */
	public static CustomProgress show(Context context, CharSequence message, boolean cancelable, OnCancelListener cancelListener) {
		CustomProgress dialog = new CustomProgress(context, R.style.Custom_Progress);
		dialog.setContentView(R.layout.m_dialog_show);
		TextView txt = (TextView) dialog.findViewById(R.id.message);
		// A null or empty message hides the text view entirely.
		if (message == null || message.length() == 0) {
			txt.setVisibility(View.GONE);
		} else {
			txt.setText(message);
		}
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(cancelListener);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		dialog.show();
		// The spinner's background must be an AnimationDrawable. It is started after show(), so
		// the view is attached when the animation begins.
		ImageView spinner = (ImageView) dialog.findViewById(R.id.spinnerImageView);
		((AnimationDrawable) spinner.getBackground()).start();
		return dialog;
	}
}
