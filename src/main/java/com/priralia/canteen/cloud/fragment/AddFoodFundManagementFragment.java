/*
 * Collects a food-fund entry of three amounts, a date-time and a yes/no choice, and posts it to
 * the server. xUtils injection in onCreateView binds the views and the click handlers. The time
 * field is filled from a date-time picker dialog. postNetDate checks the amounts and the time in
 * order, stops at the first failure with a toast, and otherwise sends the entry as JSON with the
 * session login_key. A progress dialog covers the request. onDestroy cancels the request and
 * dismisses the dialog.
 */
package com.priralia.canteen.cloud.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.FoodOff.FoodOff;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

// 常规信息
@ContentView(R.layout.add_food_und_anagement_fragment)
public class AddFoodFundManagementFragment extends Fragment {

	@ViewInject(R.id.fftime)
	private TextView fftime;// 时间

	@ViewInject(R.id.ffa)
	private ClearEditText ffa;// 用补充费列支金额
	@ViewInject(R.id.ffb)
	private ClearEditText ffb;// 用教师就餐费费列支金额
	@ViewInject(R.id.ffc)
	private ClearEditText ffc;// 用专项资金

	@ViewInject(R.id.cicbIsFod)
	private CheckBox cicbIsFod;

	@ViewInject(R.id.cicbNoFod)
	private CheckBox cicbNoFod;

	@ViewInject(R.id.upload)
	private Button upload;

	private Activity mActivity;
	private int mIndex;
	public View vw;
	/**
	 * 1 only while cicbIsFod is ticked; otherwise 2. It is sent as ffyy.
	 */
	public int checkBoxValue = 2;

	private CustomProgress mCustomProgress;
	/**
	 * Kept so onDestroy can cancel the request before its callbacks reach destroyed views.
	 */
	public Callback.Cancelable netDatePost;

	/**
	 * The no-argument constructor leaves mActivity null and mIndex 0.
	 */
	public AddFoodFundManagementFragment(Activity activity, int index) {
		this.mActivity = activity;
		this.mIndex = index;
	}

	public AddFoodFundManagementFragment() {
	}

	@Event(value = R.id.cicbIsFod, type = View.OnClickListener.class)
	private void cicbIsOnClick(View v) {
		// A tick clears the other box so at most one is ticked; unticking goes back to 2.
		if (((CheckBox) v).isChecked()) {
			checkBoxValue = 1;
			cicbNoFod.setChecked(false);
		} else {
			checkBoxValue = 2;
		}
	}

	@Event(value = R.id.cicbNoFod, type = View.OnClickListener.class)
	private void cicbNoOnClick(View v) {
		// Unticking cicbNoFod does not change the value, so both boxes empty still sends 2.
		if (((CheckBox) v).isChecked()) {
			checkBoxValue = 2;
			cicbIsFod.setChecked(false);
		}
	}

	// 时间
	@Event(value = R.id.fftime, type = View.OnClickListener.class)
	private void fftimeOnClick(View v) {
		// The picker starts at the current moment, formatted by Common.sdf. The callback writes
		// the trimmed choice into fftime, which postNetDate later reads.
		Calendar calendar = Calendar.getInstance();
		String initEndDateTime = Common.sdf.format(calendar.getTime());
		DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(
				getActivity(), initEndDateTime);
		CalInterface callFuncN = new CalInterface() {
			@Override
			public void callFuncN(String rs) {
				fftime.setText(rs.trim());
			}
		};
		dateTimePicKDialog.dateTimePicKDialog(callFuncN);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates the layout and binds the fields and @Event handlers; nothing else may touch the
		// views before this.
		vw = x.view().inject(this, inflater, container);
		init();
		if (mIndex == 0) {
			vw.setBackgroundColor(Color.parseColor("#CFD0DC"));
		} else if (mIndex == 1) {
			vw.setBackgroundColor(Color.parseColor("#CFD0DC"));
		} else {
			vw.setBackgroundColor(Color.parseColor("#CFD0DC"));
		}
		return vw;
	}

	private void init() {

	}

	@Event(value = R.id.upload, type = View.OnClickListener.class)
	private void uploadOnClick(View v) {
		postNetDate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (netDatePost != null) {
			netDatePost.cancel();
			netDatePost = null;
		}
		if (mCustomProgress != null) {
			mCustomProgress.dismiss();
			// Nulling the dialog means a later onFinished, for example from the cancel above,
			// finds null and skips the dismiss.
			mCustomProgress = null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public void postNetDate() {
		final RequestParams params = new RequestParams(Constant.serverUrl
				+ Path.app_addFoodOff_foodOff);
		// A new bean is built on each attempt, so a failed attempt leaves nothing behind.
		// parseLong throws if the session id is not numeric.
		FoodOff foodOff = new FoodOff();
		foodOff.setCsid(Long.parseLong(App.getSession().getUslvid()));
		// All three amounts are checked with Common.isNumber, not with the static isNumber of this
		// class. The first failure shows its toast and ends the attempt.
		if (!Common.isNumber(ffa.getText().toString().trim())) {
			Toast.makeText(App.getAppContext(), "用补充费列支金额格式不对",
					Toast.LENGTH_LONG).show();
			return;
		}

		foodOff.setFfa(ffa.getText().toString().trim());
		if (!Common.isNumber(ffb.getText().toString().trim())) {
			Toast.makeText(App.getAppContext(), "用教师就餐费费列支金额格式不对",
					Toast.LENGTH_LONG).show();
			return;
		}
		foodOff.setFfb(ffb.getText().toString().trim());

		if (!Common.isNumber(ffc.getText().toString().trim())) {
			Toast.makeText(App.getAppContext(), "用专项资金格式不对",
					Toast.LENGTH_LONG).show();
			return;
		}
		foodOff.setFfc(ffc.getText().toString().trim());

		// Only an empty or blank time is rejected; the text is taken as the picker wrote it.
		if (fftime.getText() != null
				&& fftime.getText().toString().trim().length() <= 0) {
			Toast.makeText(App.getAppContext(), "时间不能为空", Toast.LENGTH_LONG)
					.show();
			return;
		}

		foodOff.setFftime(fftime.getText().toString().trim());

		// Sends 2 unless the first box is ticked, as in the click handlers above.
		foodOff.setFfyy(checkBoxValue);
		String rs = JSON.toJSONString(foodOff);
		params.addBodyParameter("rs", rs);
		params.addBodyParameter("login_key", App.getSession().getLogin_key());
		mCustomProgress = CustomProgress.show(getActivity(), "提交中...", true,
				null);
		netDatePost = x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onError(Throwable throwable, boolean arg1) {
				// arg1 true means xUtils raised the error inside a callback; only then, and only
				// with App.isBug set, is the throwable shown. Other errors show the network
				// message.
				if (arg1) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), throwable + "",
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常",
							Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFinished() {
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				jsonObject.getString("obj");
				// On success the upload button is relabelled and disabled, so the same entry
				// cannot be sent again from this view.
				if (result != null && result.equals("502")) {
					upload.setText("已提交");
					upload.setEnabled(false);
					Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}

	/**
	 * Takes either a single 0 or a number with no leading zero, optionally followed by a dot and
	 * up to two digits. So "0", "12.5" and "3." match, while "012", "-1" and "1.234" do not.
	 */
	public static boolean isNumber(String str) {
		// 非负数，最多两位小数
		Pattern pattern = Pattern
				.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
		Matcher match = pattern.matcher(str);
		return match.matches();
	}
}
