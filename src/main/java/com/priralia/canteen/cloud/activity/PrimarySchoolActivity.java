/*
 * Shows a paged, pull-to-refresh list of school records fetched from the server for the session's
 * account, with a dialog that filters by year and name. onCreate injects the views and calls init,
 * which binds the adapter to the shared listCanteenFixed and starts two requests: one for the year
 * choices and one for the first page. Refresh, load-more and search all go through getNetDateList,
 * which passes a flag telling its callback whether to replace or append rows, while page and
 * reduction together let a failed request undo the page step. The dialog sets the filter fields
 * year and csnameString, which every later request sends, and onDestroy cancels the requests still
 * held.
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

import app.Bean.Schinfo.SchinfoBPage;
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

@ContentView(R.layout.primary_school)
public class PrimarySchoolActivity extends Activity implements XListView.IXListViewListener{
	@ViewInject(R.id.topTv)
	private TextView topTv;
	@ViewInject(R.id.xlistview)
	private XListView xlistview;
	/**
	 * page is the page to request next, and reduction is the page to fall back to if that request
	 * fails. For example, at page 3 a load-more sets reduction to 3 and page to 4, and an error
	 * puts page back to 3.
	 */
	public int page = 1;
	public int reduction = 1;
	/**
	 * Page size sent with every list request.
	 */
	public int rows = 10;
	@ViewInject(R.id.topButton)
	private ImageView topButton;
	/**
	 * Handles for the list and year requests. They are kept so onDestroy can cancel them, and each
	 * new list request overwrites netDate.
	 */
	public Callback.Cancelable netDate;
	public Callback.Cancelable netType;
	/**
	 * Rows parsed from the latest successful response. They are copied into listCanteenFixed,
	 * which is the list the adapter actually reads.
	 */
	private List<SchinfoBPage> listCanteen;
	private List<SchinfoBPage> listCanteenFixed;
	public MyAdapter adapter;
	public String year = "";
	public String yearBak = "";
	
	/**
	 * Name filter sent as csname. It is set only when the search dialog is confirmed and is kept
	 * for later refreshes and loads.
	 */
	public String csnameString = "";
	public View vw;
	@ViewInject(R.id.headQuer)
	private LinearLayout headQuer;
	
	private List<SchinfoSYear> listSchinfoSYear;
	/**
	 * Year labels shown in the search popup. They are filled once by getNetType, and the popup is
	 * not opened while the list is still empty.
	 */
	private List<String> listSchinfoSYearString = new ArrayList<String>();
	
	@Event(value = R.id.topButton,
			type = View.OnClickListener.class)
	private void topButtonOnClick(View v){
		finish();
	}
	
	@Event(value = R.id.headQuer,
			type = View.OnClickListener.class)
	private void headQuerOnClick(View v){
		showCustomDialog();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be injected before init, because init dereferences topTv and xlistview at
		// once.
		x.view().inject(this);
		init();
	}
	
	private void init(){
		topTv.setText("小学");
		
		xlistview.setPullLoadEnable(true);
		xlistview.setPullRefreshEnable(true);
		xlistview.setRefreshTime(DataUtil.getCurrentTime());
		xlistview.setXListViewListener(this); 
		
		// The adapter keeps this same list instance, so the callbacks only need to mutate it and
		// notify the adapter; replacing the list object would detach it from the adapter.
		listCanteenFixed = new ArrayList<SchinfoBPage>();
		adapter = new MyAdapter(PrimarySchoolActivity.this,listCanteenFixed);
		xlistview.setAdapter(adapter);
		
		// The year request and the first page request run independently, with no ordering between
		// them.
		getNetType();
		// Flag 0 appends to the still-empty list, so the first page ends up as the whole list.
		getNetDateList(0);
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling here keeps the callbacks from updating the list or showing toasts after the
		// activity is gone.
		if(null != netDate){
			netDate.cancel();
			netDate = null;
		}
		if(null != netType){
			netType.cancel();
			netType = null;
		}
	}

	@Override
	public void onRefresh() {
		// A refresh restarts from page 1 with flag 1, so the returned rows replace the list
		// instead of being added after it.
		page = 1;
		reduction = 1;
		getNetDateList(1);
	}
	@Override
	public void onLoadMore() {
		// The current page is saved first so a failed load-more can restore it.
		reduction = page;
		page ++;
		getNetDateList(2);
	}
	
	/**
	 * Requests one page for the current filters. flag tells the callback what to do with the rows:
	 * 1 (refresh) and 3 (search) replace the list, while 2 (load more) and 0 (first load) append.
	 * On failure, page is rolled back to reduction.
	 */
	public void getNetDateList(final int flag){
		RequestParams params = new RequestParams(Constant.serverUrl+Path.app_findListCount_schInfoBManage);
		// Besides the filters and paging values, every request sends identifiers read from the
		// current session.
		params.addQueryStringParameter("csid", App.getSession().getUslvid());
		params.addQueryStringParameter("schyear", year);
		params.addQueryStringParameter("page", page+"");
		params.addQueryStringParameter("rows", rows+"");
		params.addQueryStringParameter("csname", csnameString);
		params.addQueryStringParameter("peid", App.getSession().getUspeid());
		params.addQueryStringParameter("cyid", App.getSession().getUscyid());
		params.addQueryStringParameter("aaid", App.getSession().getUsaaid());
		params.addQueryStringParameter("tnid", App.getSession().getUstnid());
		netDate = x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException cex) {}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Errors raised inside the callback itself are shown only when App.isBug is set.
				// Other failures show a generic network toast.
				if(isOnCallback){if(App.isBug)Toast.makeText(App.getAppContext(), ex+"", Toast.LENGTH_LONG).show();
				}else{Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();}
				// Undoes the increment made by onLoadMore. After a refresh or search both values
				// are 1, so nothing changes.
				page = reduction;
			}
			@Override
			public void onFinished() {
				// Both indicators are stopped whatever started the request, because flag is not
				// checked here.
				xlistview.stopLoadMore();
				xlistview.stopRefresh();
			}
			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");
				// Only a result of "502" is handled as data. Any other result restores the page
				// and shows the server's msg.
				if(null != result && result.equals("502")){
					if(null != data && data.length()>0){
						listCanteen = JSON.parseObject(data, new TypeReference<List<SchinfoBPage>>(){});
						if(null != listCanteen && listCanteen.size()>0){
							// For a refresh or search the whole list is replaced; otherwise the
							// new rows are appended after the existing ones.
							if(flag == 1 || flag == 3){//1是刷新；3搜索
								listCanteenFixed.clear();
								listCanteenFixed.addAll(listCanteen);
							}else{//2是 加载 0无所谓 都一样
								listCanteenFixed.addAll(listCanteen);
							}
							adapter.notifyDataSetInvalidated();
						}else{
							// An empty answer clears the list only for a search, so a search with
							// no matches shows nothing. For other flags the rows already shown
							// stay in place.
							if(flag == 3){
								listCanteenFixed.clear();
								adapter.notifyDataSetInvalidated();
							}
						}
					}else{
						if(flag == 3){
							listCanteenFixed.clear();
							adapter.notifyDataSetInvalidated();
						}
					}
				}else{
					page = reduction;
					Toast.makeText(App.getAppContext(), msg+"", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
		/**
		 * Search dialog. A picked year is held in yearBak and only copied into year when the
		 * user confirms, so the active filter does not change until confirm.
		 */
		public void showCustomDialog() {
			// Clears any year picked in an earlier dialog, so confirming without choosing a year
			// sends an empty schyear and removes the year filter.
			yearBak = ""; // 取消的对话框里选的年份不带进新对话框
			final Dialog mDialog = new Dialog(this,	R.style.CustomDialogTheme);
			LayoutInflater inflater = LayoutInflater.from(this);
			View v = inflater.inflate(R.layout.school_out_dailog, null);
			
			final TextView instid = (TextView) v.findViewById(R.id.instid);
			final ClearEditText sinstime = (ClearEditText) v.findViewById(R.id.sinstime);
			
			instid.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Nothing opens until getNetType has loaded the years. The popup writes the
					// choice into instid and only stages it in yearBak.
					if(listSchinfoSYearString.size()>0){
						CommonPopShow sbi = new CommonPopShow(PrimarySchoolActivity.this, listSchinfoSYearString, instid, new CommonPopShow.CommonFun() {
							@Override
							public void commonActivity(String rs) {
								yearBak = rs+"";
							}
						});
						sbi.showNumList();
					}
				}
			});
			
			mDialog.setContentView(v);
			mDialog.setCanceledOnTouchOutside(false);

			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
			// The dialog is sized from the display: on a 1080 by 1920 screen it becomes 756 by 576
			// pixels after truncation to int.
			lp.width = (int) (display.getWidth() * 0.7); // 设置宽度
			lp.height = (int) (display.getHeight() * 0.3); // 设置高度
			mDialog.getWindow().setAttributes(lp);
			mDialog.show();
			
			Button confirmBt = (Button) v.findViewById(R.id.bt_send);
			Button cancelBt = (Button) v.findViewById(R.id.bt_cancel);

			confirmBt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Both filters are taken from the dialog at confirm time, and the name is
					// trimmed. Search then restarts at page 1 with flag 3, so an empty result
					// clears the list.
					csnameString = sinstime.getText().toString().trim()+"";
					year = yearBak;
					yearBak = "";
					page = 1;
					reduction = 1;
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
		 * Loads the selectable years for the search popup from the server, using the session's id.
		 */
		public void getNetType(){
			RequestParams params = new RequestParams(Constant.serverUrl+Path.app_findYearAll);
			params.addQueryStringParameter("csid", App.getSession().getUslvid());
			netType = x.http().get(params, new Callback.CommonCallback<String>() {
				@Override
				public void onCancelled(Callback.CancelledException cex) {}
				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					if(isOnCallback){if(App.isBug)Toast.makeText(App.getAppContext(), ex+"", Toast.LENGTH_LONG).show();
					}else{Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();}
				}
				@Override
				public void onFinished() {}
				@Override
				public void onSuccess(String rs) {
					JSONObject jsonObject = JSONObject.parseObject(rs);
					String result = jsonObject.getString("result");
					String msg = jsonObject.getString("msg");
					String data = jsonObject.getString("obj");
					if(null != result && result.equals("502")){
						if(null != data && data.length()>0){
							listSchinfoSYear = JSON.parseObject(data, new TypeReference<List<SchinfoSYear>>(){});
							if(null != listSchinfoSYear && listSchinfoSYear.size()>0){
								
								// Years are appended in the order the server returns them.
								for(SchinfoSYear item : listSchinfoSYear){
									listSchinfoSYearString.add(item.getYear());
								}
								
							}
						}
					}else{
						Toast.makeText(App.getAppContext(), msg+"", Toast.LENGTH_LONG).show();
					}
				}
			});
		}
		
		
		/**
		 * Adapter over the list it is given, which is the activity's listCanteenFixed, so changes
		 * made in getNetDateList appear after a notify call.
		 */
		private class MyAdapter extends BaseAdapter {
			
			private LayoutInflater mInflater;
			private List<SchinfoBPage> listDate;
			
			public MyAdapter(Context context,List<SchinfoBPage> listDate) {
				mInflater = LayoutInflater.from(context);
				this.listDate = listDate;
			}
			
			@Override
			public int getCount() {
				return listDate.size();
			}
			@Override
			public SchinfoBPage getItem(int position) {
				return listDate.get(position);
			}
			@Override
			public long getItemId(int position) {
				// The position doubles as the row id, so ids are not stable when the list is
				// replaced.
				return position;
			}
			/**
			 * A new row is inflated only when there is no recycled view. Recycled views reuse the
			 * ViewHolder stored in their tag, and every text field is overwritten from the item at
			 * this position, so no stale text from an earlier row remains.
			 */
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				ViewHolder holder;
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.primary_school_adapter, null);
					holder = new ViewHolder();
					holder.oncik = (LinearLayout) convertView.findViewById(R.id.oncik);
					holder.dq = (TextView) convertView.findViewById(R.id.dq);
					holder.csname = (TextView) convertView.findViewById(R.id.csname);
					holder.schyear = (TextView) convertView.findViewById(R.id.schyear);
					holder.sbzd = (TextView) convertView.findViewById(R.id.sbzd);
					holder.sbxs = (TextView) convertView.findViewById(R.id.sbxs);
					holder.sbgayy = (TextView) convertView.findViewById(R.id.sbgayy);
					holder.sbgabz = (TextView) convertView.findViewById(R.id.sbgabz);
					holder.sbgbyy = (TextView) convertView.findViewById(R.id.sbgbyy);
					holder.sbgbbz = (TextView) convertView.findViewById(R.id.sbgbbz);
					holder.sbgcyy = (TextView) convertView.findViewById(R.id.sbgcyy);
					holder.sbgcbz = (TextView) convertView.findViewById(R.id.sbgcbz);
					holder.sbgdyy = (TextView) convertView.findViewById(R.id.sbgdyy);
					holder.sbgdbz = (TextView) convertView.findViewById(R.id.sbgdbz);
					holder.sbgeyy = (TextView) convertView.findViewById(R.id.sbgeyy);
					holder.sbgebz = (TextView) convertView.findViewById(R.id.sbgebz);
					holder.sbgfyy = (TextView) convertView.findViewById(R.id.sbgfyy);
					holder.sbgfbz = (TextView) convertView.findViewById(R.id.sbgfbz);
					holder.sbja = (TextView) convertView.findViewById(R.id.sbja);
					holder.sbjd = (TextView) convertView.findViewById(R.id.sbjd);
					holder.sbje = (TextView) convertView.findViewById(R.id.sbje);
					holder.sbjga = (TextView) convertView.findViewById(R.id.sbjga);
					holder.sbjgb = (TextView) convertView.findViewById(R.id.sbjgb);
					convertView.setTag(holder);
				} else {holder = (ViewHolder) convertView.getTag();}
				holder.dq.setText(listDate.get(position).getDq());
				holder.dq.setText(listDate.get(position).getDq());
				holder.csname.setText(listDate.get(position).getCsname());
				holder.schyear.setText(listDate.get(position).getSchyear());
				holder.sbzd.setText(listDate.get(position).getSbzd());
				holder.sbxs.setText(listDate.get(position).getSbxs());
				holder.sbgayy.setText(listDate.get(position).getSbgayy());
				holder.sbgabz.setText(listDate.get(position).getSbgabz());
				holder.sbgbyy.setText(listDate.get(position).getSbgbyy());
				holder.sbgbbz.setText(listDate.get(position).getSbgbbz());
				holder.sbgcyy.setText(listDate.get(position).getSbgcyy());
				holder.sbgcbz.setText(listDate.get(position).getSbgcbz());
				holder.sbgdyy.setText(listDate.get(position).getSbgdyy());
				holder.sbgdbz.setText(listDate.get(position).getSbgdbz());
				holder.sbgeyy.setText(listDate.get(position).getSbgeyy());
				holder.sbgebz.setText(listDate.get(position).getSbgebz());
				holder.sbgfyy.setText(listDate.get(position).getSbgfyy());
				holder.sbgfbz.setText(listDate.get(position).getSbgfbz());
				holder.sbja.setText(listDate.get(position).getSbja());
				holder.sbjd.setText(listDate.get(position).getSbjd());
				holder.sbje.setText(listDate.get(position).getSbje());
				holder.sbjga.setText(listDate.get(position).getSbjga());
				holder.sbjgb.setText(listDate.get(position).getSbjgb());
				holder.oncik.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
				return convertView;
			}
		}

		/**
		 * Holds each row's child views once they are looked up, so recycled rows skip findViewById
		 * on every bind.
		 */
		public final class ViewHolder {
			public LinearLayout oncik;
			public TextView dq;
			public TextView csname;
			public TextView schyear;
			public TextView sbzd;
			public TextView sbxs;
			public TextView sbgayy;
			public TextView sbgabz;
			public TextView sbgbyy;
			public TextView sbgbbz;
			public TextView sbgcyy;
			public TextView sbgcbz;
			public TextView sbgdyy;
			public TextView sbgdbz;
			public TextView sbgeyy;
			public TextView sbgebz;
			public TextView sbgfyy;
			public TextView sbgfbz;
			public TextView sbja;
			public TextView sbjd;
			public TextView sbje;
			public TextView sbjga;
			public TextView sbjgb;
		}
}
