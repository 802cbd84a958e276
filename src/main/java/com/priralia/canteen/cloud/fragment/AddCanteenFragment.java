/*
 * Collects a canteen record from the form and posts it to the server. The views and the click
 * handlers are bound by xUtils injection in onCreateView, and init then creates the Canteen object
 * that postNetDate fills. The photograph handler clears App.imagePath and opens
 * PhotoOneMainActivity with request code 3. onActivityResult recolours the label from that shared
 * path. postNetDate checks the fields in order and stops at the first failure with a toast. If all
 * pass, it sends the record as JSON together with the session login_key, shows a progress dialog
 * until the request ends, and disables the upload and photo controls when the server reports
 * success.
 */
package com.priralia.canteen.cloud.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.Canteen.Canteen;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.ossup.PhotoOneMainActivity;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.view.CustomProgress;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

// 常规信息
@ContentView(R.layout.add_canteen_fragment)
public class AddCanteenFragment extends Fragment {

	@ViewInject(R.id.cicb)
	private EditText cicb;// 是否承包

	@ViewInject(R.id.ciname)
	private EditText ciname;// 食堂名称

	@ViewInject(R.id.cigname)
	private EditText cigname;// 管理人员
	@ViewInject(R.id.cigzw)
	private EditText cigzw;// 管理员职务
	@ViewInject(R.id.cigdh)
	private EditText cigdh;// 管理员电话

	@ViewInject(R.id.cicbIs)
	private CheckBox cicbIs;// 承包

	@ViewInject(R.id.cicbNo)
	private CheckBox cicbNo;// 不承包

	@ViewInject(R.id.cicbname)
	private EditText cicbname;// 承包人姓名
	@ViewInject(R.id.cicbdh)
	private EditText cicbdh;// 承包人电话

	@ViewInject(R.id.upload)
	private Button upload;

	@ViewInject(R.id.photograph)
	private TextView photograph;

	/**
	 * Only set by the two-argument constructor; the no-argument constructor leaves this, mIndex
	 * (0) and resources (null) unset.
	 */
	private Activity mActivity;
	private int mIndex;
	public View vw;

	/**
	 * 1 means contracted, 2 means not contracted. It is 1 only while the first box is ticked.
	 */
	public int checkBoxValue = 2;

	private CustomProgress mCustomProgress;
	/**
	 * Handle to the request in flight, kept so onDestroy can cancel it before the callbacks touch
	 * views that are gone.
	 */
	public Callback.Cancelable netDatePost;

	private Resources resources;

	/**
	 * Reads resources from the given activity at once, so a null activity throws here.
	 */
	public AddCanteenFragment(Activity activity, int index) {
		this.mActivity = activity;
		this.mIndex = index;
		resources = mActivity.getResources();
	}

