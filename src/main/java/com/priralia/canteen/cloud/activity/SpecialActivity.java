/*
 * Shows a paged list of records fetched from the server in a pull-to-refresh XListView, with a
 * dialog that filters by year and by a name text. onCreate injects the views, and then init wires
 * the list and starts two requests: the year choices through getNetType and the first page through
 * getNetDateList. Refresh, load-more and a confirmed filter each set page and reduction, then call
 * getNetDateList with a flag that decides whether the answer is appended to or replaces
 * listCanteenFixed. The adapter holds that same list, so it shows every change once it is
 * notified. onDestroy cancels whichever of the two requests is still pending.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.Schinfo.SchinfoEPage;
import app.Bean.Schinfo.SchinfoSYear;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.util.DataUtil;
import com.priralia.canteen.cloud.view.ClearEditText;
import com.priralia.canteen.cloud.view.CommonPopShow;
import com.priralia.canteen.cloud.view.CommonPopShow.CommonFun;
import com.priralia.canteen.cloud.view.list.XListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 特殊教育
 */
@ContentView(R.layout.special)
public class SpecialActivity extends Activity implements XListView.IXListViewListener {
	/**
	 * These fields are null until x.view().inject runs in onCreate.
	 */
	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet; 
	@ViewInject(R.id.topTv)
	private TextView topTv; 
	@ViewInject(R.id.topButton)
	private ImageView topButton;  
	@ViewInject(R.id.xlistview) 
	private XListView xlistview;
	@ViewInject(R.id.headQuer) 
	private LinearLayout headQuer; 
	/**
	 * listCanteen holds only the latest parsed page. listCanteenFixed is the list the adapter
	 * renders, so it must be changed in place and never reassigned, or the adapter would keep
	 * showing the old list.
	 */
	private List<SchinfoEPage> listCanteen;
	private List<SchinfoEPage> listCanteenFixed;
	/**
	 * Handles of the in-flight list and year requests, kept so onDestroy can cancel them.
	 */
	public Callback.Cancelable netDate;
	public Callback.Cancelable netType;
	/**
	 * page is the page sent with the next request. reduction is the page to fall back to when a
	 * request fails. For example, with page 3, a load-more sets reduction to 3 and page to 4, and
	 * a failure puts page back to 3.
	 */
	public  int page = 1;//控制页数
	public int reduction = 1;//回退数据
	/**
	 * Page size sent as the rows parameter.
	 */
	public int rows = 10;

