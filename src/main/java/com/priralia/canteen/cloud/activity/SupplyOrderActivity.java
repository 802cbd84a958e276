/*
 * Shows a pageable list of supply orders fetched from the server, with a filter dialog and a
 * per-row action that confirms a pending order by setting its expected arrival time.
 * Pull-to-refresh, load-more, the filter's confirm button and a successful confirmation all go
 * through getNetDateList, which sends the current page, page size, time range, name filter and
 * session ids, then replaces or extends listCanteenFixed. The adapter shares that list object, so
 * the activity edits it and then notifies the adapter. The page and reduction fields work as a
 * pair: reduction holds the page to fall back to when a request fails.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.FoodPur.AppFoodPur;
import app.Bean.Schinfo.SchinfoSYear;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.inter.CalInterface;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.util.DataUtil;
import com.priralia.canteen.cloud.view.ClearEditText;
import com.priralia.canteen.cloud.view.DateTimePickDialogUtilBak;
import com.priralia.canteen.cloud.view.DateTimePickDialogUtilNew;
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

/**
 * 供货订单查看
 */
@ContentView(value=R.layout.supply_order)
public class SupplyOrderActivity extends Activity implements
		XListView.IXListViewListener{
	
	@ViewInject(value = R.id.topTv)
	private TextView topTv;
	@ViewInject(value = R.id.xlistview)
	private XListView xlistview;
	@ViewInject(value = R.id.headQuer)
	private LinearLayout headQuer;
	@ViewInject(value = R.id.imageViewLet)
	private TextView imageViewLet;
	
	/**
	 * One-based page number sent with each list request. Refresh and a confirmed filter reset it
	 * to 1, and load-more increments it.
	 */
	public int page=1;
	/**
	 * Page to restore when a request fails or returns a non-success code. Load-more sets it to the
	 * page before the increment, so going from page 2 to 3 and failing puts page back to 2.
	 */
	public int reduction=1;
	public int rows=10;
	
	public String startTime=""; // 查询开始时间
	public String endTime=""; // 查询结束时间
	
	/**
	 * Time range picked in the dialog but not yet applied. The confirm button copies these into
	 * startTime and endTime, and opening the dialog clears them.
	 */
	public String startTimeBak=""; 
	public String endTimeBak=""; 
	/**
	 * Name filter sent as csname, taken from the dialog's text field on confirm.
	 */
	public String csnameString=""; 
	
	private List<SchinfoSYear> listSchinfoSYear;
	private List<String> listSchinfoSYearString=new ArrayList<String>();
	
	/**
	 * Holds only the most recently parsed page of results.
	 */
	private List<AppFoodPur> listCanteen;
	/**
	 * The list the adapter displays. The same instance is passed to MyAdapter, so it is only
	 * cleared and refilled, never reassigned.
	 */
	private List<AppFoodPur> listCanteenFixed;
	
	public MyAdapter adapter;
	/**
	 * Handle of the latest list request. Each call overwrites it, so only the newest one is
	 * cancelled in onDestroy.
	 */
	public Callback.Cancelable netDate;
	/**
	 * Handle of the latest confirmation request sent by getNet.
	 */
	public Callback.Cancelable netDateTime;
	
	
    @ViewInject(value = R.id.topButton)
    private ImageView topButton;
	
	@Event(value = { R.id.topButton }, type = View.OnClickListener.class)
	private void topButtonOnClick(View v) {
		finish();
	}
	
	public View vw;
	/**
	 * Clears any unapplied picks from an earlier, cancelled dialog, so each opening of the dialog
	 * starts with an empty range.
	 */
	@Event(value = { R.id.headQuer }, type = View.OnClickListener.class)
	private void headQuerOnClick(View v) {
		startTimeBak="";
		endTimeBak="";
		showCustomDialog();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the content view is set. x.view().inject applies the @ContentView layout
		// and binds the @ViewInject fields and @Event handlers.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		x.view().inject(this);
		init();
	}
	
	/**
	 * 初始化
	 * void
	 */
	private void init(){
		topTv.setText("供货订单查看");
		xlistview.setPullLoadEnable(true); // 上拉加载更多
		xlistview.setPullRefreshEnable(true); // 下拉刷新
		xlistview.setRefreshTime(DataUtil.getCurrentTime()); // 刷新的时间
		xlistview.setXListViewListener(this);
		// The list and adapter are created before the first request. Flag 0 then appends the first
		// page into the empty list.
		listCanteenFixed=new ArrayList<AppFoodPur>();
		adapter=new MyAdapter(this, listCanteenFixed);
		xlistview.setAdapter(adapter);
		
		getNetDateList(0);
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(null!=netDate){
			netDate.cancel();
			netDate=null;
		}
		
		if(null!=netDateTime){
			netDateTime.cancel();
			netDateTime=null;
		}
		
   	  
	}
	
	@Override
	public void onRefresh() {
		// 刷新请求网络
		page=1;
		// Reduction is set to 1 as well, so a failed refresh leaves the page at 1.
		reduction=1;
		getNetDateList(1);
	}
	
	@Override
	public void onLoadMore() {
		// 请求网络
		reduction=page;
		// If this page fails, onError or a non-502 result sets page back to reduction.
		page++;
		getNetDateList(2);
	}
	
	/**
	 * 请求网络
	 * @param flag 0 加载 1 刷新 2 加载更多 3.查询
	 * void
	 */
	public void getNetDateList(final int flag){
		// Every request carries the applied filter (startTime, endTime and csnameString), not the
		// values still pending in the dialog. Empty strings are sent when no filter is set.
		RequestParams params=new RequestParams(Constant.serverUrl+Path.app_findListCount_foodProManage);
		params.addQueryStringParameter("sfotime", startTime); // 开始时间
		params.addQueryStringParameter("fotime", endTime); // 结束时间
		params.addQueryStringParameter("csname", csnameString);
		params.addQueryStringParameter("page", page+""); // 页码
		params.addQueryStringParameter("rows", rows+""); // 条数
		// 学校id
		params.addQueryStringParameter("srid", App.getSession().getUslvid());
		// 园区id
		params.addQueryStringParameter("peid", App.getSession().getUspeid());
		// 班级id
		params.addQueryStringParameter("cyid", App.getSession().getUscyid());
		// 年级id
		params.addQueryStringParameter("aaid", App.getSession().getUsaaid());
		// 教室id
		params.addQueryStringParameter("tnid", App.getSession().getUstnid());
		// Runs asynchronously. Its callbacks write to the shared page and list fields, so a second
		// request started before this one finishes can change what either of them sees.
		netDate=x.http().get(params, new Callback.CommonCallback<String>() {
			
			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}
			
			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// When the boolean is true, the raw error is shown only if App.isBug is set.
				// Otherwise a generic network message is shown.
				if (arg1) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), arg0 + "", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
				}
				// Rolls back a failed load-more so the same page is requested next time.
				page=reduction;
			}
			
			@Override
			public void onFinished() {
				// Both indicators are stopped whatever flag was, because a refresh or a load more
				// may be the one running.
				xlistview.stopLoadMore();
				xlistview.stopRefresh();
			}
			
			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result"); // 返回码
				String msg = jsonObject.getString("msg"); // 返回信息
				String data = jsonObject.getString("obj"); // 返回订单对象集合
				// "502" is the value treated as success for this endpoint. Any other value,
				// including a missing one, rolls back the page and shows msg.
				if (result != null && result.equals("502")) {
					if (data != null && data.length() > 0) {
					
						listCanteen = JSON.parseObject(data,
								new TypeReference<List<AppFoodPur>>() {
								});
						
						if (listCanteen != null && listCanteen.size() > 0) {
							// Refresh (1) and query (3) replace the list, while the initial load
							// (0) and load-more (2) append to it. For example, load-more on page 2
							// adds up to 10 rows after the existing 10.
							if(flag==1 || flag==3){
								listCanteenFixed.clear();
								listCanteenFixed.addAll(listCanteen);
							}else{
								listCanteenFixed.addAll(listCanteen);
							}
							adapter.notifyDataSetInvalidated();
						} else {
							// An empty result clears the list only for a filter query. After a
							// refresh or load-more the rows already shown are kept, so a load-more
							// past the last page leaves the list as it was.
							if (flag == 3) { // 结果为空
								// 清空集合
								listCanteenFixed.clear();
								adapter.notifyDataSetInvalidated();
							}
						}
					} else{
						if (flag == 3) { // 结果为空
							// 清空集合
							listCanteenFixed.clear();
							adapter.notifyDataSetInvalidated();
						}
					}
				} else {
					// The page is not restored when the call succeeds with an empty list, so a
					// later load-more asks for the page after the empty one.
					page=reduction;
					Toast.makeText(App.getAppContext(), msg+"", Toast.LENGTH_LONG).show();
				}
			}
				
		});
		
	}
	
	public void showCustomDialog(){
		// The dialog edits only the Bak fields and the name text until confirm, so cancelling it
		// leaves the applied filter unchanged.
		final Dialog mDialog = new Dialog(SupplyOrderActivity.this, R.style.CustomDialogTheme);
		View v = LayoutInflater.from(SupplyOrderActivity.this).inflate(R.layout.supply_order_out_dailog, null);
		
		final ClearEditText sinstimeId=(ClearEditText)v.findViewById(R.id.sinstime);
		
		final TextView sfotimeId=(TextView)v.findViewById(R.id.sfotime);
		final TextView fotimeId=(TextView)v.findViewById(R.id.fotime);
		
		sfotimeId.setOnClickListener(new View.OnClickListener() {
	    	
			@Override
			public void onClick(View v) {
				
				Calendar calendar=Calendar.getInstance();
				// The picker opens at the current time, formatted with Common.sdf. The chosen
				// string is stored as it comes back from the picker.
				String initEndDateTime = Common.sdf.format(calendar.getTime());
				DateTimePickDialogUtilBak  dateTimePicKDialog=new DateTimePickDialogUtilBak(SupplyOrderActivity.this,initEndDateTime);
				CalInterface callFuncN=new CalInterface() {
					
					@Override
					public void callFuncN(String str) {
						// Stores the pick as pending and shows it in the dialog. It is not applied
						// until confirm.
						startTimeBak=str+"";
						sfotimeId.setText(str);
					}
				};
				dateTimePicKDialog.dateTimePicKDialog(callFuncN);
			}
		});	
		fotimeId.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Calendar calendar=Calendar.getInstance();
				String initEndDateTime = Common.sdf.format(calendar.getTime());
				DateTimePickDialogUtilBak  dateTimePicKDialog=new DateTimePickDialogUtilBak(SupplyOrderActivity.this,initEndDateTime);
				CalInterface callFuncN=new CalInterface() {
					
					@Override
					public void callFuncN(String str) {
						endTimeBak=str+"";
						fotimeId.setText(str);
					}
				};
				dateTimePicKDialog.dateTimePicKDialog(callFuncN);
			}
		});	
		
		mDialog.setContentView(v);
		// Tapping outside does not dismiss the dialog, so only the two buttons close it.
		mDialog.setCanceledOnTouchOutside(false);
	    WindowManager windowManager = getWindowManager();
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Size is a fraction of the display. A 1080×1920 screen gives 756 × 768 pixels.
        lp.width = (int) (d.getWidth() * 0.7); // 宽度为屏幕宽度的70%
        lp.height = (int) (d.getHeight() * 0.4); // 高度为屏幕高度的40%
        mDialog.getWindow().setAttributes(lp);
        mDialog.show();
	    
	    Button confirmBt= (Button) v.findViewById(R.id.bt_send);
	    Button cancelBt= (Button) v.findViewById(R.id.bt_cancel);
	    
	    confirmBt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// This is a lexicographic string comparison, so it matches time order only while
				// both strings share one zero-padded format. An empty start or end always passes.
				if(!endTimeBak.isEmpty()&&startTimeBak.compareTo(endTimeBak)>0){
					Toast.makeText(App.getAppContext(), "开始时间不能大于结束时间", Toast.LENGTH_LONG).show();
					// An invalid range closes the dialog without applying anything. The pending
					// picks stay in the Bak fields until the dialog is opened again.
					mDialog.dismiss();
					return;
				}
				// The name filter is trimmed, so whitespace-only input becomes an empty filter.
				csnameString=sinstimeId.getText().toString().trim()+"";
				startTime=startTimeBak;
				endTime=endTimeBak;
				startTimeBak="";
				endTimeBak="";
				
				// A new filter starts again from the first page. Flag 3 replaces the rows and also
				// clears them when nothing matches.
				page=1;
  			    reduction=1;		
  			    getNetDateList(3);
  			    mDialog.dismiss();
			}
			
		});
	    
	    cancelBt.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	mDialog.dismiss();
	            }
	        });
	}
	
	/**
	 * 请求网络
	 * @param ftdtime 时间
	 * @param ftid ftid
	 * void
	 */
	public void getNet(String ftdtime,String ftid){
		// Confirms order ftid with the chosen arrival time. The login key from the session goes
		// with the request.
		RequestParams params=new RequestParams(Constant.serverUrl+Path.app_submitFoodProManageConfirm_foodProManage);
		params.addQueryStringParameter("ftdtime", ftdtime);
		params.addQueryStringParameter("ftid", ftid);
		params.addQueryStringParameter("login_key", App.getSession().getLogin_key());
		netDateTime=x.http().get(params, new Callback.CommonCallback<String>() {
			
			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}
			
			@Override
			public void onError(Throwable arg0, boolean arg1) {
				if (arg1) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), arg0 + "", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
				}
			}
			
			@Override
			public void onFinished() {
				
			}
			
			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result"); // 返回码
				String msg = jsonObject.getString("msg"); // 返回信息
				String data = jsonObject.getString("obj");
				// On success the list reloads from page 1 with flag 1, so the row shows its
				// updated state. A reload that returns an empty list leaves the old rows in place.
				if (result != null && result.equals("502")) {
					page=1;
					reduction=1;
					getNetDateList(1);
				} else {
					Toast.makeText(App.getAppContext(), msg+"", Toast.LENGTH_LONG).show();
				}
			}
				
		});
		
	}
	
	/**
	 * Binds AppFoodPur rows to item views. It reads the list the activity passes in, so activity
	 * changes show up after a notify call.
	 */
	private class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<AppFoodPur> listDate;
		
		public MyAdapter(Context context, List<AppFoodPur> listDate) {
			this.mInflater = LayoutInflater.from(context);
			this.listDate = listDate;
		}
		
		@Override
		public int getCount() {
			return listDate.size();
		}
		
		@Override
		public AppFoodPur getItem(int position) {
			return listDate.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			// Row ids are just positions, so they change whenever the list is replaced.
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// New row views are inflated once and keep their looked-up children in a ViewHolder
			// tag. Recycled views reuse the tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.supply_orde_adapter, null);
				holder = new ViewHolder();
				
				holder.oncik=(LinearLayout) convertView.findViewById(R.id.oncik);
				
				holder.dq=(TextView) convertView.findViewById(R.id.dq); // 园区
				holder.csname=(TextView) convertView.findViewById(R.id.csname); // 院校
				holder.focgr=(TextView) convertView.findViewById(R.id.focgr); // 采购人
				holder.focgdh=(TextView) convertView.findViewById(R.id.focgdh); // 采购单号
				holder.fotime=(TextView) convertView.findViewById(R.id.fotime); // 订单时间
				holder.ftstime=(TextView) convertView.findViewById(R.id.ftstime); // 预计到货时间
				holder.fgname=(TextView) convertView.findViewById(R.id.fgname); // 供货商
				holder.flname=(TextView) convertView.findViewById(R.id.flname); // 食品类型
				holder.funame=(TextView) convertView.findViewById(R.id.funame); // 食品名称
				holder.fdname=(TextView) convertView.findViewById(R.id.fdname); // 食品品牌
				holder.fsprice=(TextView) convertView.findViewById(R.id.fsprice); // 单价(元)
				
				holder.forem=(TextView) convertView.findViewById(R.id.forem); // 备注
				holder.ftstate=(TextView) convertView.findViewById(R.id.ftstate); // 订单状态
				
				holder.ftyyc=(TextView) convertView.findViewById(R.id.ftyyc); // 应需数量
				holder.ftfyyc=(TextView) convertView.findViewById(R.id.ftfyyc); // 已到数量
				holder.zje=(TextView) convertView.findViewById(R.id.zje); // 总金额(元)
				holder.fskyyc=(TextView) convertView.findViewById(R.id.fskyyc); // 应收数量
				holder.fskfyyc=(TextView) convertView.findViewById(R.id.fskfyyc); // 已收数量
				holder.dzje=(TextView) convertView.findViewById(R.id.dzje); // 待支付金额(元)
				
				convertView.setTag(holder);
			}  else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.dq.setText(listDate.get(position).getDq());
			holder.csname.setText(listDate.get(position).getCsname());
			holder.focgr.setText(listDate.get(position).getFocgr());
			holder.focgdh.setText(listDate.get(position).getFocgdh());
			holder.fotime.setText(listDate.get(position).getFotime());
			holder.ftstime.setText(listDate.get(position).getFtstime());
			holder.fgname.setText(listDate.get(position).getFgname());
			holder.flname.setText(listDate.get(position).getFlname());
			holder.funame.setText(listDate.get(position).getFuname());
			holder.fdname.setText(listDate.get(position).getFdname());
			holder.fsprice.setText(listDate.get(position).getFsprice());
			
			holder.forem.setText(listDate.get(position).getForem());
			
			System.out.println(":::::::"+listDate.get(position).getFtstate());
			// Any state other than "1" or "2" is shown as received; a missing state shows nothing.
			if("1".equals(listDate.get(position).getFtstate()+"")){
				holder.ftstate.setText("待确认");
			}else if("2".equals(listDate.get(position).getFtstate()+"")){
				holder.ftstate.setText("已确认");
			}else{
				// A null state shows an empty label. Any other value shows the received label.
				holder.ftstate.setText(listDate.get(position).getFtstate()==null?"":"已收货");
			}
			
			holder.ftyyc.setText(listDate.get(position).getFtyyc());
			holder.ftfyyc.setText(listDate.get(position).getFtfyyc());
			holder.zje.setText(listDate.get(position).getZje());
			holder.fskyyc.setText(listDate.get(position).getFskyyc());
			holder.fskfyyc.setText(listDate.get(position).getFskfyyc());
			holder.dzje.setText(listDate.get(position).getDzje());
			
			// A new listener is set on every bind, so a recycled view always acts on the position
			// it currently shows.
			holder.oncik.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Appending "" turns a null state into the text "null", so the check is false
					// instead of throwing. Only state "1" (awaiting confirmation) opens the
					// picker.
					if("1".equals(listDate.get(position).getFtstate()+"")){
						Calendar calendar=Calendar.getInstance();
						String initEndDateTime = Common.sdf.format(calendar.getTime());
						DateTimePickDialogUtilNew  dateTimePicKDialog=new DateTimePickDialogUtilNew(SupplyOrderActivity.this,initEndDateTime,"请设置预计到货时间");
						CalInterface callFuncN=new CalInterface() {
							
							@Override
							public void callFuncN(String str) {
								
								Calendar calendar=Calendar.getInstance();
								
								// The current time, formatted with Common.sdff, is compared with
								// the picked string as text. A pick earlier than now is rejected,
								// and anything else sends the confirmation through getNet.
								String initEndDateTimes = Common.sdff.format(calendar.getTime());
								if(initEndDateTimes.compareTo(str)>0){
									Toast.makeText(App.getAppContext(), "预计到货时间不能小于当前时间", Toast.LENGTH_LONG).show();
								}else{
									getNet(str, listDate.get(position).getFtid());
								}
							}
						};
						dateTimePicKDialog.dateTimePicKDialog(callFuncN);
					}
				}
			});
					
			
			return convertView;
		}
		
	}
	
	/**
	 * Caches the child views of one inflated row so getView does not look them up again on
	 * recycled views.
	 */
	public final class ViewHolder {
		
		public LinearLayout oncik;
		public TextView dq; // 园区
		public TextView csname; // 院校
		public TextView focgr; // 采购人
		public TextView focgdh; // 采购单号
		public TextView fotime; // 订单时间
		public TextView ftstime; // 预计到货时间
		public TextView fgname; // 供货商
		public TextView flname; // 食品类型
		public TextView funame; // 食品名称
		public TextView fdname; // 食品品牌
		public TextView fsprice; // 单价(元)
		public TextView forem; // 备注
		public TextView ftstate; // 订单状态
		public TextView ftyyc; // 应需数量
		public TextView ftfyyc; // 已到数量
		
		public TextView zje; // 总金额(元)
		public TextView fskyyc; // 应收数量
		public TextView fskfyyc; // 已收数量
		public TextView dzje; // 待支付金额(元)
		
		
	}

}
