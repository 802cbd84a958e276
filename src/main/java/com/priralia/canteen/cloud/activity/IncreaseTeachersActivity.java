/*
 * Collects a year, a month and an amount for a new teacher meal-fee record and posts it to the
 * server. initView fills a year list (2000 to 2050) and a month list (1 to 12), then builds two
 * CommonPopShow pickers whose callbacks store the chosen numbers in fmtyearValue and fmtthValue.
 * Clicking the year or month view opens its picker. Pressing upload runs postNetDate, which checks
 * the inputs and sends them as JSON together with the session login key; on a "502" result it
 * disables the button. onDestroy cancels a pending request and dismisses the progress dialog.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.FoodMoney.FindFoodMoneyTea;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.view.CommonPopShow;
import com.priralia.canteen.cloud.view.CustomProgress;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 提交配餐费
 * 
 *
 */
@ContentView(R.layout.add_increase_teachers)
public class IncreaseTeachersActivity extends Activity {

	@ViewInject(R.id.topButton)
	private ImageView topButton;
	@ViewInject(R.id.topTv)
	private TextView topTv;

	@ViewInject(R.id.fmtyear)
	private TextView fmtyear;
	@ViewInject(R.id.fmtth)
	private TextView fmtth;
	@ViewInject(R.id.fmtmy)
	private TextView fmtmy;
	@ViewInject(R.id.upload)
	private Button upload;

	private CustomProgress mCustomProgress;
	public Callback.Cancelable netDatePost;

	private List<String> listFmtyear;
	private List<String> listFmtth;
	/**
	 * -1 marks a value not chosen yet. Only the picker callbacks set these fields, and postNetDate
	 * refuses to submit while either one is below zero.
	 */
	private int fmtyearValue = -1;
	private int fmtthValue = -1;

	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		x.view().inject(this);
		initView();
	}

	public void initView() {
		topTv.setText("新增教师配餐费");
		listFmtyear = new ArrayList<String>();
		listFmtth = new ArrayList<String>();
		// i runs from 0 to 50, giving 51 entries from "2000" to "2050". The int addition happens
		// before the string concatenation, so 2000 + 0 + "" becomes "2000".
		for (int i = 0; i < 51; i++) {
			listFmtyear.add(2000 + i + "");
		}
		for (int i = 1; i < 13; i++) {
			listFmtth.add(i + "");
		}
		// 年
		commonPopShowpupFmtyear = new CommonPopShow(this, listFmtyear, fmtyear,
				new CommonPopShow.CommonFun() {
					@Override
					public void commonActivity(String rs) {
						// The picked string is trimmed and parsed to an int, then shown as the
						// text of fmtyear.
						fmtyearValue = Integer.parseInt(rs.trim());
						fmtyear.setText(rs);
					}
				});
		// 月
		commonPopShowpupFmtth = new CommonPopShow(this, listFmtth, fmtth,
				new CommonPopShow.CommonFun() {
					@Override
					public void commonActivity(String rs) {
						// The month is parsed the same way, so " 7" becomes 7, which passes the
						// not-empty check in postNetDate.
						fmtthValue = Integer.parseInt(rs.trim());
						fmtth.setText(rs);
					}
				});
	}

	@Event(value = R.id.upload, type = View.OnClickListener.class)
	private void uploadOnClick(View v) {
		postNetDate();
	}

	// 年
	public CommonPopShow commonPopShowpupFmtyear;

	@Event(value = R.id.fmtyear, type = View.OnClickListener.class)
	private void fmtyearOnClick(View v) {
		// The null checks keep a click from failing after onDestroy has cleared the picker fields.
		if (commonPopShowpupFmtyear != null) {
			commonPopShowpupFmtyear.showNumList();
		}
	}

	// 月
	public CommonPopShow commonPopShowpupFmtth;

	@Event(value = R.id.fmtth, type = View.OnClickListener.class)
	private void fmtthOnClick(View v) {
		if (commonPopShowpupFmtth != null) {
			commonPopShowpupFmtth.showNumList();
		}
	}

	@Event(value = R.id.topButton, type = View.OnClickListener.class)
	private void topButtonOnClick(View v) {
		finish();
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
	public void onDestroy() {
		super.onDestroy();
		// Cancels a submission that is still in flight when the activity is destroyed.
		if (netDatePost != null) {
			netDatePost.cancel();
			netDatePost = null;
		}
		if (mCustomProgress != null) {
			mCustomProgress.dismiss();
			mCustomProgress = null;
		}

		if (commonPopShowpupFmtyear != null) {
			commonPopShowpupFmtyear = null;
		}
		if (commonPopShowpupFmtth != null) {
			commonPopShowpupFmtth = null;
		}
	}

	/**
	 * 提交教师配餐费
	 */
	public void postNetDate() {
		RequestParams params = new RequestParams(Constant.serverUrl
				+ Path.addFoodMoneyTea_appFoodMoneyTea);
		FindFoodMoneyTea newUpLoad = new FindFoodMoneyTea();
		// The school id comes from the session and is set before the checks run, so it is parsed
		// even when a later check returns early.
		newUpLoad.setCsid(Long.parseLong(App.getSession().getUslvid()));
		// The checks run in the order year, month, amount. The first one that fails shows a toast
		// and returns before any request is sent or any progress dialog is shown.
		if (fmtyearValue < 0) {
			Toast.makeText(this, "年不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		newUpLoad.setFmtyear(fmtyearValue);

		if (fmtthValue < 0) {
			Toast.makeText(this, "月不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		newUpLoad.setFmtth(fmtthValue);

		// The amount is sent as the trimmed text, not as a number. Common.isNumber decides whether
		// that text is accepted.
		if (!Common.isNumber(fmtmy.getText().toString().trim())) {
			Toast.makeText(this, "金额格式不对", Toast.LENGTH_SHORT).show();
			return;
		}
		newUpLoad.setFmtmy(fmtmy.getText().toString().trim());
		// The bean is serialized with fastjson and sent as one form field, next to the session
		// login key.
		String rs = JSON.toJSONString(newUpLoad);
		params.addBodyParameter("foodMonryTeaBean", rs);
		params.addBodyParameter("login_key", App.getSession().getLogin_key());
		// The progress dialog is shown just before the request starts, and onFinished dismisses it
		// after either success or error.
		mCustomProgress = CustomProgress.show(this, "提交中...", true, null);

		netDatePost = x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// When arg1 is true, the exception text is shown only if App.isBug is set.
				// Otherwise a generic network-error toast appears.
				if (arg1) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), arg0 + "", Toast.LENGTH_LONG)
								.show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG)
							.show();
				}
			}

			@Override
			public void onFinished() {
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
			}

			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");
				// Only the result code "502" counts as success. The button then reads as submitted
				// and is disabled, so the same record cannot be posted twice from this screen. Any
				// other result shows the server's msg.
				if (result != null && result.equals("502")) {
					upload.setText("已提交");
					upload.setEnabled(false);
					Toast.makeText(IncreaseTeachersActivity.this, "提交成功",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(IncreaseTeachersActivity.this, msg,
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
