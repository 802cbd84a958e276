/*
 * Shows a pull-to-refresh list of Canteen records fetched from the server for the session's
 * uslvid. init sets up the XListView for refresh only, binds the adapter to listCanteenFixed and
 * starts the first fetch. onRefresh repeats that fetch. getNetDateList sends a GET with csid; on a
 * "502" result it refills listCanteenFixed in place and notifies the adapter, and onFinished stops
 * the list's indicators whatever the outcome.
 */
package com.priralia.canteen.cloud.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.Bean.Canteen.Canteen;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.adapter.LearningInformationAdapter;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.util.DataUtil;
import com.priralia.canteen.cloud.view.CustomProgress;
import com.priralia.canteen.cloud.view.list.XListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.learning_information_formation)
public class LearningInformationItem extends Fragment  implements XListView.IXListViewListener  {
	private int mIndex;
	private Activity mActivity;
	public View vw;
	private CustomProgress mCustomProgress;
	public Callback.Cancelable netDate;
	@ViewInject(R.id.xlistview)
	private XListView xlistview;
	/**
	 * Last list parsed from a response; its rows are copied into listCanteenFixed.
	 */
	private List<Canteen> listCanteen ;
	/**
	 * Handed to the adapter in init and refreshed only with clear/addAll followed by
	 * notifyDataSetChanged.
	 */
	private List<Canteen> listCanteenFixed ;
	public LearningInformationAdapter adapter;
	private Resources resources;
	
	public LearningInformationItem() {
		super();
	}
	/**
	 * Calls getResources on the activity, so a null activity throws here; the no-argument
	 * constructor leaves resources null.
	 */
	public LearningInformationItem(Activity activity, int index) {
		super();
		mActivity = activity;
		mIndex = index;
		resources = mActivity.getResources();
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Injection fills xlistview, which init uses right away, so it must come first.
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
	// 初始化资源
	private void init() {
		xlistview.setPullLoadEnable(false);// 没有加载更多的属性
		xlistview.setPullRefreshEnable(true);// 有正在刷新的属性
		// Stamps the header with the time the screen was built.
		xlistview.setRefreshTime(DataUtil.getCurrentTime());
		xlistview.setXListViewListener(this);
		listCanteenFixed = new  ArrayList<Canteen>();
		adapter = new LearningInformationAdapter(getActivity(), listCanteenFixed);
		xlistview.setAdapter(adapter);
		// The list stays empty until this first response arrives.
		getNetDateList();
	}
	
	/**
	 * Bound to the topButton click, but the body is empty, so the click has no effect.
	 */
	@Event(type=View.OnClickListener.class,value=R.id.topButton)
	private void topButtonOnClick(View v){
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling keeps the callbacks from touching xlistview after the fragment is destroyed.
		if (netDate != null) {
			netDate.cancel();
			netDate = null;
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onRefresh() {
		getNetDateList();
	}
	/**
	 * 分页时使用
	 */
	@Override
	public void onLoadMore() {
		// Load-more is disabled in init, so this only stops the footer indicator.
		xlistview.stopLoadMore();
	}
	
	/**
	 * 获取网络数据，食堂列表信息
	 */
	public void getNetDateList() {
		RequestParams params = new RequestParams(Constant.serverUrl+Path.findCanteen_appFoodProIndex);
		params.addQueryStringParameter("csid", App.getSession().getUslvid());
		netDate = x.http().get(params,new Callback.CommonCallback<String>() {
					@Override
					public void onCancelled(Callback.CancelledException cex) {
					}
					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						if (isOnCallback) {
							// 解析错误
							if (App.isBug) {
								Toast.makeText(App.getAppContext(), ex+"",Toast.LENGTH_LONG).show();
							}
						} else {
							// 其他错误
							Toast.makeText(App.getAppContext(), "网络异常",Toast.LENGTH_LONG).show();
						}
					}
					@Override
					public void onFinished() {
						// Stops both indicators on success, error or cancellation, so a pull never
						// stays spinning.
						xlistview.stopRefresh();
						xlistview.stopLoadMore();
					}
					@Override
					public void onSuccess(String jsonObj) {
						JSONObject rs = JSONObject.parseObject(jsonObj);
						String result =rs.getString("result");
						String msg =rs.getString("msg");
						String data = rs.getString("obj");
						// A missing or other result shows msg in a toast; msg+"" shows "null" when
						// the server sent no msg.
						if (result != null && result.equals("502")) {
							if(data!=null&&data.length()>0){
								listCanteen = JSON.parseObject(data,new TypeReference<List<Canteen>>() {});
								// A null or empty list keeps the previous rows, so a refresh that
								// returns zero canteens does not clear the screen.
								if(listCanteen!=null&&listCanteen.size()>0){
									listCanteenFixed.clear();
									listCanteenFixed.addAll(listCanteen);
									adapter.notifyDataSetChanged();
								}
							}
						}else{
							Toast.makeText(App.getAppContext(), msg+"", Toast.LENGTH_LONG).show();
						}
					}
				});

	}
}
