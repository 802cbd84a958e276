/*
 * Shows a paged, pull-to-refresh list of SchinfoAPage rows fetched from the server, with a dialog
 * to filter it by year and by a typed csname. onCreate injects the views, and init binds the
 * adapter to listCanteenFixed and starts two requests: the year list for the dialog and the first
 * page of rows. getNetDateList builds each query from session values plus the shared year,
 * csnameString and page fields, then merges the reply into listCanteenFixed according to its flag.
 * Refresh, load-more and the dialog's Confirm differ only in how they set page and reduction
 * before calling it.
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
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.Schinfo.SchinfoAPage;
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
import com.priralia.canteen.cloud.view.list.XListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.preschool_education)
public class PreschoolEducationActivity extends Activity implements XListView.IXListViewListener {
	/**
	 * Wraps listCanteenFixed itself, so changes made to that list show up once the adapter is
	 * notified.
	 */
	public MyAdapter adapter;
	/**
	 * Holds only the most recently parsed page; each reply replaces it.
	 */
	private List<SchinfoAPage> listCanteen;
	/**
	 * The rows on screen; the adapter keeps this same instance, so it is cleared and refilled but
	 * never reassigned.
	 */
	private List<SchinfoAPage> listCanteenFixed;
	public View vw;
	/**
	 * page is the page number sent; reduction is the page to fall back to when a reply brings no
	 * rows or fails. Example: on page 3, load-more sets reduction to 3 and page to 4; an empty
	 * reply sets page back to 3, so the next load-more asks for 4 again.
	 */
	public int page = 1,reduction = 1,rows = 10;
	/**
	 * yearBak holds the year picked in the popup until Confirm copies it into year, which is
	 * the value the query actually sends.
	 */
	public String year="",yearBak="",csnameString="";
	/**
	 * Handles of the in-flight row and year requests, kept so they can be cancelled.
	 */
	public Callback.Cancelable netDate, netType;
	private List<SchinfoSYear> listSchinfoSYear;
	/**
	 * Year strings offered in the dialog's picker; it stays empty until the year request succeeds,
	 * so tapping the picker before then does nothing.
	 */
	private List<String> listSchinfoSYearString = new ArrayList<String>();
	@ViewInject(R.id.headQuer) private LinearLayout headQuer;
	@ViewInject(R.id.topButton) private ImageView topButton;
	@ViewInject(R.id.imageViewLet) private TextView imageViewLet;
	@ViewInject(R.id.xlistview) private XListView xlistview;
	@ViewInject(R.id.topTv) private TextView topTv;

	@Event(value=R.id.topButton,type=View.OnClickListener.class)
	private void topButtonOnClick(View v){
		finish();
	}
	@Event(value=R.id.headQuer,type=View.OnClickListener.class)
	private void headQuerOnClick(View v){
		showCustomDialog();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before init, which reads the injected views.
		x.view().inject(this);
		init();
	}

	private void init() {
		topTv.setText("学前教育");

		xlistview.setPullLoadEnable(true);
		xlistview.setPullRefreshEnable(true);
		xlistview.setRefreshTime(DataUtil.getCurrentTime());
		xlistview.setXListViewListener(this);
		// Created before the adapter so both share the same list.
		listCanteenFixed = new ArrayList<SchinfoAPage>();
		adapter = new MyAdapter(PreschoolEducationActivity.this, listCanteenFixed);
		xlistview.setAdapter(adapter);
		// The two requests run independently; their replies can arrive in either order.
		getNetType();
		getNetDateList(0);
	}

	public void onDestroy() {
		super.onDestroy();	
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
		// Refresh restarts at the first page; the filters in year and csnameString stay as they
		// are.
		page = 1;
		reduction = 1;
		getNetDateList(1);	

	}

	@Override		
	public void onLoadMore() {
		// Remembers the current page as the fallback, then asks for the next one.
		reduction = page;
		page ++;
		getNetDateList(2);	
	}	
	/**
	 * flag selects how a reply is merged: 1 (refresh) and 3 (search) replace the list, 0 (first
	 * load) and 2 (load more) append to it. Only 3 clears the list when the reply holds no rows,
	 * so a search with no match shows an empty list, while an empty refresh keeps the old rows.
	 */
	public void getNetDateList(final int flag) {
		RequestParams params = new RequestParams(Constant.serverUrl+Path.app_findListCount_schInfoAManage);
		// Session values are sent with every query, alongside the user's year, name and paging
		// filters.
		params.addQueryStringParameter("csid", App.getSession().getUslvid());
		params.addQueryStringParameter("schyear", year);
		params.addQueryStringParameter("page", page+"");	
		params.addQueryStringParameter("rows", rows+"");	
		params.addQueryStringParameter("csname", csnameString);	
		params.addQueryStringParameter("peid", App.getSession().getUspeid());	
		params.addQueryStringParameter("cyid", App.getSession().getUscyid());	
		params.addQueryStringParameter("aaid", App.getSession().getUsaaid());	
		params.addQueryStringParameter("tnid", App.getSession().getUstnid());	

		if (netDate != null) { // 新的查询取代还没回来的旧请求
			netDate.cancel();
		}
		// Stored so onDestroy and the next query can cancel it.
		netDate = x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String rs) {	
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");		
				// Only a result of "502" is treated as success; any other value shows msg and
				// restores the previous page.
				if (result!=null&&result.equals("502")) {
					if (data!=null&&data.length()>0) {
						listCanteen = JSON.parseObject(data,new TypeReference<List<SchinfoAPage>>(){});	
						if (listCanteen!=null&&listCanteen.size()>0) {
							if (flag==1||flag==3) {
								listCanteenFixed.clear();
								listCanteenFixed.addAll(listCanteen);
							}else {
								listCanteenFixed.addAll(listCanteen);
							}	
							// Called only when rows arrived, or in the search-with-no-match case
							// below.
							adapter.notifyDataSetInvalidated();
						}else {
							page = reduction; // 没有更多数据时页数不累加
							if (flag==3) {
								listCanteenFixed.clear();
								adapter.notifyDataSetInvalidated();
							}
						}			
					}else {
						page = reduction;
						if (flag==3) {
							listCanteenFixed.clear();
							adapter.notifyDataSetInvalidated();
						}
					}
				}else {
					// A server-side failure leaves the list unchanged for every flag.
					page = reduction;
					Toast.makeText(App.getAppContext(), msg+"", Toast.LENGTH_LONG).show();
				}
			}					
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				if (isOnCallback) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), ""+ex, Toast.LENGTH_LONG).show();	
					}
				}else {
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
				}
				// A failed request for page 4 after page 3 puts page back to 3.
				page = reduction;
			}
			@Override
			public void onCancelled(CancelledException cex) {
			}

			// Ends both the refresh and the load-more indicators regardless of which action
			// started the request.
			@Override
			public void onFinished() {
				xlistview.stopLoadMore();
				xlistview.stopRefresh();
			}
		});
	}	

	/**
	 * Reads straight from the list it was given; the row count is that list's size at each call.
	 */
	private class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<SchinfoAPage> listDate;

		public MyAdapter(Context context, List<SchinfoAPage> listDate) {		
			this.mInflater = LayoutInflater.from(context);
			this.listDate = listDate;
		}
		@Override
		public int getCount() {
			return listDate.size();
		}
		@Override
		public SchinfoAPage getItem(int position) {
			return listDate.get(position);
		}
		@Override
		public long getItemId(int position) {
			// The position serves as the id, so ids change whenever the list is cleared or
			// reordered.
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {			
			ViewHolder holder = null;
			// The ViewHolder stored in the tag lets a recycled row skip the findViewById lookups.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.preschool_education_adapter, null);
				holder = new ViewHolder();
				holder.oncik = (LinearLayout) convertView.findViewById(R.id.oncik);
				holder.dq = (TextView) convertView.findViewById(R.id.dq);
				holder.csname = (TextView) convertView.findViewById(R.id.csname);
				holder.schyear = (TextView) convertView.findViewById(R.id.schyear);
				holder.sazd = (TextView) convertView.findViewById(R.id.sazd);
				holder.saxs = (TextView) convertView.findViewById(R.id.saxs);
				holder.sagayy = (TextView) convertView.findViewById(R.id.sagayy);
				holder.sagabz = (TextView) convertView.findViewById(R.id.sagabz);
				holder.sagbyy = (TextView) convertView.findViewById(R.id.sagbyy);
				holder.sagbbz = (TextView) convertView.findViewById(R.id.sagbbz);
				holder.sagcyy = (TextView) convertView.findViewById(R.id.sagcyy);
				holder.sagcbz = (TextView) convertView.findViewById(R.id.sagcbz);
				holder.sagdyy = (TextView) convertView.findViewById(R.id.sagdyy);
				holder.sagdbz = (TextView) convertView.findViewById(R.id.sagdbz);
				holder.saja = (TextView) convertView.findViewById(R.id.saja);
				holder.sajd = (TextView) convertView.findViewById(R.id.sajd);
				holder.saje = (TextView) convertView.findViewById(R.id.saje);
				holder.sajga = (TextView) convertView.findViewById(R.id.sajga);
				holder.sajgb = (TextView) convertView.findViewById(R.id.sajgb);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Every field is set on each bind, because a recycled row still shows the previous
			// row's text.
			holder.dq.setText(listDate.get(position).getDq());
			holder.csname.setText(listDate.get(position).getCsname());
			holder.schyear.setText(listDate.get(position).getSchyear());
			holder.sazd.setText(listDate.get(position).getSazd());
			holder.saxs.setText(listDate.get(position).getSaxs());
			holder.sagayy.setText(listDate.get(position).getSagayy());
			holder.sagabz.setText(listDate.get(position).getSagabz());
			holder.sagbyy.setText(listDate.get(position).getSagbyy());
			holder.sagbbz.setText(listDate.get(position).getSagbbz());
			holder.sagcyy.setText(listDate.get(position).getSagcyy());
			holder.sagcbz.setText(listDate.get(position).getSagcbz());
			holder.sagdyy.setText(listDate.get(position).getSagdyy());
			holder.sagdbz.setText(listDate.get(position).getSagdbz());
			holder.saja.setText(listDate.get(position).getSaja());
			holder.sajd.setText(listDate.get(position).getSajd());
			holder.saje.setText(listDate.get(position).getSaje());
			holder.sajga.setText(listDate.get(position).getSajga());
			holder.sajgb.setText(listDate.get(position).getSajgb());
			holder.oncik.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {						
				}
			});
			return convertView;
		}	
	}
	/**
	 * Caches one row's views; it is stored as the row view's tag.
	 */
	public final class ViewHolder {
		public LinearLayout oncik;
		public TextView dq,csname,schyear,sazd,saxs,sagayy,sagabz,sagbyy,sagbbz,sagcyy,sagcbz,sagdyy,sagdbz,saja,sajd,saje,sajga,sajgb;	
	}


	public void showCustomDialog() {	
		yearBak = ""; // 取消的对话框里选的年份不带进新对话框
		final Dialog mDialog = new Dialog(this, R.style.CustomDialogTheme);
		View v = LayoutInflater.from(this).inflate(R.layout.school_out_dailog, null);
		// Tapping instid opens the year picker; the text typed in sinstime becomes the csname
		// filter on Confirm.
		final TextView instid = (TextView) v.findViewById(R.id.instid);
		final ClearEditText sinstime = (ClearEditText) v.findViewById(R.id.sinstime);
		instid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {					
				// With no years loaded yet, the tap is ignored.
				if (listSchinfoSYearString.size()>0) {
					new CommonPopShow(PreschoolEducationActivity.this, listSchinfoSYearString, instid,new CommonPopShow.CommonFun() {
						@Override
						public void commonActivity(String rs) {
							// Updates only the pending year; the query is not touched until
							// Confirm.
							yearBak = rs+"";
						}
					}).showNumList();	
				}		
			}
		});
		mDialog.setContentView(v);
		// The dialog closes only through its two buttons.
		mDialog.setCanceledOnTouchOutside(false);
		WindowManager windowManager = this.getWindowManager(); 
		Display display = windowManager.getDefaultDisplay(); 
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes(); 
		// The dialog takes 70% of the display width and 30% of its height.
		lp.width = (int) (display.getWidth() * 0.7); // 设置宽度
		lp.height = (int) (display.getHeight() * 0.3); 
		mDialog.getWindow().setAttributes(lp);			
		mDialog.show();				
		Button confirmBt = (Button) v.findViewById(R.id.bt_send);
		Button cancelBt = (Button) v.findViewById(R.id.bt_cancel);
		confirmBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty field sends an empty csname.
				csnameString = sinstime.getText().toString().trim()+"";
				// The pending year is cleared after use, and again when a new dialog opens, so a
				// year picked before cancelling is not applied.
				year = yearBak;
				yearBak = "";
				// A new search starts from the first page, so a failure also falls back to page 1.
				page = 1;
				reduction = 1;				
				// Flag 3 replaces the list and clears it when nothing matches.
				getNetDateList(3);
				mDialog.dismiss();					
			}
		});
		cancelBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel leaves year, csnameString and the list as they were.
				mDialog.dismiss();	
			}
		});
	}

	public void getNetType() {
		// Asks the server for the years available to the session's csid.
		RequestParams params = new RequestParams(Constant.serverUrl+Path.app_findYearAll);
		params.addQueryStringParameter("csid", App.getSession().getUslvid());
		netType = x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");								
				if (result!=null&&result.equals("502")) {
					if (data!=null&&data.length()>0) {
						listSchinfoSYear = JSON.parseObject(data,new TypeReference<List<SchinfoSYear>>(){});
						if (listSchinfoSYear!=null&&listSchinfoSYear.size()>0) {
							for (SchinfoSYear item : listSchinfoSYear) {
								// Entries are appended without clearing; init makes the only call
								// to this method, so each success adds its years once.
								listSchinfoSYearString.add(item.getYear());
							}
						}			
					}
				}else {
					// On failure the picker list stays empty, so the dialog offers no years.
					Toast.makeText(App.getAppContext(), msg+"", Toast.LENGTH_LONG).show();
				}			
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				if (isOnCallback) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), ""+ex, Toast.LENGTH_LONG).show();	
					}
				}else {
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
				}			
			}
			@Override
			public void onCancelled(CancelledException cex) {

			}
			@Override
			public void onFinished() {
			}
		});
	}
}
