/*
 * Shows SchinfoDPage rows page by page, with pull-to-refresh and load-more, filtered by a year and
 * a name entered in a search dialog. init starts two requests: getNetType fetches the selectable
 * years and getNetDateList fetches the first page. onRefresh, onLoadMore and the dialog's confirm
 * button reset or advance page and reduction, then call getNetDateList with a flag that decides
 * whether the reply replaces or extends listCanteenFixed. That list is the same instance MyAdapter
 * holds, so changing it and invalidating the adapter redraws the rows. Both pending requests are
 * cancelled in onDestroy.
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

import app.Bean.Schinfo.SchinfoDPage;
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

@ContentView(R.layout.high_school)
public class HighSchooActivity extends Activity implements XListView.IXListViewListener {
	@ViewInject(R.id.topTv)
	private TextView topTv;
	@ViewInject(R.id.topButton)
	private ImageView topButton;

	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;

	@ViewInject(R.id.headQuer)
	private LinearLayout headQuer;
	@ViewInject(R.id.xlistview)
	private XListView xlistview;

	@Event(type = View.OnClickListener.class, value = { R.id.topButton })
	private void topButtonOnClick(View view) {
		finish();
	}

	@Event(type = View.OnClickListener.class, value = { R.id.headQuer })
	private void headQuerOnClick(View view) {
		// Opens the search dialog. Its confirm button is the only path that changes year and
		// csnameString.
		showCustomDialog();
	}

	public MyAdapter adapter;

	/**
	 * netDate holds the latest list request and netType holds the year request. onDestroy cancels
	 * both.
	 */
	public Callback.Cancelable netDate;
	public Callback.Cancelable netType;

	/**
	 * listCanteen holds the latest parsed page. listCanteenFixed accumulates rows and is shared
	 * with MyAdapter, so it is changed in place and never reassigned after init.
	 */
	private List<SchinfoDPage> listCanteen;
	private List<SchinfoDPage> listCanteenFixed;
	
	private List<SchinfoSYear> listSchinfoSYear;

	// 加载初始页
	public int page = 1;
	/**
	 * Page to restore after a failed or rejected request. onLoadMore sets it to the current page
	 * before advancing.
	 */
	public int reduction = 1;
	// 每页几个
	public int rows = 10;

	public View vw;

	/**
	 * year and csnameString are the active filters, sent with every list request. Both stay empty
	 * until a dialog is confirmed.
	 */
	public String year = "";
	public String yearBak = "";//用于备份选中的年份
	public String csnameString = "";

	/**
	 * Initialised at declaration so the dialog's size check works before the year request answers.
	 * Only getNetType fills it.
	 */
	private List<String> listSchinfoSYearString=new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		init();
	}

	private void init() {
		topTv.setText("高中、职业");
		xlistview.setPullLoadEnable(true);
		xlistview.setPullRefreshEnable(true);
		xlistview.setRefreshTime(DataUtil.getCurrentTime());
		xlistview.setXListViewListener(this);
		listCanteenFixed = new ArrayList<SchinfoDPage>();
		adapter = new MyAdapter(HighSchooActivity.this, listCanteenFixed);
		xlistview.setAdapter(adapter);
		// The two requests run independently. The year list is read only when the dialog's year
		// field is tapped, so their order of arrival does not matter here.
		getNetType();
		// flag 0 appends onto the still-empty list, starting at page 1 with no year or name filter.
		getNetDateList(0);
	}
	
	@Override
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
		page = 1;
		reduction = 1;
		getNetDateList(1);
	}

	@Override
	public void onLoadMore() {
		// Example: with page 1, reduction becomes 1 and page 2 is requested. A failure puts page
		// back to 1, so the next load-more asks for page 2 again.
		reduction = page;
		++page;
		getNetDateList(2);

	}

	/**
	 * flag picks how a success merges: 1 (refresh) and 3 (dialog search) replace the rows, while 0
	 * (first load) and 2 (load more) append. Only flag 3 clears the list when the reply has no
	 * rows. Year, csname and the session ids go out on every page, so paging stays inside the
	 * current search.
	 */
	public void getNetDateList(final int flag) {
		RequestParams params = new RequestParams(Constant.serverUrl + Path.app_findListCount_schInfoDManage);
		params.addQueryStringParameter("csid", App.getSession().getUslvid());

		params.addQueryStringParameter("schyear", year);

		params.addQueryStringParameter("page", page + "");
		params.addQueryStringParameter("rows", rows + "");

		params.addQueryStringParameter("csname", csnameString);

		// The four session ids go out unchanged with every page.
		params.addQueryStringParameter("peid", App.getSession().getUspeid());
		params.addQueryStringParameter("cyid", App.getSession().getUscyid());
		params.addQueryStringParameter("aaid", App.getSession().getUsaaid());
		params.addQueryStringParameter("tnid", App.getSession().getUstnid());

		netDate = x.http().get(params, new Callback.CommonCallback<String>() {
	
			@Override
			public void onCancelled(Callback.CancelledException arg0) {

			}
	
			@Override
			public void onError(Throwable arg0, boolean bug) {
				if (bug) {
					if (App.isBug == true) {
						Toast.makeText(App.getAppContext(), arg0 + "", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
				}
				// Roll back the page advance so a retry requests the same page.
				page = reduction;
			}
	
			@Override
			public void onFinished() {
				xlistview.stopLoadMore();
				xlistview.stopRefresh();
			}
	
			@Override
			public void onSuccess(String arg0) {
				JSONObject jsonObject = JSONObject.parseObject(arg0);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");
				// Only result "502" counts as success. Any other result rolls page back and shows
				// the server's msg.
				if (result != null && result.equals("502")) {
					if (data != null && data.length() > 0) {
						listCanteen = JSON.parseObject(data, new TypeReference<List<SchinfoDPage>>() {
						});
						if (listCanteen != null && listCanteen.size() > 0) {
							if (flag == 1 || flag == 3) {
								listCanteenFixed.clear();
								listCanteenFixed.addAll(listCanteen);
							} else {
								listCanteenFixed.addAll(listCanteen);
							}
							// The adapter shares listCanteenFixed, so invalidating after the
							// change shows the new rows.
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
	public void showCustomDialog() {
		yearBak = ""; // 取消的对话框里选的年份不带进新对话框
		// A new dialog and view are built on each call, so the name field starts empty each time.
		final Dialog mDialog = new Dialog(this, R.style.CustomDialogTheme);
		View v = LayoutInflater.from(this).inflate(R.layout.school_out_dailog, null); 
		final TextView instid=(TextView) v.findViewById(R.id.instid);//年份
		final ClearEditText sinstime=(ClearEditText) v.findViewById(R.id.sinstime);
		instid.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// The picker opens only when the year list has entries. Before getNetType
				// succeeds, or if it failed or returned no years, tapping the year field does
				// nothing.
				if(listSchinfoSYearString.size()>0){
					new CommonPopShow(HighSchooActivity.this, listSchinfoSYearString, instid,new CommonPopShow.CommonFun() {
						@Override
						public void commonActivity(String time) {
							// The picked year waits in yearBak until confirm, so cancelling the
							// dialog leaves the active filter unchanged. The pick is not cleared
							// on cancel, though, and the next confirm still applies it.
							yearBak=time+"";
						}
					}).showNumList();
					
				}
			}
		});
		mDialog.setContentView(v);
		// Touches outside the dialog do not close it.
		mDialog.setCanceledOnTouchOutside(false);
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		// Sized from the display. On a 1080×1920 screen this gives 756×576, with the cast
		// truncating any fraction.
		lp.width = (int) (display.getWidth() * 0.7);
		lp.height = (int) (display.getHeight() * 0.3);
		mDialog.getWindow().setAttributes(lp);
		mDialog.show();
		Button confirmBt = (Button) v.findViewById(R.id.bt_send);
		Button cancelBt = (Button) v.findViewById(R.id.bt_cancel);
		confirmBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The name is trimmed. An empty field sends an empty csname and so drops the name
				// filter.
				csnameString=sinstime.getText().toString().trim()+"";
				// yearBak is reset each time the dialog opens. Confirming without picking a year
				// in this dialog therefore sets year to "" and drops the year filter.
				year=yearBak;
				yearBak="";
				// The search restarts at page 1 and uses flag 3, so rows from the previous search
				// are cleared even when nothing matches.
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
	public void getNetType() {
		RequestParams params = new RequestParams(Constant.serverUrl + Path.app_findYearAll);
		params.addQueryStringParameter("csid", App.getSession().getUslvid());

		netType = x.http().get(params, new Callback.CommonCallback<String>() {
			
			@Override
			public void onCancelled(Callback.CancelledException arg0) {
				
			}

			@Override
			public void onError(Throwable arg0, boolean bug) {
				// Every error here shows the generic toast, whatever the flag. The year list then
				// stays empty and the year picker never opens.
				Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {
				
			}

			@Override
			public void onSuccess(String arg0) {
				JSONObject jsonObject = JSONObject.parseObject(arg0);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");
				if (result != null && result.equals("502")) {
					if (data != null && data.length() > 0) {
						listSchinfoSYear = JSON.parseObject(data, new TypeReference<List<SchinfoSYear>>() {
						});
						if (listSchinfoSYear != null && listSchinfoSYear.size() > 0) {
							// Years are appended without clearing the list. getNetType is called
							// only from init.
							for(SchinfoSYear item:listSchinfoSYear){
								listSchinfoSYearString.add(item.getYear());
							}
						}
					}
				} else {
					Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
				}
			}
		});

	}
	/**
	 * Keeps the reference to the list passed in rather than a copy, so changes the activity makes
	 * to listCanteenFixed reach getCount and getView.
	 */
	private class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		private List<SchinfoDPage> listDate;

		public MyAdapter(Context context, List<SchinfoDPage> listDate) {
			this.mInflater = LayoutInflater.from(context);
			this.listDate = listDate;
		}

		public int getCount() {
			return listDate.size();
		}

		public SchinfoDPage getItem(int position) {
			return listDate.get(position);
		}

		/**
		 * The position doubles as the row id.
		 */
		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A row layout is inflated only when no recycled view is offered. Its views are looked
			// up once and kept in a ViewHolder stored as the view's tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.high_school_adapter, null);
				holder = new ViewHolder();

				holder.oncik = (LinearLayout) convertView.findViewById(R.id.oncik);
				holder.dq = (TextView) convertView.findViewById(R.id.dq);
				holder.csname = (TextView) convertView.findViewById(R.id.csname);
				holder.schyear = (TextView) convertView.findViewById(R.id.schyear);
				
				holder.sdzd = (TextView) convertView.findViewById(R.id.sdzd);
				holder.sdxs = (TextView) convertView.findViewById(R.id.sdxs);
				
				holder.sdgayy = (TextView) convertView.findViewById(R.id.sdgayy);
				holder.sdgabz = (TextView) convertView.findViewById(R.id.sdgabz);
				
				holder.sdgbyy = (TextView) convertView.findViewById(R.id.sdgbyy);
				holder.sdgbbz = (TextView) convertView.findViewById(R.id.sdgbbz);
				
				holder.sdgcyy = (TextView) convertView.findViewById(R.id.sdgcyy);
				holder.sdgcbz = (TextView) convertView.findViewById(R.id.sdgcbz);
				holder.sdja = (TextView) convertView.findViewById(R.id.sdja);
				
				holder.sdjd = (TextView) convertView.findViewById(R.id.sdjd);
				holder.sdje = (TextView) convertView.findViewById(R.id.sdje);
				
				holder.sdjga = (TextView) convertView.findViewById(R.id.sdjga);
				holder.sdjgb = (TextView) convertView.findViewById(R.id.sdjgb);
				
				
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Every field is set on each call, so a recycled row never keeps text from the
			// position it showed before.
			holder.dq.setText(listDate.get(position).getDq());
			holder.csname.setText(listDate.get(position).getCsname());
			holder.schyear.setText(listDate.get(position).getSchyear());
			holder.sdzd.setText(listDate.get(position).getSdzd());
			holder.sdxs.setText(listDate.get(position).getSdxs());
			
			holder.sdgayy.setText(listDate.get(position).getSdgayy());
			holder.sdgabz.setText(listDate.get(position).getSdgabz());
			
			holder.sdgbyy.setText(listDate.get(position).getSdgbyy());
			holder.sdgbbz.setText(listDate.get(position).getSdgbbz());
			holder.sdgcyy.setText(listDate.get(position).getSdgcyy());
			holder.sdgcbz.setText(listDate.get(position).getSdgcbz());
			
			holder.sdja.setText(listDate.get(position).getSdja());
			
			holder.sdjd.setText(listDate.get(position).getSdjd());
			holder.sdje.setText(listDate.get(position).getSdje());
			
			holder.sdjga.setText(listDate.get(position).getSdjga());
			holder.sdjgb.setText(listDate.get(position).getSdjgb());

			holder.oncik.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
				}
			});
			return convertView;
		}
	}

	/**
	 * Caches one row's views so getView does not search the layout again on reuse.
	 */
	public final class ViewHolder {
		public TextView dq;
		public TextView csname;
		public TextView schyear;
		public TextView sdxs;
		public TextView sdja;
		public TextView sdzd;
		public TextView sdgabz;
		public TextView sdgayy;
		public TextView sdgbyy;
		public TextView sdgbbz;
		public TextView sdgcyy;
		public TextView sdgcbz;
		public TextView sdjd;
		public TextView sdje;
		public TextView sdjga;
		public TextView sdjgb;

		public LinearLayout oncik;
	}
}
