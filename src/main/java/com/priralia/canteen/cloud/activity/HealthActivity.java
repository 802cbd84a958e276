/*
 * Shows a paged list of FindStuexpensfs records for one year, with pull-to-refresh and load-more
 * on an XListView. Rows are fetched by getNetDateList and merged into listCanteenFixed, the list
 * handed to the adapter. onRefresh, onLoadMore and the year picker built in popIni each set page
 * and reduction before calling getNetDateList. They pass a flag that decides whether the new rows
 * replace or extend the list. reduction holds the page to fall back to, so a failed or rejected
 * request rolls page back.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.Stuexpensfs.FindStuexpensfs;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.adapter.HealthFragmentAdapter;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.util.DataUtil;
import com.priralia.canteen.cloud.view.CommonPopShow;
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

@ContentView(R.layout.health)
public class HealthActivity extends Activity implements XListView.IXListViewListener{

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

	@Event(type = View.OnClickListener.class,value = { R.id.topButton}) 
	private void topButtonOnClick(View view){
		finish();
	}

	@Event(type = View.OnClickListener.class,value = { R.id.headQuer}) 
	private void headQueronOnClick(View view){
		// commonPopShowpup is built in popIni during initView, so it is set by the time this click
		// can fire.
		commonPopShowpup.showNumList();
	}
	@Event(type = View.OnClickListener.class,value = { R.id.imageViewLet}) 
	private void imageViewLetOnClick(View view){
		startActivity(new Intent(this,AddHealthActivity.class));
	}
	
	public HealthFragmentAdapter adapter;
	public Calendar calendar;
	public CommonPopShow commonPopShowpup;
	//用于获得年份
	public String time;
	
	/**
	 * Holds the most recent list request so that onDestroy can cancel it.
	 */
	public Callback.Cancelable netDate;
	
	/**
	 * listCanteen holds only the latest parsed page. listCanteenFixed accumulates rows and is the
	 * instance given to the adapter, so it is changed in place and never reassigned after
	 * initView.
	 */
	private List<FindStuexpensfs> listCanteen;
	private List<FindStuexpensfs> listCanteenFixed;
	// 加载初始页
	public int page = 1;
	/**
	 * Page to restore when a request fails or the server rejects it. onLoadMore sets it to the
	 * current page before advancing.
	 */
	public int reduction = 1;
	// 每页几个
	public int rows = 10;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Injection must run before initView, because initView uses the injected views. It also
		// applies the @ContentView layout and wires the @Event click handlers.
		x.view().inject(this);
		initView();
		
		
		
	}

	public void initView() {
		imageViewLet.setText("查看");
		topTv.setText("学生体质健康");
		//定义日历，找到当前年份
		calendar=Calendar.getInstance();
		//将当前年份转化为字符串，用于查询列表
		time=Common.sdfff.format(calendar.getTime());
		
		
		xlistview.setPullLoadEnable(true);
		xlistview.setPullRefreshEnable(true);
		xlistview.setRefreshTime(DataUtil.getCurrentTime());
		xlistview.setXListViewListener(this);
		listCanteenFixed = new ArrayList<FindStuexpensfs>();
		adapter = new HealthFragmentAdapter(HealthActivity.this, listCanteenFixed);
		xlistview.setAdapter(adapter);
		popIni();
		// The first load uses flag 2, appending onto the still-empty list.
		getNetDateList(2, time);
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
		if(netDate!=null)
		{
			netDate.cancel();
			netDate=null;
		}
		if(commonPopShowpup!=null)
		{
			commonPopShowpup=null;
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		reduction = 1;
		getNetDateList(1, time);
	}

	@Override
	public void onLoadMore() {
		// Example: with page 2, reduction becomes 2 and page 3 is requested. If that fails, page
		// returns to 2, so the next load-more asks for page 3 again.
		reduction = page;
		++page;
		getNetDateList(2, time);

	}
	/**
	 * flag picks how a success merges: 1 (pull refresh) and 3 (year change) replace the rows,
	 * anything else appends. Only flag 3 clears the list when the server returns nothing, so an
	 * empty refresh keeps the old rows on screen.
	 */
	public void getNetDateList(final int flag,String years) {
		RequestParams params = new RequestParams(Constant.serverUrl + Path.findStuexpensfs_appStuexpensfs);
		params.addQueryStringParameter("csid", App.getSession().getUslvid());
		
		params.addQueryStringParameter("page", page+"");
		params.addQueryStringParameter("rows", rows+"");
		//查询年份
		params.addQueryStringParameter("year", years);
		netDate=x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onError(Throwable arg0, boolean bug) {
				// Undo the page advance from onLoadMore so the same page is requested next time.
				page = reduction;

				// When the flag is set, the exception text is shown only while App.isBug is true.
				// Otherwise a generic network error toast appears.
				if (bug) {
					//用于在bug模式中显示，出现了什么网络错误
					if (App.isBug == true) {
						Toast.makeText(App.getAppContext(), arg0 + "", Toast.LENGTH_LONG).show();
					}
				} else {//正常模式显示网络异常
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onFinished() {
				// xUtils calls onFinished after success or error, so both indicators stop
				// whichever gesture started the request.
				xlistview.stopLoadMore();
				xlistview.stopRefresh();
			}

			@Override
			public void onSuccess(String arg0) {
				JSONObject jsonObject = JSONObject.parseObject(arg0);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");

				String data = jsonObject.getString("obj");
				// Only result "502" is treated as success. Any other result rolls page back and
				// shows the server's msg.
				if (result != null && result.equals("502")) {

					if (data != null && data.length() > 0) {
						listCanteen = JSON.parseObject(data, new TypeReference<List<FindStuexpensfs>>() {
						});
						if (listCanteen != null && listCanteen.size() > 0) {
							if (flag == 1 || flag == 3) {
								listCanteenFixed.clear();
								listCanteenFixed.addAll(listCanteen);
							} else {
								listCanteenFixed.addAll(listCanteen);
							}
							// The adapter is refreshed only after listCanteenFixed has been
							// changed.
							adapter.notifyDataSetInvalidated();
						} else {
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
					page = reduction;
					Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
				
				}
			}
		});

	}
	public void popIni() {
		List<String> list=new ArrayList<String>();
		// Builds 51 year strings: i=0 gives "2000" and i=50 gives "2050".
		for(int i=0;i<51;i++){
			list.add((2000+i)+"");
		}
		// The popup receives the year list and the nutrition TextView, and calls commonActivity
		// with the picked string.
		commonPopShowpup=new CommonPopShow(HealthActivity.this, list, nutrition,new CommonPopShow.CommonFun() {
			
			@Override
			public void commonActivity(String time1) {
				// A new year restarts at page 1 and uses flag 3, so rows from the previous year are
				// cleared even when the new year has none.
				time = time1;
				page = 1;
				reduction = 1;
				getNetDateList(3, time);
			}
		});
	}
}