	/**
	 * year is the year filter sent with every request. yearBak holds the year picked in the
	 * dialog until the confirm button copies it into year.
	 */
	public String year = "";
	public String yearBak = "";
	/**
	 * Name filter from the dialog's text field, trimmed. It stays "" until a filter is confirmed.
	 */
	public String csnameString = "";
	public View vw;
	public MyAdapter adapter;
	//年度数据
	private List<SchinfoSYear> listSchinfoSYear;
	/**
	 * Year strings offered by the dialog's picker. getNetType fills the list, and the picker opens
	 * only when the list is not empty.
	 */
	private List<String> listSchinfoSYearString =	new ArrayList<String>();
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// inject sets the layout from @ContentView, fills the @ViewInject fields and binds the
		// @Event handlers. init must run after it, because it uses topTv and xlistview.
		x.view().inject(this);
		init();
	}

	private void init() {
		topTv.setText("特殊教育");

		// With both pull modes on and this activity as listener, pulling down calls onRefresh and
		// pulling up calls onLoadMore.
		xlistview.setPullLoadEnable(true);
		xlistview.setPullRefreshEnable(true);
		xlistview.setRefreshTime(DataUtil.getCurrentTime());
		xlistview.setXListViewListener(this);
		// The list must exist before the adapter is built, since the adapter keeps this exact
		// reference.
		listCanteenFixed=new ArrayList<SchinfoEPage>();
		adapter = new MyAdapter(this,listCanteenFixed);
		xlistview.setAdapter(adapter);
		// The two requests run independently, and either one may answer first.
		getNetType(); //获取筛选类别
		// flag 0 takes the append branch, which fills the empty list with the first page.
		getNetDateList(0);//获取数据
	}

	@Event(type = OnClickListener.class, value = { R.id.topButton })
	private void topButtonOnClick(View v) {
		finish();
	}

	@Event(type = OnClickListener.class, value = { R.id.headQuer })
	private void headQuerOnClick(View v) {
		showCustomDialog();
	}
 

	 

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops a pending request. Clearing the field marks that there is nothing left
		// to cancel.
		if (netDate != null) {
			netDate.cancel();
			netDate = null;
		}
		if (netType != null) {
			netType.cancel();
			netType = null;
		}
	}

	@Override
	public void onRefresh() {
		// A refresh restarts at page 1. flag=1 replaces the list only if rows come back; an empty
		// answer leaves the old rows shown.
		page = 1;
		reduction = 1;
		getNetDateList(1);//刷新数据
	}

	@Override
	public void onLoadMore() {
		// reduction takes the current page before it moves on, so a failed load-more can undo the
		// increment.
		reduction = page;
		page++;
		getNetDateList(2);//滚动加载
	}
	/**
	 * 获取服务器数据
	 * @param flag flag记录请求目的,flag=1刷新数据,flag=2滚动加载数据,flag=3刷新数据丢弃原始数据
	 */
	public void getNetDateList(final int flag) { 

		// Builds a GET request that carries the paging values, the year and name filters, and five
		// values from the session. Each call replaces netDate with the newest request.
		RequestParams params = new RequestParams( Constant.serverUrl + Path.app_findListCount_schInfoEManage);
		params.addQueryStringParameter("csid", App.getSession().getUslvid());
		params.addQueryStringParameter("schyear", year);// 学期
		params.addQueryStringParameter("page", page + "");// 第几页
		params.addQueryStringParameter("rows", rows + "");// 查询多少个
		params.addQueryStringParameter("csname",   csnameString);//筛选
		params.addQueryStringParameter("peid", App.getSession().getUspeid()); 
		params.addQueryStringParameter("cyid", App.getSession().getUscyid()); 
		params.addQueryStringParameter("aaid", App.getSession().getUsaaid()); 
		params.addQueryStringParameter("tnid", App.getSession().getUstnid()); 
		netDate = x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String rs) {
				// 开始解析json数据
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");
				// Only a result of "502" takes the data path. Any other result restores page from
				// reduction and shows the server's msg.
				if (result != null && result.equals("502")) {
					if (data != null && data.length() > 0) {
						listCanteen=JSON.parseObject(data, new TypeReference<List<SchinfoEPage>>(){});
						if(listCanteen!=null&&listCanteen.size()>0){
							 
							 
							//处理数据
							if(flag!=1&&flag!=3){ 
								listCanteenFixed.addAll(listCanteen);
							}else{
								listCanteenFixed.clear();
								listCanteenFixed.addAll(listCanteen);
							} 
							// The adapter reads the list only when notified, so this call must
							// follow the change to the list.
							adapter.notifyDataSetChanged(); 
						}else{
							//处理数据
							 if(flag==3){ 
								 listCanteenFixed.clear();
								 adapter.notifyDataSetInvalidated();  
							 }
						}
					}else{
						//处理数据
						 if(flag==3){ 
							 listCanteenFixed.clear();
							 adapter.notifyDataSetInvalidated();  
						 }
					}
				} else { 
					page=reduction;
					Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// isOnCallback is true when the exception was thrown inside this callback's own
				// code. That is shown only when App.isBug is set. Any other failure shows a
				// generic network message.
				if (isOnCallback) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), ex + "", Toast.LENGTH_LONG).show();// 错误
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();//网络错误
				}
				page=reduction;//没有成功的时候页数不累加
			}
			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}
			@Override
			public void onFinished() {
				// onFinished runs after success, error or cancellation. It stops both the
				// load-more and the refresh indicators, whichever gesture started the request.
				xlistview.stopLoadMore();
				xlistview.stopRefresh();
			}
		});
	}
	
	// 自定义筛选窗口
		public void showCustomDialog() {
			yearBak = ""; // 取消的对话框里选的年份不带进新对话框
			// A new dialog and view are built on every open, so the filter field starts empty each
			// time.
			final Dialog mDialog = new Dialog(this,R.style.CustomDialogTheme);
			View v = LayoutInflater.from(this).inflate(R.layout.school_out_dailog,null);
			TextView instid=(TextView)v.findViewById(R.id.instid);
			final ClearEditText sinstime=(ClearEditText)v.findViewById(R.id.sinstime);
			instid.setOnClickListener(new OnClickListener(){ 
				@Override
				public void onClick(View v) {
					// If the year list has not arrived or failed to load, tapping here does
					// nothing.
					if(listSchinfoSYearString.size()>0){
						new CommonPopShow(SpecialActivity.this,listSchinfoSYearString, instid, new CommonFun() {
							@Override
							public void commonActivity(String rs) {
								// The pick is only staged in yearBak. It takes effect on
								// confirm; cancel leaves year as it was.
								yearBak=rs+"";
							}
						}).showNumList();
					}  
				}
					
			});
			mDialog.setContentView(v);
			// Touching outside does not close the dialog. Only the two buttons dismiss it.
			mDialog.setCanceledOnTouchOutside(false);
			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
			// The dialog is sized from the screen, truncated to whole pixels. On a 1080×1920
			// display it is 756 px wide and 576 px high.
			lp.width = (int) (display.getWidth() * 0.7);
			lp.height = (int) (display.getHeight() * 0.3);
			mDialog.getWindow().setAttributes(lp);
			mDialog.show();
			// The buttons are looked up in the inflated view, which exists before show, so the
			// order does not matter here.
			Button confirmBt = (Button) v.findViewById(R.id.bt_send); 
			Button cancelBt = (Button) v.findViewById(R.id.bt_cancel);
			confirmBt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) { 
					// An empty field gives csname "", which is sent as it is.
					csnameString= sinstime.getText().toString().trim()+"";
					// yearBak is cleared after each confirm. Confirming without picking a year
					// therefore sets year to "".
					year = yearBak;
					yearBak = "";
					// A new filter restarts from page 1. flag 3 replaces the list, and empties it
					// when nothing matches.
					page = 1;
					reduction = 1;
					getNetDateList(3);//刷新数据
					mDialog.dismiss();
				}
			});
			cancelBt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancel sends no request and leaves year and csnameString as they were.
					mDialog.dismiss();
				}
			});
		}

		public void getNetType(){ 
			// Requests the year choices, sending only csid.
			RequestParams params = new RequestParams( Constant.serverUrl + Path.app_findYearAll);
			params.addQueryStringParameter("csid", App.getSession().getUslvid());
			netType = x.http().get(params, new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String rs) {
					// 开始解析json数据
					JSONObject jsonObject = JSONObject.parseObject(rs);
					String result = jsonObject.getString("result");
					String msg = jsonObject.getString("msg");
					String data = jsonObject.getString("obj");
					if (result != null && result.equals("502")) {
						if (data != null && data.length() > 0) {
							listSchinfoSYear=JSON.parseObject(data, new TypeReference<List<SchinfoSYear>>(){});
							if(listSchinfoSYear!=null&&listSchinfoSYear.size()>0){
								// The strings are appended without clearing the list first. init
								// calls this method once per activity.
								for(SchinfoSYear item:listSchinfoSYear){
									listSchinfoSYearString.add(item.getYear());
								}
							}
						}  
					} else { 
						// On any result other than "502", the year list stays as it was and the
						// server's msg is shown.
						Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
					}
				}
				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					// Errors follow the same rule as in getNetDateList, but there is no page to
					// restore here.
					if (isOnCallback) {
						if (App.isBug) {
							Toast.makeText(App.getAppContext(), ex + "", Toast.LENGTH_LONG).show();// 错误
						}
					} else {
						Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();//网络错误
					} 
				}
				@Override
				public void onCancelled(Callback.CancelledException cex) {
				}
				@Override
				public void onFinished() { 
				}
			});
		}
		
		 //listview适配器
		private class MyAdapter extends BaseAdapter {
			private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局
			/**
			 * This is the same list object as listCanteenFixed, so getCount follows every change
			 * made there.
			 */
			private List<SchinfoEPage> listDate;

			public MyAdapter(Context context, List<SchinfoEPage> listDate) {
				mInflater = LayoutInflater.from(context);
				this.listDate = listDate;
			}
			@Override
			public int getCount() {
				return listDate.size();
			}
			@Override
			public SchinfoEPage getItem(int position) {
				return this.listDate.get(position);
			}
			@Override
			public long getItemId(int position) {
				// The row id is simply the position, so it changes whenever the list is replaced.
				return position;
			}
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				ViewHolder holder;
				// 观察convertView随着每次滚动会被动态重用，不会重复创建
				if (convertView == null) { 
					convertView =  mInflater.inflate(R.layout.special_adapter, null);  
					holder = new ViewHolder(); 
				    holder.oncik=(LinearLayout)convertView.findViewById(R.id.oncik);
					holder.dq=(TextView)convertView.findViewById(R.id.dq); 
					holder.csname=(TextView)convertView.findViewById(R.id.csname); 
					holder.schyear=(TextView)convertView.findViewById(R.id.schyear); 
					holder.sezd=(TextView)convertView.findViewById(R.id.sezd); 
					holder.sexs=(TextView)convertView.findViewById(R.id.sexs); 
					holder.segayy=(TextView)convertView.findViewById(R.id.segayy); 
					holder.segabz=(TextView)convertView.findViewById(R.id.segabz); 
					holder.segbyy=(TextView)convertView.findViewById(R.id.segbyy); 
					holder.segbbz=(TextView)convertView.findViewById(R.id.segbbz); 
					holder.segcyy=(TextView)convertView.findViewById(R.id.segcyy); 
					holder.segcbz=(TextView)convertView.findViewById(R.id.segcbz); 
					holder.segdyy=(TextView)convertView.findViewById(R.id.segdyy); 
					holder.segdbz=(TextView)convertView.findViewById(R.id.segdbz); 
					holder.segeyy=(TextView)convertView.findViewById(R.id.segeyy); 
					holder.segebz=(TextView)convertView.findViewById(R.id.segebz); 
					holder.segfyy=(TextView)convertView.findViewById(R.id.segfyy); 
					holder.segfbz=(TextView)convertView.findViewById(R.id.segfbz); 
					holder.seggyy=(TextView)convertView.findViewById(R.id.seggyy); 
					holder.seggbz=(TextView)convertView.findViewById(R.id.seggbz); 
					holder.seghyy=(TextView)convertView.findViewById(R.id.seghyy); 
					holder.seghbz=(TextView)convertView.findViewById(R.id.seghbz); 
					holder.seja=(TextView)convertView.findViewById(R.id.seja); 
					holder.sejd=(TextView)convertView.findViewById(R.id.sejd); 
					holder.seje=(TextView)convertView.findViewById(R.id.seje); 
					holder.sejga=(TextView)convertView.findViewById(R.id.sejga); 
					holder.sejgb=(TextView)convertView.findViewById(R.id.sejgb); 
					convertView.setTag(holder);
				} else {  
					holder = (ViewHolder) convertView.getTag();
				}
				// Every field is set again on each bind, because a recycled view still shows the
				// previous row's values.
				holder.dq.setText(listDate.get(position).getDq());
				holder.csname.setText(listDate.get(position).getCsname());
				holder.schyear.setText(listDate.get(position).getSchyear());
				holder.sezd.setText(listDate.get(position).getSezd());
				holder.sexs.setText(listDate.get(position).getSexs());
				holder.segayy.setText(listDate.get(position).getSegayy());
				holder.segabz.setText(listDate.get(position).getSegabz());
				holder.segbyy.setText(listDate.get(position).getSegbyy());
				holder.segbbz.setText(listDate.get(position).getSegbbz());
				holder.segcyy.setText(listDate.get(position).getSegcyy());
				holder.segcbz.setText(listDate.get(position).getSegcbz());
				holder.segdyy.setText(listDate.get(position).getSegdyy());
				holder.segdbz.setText(listDate.get(position).getSegdbz());
				holder.segeyy.setText(listDate.get(position).getSegeyy());
				holder.segebz.setText(listDate.get(position).getSegebz());
				holder.segfyy.setText(listDate.get(position).getSegfyy());
				holder.segfbz.setText(listDate.get(position).getSegfbz());
				holder.seggyy.setText(listDate.get(position).getSeggyy());
				holder.seggbz.setText(listDate.get(position).getSeggbz());
				holder.seghyy.setText(listDate.get(position).getSeghyy());
				holder.seghbz.setText(listDate.get(position).getSeghbz());
				holder.seja.setText(listDate.get(position).getSeja());
				holder.sejd.setText(listDate.get(position).getSejd());
				holder.seje.setText(listDate.get(position).getSeje());
				holder.sejga.setText(listDate.get(position).getSejga());
				holder.sejgb.setText(listDate.get(position).getSejgb());
				holder.oncik.setOnClickListener(new OnClickListener(){ 
					@Override
					public void onClick(View v) { 
					}
					
				});
				return convertView;
			}
		}

		/**
		 * Caches one row's views. Its fields match the ids inflated from special_adapter.
		 */
		public final class ViewHolder {
			public LinearLayout oncik;//头布局
			public TextView dq;//地区
			public TextView csname;//学校名称
			public TextView schyear;//年份
			public TextView sezd;//总点数
			public TextView sexs;//小计
			public TextView segayy;//第一单位应约人数
			public TextView segabz;//第一单位实到人数
			public TextView segbyy;//第二单位应约人数
			public TextView segbbz;//第二单位实到人数
			public TextView segcyy;//第三单位应约人数
			public TextView segcbz;//第三单位实到人数
			public TextView segdyy;//第四单位应约人数
			public TextView segdbz;//第四单位实到人数
			public TextView segeyy;//第五单位应约人数
			public TextView segebz;//第五单位实到人数
			public TextView segfyy;//第六单位应约人数
			public TextView segfbz;//第六单位实到人数
			public TextView seggyy;//第七单位应约人数
			public TextView seggbz;//第七单位实到人数
			public TextView seghyy;//第八单位应约人数
			public TextView seghbz;//第八单位实到人数
			public TextView seja;//a类课堂约课
			public TextView sejd;//b类课堂约课
			public TextView seje;//c类课堂约课
			public TextView sejga;//a类课堂播出
			public TextView sejgb;//b类课堂播出
		}
}