	public AddCanteenFragment() {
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
		// Injection must run first: it inflates the layout and fills every @ViewInject field and
		// @Event handler that the rest of the class uses.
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

	private Canteen postData;

	/**
	 * Runs on every view creation, so postData is new per view but shared by every submit attempt
	 * on that view.
	 */
	private void init() {
		postData = new Canteen();
	}

	@Event(value = R.id.upload, type = View.OnClickListener.class)
	private void uploadOnClick(View v) {
		postNetDate();
	}

	@Event(value = R.id.cicbIs, type = View.OnClickListener.class)
	private void cicbIsOnClick(View v) {
		// A tick clears the other box so at most one is ticked; unticking goes back to 2.
		if (((CheckBox) v).isChecked()) {
			checkBoxValue = 1;
			cicbNo.setChecked(false);
		} else {
			checkBoxValue = 2;
		}
	}

	/**
	 * Unticking this box leaves checkBoxValue at 2, so both boxes empty is sent as 2.
	 */
	@Event(value = R.id.cicbNo, type = View.OnClickListener.class)
	private void cicbNoOnClick(View v) {
		if (((CheckBox) v).isChecked()) {
			checkBoxValue = 2;
			cicbIs.setChecked(false);
		}
	}

	// 拍照
	@Event(value = R.id.photograph, type = View.OnClickListener.class)
	private void photographOnClick(View v) {
		// Clearing the shared path first means that returning from the camera without a photo
		// leaves it empty, and onActivityResult then shows the red colour.
		App.imagePath = "";
		App.isFlag = 0;
		startActivityForResult(
				new Intent(getActivity(), PhotoOneMainActivity.class), 3);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The value 3 must match the request code passed to startActivityForResult in
		// photographOnClick.
		if (requestCode == 3) {// 拍照返回
			if (App.imagePath.length() > 0) {
				photograph.setTextColor(Color.parseColor("#71707D"));
			} else {
				photograph.setTextColor(Color.parseColor("#FFFF0000"));
			}
		}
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
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public void postNetDate() {
		final RequestParams params = new RequestParams(Constant.serverUrl
				+ Path.addCanteenInfo_appCanteenManage);
		// These two values are set before validation, so a failed check leaves postData partly
		// filled until the next attempt. parseLong throws if the session id is not numeric.
		postData.setCicb(checkBoxValue);
		postData.setCsid(Long.parseLong(App.getSession().getUslvid()));
		if (ciname.getText().toString().trim().length() == 0) {
			Toast.makeText(getActivity(), "食堂名称不能为空", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		postData.setCiname(ciname.getText().toString().trim());
		if (cigname.getText().toString().trim().length() == 0) {
			Toast.makeText(getActivity(), "管理人员姓名不能为空", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		postData.setCigname(cigname.getText().toString().trim());

		if (cigzw.getText().toString().trim().length() == 0) {
			Toast.makeText(getActivity(), "管理人员职务不能为空", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		postData.setCigzw(cigzw.getText().toString().trim());
		if (cigdh.getText().toString().trim().length() == 0) {
			Toast.makeText(getActivity(), "管理人员电话不能为空", Toast.LENGTH_SHORT)
					.show();
			return;
		} else {
			if (!Common.isMobile(cigdh.getText().toString().trim())) {
				Toast.makeText(getActivity(), "管理人员电话格式不对", Toast.LENGTH_SHORT)
						.show();
				return;
			}
		}
		postData.setCigdh(cigdh.getText().toString().trim());
		if (cicbIs.isChecked()) {
			if (cicbname.getText().toString().trim().length() == 0) {
				Toast.makeText(getActivity(), "承包人姓名不能为空", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			if (cicbdh.getText().toString().trim().length() == 0) {
				Toast.makeText(getActivity(), "承包人电话不能为空", Toast.LENGTH_SHORT)
						.show();
				return;
			} else {
				if (!Common.isMobile(cicbdh.getText().toString().trim())) {
					Toast.makeText(getActivity(), "承包人电话格式不对",
							Toast.LENGTH_SHORT).show();
					return;
				}
			}
		}
		postData.setCicbname(cicbname.getText().toString().trim() + "");
		postData.setCicbdh(cicbdh.getText().toString().trim());
		// The licence photo is required: submission stops unless the camera flow left a non-empty
		// App.imagePath.
		if (App.imagePath.length() <= 0) {
			Toast.makeText(getActivity(), "请拍照上传餐饮许可证", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		if (App.imagePath.length() > 0) {
			postData.setCixkz(App.imagePath);
		}
		// The whole bean goes as one JSON string in the "rs" form field, next to the session
		// login_key.
		String rs = JSON.toJSONString(postData);
		params.addBodyParameter("rs", rs);
		params.addBodyParameter("login_key", App.getSession().getLogin_key());
		mCustomProgress = CustomProgress.show(getActivity(), "提交中...", true, null);
		netDatePost = x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onError(Throwable throwable, boolean arg1) {
				// In xUtils, arg1 is true when the error came from inside a callback. The raw
				// throwable is only shown then, and only if App.isBug is set; any other error gets
				// the generic network message.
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
				// xUtils calls onFinished after success, error or cancel, so the dialog is
				// dismissed in every case.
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
				// Only result "502" is treated as success; any other result shows the server's msg.
				if (result != null && result.equals("502")) {
					// Clearing the path and disabling both buttons stops the same record and photo
					// from being sent twice.
					App.imagePath = "";
					upload.setText("已上传");
					photograph.setEnabled(false);
					upload.setEnabled(false);
					if (msg != null && msg.length() > 0) {
						Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(getActivity(), "提交成功",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

}
