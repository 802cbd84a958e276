/*
 * Collects a nutrition-meal fund entry (a charge time, an amount, and a start and end time) and
 * posts it as JSON to the server through xUtils. The three time fields are filled through a
 * date-time picker dialog: tapping a field opens the picker, and a CalInterface callback writes
 * the chosen value back. postNetDate checks the fields in order, stops at the first failure with a
 * toast, and disables the upload button on a 502 result. The request handle and progress dialog
 * are held in fields, so onDestroy can cancel a pending request and onFinished can close the
 * dialog.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.FoodMoney.FindFoodMoneySpe;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.inter.CalInterface;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.view.ClearEditText;
import com.priralia.canteen.cloud.view.CustomProgress;
import com.priralia.canteen.cloud.view.DateTimePickDialogUtilBak;

import java.util.Calendar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.add_nutritional_meal)
public class AddNutritionalMelActivity extends Activity {

	@ViewInject(R.id.topTv)
	private TextView topTv;

	@ViewInject(R.id.topButton)
	private ImageView topButton;

	@ViewInject(R.id.fmptime)
	private TextView fmptime;

	@ViewInject(R.id.fmpbtm)
	private TextView fmpbtm;

	@ViewInject(R.id.fmpetm)
	private TextView fmpetm;

	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;

	@ViewInject(R.id.upload)
	private Button upload;

	@ViewInject(R.id.fmpmy)
	private ClearEditText fmpmy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before any content view is set. The layout is only set
		// later by inject, so this order works; moving the call after inject would throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Binds the layout, view fields and click handlers; initView relies on topTv being set
		// here.
		x.view().inject(this);
		initView();
	}

	public void initView() {
		topTv.setText("新增营养餐专项资金");
	}

	@Event(value = R.id.topButton, type = View.OnClickListener.class)
	private void topButtonOnClick(View view) {
		this.finish();
	}

	@Event(value = R.id.upload, type = View.OnClickListener.class)
	private void uploadOnClick(View view) {
		postNetDate();
	}

	@Event(value = R.id.fmpbtm, type = View.OnClickListener.class)
	private void fmpbtmOnClick(View view) {
		dialogStart();

	}

	@Event(value = R.id.fmptime, type = View.OnClickListener.class)
	private void fmptimeOnClick(View view) {
		// Tapping fmptime opens dialogMoney, which writes the picked value back into fmptime.
		dialogMoney();
	}

	@Event(value = R.id.fmpetm, type = View.OnClickListener.class)
	private void fmpetmOnClick(View view) {
		dialogEnd();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a request still pending when the screen is destroyed and drops the handle.
		if (netDatePost != null) {
			netDatePost.cancel();
			netDatePost = null;
		}
		if (mCustomProgress != null) {
			mCustomProgress = null;
		}
	}

	public Callback.Cancelable netDatePost;
	private CustomProgress mCustomProgress;

	/**
	 * Checks charge time, amount, start time and end time, in that order. The first failure shows
	 * a toast and returns before anything is posted, so postData is never sent half-filled.
	 */
	public void postNetDate() {
		RequestParams params = new RequestParams(Constant.serverUrl + Path.addFoodMoneySpe_appFoodMoneySpe);
		FindFoodMoneySpe postData = new FindFoodMoneySpe();
		String fmptimeString = fmptime.getText().toString().trim();
		if (fmptimeString != null && fmptimeString.length() > 0) {
			postData.setFmptime(fmptimeString);
		} else {
			Toast.makeText(AddNutritionalMelActivity.this, "收费时间不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		String fmpmyString = fmpmy.getText().toString().trim();
		// The amount is checked with Common.isNumber rather than isNumeric and is sent as the
		// trimmed string.
		if (!Common.isNumber(fmpmyString)) {
			Toast.makeText(AddNutritionalMelActivity.this, "金额格式不对", Toast.LENGTH_LONG).show();
			return;
		}
		postData.setFmpmy(fmpmyString);

		String fmpbtmString = fmpbtm.getText().toString().trim();
		if (fmpbtmString != null && fmpbtmString.length() > 0) {
			postData.setFmpbtm(fmpbtmString);
		} else {
			Toast.makeText(AddNutritionalMelActivity.this, "开始时间不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		String fmpetmString = fmpetm.getText().toString().trim();
		if (fmpetmString != null && fmpetmString.length() > 0) {
			// Start and end are compared as plain strings with compareTo. Zero means the strings
			// are equal, and a positive value means start sorts after end; both are rejected. Only
			// a start that sorts strictly before the end is accepted.
			int result = fmpbtmString.compareTo(fmpetmString);
			if (result == 0) {
				Toast.makeText(AddNutritionalMelActivity.this, "开始时间不能等于结束时间", Toast.LENGTH_LONG).show();
				return;
			} else if (result > 0) {
				Toast.makeText(AddNutritionalMelActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_LONG).show();
				return;
			} else {
				postData.setFmpetm(fmpetmString);
			}
		} else {
			Toast.makeText(AddNutritionalMelActivity.this, "结束时间不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		// csid is taken straight from the session's uslvid string, without parsing.
		postData.setCsid(App.getSession().getUslvid());
		String rs = JSON.toJSONString(postData);
		params.addBodyParameter("rs", rs);
		params.addBodyParameter("login_key", App.getSession().getLogin_key());
		// The progress dialog is kept in a field so onFinished can close it whatever the outcome.
		mCustomProgress = CustomProgress.show(AddNutritionalMelActivity.this, "提交中...", true, null);
		netDatePost = x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// When the flag is true, the raw error is shown only if App.isBug is set.
				// Otherwise the user gets a generic network-error toast through the application
				// context.
				if (arg1) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), "" + arg0, Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFinished() {
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}

			}

			@Override
			public void onSuccess(String arg0) {
				JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(arg0);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				jsonObject.getString("obj");
				// Only a result of "502" counts as success. It relabels and disables the upload
				// button so the entry cannot be sent twice. Any other result shows the server's
				// msg.
				if (result != null && result.equals("502")) {
					upload.setText("已提交");
					upload.setEnabled(false);
					Toast.makeText(AddNutritionalMelActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(AddNutritionalMelActivity.this, msg, Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	/**
	 * Opens the date-time picker preset to the current time, formatted by Common.sdf. The chosen
	 * value reaches fmpetm only through the callback, so nothing is returned here and the field
	 * stays unchanged until the user confirms.
	 */
	public void dialogEnd() {// 弹出日期时间选择框方法
		// 调用Calender对象流出当前时间
		Calendar calendar = Calendar.getInstance();
		String initEndDateTime = Common.sdf.format(calendar.getTime());
		DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(AddNutritionalMelActivity.this,
				initEndDateTime);
		CalInterface callFuncN = new CalInterface() {
			@Override
			public void callFuncN(String string) {
				fmpetm.setText(string);
			}
		};
		dateTimePicKDialog.dateTimePicKDialog(callFuncN);
	}

	/**
	 * Works like dialogEnd, but the callback writes into fmpbtm, the start-time field compared in
	 * postNetDate.
	 */
	public void dialogStart() {
		Calendar calendar = Calendar.getInstance();
		String initEndDateTime = Common.sdf.format(calendar.getTime());
		DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(AddNutritionalMelActivity.this,
				initEndDateTime);
		CalInterface callFuncN = new CalInterface() {
			@Override
			public void callFuncN(String string) {
				fmpbtm.setText(string);
			}
		};
		dateTimePicKDialog.dateTimePicKDialog(callFuncN);
	}

	/**
	 * Works like dialogEnd, but the callback fills fmptime, the charge-time field.
	 */
	public void dialogMoney() {
		Calendar calendar = Calendar.getInstance();
		String initEndDateTime = Common.sdf.format(calendar.getTime());
		DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(AddNutritionalMelActivity.this,
				initEndDateTime);
		CalInterface callFuncN = new CalInterface() {
			@Override
			public void callFuncN(String string) {
				fmptime.setText(string);
			}
		};
		dateTimePicKDialog.dateTimePicKDialog(callFuncN);
	}

}
