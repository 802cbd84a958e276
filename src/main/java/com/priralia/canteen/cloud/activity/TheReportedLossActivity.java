/*
 * Shows a paged, pull-to-refresh list of food stock loss records for one warehouse, whose id
 * arrives as the fskid intent extra. Pull-down refresh, pull-up load-more, the year popup and the
 * query dialog all lead into getNetDateList. That method sends page, rows, year, warehouse id and
 * reporter name as query parameters, then merges the parsed FoodStockLoss page into
 * listCanteenFixed, the list the adapter displays. Every path shares page and reduction, and
 * reduction remembers the page to fall back to when a request fails. initView sends no request
 * itself.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.FoodStock.FoodStockLoss;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.adapter.TheReportedLossAdapter;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.inter.CalInterface;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.util.DataUtil;
import com.priralia.canteen.cloud.view.CommonPopShow;
import com.priralia.canteen.cloud.view.DateTimePickDialogUtilSaveStock;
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

// 报损管理-报损数据查看
@ContentView(R.layout.the_reported_loss)
public class TheReportedLossActivity extends Activity implements XListView.IXListViewListener {
	@ViewInject(R.id.xlistview) private XListView xlistview;
	/**
	 * Backing list handed to the adapter. It is changed in place and never replaced, so the
	 * adapter always sees the same instance.
	 */
	private List<FoodStockLoss> listCanteenFixed;
	private List<FoodStockLoss> listCanteen;

	public Callback.Cancelable netDate;
	private String fskid;
	public TheReportedLossAdapter adapter;
	@ViewInject(R.id.topButton) private ImageView topButton;// 返回按钮
	@ViewInject(R.id.imageViewLet) private TextView imageViewLet;// 查询
	@ViewInject(R.id.topTv) private TextView topTv;// 名称
	@ViewInject(R.id.headQuer) private LinearLayout headQuer;// 年份选择
	@ViewInject(R.id.nutrition) private TextView nutrition;// 年选择
	public CommonPopShow commonPopShowpup;
	/**
	 * Year string sent as fsltime by refresh and load-more. It starts as today's date formatted by
	 * Common.sdff and is replaced by the year picked from the popup.
	 */
	public String time;
	public int page = 1;
	/**
	 * Page to restore when a request fails. Example: on page 2, load-more sets reduction to 2 and
	 * page to 3; an error sets page back to 2, so the next load-more asks for page 3 again.
	 */
	public int reduction = 1;
	public int rows = 10;
	public Calendar calendar;
	/**
	 * Reporter name filter, sent as fslbsr on every request once the query dialog has set it.
	 */
	private String fslbsr;// 查询名字
	public String years;// 查询年
	public String typss;// 查询名字
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		x.view().inject(this);
		initView();
	}

	public void initView() {
		imageViewLet.setText("查询");
		topTv.setText("报损数据");
		fskid = getIntent().getStringExtra("fskid");
		// 当前日期
		calendar = Calendar.getInstance();
		time = Common.sdff.format(calendar.getTime());
		xlistview.setPullLoadEnable(true);
		xlistview.setPullRefreshEnable(true);
		xlistview.setRefreshTime(DataUtil.getCurrentTime());
		xlistview.setXListViewListener(this);
		listCanteenFixed = new ArrayList<FoodStockLoss>();
		adapter = new TheReportedLossAdapter(this, listCanteenFixed);
		xlistview.setAdapter(adapter);
		popIni();
	}

	@Event(value = {R.id.topButton }, type = View.OnClickListener.class)// 返回
	private void topButtonOnClick(View v) {
		finish();
	}
	
	@Event(value = R.id.headQuer, type = android.view.View.OnClickListener.class)// 头部年份选择
	private void headQueronOnClick(View v) {
		commonPopShowpup.showNumList();
	}

	@Event(value = R.id.imageViewLet, type = android.view.View.OnClickListener.class)
	private void imageViewLetOnClick(View v) {
		Calendar calendar = java.util.Calendar.getInstance();
		String initEndDateTime = Common.sdf.format(calendar.getTime());
		DateTimePickDialogUtilSaveStock dateTimePicKDialog = new DateTimePickDialogUtilSaveStock(TheReportedLossActivity.this, initEndDateTime, "请输入报损人名称查询");
		CalInterface callFuncN = new CalInterface() {
			@Override
			public void callFuncN(String rs) {
				// The dialog returns the year and the name joined by ":ermao:". The name part is
				// kept without its first character, so a part of one character or fewer gives an
				// empty filter. Example: a name part "Xab" yields "ab".
				String []splitString = rs.split(":ermao:");
				years = splitString[0];
				typss = splitString[1];
				if (typss.length() <= 1) {
					fslbsr = "";
				} else {
					fslbsr = typss.substring(1, typss.length());
				}
				// A new query starts from page 1, and flag 3 makes the response replace the list.
				// The year from the dialog goes into this request only and does not update time.
				page = 1;
				reduction = 1;
				getNetDateList(3, years);
			}
		};
		dateTimePicKDialog.dateTimePicKDialog(callFuncN);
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
		if (netDate != null) {
			netDate.cancel();
			netDate = null;
		}
		if (commonPopShowpup != null) {
			commonPopShowpup = null;
		}
	}

	@Override
	// 下拉刷新数据
	public void onRefresh() {
		// Refresh reloads page 1 and, with flag 1, replaces the list. An empty response leaves the
		// old rows in place.
		page = 1;
		reduction = 1;
		getNetDateList(1, time);
	}

	@Override
	// 上拉加载更多
	public void onLoadMore() {
		reduction = page;
		page++;
		getNetDateList(2, time);
	}

	// 网络请求方法
	public void getNetDateList(final int flag, String years) {
		// Without a warehouse id nothing is sent.
		if (fskid == null || fskid.length() <= 0) {
			return;
		}
		RequestParams params = new RequestParams(Constant.serverUrl + Path.listFoodStockLoss_appFoodStock);
		params.addQueryStringParameter("csid", App.getSession().getUslvid());
		params.addQueryStringParameter("page", page + "");
		params.addQueryStringParameter("rows", rows + "");
		params.addQueryStringParameter("fsltime", years);
		params.addQueryStringParameter("fskid", fskid);
		params.addQueryStringParameter("fslbsr", fslbsr);

		netDate = x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Rolls page back to the last good page. isOnCallback true means the exception
				// came from inside a callback, and it is shown only when App.isBug is set;
				// otherwise a generic network error toast appears.
				page = reduction;
				if (isOnCallback) {
					if (App.isBug == true) {
						Toast.makeText(App.getAppContext(), ex + "", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFinished() {
				// Runs after success, error or cancel, so the refresh header and the load-more
				// footer both stop.
				xlistview.stopLoadMore();
				xlistview.stopRefresh();

			}

			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");

				// The server marks success with result "502", and obj carries the JSON array of
				// records.
				if (result != null && result.equals("502")) {// 请求成功
					if (data != null && data.length() > 0) {
						listCanteen = JSON.parseObject(data, new TypeReference<List<FoodStockLoss>>() {
						});
						if (listCanteen != null && listCanteen.size() > 0) {
							// Refresh and a new query replace the rows; load-more (flag 2) appends
							// them.
							if (flag == 1 || flag == 3) {
								listCanteenFixed.clear();
								listCanteenFixed.addAll(listCanteen);
							} else {
								listCanteenFixed.addAll(listCanteen);
							}
							adapter.notifyDataSetInvalidated();
						} else {
							// On an empty page only a new query clears the list; refresh and
							// load-more keep what is already shown.
							if (flag == 3) {
								listCanteenFixed.clear();
								adapter.notifyDataSetInvalidated();
							}
						}
					} else {
						if (flag == 3) {
							listCanteenFixed.clear();
							adapter.notifyDataSetInvalidated();
						}
					}
				} else {
					// Any other result rolls page back and shows the server's msg.
					page = reduction;
					Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	public void popIni() {
		List<String> list = new ArrayList<String>();
		// Offers 51 years in the header popup, 2000 through 2050.
		int yearsMax = 51;
		for (int i = 0; i < yearsMax; i++) {
			int result = i + 2000;
			list.add(result + "");
		}
		commonPopShowpup = new CommonPopShow(this, list, nutrition, new CommonPopShow.CommonFun() {

			@Override
			public void commonActivity(String rs) {
				// Picking a year updates the header label and time, then reloads from page 1 as a
				// new query.
				nutrition.setText(rs);
				time = rs;
				page = 1;
				reduction = 1;
				getNetDateList(3, time);
			}
		});
	}
}
