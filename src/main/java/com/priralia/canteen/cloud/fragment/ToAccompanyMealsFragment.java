/*
 * Shows a paged, pull-to-refresh list of per-year records for the session's canteen, with a header
 * that opens IncreaseTeachersActivity. init takes the year from the current time formatted by
 * Common.sdf and makes the first request. Each request stores its year in the field year, which
 * refresh and load-more send again. getNetDateList merges each page into listCanteenFixed, the
 * list the adapter shares. page and reduction work as a pair: load-more moves page ahead and keeps
 * the old value in reduction, which is restored if the request fails.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import app.Bean.FoodMoney.FindFoodMoneyTea;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.activity.IncreaseTeachersActivity;
import com.priralia.canteen.cloud.adapter.ToAccompanyMealsAdapter;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.util.DataUtil;
import com.priralia.canteen.cloud.view.CustomProgress;
import com.priralia.canteen.cloud.view.list.XListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.to_accompany_meals)
public class ToAccompanyMealsFragment extends Fragment implements XListView.IXListViewListener {

	@ViewInject(R.id.xlistview)
	private XListView xlistview;
	/**
	 * 1-based page sent with each request.
	 */
	public int page = 1;
	/**
	 * Page restored when a request fails.
	 */
	public int reduction = 1;
	public int rows = 10;
	/**
	 * Shared with the adapter by reference, so it is changed in place; listCanteen only holds the
	 * page most recently parsed.
	 */
	private List<FindFoodMoneyTea> listCanteenFixed;
	public ToAccompanyMealsAdapter adapter;
	public Callback.Cancelable netDate;
	private List<FindFoodMoneyTea> listCanteen;
	public View vw;
	@ViewInject(R.id.headQuer)
	/** 头部查询 */
	private LinearLayout headQuer;
	/**
	 * Only the two-argument constructor sets mIndex; onCreateView takes mActivity and resources from
	 * the host, also when the system recreates the page. headQuerOnClick uses mActivity as the
	 * Intent context.
	 */
	private Activity mActivity;
	private int mIndex;
	private Resources resources;
	private CustomProgress mCustomProgress;
	/**
	 * Year of the last request, sent again by onRefresh and onLoadMore.
	 */
	public String year;
	
	@Event(value = R.id.headQuer, type = View.OnClickListener.class)
	private void headQuerOnClick(View v) {
		Intent intent = new Intent(mActivity, IncreaseTeachersActivity.class);
		startActivity(intent);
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mActivity = getActivity();
		resources = mActivity.getResources();
		// Injection binds xlistview and the @Event handlers, so init must come after it.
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

	public ToAccompanyMealsFragment() {
	}

	/**
	 * Also sets mIndex, which onCreateView reads to pick the background.
	 */
	public ToAccompanyMealsFragment(Activity activity, int index) {
		this.mActivity = activity;
		this.mIndex = index;
		this.resources = mActivity.getResources();
	}

	private void init() {
		xlistview.setPullLoadEnable(true);
		xlistview.setPullRefreshEnable(true);
		xlistview.setRefreshTime(DataUtil.getCurrentTime());
		xlistview.setXListViewListener(this);
		listCanteenFixed = new ArrayList<FindFoodMoneyTea>();
		adapter = new ToAccompanyMealsAdapter(getActivity(), listCanteenFixed);
		xlistview.setAdapter(adapter);
		// Common.sdf's output must contain 年 before 月; otherwise indexOf returns -1 and substring
		// throws.
		Calendar calendar = Calendar.getInstance();
		final String initEndDateTime = Common.sdf.format(calendar.getTime());
		int yearIndex = initEndDateTime.indexOf("年");
		int monthIndex = initEndDateTime.indexOf("月");
		String year = initEndDateTime.substring(0, yearIndex);
		String month = initEndDateTime.substring(yearIndex+1, monthIndex);
		// Flag 0 appends to the list, which is still empty.
		getNetDateList(year,0);
	}
	@Event(value = R.id.topButton, type = View.OnClickListener.class)
	private void topButtonOnClick(View v) {
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels only the most recent request, because netDate is overwritten on each call.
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
		page = 1;
		reduction = 1;
		// Starts again from page 1 for the year of the last request.
		getNetDateList(year,1);
	}

	@Override
	public void onLoadMore() {
		// For example, page 2 becomes reduction 2 and page 3, and page 3 is requested.
		reduction = page;
		page++;
		getNetDateList(year,2);
	}

	public void getNetDateList(final String years, final int flag) {
		// Stored before the request is sent, so later refreshes reuse this year even if the
		// request fails.
		year = years;
		RequestParams params = new RequestParams(Constant.serverUrl + Path.findFoodMoneyTea_appFoodMoneyTea);
		params.addQueryStringParameter("csid", App.getSession().getUslvid());
		params.addQueryStringParameter("year", years);
		params.addQueryStringParameter("page", page + "");
		params.addQueryStringParameter("rows", rows + "");

		netDate = x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");
				// Only a result of "502" is merged; any other result restores the page and shows
				// msg.
				if (result != null && result.equals("502")) {

					if (data != null && data.length() > 0) {
						listCanteen = JSON.parseObject(data, new TypeReference<List<FindFoodMoneyTea>>() {
						});

						if (listCanteen != null && listCanteen.size() > 0) {
							// Refresh and query replace the rows; init and load-more append. An
							// empty result clears for refresh (1) and query (3).
							if (flag == 1 || flag == 3) {
									listCanteenFixed.clear();
									listCanteenFixed.addAll(listCanteen);
							} else {
								listCanteenFixed.addAll(listCanteen);
							}
							adapter.notifyDataSetChanged();
							
						} else if (flag == 1 || flag == 3) {
								listCanteenFixed.clear();
								adapter.notifyDataSetChanged();
						}
						
					}else if (flag == 1 || flag == 3) {
							listCanteenFixed.clear();
							adapter.notifyDataSetChanged();
					}
				} else {
					// Undoes the page step of onLoadMore, so the same page is asked for again.
					page = reduction;
					Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
				}

			}

			@Override
			public void onFinished() {
				// Runs after every outcome, so the loading indicators always stop.
				xlistview.stopLoadMore();
				xlistview.stopRefresh();
			}

			@Override
			public void onError(Throwable error, boolean isOnCallback) {
				if (isOnCallback) {
					if (App.isBug)
						Toast.makeText(App.getAppContext(), error + "", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
				}
				// Page is restored after any error, whatever toast was shown.
				page = reduction;
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}
		});
	}

	
	

}
