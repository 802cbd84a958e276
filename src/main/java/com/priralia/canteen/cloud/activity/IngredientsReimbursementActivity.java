/*
 * Shows a paged, searchable list of ingredient reimbursement records and opens a view or a detail
 * screen for each one. Paging state (page, reduction, rows) and the filter fields (fcyear, fcth,
 * srname, csname) are shared by several callers: pull-to-refresh, load-more and the search dialog.
 * All of them call getNetDateList, which sends that state with the session ids and merges the
 * reply into listCanteenFixed. MyAdapter holds that same list object, so each merge only has to
 * invalidate the adapter. When a load fails, page is set back to reduction, which holds the page
 * from before the last load-more step.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import app.Bean.FoodAcc.FoodAccIsNoQianKuan;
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

/**
 * 食材报账
 * 
 *
 */
@ContentView(R.layout.ingredients_reimbursement)
public class IngredientsReimbursementActivity extends Activity implements
		XListView.IXListViewListener {
	@ViewInject(R.id.topButton)
	private ImageView topButton;
	@ViewInject(R.id.topTv)
	private TextView topTv;
	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;
	@ViewInject(R.id.headQuer)
	private LinearLayout headQuer;
	@ViewInject(R.id.xlistview)
	private XListView xlistview;

	public MyAdapter adapter;
	public View vw;
	/**
	 * A 1-based page number sent to the server. Each load-more increments it.
	 */
	public int page = 1;
	/**
	 * The page to return to if a request fails. Load-more saves the old page here before
	 * incrementing, while refresh and a new search reset it to 1.
	 */
	public int reduction = 1;
	/**
	 * Page size: the server is asked for this many rows per page.
	 */
	public int rows = 10;
	public String srname = "";
	public String csname = "";
	/**
	 * fcyear and fcth are the filters actually sent. The Bak copies hold picks made while the
	 * dialog is open and are copied across only when it is confirmed.
	 */
	public String fcyear = "";
	public String fcyearBak = "";
	public String fcth = "";
	public String fcthBak = "";
	public Callback.Cancelable netDate;
	public Callback.Cancelable netDateTime;
	private List<SchinfoSYear> listSchinfoSYear;
	private List<String> listSchinfoSYearString = new ArrayList<String>();
	private List<FoodAccIsNoQianKuan> listCanteen;
	/**
	 * The backing list shared with the adapter. It is filled in place with clear and addAll rather
	 * than replaced, because the adapter keeps this reference.
	 */
	private List<FoodAccIsNoQianKuan> listCanteenFixed;

	private List<String> listFcyear = new ArrayList<String>();
	private List<String> listFcth = new ArrayList<String>();

	@Event(value = R.id.topButton, type = View.OnClickListener.class)
	private void topButtonOnClick(View v) {
		finish();
	}

	@Event(value = R.id.headQuer, type = View.OnClickListener.class)
	private void headQuerOnClick(View v) {
		// Clears picks left from an earlier dialog, so confirming without new picks sends empty
		// year and month filters.
		fcyearBak = "";
		fcthBak = "";
		showCustomDialog();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		init();
	}

	/**
	 * 初始化控件
	 */
	private void init() {
		topTv.setText("食材报账");
		xlistview.setPullLoadEnable(true);
		xlistview.setPullRefreshEnable(true);
		xlistview.setRefreshTime(DataUtil.getCurrentTime());
		xlistview.setXListViewListener(this);
		listCanteenFixed = new ArrayList<FoodAccIsNoQianKuan>();
		adapter = new MyAdapter(this, listCanteenFixed);
		xlistview.setAdapter(adapter);
		// Years 2000 to 2050 (51 entries) and months 1 to 12 for the dialog's pickers. The month
		// loop adds 1, so i = 0 gives "1".
		for (int i = 0; i < 51; i++) {
			listFcyear.add(2000 + i + "");
		}
		for (int i = 0; i < 12; i++) {
			listFcth.add(i + 1 + "");
		}
		// Flag 0 marks the first load, which appends to the still-empty list.
		getNetDateList(0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any pending list request when the activity is destroyed.
		if (netDate != null) {
			netDate.cancel();
			netDate = null;
		}
		if (netDateTime != null) {
			netDateTime.cancel();
			netDateTime = null;
		}
	}

	@Override
	public void onRefresh() {
		// A refresh reloads page 1 and uses flag 1, so a non-empty reply replaces the rows.
		page = 1;
		reduction = 1;
		getNetDateList(1);
	}

	@Override
	public void onLoadMore() {
		// For example, on page 2 reduction becomes 2 and page 3 is requested; if that request
		// fails, page goes back to 2.
		reduction = page;
		page++;
		getNetDateList(2);
	}

	/**
	 * 获取食材报账列表
	 */
	public void getNetDateList(final int flag) {
		RequestParams params = new RequestParams(Constant.serverUrl
				+ Path.app_listFoodAcc_foodAcc);
		params.addQueryStringParameter("fcyear", fcyear);
		params.addQueryStringParameter("fcth", fcth);
		params.addQueryStringParameter("srname", srname);
		params.addQueryStringParameter("page", page + "");
		params.addQueryStringParameter("rows", rows + "");
		params.addQueryStringParameter("csname", csname);
		// 按登录级别选择查询参数
		if ("2".equals(App.getSession().getUslv() + "")) {
			params.addQueryStringParameter("srid", App.getSession().getUslvid());
		} else {
			params.addQueryStringParameter("csid", App.getSession().getUslvid());
		}
		// These session ids are sent whatever the level is, so they narrow every query.
		params.addQueryStringParameter("peid", App.getSession().getUspeid());
		params.addQueryStringParameter("cyid", App.getSession().getUscyid());
		params.addQueryStringParameter("aaid", App.getSession().getUsaaid());
		params.addQueryStringParameter("tnid", App.getSession().getUstnid());
		netDate = x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				if (arg1) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), arg0 + "",
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常",
							Toast.LENGTH_LONG).show();
				}
				// Rolls back the page counter, so the next load-more asks for the same page again.
				page = reduction;
			}

			@Override
			public void onFinished() {
				// Both stop calls run after every outcome, so the list's header and footer leave
				// their loading state.
				xlistview.stopLoadMore();
				xlistview.stopRefresh();
			}

			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");
				// Only "502" counts as success. On success, an empty or missing obj is treated as
				// no rows.
				if (result != null && result.equals("502")) {
					if (data != null && data.length() > 0) {
						listCanteen = JSON.parseObject(data,
								new TypeReference<List<FoodAccIsNoQianKuan>>() {
								});
						if (listCanteen != null && listCanteen.size() > 0) {
							// flag 1 (refresh) and 3 (new query) replace the rows, while 0 (first
							// load) and 2 (load more) append. An empty reply clears the list only
							// for flag 3, so a refresh that returns nothing keeps the old rows.
							if (flag == 1 || flag == 3) {
								listCanteenFixed.clear();
								listCanteenFixed.addAll(listCanteen);
							} else {
								listCanteenFixed.addAll(listCanteen);
							}
							// notifyDataSetInvalidated makes the list rebuild its rows from
							// listCanteenFixed.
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
					// A non-success result also restores the page and shows the server's msg.
					page = reduction;
					Toast.makeText(App.getAppContext(), msg + "",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * 自定义查询框
	 * 
	 */
	public void showCustomDialog() {
		// The search dialog is built fresh each time it opens. Year and month picks go to the Bak
		// fields, and the text fields are read only on confirm.
		final Dialog mDialog = new Dialog(this,
				R.style.CustomDialogTheme);
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(
				R.layout.ingredients_reimbursements_out_dailog, null);

		final TextView fcyearId = ((TextView) v.findViewById(R.id.fcyear));
		final TextView fcthId = ((TextView) v.findViewById(R.id.fcth));
		final ClearEditText csnameId = ((ClearEditText) v
				.findViewById(R.id.csname));
		final ClearEditText srnameId = ((ClearEditText) v
				.findViewById(R.id.srname));

		fcyearId.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new picker is created on each click. Its callback stores the choice in
				// fcyearBak, not fcyear, so cancelling the dialog leaves the active filter
				// unchanged.
				new CommonPopShow(IngredientsReimbursementActivity.this,
						listFcyear, fcyearId, new CommonPopShow.CommonFun() {

							@Override
							public void commonActivity(String rs) {
								fcyearBak = rs + "";
							}
						}).showNumList();
			}
		});
		fcthId.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new CommonPopShow(IngredientsReimbursementActivity.this,
						listFcth, fcthId, new CommonPopShow.CommonFun() {

							@Override
							public void commonActivity(String rs) {
								// The month pick is held in the same way, in fcthBak until
								// confirm.
								fcthBak = rs + "";
							}
						}).showNumList();
			}
		});

		mDialog.setContentView(v);
		// Touching outside does not close the dialog, so only the two buttons dismiss it.
		mDialog.setCanceledOnTouchOutside(false);
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		// The dialog is sized to 70% of the display width and 40% of its height; a 1080×1920
		// display gives 756×768.
		lp.width = (int) (display.getWidth() * 0.7);
		lp.height = (int) (display.getHeight() * 0.4);
		mDialog.getWindow().setAttributes(lp);
		mDialog.show();

		// 确定
		Button confirmBt = (Button) v.findViewById(R.id.bt_send);
		// 取消
		Button cancelBt = (Button) v.findViewById(R.id.bt_cancel);

		confirmBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The text filters are trimmed before they are stored and sent.
				srname = srnameId.getText().toString().trim() + "";
				csname = csnameId.getText().toString().trim() + "";
				fcyear = fcyearBak;
				fcth = fcthBak;
				// The Bak fields are cleared after copying, so the next dialog starts with no
				// picks.
				fcyearBak = "";
				fcthBak = "";
				// A new query starts again from page 1 and uses flag 3, so the results replace the
				// list even when nothing is returned.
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
	 * Adapter over the activity's listCanteenFixed. getItemId returns the position itself.
	 */
	private class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<FoodAccIsNoQianKuan> listDate;

		public MyAdapter(Context context, List<FoodAccIsNoQianKuan> listDate) {
			this.mInflater = LayoutInflater.from(context);
			this.listDate = listDate;
		}

		@Override
		public int getCount() {
			return listDate.size();
		}

		@Override
		public FoodAccIsNoQianKuan getItem(int position) {
			return listDate.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// Inflates a row only when there is no recycled view, and keeps the found child views
			// in the row's tag for reuse.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.ingredients_reimbursement_adapter, null);
				holder = new ViewHolder();
				holder.oncik = (LinearLayout) convertView
						.findViewById(R.id.oncik);
				holder.ckan = (TextView) convertView.findViewById(R.id.ckan);
				holder.detailed = (TextView) convertView
						.findViewById(R.id.detailed);

				holder.fcth = (TextView) convertView.findViewById(R.id.fcth);
				holder.dq = (TextView) convertView.findViewById(R.id.dq);
				holder.csname = (TextView) convertView
						.findViewById(R.id.csname);
				holder.srname = (TextView) convertView
						.findViewById(R.id.srname);
				holder.fgname = (TextView) convertView
						.findViewById(R.id.fgname);
				holder.fcmy = (TextView) convertView.findViewById(R.id.fcmy);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Appending "" turns each getter's value, including null, into text.
			holder.fcth.setText("" + listDate.get(position).getFcth());
			holder.dq.setText(listDate.get(position).getDq() + "");
			holder.csname.setText(listDate.get(position).getCsname() + "");
			holder.srname.setText(listDate.get(position).getSrname() + "");
			holder.fgname.setText(listDate.get(position).getFgname() + "");
			holder.fcmy.setText(listDate.get(position).getFcmy() + "");
			// The listeners are set again on every bind, because a recycled row must act on its
			// current position.
			holder.ckan.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intentLook = new Intent(
							IngredientsReimbursementActivity.this,
							IngredientsReimbursementLookActivity.class);
					Bundle bundle = new Bundle();
					// The whole record is passed as a Serializable extra under the key "data".
					bundle.putSerializable("data", listDate.get(position));
					intentLook.putExtras(bundle);
					startActivity(intentLook);
				}
			});

			holder.detailed.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(
							IngredientsReimbursementActivity.this,
							IngredientsReimbursementDetailedActivity.class);
					// The detail screen receives only the record's fcid.
					intent.putExtra("fcid", listDate.get(position).getFcid());
					startActivity(intent);
				}
			});
			return convertView;
		}
	}

	/**
	 * Cached child views of one list row, stored in the row's tag.
	 */
	public final class ViewHolder {
		public TextView ckan;
		public TextView detailed;
		public TextView fcth;
		public TextView dq;
		public TextView csname;
		public TextView srname;
		public TextView fgname;
		public TextView fcmy;
		public LinearLayout oncik;
	}
}
