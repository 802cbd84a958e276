/*
 * Collects one student's physical-health record from a form, checks each field in a fixed order,
 * and posts the record as JSON to the server through xUtils. Views are bound by xUtils injection.
 * Two click handlers keep the gender choice in checkBoxValue, and postNetDate reads it when it
 * builds the request. The request handle and progress dialog are fields, so onDestroy can cancel a
 * request still in flight and the callback's onFinished can close the dialog.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.Stuexpensfs.FindStuexpensfs;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.view.CustomProgress;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.add_health_fragment)
public class AddHealthActivity extends Activity {

	@ViewInject(R.id.topTv)
	private TextView topTv;

	@ViewInject(R.id.topButton)
	private ImageView topButton;

	@ViewInject(R.id.cicbIs)
	private CheckBox cicbIs;

	@ViewInject(R.id.cicbNo)
	private CheckBox cicbNo;

	@ViewInject(R.id.sesname)
	private TextView sesname;

	@ViewInject(R.id.sesage)
	private TextView sesage;

	@ViewInject(R.id.sesgead)
	private TextView sesgead;

	@ViewInject(R.id.sesclas)
	private TextView sesclas;

	@ViewInject(R.id.year)
	private TextView year;

	@ViewInject(R.id.sesweigh)
	private TextView sesweigh;

	@ViewInject(R.id.sesheight)
	private TextView sesheight;

	@ViewInject(R.id.sesschoolnumber)
	private TextView sesschoolnumber;

	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;

	@ViewInject(R.id.upload)
	private Button upload;

	/**
	 * Gender code sent with the record: 1 until cicbNo is ticked, 2 after that. Unticking a box
	 * never changes it, so ticking cicbNo and then unticking it still leaves 2.
	 */
	public int checkBoxValue = 1;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Sets the layout from @ContentView and binds the @ViewInject fields and @Event handlers.
		// Every view field is null until this runs, so initView must come after it.
		x.view().inject(this);
		initView();
	}

	public void initView() {
		topTv.setText("新增学生体质健康");
	}

	@Event(value = R.id.topButton, type = View.OnClickListener.class)
	private void topButtonOnClick(View view) {
		this.finish();
	}

	@Event(value = R.id.cicbIs, type = View.OnClickListener.class)
	private void cicbIsOnClick(View view) {
		CheckBox cb = (CheckBox) view;
		// The two boxes work as a radio pair: ticking one sets the code and clears the other. A
		// CheckBox toggles before its click listener runs, so isChecked already reports the new
		// state.
		if (cb.isChecked()) {
			checkBoxValue = 1;
			cicbNo.setChecked(false);
		}
	}

	@Event(value = R.id.cicbNo, type = View.OnClickListener.class)
	private void cicbNoOnClick(View view) {
		CheckBox cb = (CheckBox) view;
		if (cb.isChecked()) {
			checkBoxValue = 2;
			cicbIs.setChecked(false);
		}
	}

	@Event(value = R.id.upload, type = View.OnClickListener.class)
	private void uploadOnClick(View view) {
		postNetDate();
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
	 * Checks name, age, grade, class, school number, height, weight and year, in that order. The
	 * first failure shows a toast and returns, so nothing is sent unless every check passes. Only
	 * then is the record serialized and posted as body field rs, together with the session
	 * login_key.
	 */
	public void postNetDate() {
		RequestParams params = new RequestParams(Constant.serverUrl
				+ Path.app_addStuexpensfs);
		FindStuexpensfs postData = new FindStuexpensfs();
		if (sesname.getText().toString().trim() != null
				&& sesname.getText().toString().trim().length() > 0) {
			postData.setSesname(sesname.getText().toString().trim());
			String sesageString = sesage.getText().toString().trim();
			if (!Common.isNumeric(sesageString)) {
				Toast.makeText(AddHealthActivity.this, "年龄格式不对", Toast.LENGTH_LONG)
						.show();
				return;
			}
			// Among values that pass the numeric check, 0 and anything above 30 are rejected. For
			// example, 30 is kept and 31 stops here.
			if (Integer.parseInt(sesage.getText().toString().trim()) == 0
					|| Integer.parseInt(sesage.getText().toString().trim()) > 30) {
				Toast.makeText(AddHealthActivity.this, "年龄必须大于0小于30",
						Toast.LENGTH_LONG).show();
				return;
			}
			postData.setSesage(Integer.parseInt(sesage.getText().toString()
					.trim()));

			// Grade and school number only have to be numeric. They are stored as the trimmed
			// strings, not parsed.
			if (!Common.isNumeric(sesgead.getText().toString().trim())) {
				Toast.makeText(AddHealthActivity.this, "年级格式不对", Toast.LENGTH_LONG)
						.show();
				return;
			}
			postData.setSesgead(sesgead.getText().toString().trim());

			// Class is free text and only has to be non-empty after trimming.
			if (sesclas.getText().toString().trim() != null
					&& sesclas.getText().toString().trim().length() > 0) {
				postData.setSesclas(sesclas.getText().toString().trim());
			} else {
				Toast.makeText(AddHealthActivity.this, "班级不能为空",
						Toast.LENGTH_LONG).show();
				return;
			}
			if (!Common.isNumeric(sesschoolnumber.getText().toString().trim())) {
				Toast.makeText(AddHealthActivity.this, "学籍号格式不对",
						Toast.LENGTH_LONG).show();
				return;
			}
			postData.setSesschoolnumber(sesschoolnumber.getText().toString()
					.trim());

			String sesheightString = sesheight.getText().toString().trim();
			if (!Common.isNumeric(sesheightString)) {
				Toast.makeText(AddHealthActivity.this, "身高格式不对", Toast.LENGTH_LONG)
						.show();
				return;
			}
			// The height bound is inclusive: 300 passes, while 301 and 0 are rejected.
			if (Integer.parseInt(sesheight.getText().toString().trim()) == 0
					|| Integer.parseInt(sesheight.getText().toString().trim()) > 300) {
				Toast.makeText(AddHealthActivity.this, "身高必须大于0小于300cm",
						Toast.LENGTH_LONG).show();
				return;
			}
			postData.setSesheight(sesheight.getText().toString().trim());
			String sesweighString = sesweigh.getText().toString().trim();
			if (!Common.isNumeric(sesweighString)) {
				Toast.makeText(AddHealthActivity.this, "体重格式不对", Toast.LENGTH_LONG)
						.show();
				return;
			}
			// The weight bound uses >=, so it is exclusive: 399 passes, while 400 and 0 are
			// rejected.
			if (Integer.parseInt(sesweigh.getText().toString().trim()) == 0
					|| Integer.parseInt(sesweigh.getText().toString().trim()) >= 400) {
				Toast.makeText(AddHealthActivity.this, "体重必须大于0小于400",
						Toast.LENGTH_LONG).show();
				return;
			}
			postData.setSesweigh(sesweigh.getText().toString().trim());

			// Year has no range check. It only has to be numeric before it is parsed to an int.
			if (!Common.isNumeric(year.getText().toString().trim())) {
				Toast.makeText(AddHealthActivity.this, "年份格式不对", Toast.LENGTH_LONG)
						.show();
				return;
			}
			postData.setYear(Integer.parseInt(year.getText().toString().trim()));
			postData.setSesgender(checkBoxValue);

			// csid comes from the logged-in session's uslvid string, parsed to a long.
			postData.setCsid(Long.parseLong(App.getSession().getUslvid()));

			String rs = JSON.toJSONString(postData);
			params.addBodyParameter("rs", rs);
			params.addBodyParameter("login_key", App.getSession().getLogin_key());
			// The dialog is shown just before posting and kept in a field so onFinished can close
			// it.
			mCustomProgress = CustomProgress.show(AddHealthActivity.this, "提交中...", true, null);
			netDatePost = x.http().post(params, new Callback.CommonCallback<String>() {

				@Override
				public void onCancelled(Callback.CancelledException arg0) {

				}

				@Override
				public void onError(Throwable arg0, boolean arg1) {
					// When the flag is true, the raw error text is shown only if App.isBug is set.
					// Otherwise the user gets a generic network-error toast. These toasts use the
					// application context.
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
					// onFinished runs after success and after error alike, so the dialog is closed
					// on both paths.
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
					// Only a result of "502" is treated as success. It clears the shared
					// App.imagePath, then relabels and disables the upload button so the same
					// record cannot be posted twice. Any other result shows the server's msg text.
					if (result != null && result.equals("502")) {
						App.imagePath = "";
						upload.setText("已提交");
						upload.setEnabled(false);
						Toast.makeText(AddHealthActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(AddHealthActivity.this, msg, Toast.LENGTH_SHORT).show();
					}

				}
			});

		} else {
			Toast.makeText(AddHealthActivity.this, "姓名不能为空", Toast.LENGTH_LONG)
					.show();
			return;
		}
	}

}
