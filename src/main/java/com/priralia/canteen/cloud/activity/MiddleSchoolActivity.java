/*
 * Shows a paged, filterable list of school records fetched from the server, with a dialog for
 * choosing a year and a name filter. onCreate injects the views, and init makes this activity the
 * XListView's listener and its adapter's source, then asks for the year options and the first
 * page. Pull-to-refresh, load-more and the dialog's confirm button each set page and reduction and
 * then call getNetDateList with a flag that decides how the reply is merged. The adapter and the
 * callbacks share one list object, listCanteenFixed, so rows changed in a callback appear once the
 * adapter is invalidated. getNetType fills listSchinfoSYearString, which the dialog's year picker
 * offers.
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

import app.Bean.Schinfo.SchinfoCPage;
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

@ContentView(R.layout.middle_school)
public class MiddleSchoolActivity extends Activity implements
		XListView.IXListViewListener {

	@ViewInject(R.id.topButton)
	private ImageView topButton;
	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;
	@ViewInject(R.id.topTv)
	private TextView topTv;
	@ViewInject(R.id.headQuer)
	private LinearLayout headQuer;
	// 计算
	@ViewInject(R.id.calculation)
	private TextView calculation;

	@ViewInject(R.id.xlistview)
	private XListView xlistview;

	/**
	 * listCanteen holds only the last parsed page, while listCanteenFixed collects every shown row
	 * and is the list the adapter reads.
	 */
	private List<SchinfoCPage> listCanteen;
	private List<SchinfoCPage> listCanteenFixed;
	/**
	 * Caches one row's child views; one instance is created per inflated row and stored as that
	 * row's tag.
	 */
	public final class ViewHolder {
		public LinearLayout oncik;
		public TextView dq;
		public TextView csname;
		public TextView schyear;
		public TextView sczd;
		public TextView scxs;
		public TextView scgayy;
		public TextView scgabz;
		public TextView scgbyy;
		public TextView scgbbz;
		public TextView scgcyy;
		public TextView scgcbz;
		public TextView scja;
		public TextView scjd;
		public TextView scje;
		public TextView scjga;
		public TextView scjgb;
	}

	public MyAdapter adapter;
	/**
	 * Handles of the pending list and year requests, kept so they can be cancelled.
	 */
	public Callback.Cancelable netDate;
	public Callback.Cancelable netType;
	public View vw;
	/**
	 * page is the page number sent to the server, and reduction is the page to fall back to when a
	 * request fails. For example, on page 3 a load-more sets reduction to 3 and page to 4, and if
	 * that request fails page goes back to 3, so the next load-more asks for page 4 again.
	 */
	public int page = 1;
	public int reduction = 1;
	public int rows = 10;

	/**
	 * year is the filter that is sent, and yearBak is the choice staged in the dialog until
	 * confirm copies it. Both start empty, so the first load sends an empty schyear.
	 */
	public String year = "";
	public String yearBak = "";
	
	/**
	 * Name filter taken from the dialog's text box and sent with every list request, including
	 * later refreshes and load-mores.
	 */
	public String csnameString = "";

	private List<SchinfoSYear> listSchinfoSYear;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before init, because init uses the injected views and they stay null until this
		// call.
		x.view().inject(this);
		init();
	}

	private void init() {
		topTv.setText("初中");
		xlistview.setPullLoadEnable(true);
		xlistview.setPullRefreshEnable(true);
		xlistview.setRefreshTime(DataUtil.getCurrentTime());
		xlistview.setXListViewListener(this);
		// The adapter keeps this same list object, so later clear and addAll calls on
		// listCanteenFixed reach it. Assigning a new list to the field would leave the adapter
		// showing the old one.
		listCanteenFixed = new ArrayList<SchinfoCPage>();
		adapter = new MyAdapter(MiddleSchoolActivity.this, listCanteenFixed);
		xlistview.setAdapter(adapter);
		// 发送请求
		getNetType();
		getNetDateList(0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both pending requests are stopped when the activity is destroyed, and the handles are
		// set to null so a later check finds nothing to cancel.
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
		// A refresh starts again from page 1, and flag 1 replaces the shown rows once a non-empty
		// page arrives.
		page = 1;
		reduction = 1;
		getNetDateList(1);
	}

	@Override
	public void onLoadMore() {
		// The current page is saved as the fallback before it is incremented.
		reduction = page;
		page++;
		getNetDateList(2);
	}

	/**
	 * flag picks how a good page is merged. 1 (refresh) and 3 (search) replace the list, while 0
	 * (first load) and 2 (load more) append. Only 3 clears the list on an empty reply, so an empty
	 * search shows nothing but an empty next page keeps the current rows.
	 */
	public void getNetDateList(final int flag) {
		RequestParams params = new RequestParams(Constant.serverUrl
				+ Path.app_findListCount_schInfoCManage);
		// Each request carries the session's ids together with the current year, page, rows and
		// name filter.
		params.addQueryStringParameter("csid", App.getSession().getUslvid());
		params.addQueryStringParameter("schyear", year);
		params.addQueryStringParameter("page", page + "");
		params.addQueryStringParameter("rows", rows + "");
		params.addQueryStringParameter("csname", csnameString);
		
		params.addQueryStringParameter("peid", App.getSession().getUspeid());//部门
		params.addQueryStringParameter("cyid", App.getSession().getUscyid());//当前城市
		params.addQueryStringParameter("aaid", App.getSession().getUsaaid());//用户角色
		params.addQueryStringParameter("tnid", App.getSession().getUstnid());//管理员级别
		
		if (netDate != null) { // 新的查询取代还没回来的旧请求
			netDate.cancel();
		}
		netDate = x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onError(Throwable e, boolean arg1) {
				if (arg1) {// 回调错误
					if (App.isBug)
						Toast.makeText(App.getAppContext(), "" + e, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
				}
				// On any error the page goes back to the last page that loaded.
				page = reduction;
			}

			@Override
			public void onFinished() {
				// Both indicators are stopped because this runs after success and after error
				// alike, and only one of them is active at a time.
				xlistview.stopLoadMore();
				xlistview.stopRefresh();
			}

			@Override
			public void onSuccess(String arg0) {
				// The reply is a JSON object with result, msg and obj. Only result "502" is
				// handled as a good reply; any other result rolls page back and shows msg.
				JSONObject jsonObject = JSONObject.parseObject(arg0);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");
				if (result != null && result.equals("502")) {
					if (data != null && data.length() > 0) {
						listCanteen = JSON.parseObject(data,
								new TypeReference<List<SchinfoCPage>>() {
								});
						if (listCanteen != null && listCanteen.size() > 0) {
							if (flag == 1 || flag == 3) {
								listCanteenFixed.clear();
								listCanteenFixed.addAll(listCanteen);
							} else {
								listCanteenFixed.addAll(listCanteen);
							}
							// Makes the list redraw from listCanteenFixed after the rows change.
							adapter.notifyDataSetInvalidated();
						} else {
							// 最后一页
							// 远程数据为零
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
					// Example: a load-more from page 2 set page to 3 and reduction to 2, so a
					// rejected reply puts page back to 2.
					page = reduction;
					Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Event(value = R.id.topButton, type = View.OnClickListener.class)
	private void topButtonOnClick(View view) {
		finish();
	}

	@Event(value = R.id.headQuer, type = View.OnClickListener.class)
	private void headQuerOnClick(View view) {
		showCustomDialog();
	}

	private List<String> listSchinfoSYearString = new ArrayList<String>();

	public void showCustomDialog() {
		yearBak = ""; // 取消的对话框里选的年份不带进新对话框
		final Dialog mDialog = new Dialog(MiddleSchoolActivity.this,
				R.style.CustomDialogTheme);
		View v = LayoutInflater.from(MiddleSchoolActivity.this).inflate(
				R.layout.school_out_dailog, null);

		// instid shows the chosen year and opens the picker, and sinstime holds the name text.
		final TextView instid = (TextView) v.findViewById(R.id.instid);
		final ClearEditText sinstime = (ClearEditText) v.findViewById(R.id.sinstime);
		
		
		instid.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker opens only after getNetType has filled the year list. Before that, or
				// if that request failed, tapping does nothing. The choice is only staged in
				// yearBak.
				if (listSchinfoSYearString.size() > 0) {
					new CommonPopShow(MiddleSchoolActivity.this,
							listSchinfoSYearString, instid,
							new CommonPopShow.CommonFun() {

								@Override
								public void commonActivity(String rs) {
									yearBak = rs + "";
								}
							}).showNumList();
				}
			}
		});

		mDialog.setContentView(v);
		mDialog.setCanceledOnTouchOutside(false);
		// The dialog is sized from the screen. A 1080×1920 display gives a 756×576 dialog.
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = mDialog.getWindow()
				.getAttributes(); // 获取对话框当前的参数值
		p.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕的0.7
		p.height = (int) (d.getHeight() * 0.3); // 高度设置为屏幕的0.3
		mDialog.getWindow().setAttributes(p); // 设置生效
		mDialog.show();
		// The buttons are looked up in the dialog's inflated view v, not in the activity's layout.
		Button confirmBt = (Button) v.findViewById(R.id.bt_send);
		Button cancelBt = (Button) v.findViewById(R.id.bt_cancel);
		confirmBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The name is trimmed, so a box with only spaces sends an empty csname.
				csnameString = sinstime.getText().toString().trim() + "";
				// Commit the staged year and clear it. page and reduction go back to 1 because a
				// new filter starts at the first page, and flag 3 replaces the shown rows.
				year = yearBak;
				yearBak = "";
				page = 1;
				reduction = 1;
				getNetDateList(3);
				mDialog.dismiss();
			}
		});
		// Cancel only closes the dialog, so the active year and name filter stay as they were.
		cancelBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
	}

	// 查询年份
	public void getNetType() {
		RequestParams params = new RequestParams(Constant.serverUrl
				+ Path.app_findYearAll);
		// The year request sends only csid.
		params.addQueryStringParameter("csid", App.getSession().getUslvid());
		netType = x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onError(Throwable e, boolean arg1) {
				if (arg1) {// 回调错误
					if (App.isBug)
						Toast.makeText(App.getAppContext(), "" + e, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
				}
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
				// The years are appended in reply order and the list is not cleared first. In the
				// code shown, getNetType is called only from init.
				if (result != null && result.equals("502")) {
					if (data != null && data.length() > 0) {
						listSchinfoSYear = JSON
								.parseObject(data,
										new TypeReference<List<SchinfoSYear>>() {
										});
						if (listSchinfoSYear != null
								&& listSchinfoSYear.size() > 0) {
							for (SchinfoSYear item : listSchinfoSYear) {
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
	 * Reads rows directly from the list passed in, which is listCanteenFixed, so its count always
	 * follows that list.
	 */
	private class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<SchinfoCPage> listDate;

		public MyAdapter(Context context, List<SchinfoCPage> listDate) {
			this.mInflater = LayoutInflater.from(context);
			this.listDate = listDate;
		}

		@Override
		public int getCount() {
			return listDate.size();
		}

		@Override
		public SchinfoCPage getItem(int position) {
			return listDate.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A row is inflated only when there is no view to recycle. Otherwise its holder is
			// taken back from the tag.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.middle_school_adapter, null);
				holder = new ViewHolder();
				holder.oncik = (LinearLayout) convertView
						.findViewById(R.id.oncik);
				holder.dq = (TextView) convertView.findViewById(R.id.dq);
				holder.csname = (TextView) convertView
						.findViewById(R.id.csname);
				holder.schyear = (TextView) convertView
						.findViewById(R.id.schyear);
				holder.sczd = (TextView) convertView.findViewById(R.id.sczd);
				holder.scxs = (TextView) convertView.findViewById(R.id.scxs);
				holder.scgayy = (TextView) convertView.findViewById(R.id.scgayy);
				holder.scgabz = (TextView) convertView.findViewById(R.id.scgabz);
				holder.scgbyy = (TextView) convertView.findViewById(R.id.scgbyy);
				holder.scgbbz = (TextView) convertView.findViewById(R.id.scgbbz);
				holder.scgcyy = (TextView) convertView.findViewById(R.id.scgcyy);
				holder.scgcbz = (TextView) convertView.findViewById(R.id.scgcbz);
				holder.scja = (TextView) convertView.findViewById(R.id.scja);
				holder.scjd = (TextView) convertView.findViewById(R.id.scjd);
				holder.scje = (TextView) convertView.findViewById(R.id.scje);
				holder.scjga = (TextView) convertView.findViewById(R.id.scjga);
				holder.scjgb = (TextView) convertView.findViewById(R.id.scjgb);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 绑定数据
			holder.dq.setText(listDate.get(position).getDq());
			holder.csname.setText(listDate.get(position).getCsname());
			holder.schyear.setText(listDate.get(position).getSchyear());
			holder.sczd.setText(listDate.get(position).getSczd());
			holder.scxs.setText(listDate.get(position).getScxs());
			holder.scgayy.setText(listDate.get(position).getScgayy());
			holder.scgabz.setText(listDate.get(position).getScgabz());
			holder.scgbyy.setText(listDate.get(position).getScgbyy());
			holder.scgbbz.setText(listDate.get(position).getScgbbz());
			holder.scgcyy.setText(listDate.get(position).getScgcyy());
			holder.scgcbz.setText(listDate.get(position).getScgcbz());
			holder.scja.setText(listDate.get(position).getScja());
			holder.scjd.setText(listDate.get(position).getScjd());
			holder.scje.setText(listDate.get(position).getScje());
			holder.scjga.setText(listDate.get(position).getScjga());
			holder.scjgb.setText(listDate.get(position).getScjgb());
			holder.oncik.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			return convertView;
		}

	}
}
