/*
 * Shows a paged list of food stock-out detail rows that the server returns for the fsoid passed in
 * the starting intent. Every load goes through getNetDateList, which sends fsoid, flname, page and
 * rows and merges the reply into listCanteenFixed, the same list object MyAdapter draws from.
 * Pulling down reloads page 1, pulling up fetches the next page and appends it, and the header
 * opens a dialog that filters by food name and reloads from page 1. The page and reduction fields
 * work as a pair: reduction holds the page to fall back to when a request fails.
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

import app.Bean.FoodStockOut.FoodStockOutBean;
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
import com.priralia.canteen.cloud.view.list.XListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.ingredients_reimbursement)
public class FoodStockOutDetailActivity extends Activity implements
		XListView.IXListViewListener {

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

	/**
	 * page is the page number sent with the next request, and reduction is the value page is
	 * restored to on failure; rows is the page size sent to the server.
	 */
	public MyAdapter adapter;
	public int page = 1;
	public int reduction = 1;
	public int rows = 10;
	/**
	 * Food-name filter sent with every request; an empty string is sent when no search is active.
	 */
	public String flname = "";
	public String fsoid = "";

	private List<SchinfoSYear> listSchinfoSYear;
	private List<String> listSchinfoSYearString = new ArrayList<String>();
	private List<String> listFcyear = new ArrayList<String>();
	private List<String> listFcth = new ArrayList<String>();

	private List<FoodStockOutBean> listCanteen;
	/**
	 * Holds the rows on screen; the adapter keeps this same reference, so it is only cleared and
	 * refilled, never replaced.
	 */
	private List<FoodStockOutBean> listCanteenFixed;
	public Callback.Cancelable netDate;
	public Callback.Cancelable netDateTime;
	public View vw;

	@Event(value = R.id.topButton, type = View.OnClickListener.class)
	private void topButtonOnClick(View v) {
		FoodStockOutDetailActivity.this.finish();
	}

	@Event(value = R.id.headQuer, type = View.OnClickListener.class)
	private void headQuerOnClick(View v) {
		// The filter is cleared before the dialog opens, so if the dialog is cancelled, later
		// refresh and load-more requests run unfiltered without an immediate reload.
		flname = "";
		showCustomDialog();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		// The starting intent must carry extras containing fsoid, or getExtras() returns null and
		// this line throws.
		fsoid = getIntent().getExtras().getString("fsoid");
		// 标题
		topTv.setText("食品出库明细");

		xlistview.setPullLoadEnable(true);
		xlistview.setPullRefreshEnable(true);
		xlistview.setRefreshTime(DataUtil.getCurrentTime());
		xlistview.setXListViewListener(this);
		listCanteenFixed = new ArrayList<FoodStockOutBean>();
		adapter = new MyAdapter(FoodStockOutDetailActivity.this,
				listCanteenFixed);
		xlistview.setAdapter(adapter);

		/* 生成年 */
		for (int i = 0; i < 51; i++) {
			listFcyear.add(i + 2000 + "");
		}

		/* 生成月 */
		for (int i = 0; i < 12; i++) {
			listFcth.add((i + 1) + "");
		}
		// Flag 0 appends the first page to the empty list.
		getNetDateList(0);
	}

	public void showCustomDialog() {
		final Dialog mDialog = new Dialog(FoodStockOutDetailActivity.this,
				R.style.CustomDialogTheme);
		View v = LayoutInflater.from(FoodStockOutDetailActivity.this).inflate(
				R.layout.ingredients_reimbursements_out_dailog, null);
		// 获取ID
		final ClearEditText csnameId = (ClearEditText) v
				.findViewById(R.id.csname);
		final ClearEditText srnameId = (ClearEditText) v
				.findViewById(R.id.srname);
		final TextView fcyearId = (TextView) v.findViewById(R.id.fcyear);
		final TextView fcthId = (TextView) v.findViewById(R.id.fcth);

		csnameId.setHint("请输入食品名称");
		// Only the food-name field is used; the other inputs in the shared dialog layout are
		// hidden.
		srnameId.setVisibility(View.GONE);
		fcyearId.setVisibility(View.GONE);
		fcthId.setVisibility(View.GONE);
		mDialog.setContentView(v);// 布局设置
		// 屏幕比例
		mDialog.setCanceledOnTouchOutside(false);// 设置框外不可取消
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		// Sizes the dialog from the display; for example, a 1080 by 1920 screen gives 756 by 768
		// pixels.
		lp.width = (int) (display.getWidth() * 0.7);
		lp.height = (int) (display.getHeight() * 0.4);
		mDialog.getWindow().setAttributes(lp);
		mDialog.show();
		Button confirmBt = (Button) v.findViewById(R.id.bt_send);
		Button cancelBt = (Button) v.findViewById(R.id.bt_cancel);
		confirmBt.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flname = csnameId.getText().toString().trim() + "";
				// A new search restarts paging, so both page and its fallback go back to 1 before
				// the replace-mode (flag 3) request.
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

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels whichever request handle is still set, so callbacks do not run against the
		// destroyed activity's views.
		if (netDate != null) {
			netDate.cancel();
			netDate = null;
		}
		if (netDateTime != null) {
			netDateTime.cancel();
			netDateTime = null;
		}
	}

	/** 下拉刷新 **/
	@Override
	public void onRefresh() {
		page = 1;
		this.reduction = 1;
		getNetDateList(1);
	}

	/** 上拉加载 **/
	@Override
	public void onLoadMore() {
		// Remembers the current page before advancing; for example, page 2 becomes reduction 2 and
		// page 3, and a failed request puts page back to 2.
		this.reduction = page;
		page++;
		getNetDateList(2);
	}

	/* 网络请求 */
	public void getNetDateList(final int flag) {
		// flag selects how a successful reply is merged: 0 is the first load, 1 is pull-to-refresh,
		// 2 is load-more and 3 is a search from the dialog. Each call overwrites netDate, so
		// onDestroy can cancel only the most recent request.
		RequestParams params = new RequestParams(Constant.serverUrl
				+ Path.app_findListCountDetNew_foodStockOut);
		params.addQueryStringParameter("fsoid", fsoid);
		params.addQueryStringParameter("flname", flname);
		params.addQueryStringParameter("page", page + "");
		params.addQueryStringParameter("rows", rows + "");
		netDate = x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// When isOnCallback is true, the exception is shown only if App.isBug is set;
				// otherwise the user sees a generic network-error toast.
				if (isOnCallback) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), ex + "",
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常",
							Toast.LENGTH_LONG).show();
				}
				// Undoes the load-more increment so the same page is requested again next time.
				page = reduction;
			}

			@Override
			public void onFinished() {
				// Runs after success, error or cancel, so both pull indicators always stop.
				xlistview.stopLoadMore();
				xlistview.stopRefresh();
			}

			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");
				// Only a result of "502" is handled as success; any other value restores page and
				// shows the server's msg.
				if (result != null && result.equals("502")) {
					if (data != null && data.length() > 0) {
						List<FoodStockOutBean> listCanteenTemp = JSON
								.parseObject(
										data,
										new TypeReference<List<FoodStockOutBean>>() {
										});
						if (listCanteenTemp != null
								&& listCanteenTemp.size() > 0) {
							// Refresh (1) and search (3) replace the list, while the first load
							// (0) and load-more (2) append.
							if (flag == 1 || flag == 3) {
								listCanteenFixed.clear();
								listCanteenFixed.addAll(listCanteenTemp);
							} else {
								listCanteenFixed.addAll(listCanteenTemp);
							}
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
					Toast.makeText(App.getAppContext(), msg + "",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Renders listDate, which is the activity's listCanteenFixed, so the activity's clear and
	 * addAll calls followed by notifyDataSetInvalidated update what is shown.
	 */
	private class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<FoodStockOutBean> listDate;

		public MyAdapter(Context context, List<FoodStockOutBean> listDate) {
			this.mInflater = LayoutInflater.from(context);
			this.listDate = listDate;
		}

		@Override
		public int getCount() {
			return listDate.size();
		}

		@Override
		public FoodStockOutBean getItem(int position) {
			return listDate.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Uses the row position as the id, since the rows carry no id of their own here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates and looks up the row views only when no recycled view is passed in;
			// recycled rows reuse the ViewHolder stored in the tag.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.food_stock_out_detail_adapter, null);
				holder = new ViewHolder();
				holder.fsotime = (TextView) convertView
						.findViewById(R.id.fsotime);
				holder.fsolyr = (TextView) convertView
						.findViewById(R.id.fsolyr);
				holder.fgname = (TextView) convertView
						.findViewById(R.id.fgname);
				holder.flname = (TextView) convertView
						.findViewById(R.id.flname);
				holder.srname = (TextView) convertView
						.findViewById(R.id.srname);
				holder.srlxdh = (TextView) convertView
						.findViewById(R.id.srlxdh);
				holder.fsdnum = (TextView) convertView
						.findViewById(R.id.fsdnum);
				holder.funame = (TextView) convertView
						.findViewById(R.id.funame);
				holder.fdname = (TextView) convertView
						.findViewById(R.id.fdname);
				holder.ckje = (TextView) convertView.findViewById(R.id.ckje);
				holder.fsprice = (TextView) convertView
						.findViewById(R.id.fsprice);
				holder.fqsqstate = (TextView) convertView
						.findViewById(R.id.fqsqstate);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Appending "" turns a null field into the text "null" rather than throwing.
			holder.fsotime.setText(listDate.get(position).getFsotime() + "");
			holder.fsolyr.setText(listDate.get(position).getFsolyr() + "");
			holder.fgname.setText(listDate.get(position).getFgname() + "");
			holder.flname.setText(listDate.get(position).getFlname() + "");
			holder.srname.setText(listDate.get(position).getSrname() + "");
			holder.srlxdh.setText(listDate.get(position).getSrlxdh() + "");
			holder.fsdnum.setText(listDate.get(position).getFsdnum() + "");
			holder.funame.setText(listDate.get(position).getFuname() + "");
			holder.fdname.setText(listDate.get(position).getFdname() + "");
			holder.ckje.setText(listDate.get(position).getCkje() + "");
			holder.fsprice.setText(listDate.get(position).getFsprice() + "");

			// A null approval state counts as 0, which falls through to "未申请" (not applied); 1 is
			// pending, 2 is approved (agreed), and 3 is approved (not agreed).
			int status = listDate.get(position).getFqsqstate() == null ? 0 : listDate.get(position).getFqsqstate();
			if (1 == status) {
				holder.fqsqstate.setText("待批复");
			} else if (2 == status) {
				holder.fqsqstate.setText("已批复(同意)");
			} else if (3 == status) {
				holder.fqsqstate.setText("已批复(不同意)");
			} else {
				holder.fqsqstate.setText("未申请");
			}
			return convertView;
		}
	}

	/**
	 * Caches one row's text views so that getView can skip findViewById on recycled rows.
	 */
	public final class ViewHolder {
		public TextView fsotime;
		public TextView fsolyr;
		public TextView fgname;
		public TextView flname;
		public TextView srname;
		public TextView srlxdh;
		public TextView fdname;
		public TextView ckje;
		public TextView fsprice;
		private TextView fsdnum;
		public TextView funame;
		public TextView fqsqstate;
	}

}
