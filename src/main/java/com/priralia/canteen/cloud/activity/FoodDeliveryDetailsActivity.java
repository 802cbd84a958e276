/*
 * Shows a paged list of stock-out details for the stock item named by the "fskid" extra, filtered
 * by a date value (fsotime) and an optional recipient name (fsolyr). Every load goes through
 * getNetDateList, which sends a GET with page, rows and the filters. It then clears or appends to
 * listCanteenFixed, the list the adapter displays. Pull-to-refresh passes flag 1, load-more passes
 * 2, and a new query from the year popup or the date/name dialog passes 3; refresh and new queries
 * reset paging to page 1. The fields time and fslbsr keep the current filters so later refreshes
 * and load-mores reuse them, while page and reduction let a failed load roll back the page number.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.FoodStock.FoodStockOutDet;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.adapter.FoodDeliveryDetailsAdapter;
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

@ContentView(R.layout.food_delivery_details)
public class FoodDeliveryDetailsActivity extends Activity implements XListView.IXListViewListener{

	@ViewInject(R.id.topTv)
	private TextView topTv;
	@ViewInject(R.id.topButton)
	private ImageView topButton;
	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;
	
	@ViewInject(R.id.nutrition)
	private TextView nutrition;
	@ViewInject(R.id.headQuer)
	private LinearLayout headQuer;
	
	
	@ViewInject(R.id.xlistview)
	private XListView xlistview;
	
	/**
	 * Page sent with the next request; it starts at 1 and only load-more raises it.
	 */
	public int page = 1;
	/**
	 * On any error, and on a non-"502" result, page is set back to this value.
	 */
	public int reduction = 1;//记住页数，用作恢复下拉负数
	/**
	 * Page size sent as the rows parameter.
	 */
	public int rows = 10;

	/**
	 * Holds only the most recent batch parsed from a successful response.
	 */
	private List<FoodStockOutDet> listCanteen;//网络返回数据
	/**
	 * Created once in initView and handed to the adapter; later code only clears or fills it in
	 * place, so the adapter keeps showing this same instance.
	 */
	private List<FoodStockOutDet> listCanteenFixed;
	public FoodDeliveryDetailsAdapter adapter;
	public Calendar calendar;
	/**
	 * Required: when it is null or empty, getNetDateList sends nothing.
	 */
	private String fskid;
	/**
	 * Recipient-name filter sent as fsolyr; it has no value until the date dialog returns, and
	 * picking a year in the popup leaves it unchanged.
	 */
	private String fslbsr;
	public String time;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		initView();
	}
	public void initView(){
		imageViewLet.setText("查询");
		topTv.setText("食品出库详细信息");
		fskid = getIntent().getStringExtra("fskid");
		calendar = Calendar.getInstance();
		// time starts as today's date in Common.sdff format and is sent as fsotime by refresh and
		// load-more until a year or a date is picked.
		time = Common.sdff.format(calendar.getTime());
		xlistview.setPullLoadEnable(true);
		xlistview.setPullRefreshEnable(true);
		xlistview.setRefreshTime(DataUtil.getCurrentTime());
		xlistview.setXListViewListener(this);
		listCanteenFixed = new ArrayList<FoodStockOutDet>();
		adapter = new FoodDeliveryDetailsAdapter(FoodDeliveryDetailsActivity.this, listCanteenFixed);
		xlistview.setAdapter(adapter);
		// Builds the year popup before any click can reach headQueronOnClick, which calls it
		// without a null check.
		popIni();
		getNetDateList(1,time);
	}
	@Event(value = R.id.topButton, type = View.OnClickListener.class)
	private void topButtonOnClick(View view) {
		finish();
	}
	@Event(value = R.id.headQuer, type = View.OnClickListener.class)
	private void headQueronOnClick(View view) {
		commonPopShowpup.showNumList();
	}
	public CommonPopShow commonPopShowpup;
	public String typss;
	public String years;
	@Event(value = R.id.imageViewLet, type = View.OnClickListener.class)
	private void imageViewLetOnClick(View view) {
		Calendar calendar = Calendar.getInstance();
		// Seeds the dialog with the current time in Common.sdf format, which differs from the
		// Common.sdff format used for the initial time value.
		String initEndDateTime = Common.sdf.format(calendar.getTime());
		DateTimePickDialogUtilSaveStock dateTimePicKDialog = new DateTimePickDialogUtilSaveStock(this, initEndDateTime,"请输入领用人名称查询");
		CalInterface callFuncN = new CalInterface() {
			@Override
			public void callFuncN(String rs) {
				// The dialog result is split on its separator into a date part and a name part.
				// The name part loses its first character, so "xBob" gives the filter "Bob", and a
				// name part of one character or less clears the filter.
				String[] splitString = rs.split(":ermao:");
				 years = splitString[0];
				 typss = splitString[1];
				 if(typss.length()<=1){
					 fslbsr = "";
				 }else{
					 fslbsr = typss.substring(1, typss.length());
				 }
				// Restarting at page 1 with reduction 1 means a failed query rolls back to page 1.
				page = 1;
				reduction = 1;
				// The dialog's date replaces time, so a later refresh or load-more keeps both filters.
				time = years;
				getNetDateList(3,time);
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
		// Cancelling stops a pending request from updating the list and the views after the
		// activity is gone.
		if(netDate != null){
			netDate.cancel();
			netDate = null;
		}
		if(commonPopShowpup != null){
		 commonPopShowpup =null;
		}
	}
	@Override
	public void onRefresh() {
			// Reloads the first page with the current time and fslbsr filters.
			page = 1;
			reduction = 1;
			getNetDateList(1,time);
		
	}
	@Override
	public void onLoadMore() {
			// The current page is saved before advancing. For example, page 2 becomes reduction 2
			// and page 3, and a failed request puts page back to 2.
			reduction = page;
			page = page + 1;
			getNetDateList(2,time);
	}
	public Callback.Cancelable netDate;
	/**
	 * The years parameter hides the field of the same name; every caller passes time.
	 */
	public void getNetDateList(final int flag,String years){
		if(fskid!=null && fskid.length()>0){
			RequestParams params = new RequestParams(Constant.serverUrl+Path.listFoodStockOutDet_appFoodStock);
			params.addQueryStringParameter("csid",App.getSession().getUslvid());
			params.addQueryStringParameter("page",""+page);
			params.addQueryStringParameter("rows",""+rows);
			params.addQueryStringParameter("fsotime", years);
			params.addQueryStringParameter("fskid", fskid);
			params.addQueryStringParameter("fsolyr", fslbsr);
			netDate = x.http().get(params, new Callback.CommonCallback<String>() {
				@Override
				public void onCancelled(Callback.CancelledException arg0) {
				}
				@Override
				public void onError(Throwable arg0, boolean arg1) {
					// For flags 1 and 3, reduction already equals page (1), so this only changes
					// anything after a load-more.
					page = reduction;
					if(arg1){//解析异常
						if(App.isBug)
							Toast.makeText(App.getAppContext(), arg0+"", Toast.LENGTH_LONG).show();
					}else{//网络异常
						Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
					}
				}

				@Override
				public void onFinished() {
					//刷新
					xlistview.stopLoadMore();
					// Runs after success or error, so both the refresh and the load-more
					// indicators always stop.
					xlistview.stopRefresh();
				}

				@Override
				public void onSuccess(String arg0) {
					JSONObject jsonObject = JSONObject.parseObject(arg0);
					String result =  jsonObject.getString("result");
					String msg =  jsonObject.getString("msg");
					String data =  jsonObject.getString("obj");
					if(result != null && result.equals("502")){
						if(data!=null && data.length()>0){
							listCanteen = JSON.parseObject(data,new TypeReference<List<FoodStockOutDet>>(){});
							// An empty or missing batch leaves the shown rows untouched on refresh
							// or load-more; only a new query (flag 3) clears them.
							if(listCanteen!= null && listCanteen.size()>0){
								// flag 1 (refresh) and 3 (new query) replace the rows; flag 2 (load
								// more) appends them.
								if(flag ==1 ||flag ==3){
									listCanteenFixed.clear();
									listCanteenFixed.addAll(listCanteen);
								}else{
									listCanteenFixed.addAll(listCanteen);
								}
								// Tells the adapter its data set is invalid so the list is drawn
								// again from listCanteenFixed.
								adapter.notifyDataSetInvalidated();
							}else if(flag ==3){
								listCanteenFixed.clear();
								adapter.notifyDataSetInvalidated();
							}
						}else if(flag ==3){
							listCanteenFixed.clear();
							adapter.notifyDataSetInvalidated();
						}
					}else{
						// A non-"502" result rolls back the page the same way an error does and
						// toasts msg.
						page = reduction;
						Toast.makeText(App.getAppContext(), msg+"", Toast.LENGTH_LONG).show();
					}
				}
			});
		}
	}
	
	public void popIni() {
		List<String> list = new ArrayList<String>();
		// Years 2000 through 2050, 51 entries in all.
		for (int i = 0; i < 51; i++) {
			list.add((2000 + i) + "");
		}
		commonPopShowpup = new CommonPopShow(FoodDeliveryDetailsActivity.this, list, nutrition,
				new CommonPopShow.CommonFun() {
					@Override
					public void commonActivity(String rs) {
						// The chosen year is shown in the header and becomes the fsotime filter,
						// and paging restarts at page 1 with flag 3 so the rows are replaced.
						nutrition.setText(rs);
						time = rs;
						page = 1;
						reduction = 1;
						getNetDateList(3,time);
					}
				});
	}
}
