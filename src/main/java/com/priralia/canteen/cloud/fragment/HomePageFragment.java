/*
 * Builds a home screen of five sections, each inflated from home_page_item and given a MyGridView
 * with a MyGridAdapter; the last two sections are titled 数据统计. getNetDate issues a GET to the
 * login path while a progress dialog shows, dismisses the dialog when the request ends, and shows
 * the server message on failure.
 */
package com.priralia.canteen.cloud.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.Path.Path;

import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.adapter.MyGridAdapter;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.view.CustomProgress;
import com.priralia.canteen.cloud.view.MyGridView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HomePageFragment extends Fragment {

	/**
	 * Container that the five inflated sections are appended to, in loop order.
	 */
	private LinearLayout headAdd;

	private MyGridView gridview;

	/**
	 * Reassigned on each loop pass, so after onCreateView it holds only the last section.
	 */
	private View convertView;

	private TextView headText;

	private LinearLayout headChildren;

	private ScrollView headScroll;
	private CustomProgress mCustomProgress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hoem_page, null);
		headAdd = (LinearLayout) view.findViewById(R.id.headAdd);

		// i > 2 holds only for indices 3 and 4, so those two sections get the 数据统计 heading and
		// adapter, and indices 0 to 2 get the 数 adapter.
		for (int i = 0; i < 5; i++) {
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.home_page_item, null);
			headText = (TextView) convertView.findViewById(R.id.headText);
			gridview = (MyGridView) convertView.findViewById(R.id.gridview);
			if (i > 2) {
				headText.setText("数据统计");
				gridview.setAdapter(new MyGridAdapter(getActivity(), "数据统计"));
			} else {
				gridview.setAdapter(new MyGridAdapter(getActivity(), "数"));
			}
			headAdd.addView(convertView);
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void getNetDate() {
		RequestParams params = new RequestParams(Constant.serverUrl + Path.appLogin);
		// The dialog shows until onFinished dismisses it, whatever the outcome of the request.
		mCustomProgress = CustomProgress.show(getActivity(), "加载中...", false, null);
		x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				if (isOnCallback) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), ex + "", Toast.LENGTH_LONG).show();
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
			public void onSuccess(String obj) {
				JSONObject jsonObject = JSONObject.parseObject(obj);
				String result = jsonObject.getString("result");// 状态码
				String msg = jsonObject.getString("msg");// 状态码描述
				// This reply is read from the data key.
				String data = jsonObject.getString("data");// 结果数据
				// 处理失败时提示
				if (result == null || result.isEmpty() || !result.equals("502") || data == null || data.isEmpty()) {
					Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
