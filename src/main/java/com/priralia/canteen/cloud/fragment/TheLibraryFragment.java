/*
 * Shows a paged, pull-to-refresh list of food stock-out records for the session's canteen,
 * optionally limited by a start and end time chosen in a dialog. Every load goes through
 * getNetDateList, which sends page, rows and both time bounds as query parameters and merges the
 * reply into listCanteen. listCanteen is the same list the adapter draws from, so it is changed in
 * place and then notifyDataSetChanged is called. page and reduction are shared by refresh,
 * load-more and the query dialog; reduction is the page restored when a request fails. Tapping a
 * row opens the detail screen with that record's fsoid.
 */
package com.priralia.canteen.cloud.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.FoodStockOut.FoodOutLibraryBean;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.activity.FoodStockOutDetailActivity;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.inter.CalInterface;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.util.DataUtil;
import com.priralia.canteen.cloud.view.ClearEditText;
import com.priralia.canteen.cloud.view.DateTimePickDialogUtilBak;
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

@ContentView(R.layout.the_library_fragment)
public class TheLibraryFragment extends Fragment implements XListView.IXListViewListener {
	
	@ViewInject(R.id.xlistview)
	private XListView xlistview;
	/**
	 * 1-based page number sent with the next request; onLoadMore raises it before the request is
	 * sent.
	 */
	public int page = 1;
	/**
	 * Page to restore if the request fails, so a failed load-more can be repeated for the same
	 * page.
	 */
	public int reduction = 1;
	public int rows = 10;
	private MyAdapter adapter;
	/**
	 * Handle of the latest request only, because each getNetDateList call overwrites it; onDestroy
	 * cancels it.
	 */
	private Callback.Cancelable netDate;
	/**
	 * Shared with the adapter by reference, so it must be cleared and filled in place, never
	 * reassigned.
	 */
	private List<FoodOutLibraryBean> listCanteen;
	public View vw;
	@ViewInject(R.id.headQuer)
	/**头部查询*/
	private LinearLayout headQuer;
	/**开始时间*/
	private String startTimeQueryString = "";
	/**结束时间*/
	private String endTimeQueryString = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Binds the @ViewInject fields and @Event handlers, so xlistview is set only after this
		// call and init must run after it.
		vw = x.view().inject(this, inflater, container);

		init();

		return vw;
	}

	public void init() {
		xlistview.setPullLoadEnable(true);
		xlistview.setPullRefreshEnable(true);
		xlistview.setRefreshTime(DataUtil.getCurrentTime());
		xlistview.setXListViewListener(this);
		listCanteen = new ArrayList<FoodOutLibraryBean>();
		
		adapter = new MyAdapter(getActivity(), listCanteen);
		xlistview.setAdapter(adapter);
		// Flag 0 appends to the list, which is still empty here.
		getNetDateList(0);
	}

	/**查询按钮*/
	@Event(value = R.id.headQuer, type = View.OnClickListener.class)
	private void headQuerOnClick(View v) {
		showCustomDialog();
	}

	/**开始时间,结束时间弹出框*/
	public void showCustomDialog() {

		// The time bounds live in fields, not in the dialog, so a bound picked earlier is kept for
		// later dialogs, refreshes and load-more requests until Cancel clears it.
		final Dialog mDialog = new Dialog(getActivity(), R.style.CustomDialogTheme);

		View v = LayoutInflater.from(getActivity()).inflate(R.layout.supply_order_out_dailog, null);
		final ClearEditText sinstime = (ClearEditText) v.findViewById(R.id.sinstime);
		// Only the two time fields are used here, so the third input of the shared layout is
		// hidden.
		sinstime.setVisibility(View.GONE);

		final TextView sfotimeId = (TextView) v.findViewById(R.id.sfotime);
		final TextView fotimeId = (TextView) v.findViewById(R.id.fotime);
		sfotimeId.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Calendar calendar = Calendar.getInstance();
				// The picker opens at the current time, formatted with Common.sdf.
				final String initEndDateTime = Common.sdf.format(calendar.getTime());
				DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(getActivity(),
						initEndDateTime);
				CalInterface callFuncN = new CalInterface() {

					@Override
					public void callFuncN(String rs) {
						// The picked text becomes the query bound as is and is also shown in the
						// field.
						startTimeQueryString = rs + "";
						sfotimeId.setText(rs);
					}
				};
				dateTimePicKDialog.dateTimePicKDialog(callFuncN);
			}
		});
		
		fotimeId.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Calendar calendar = Calendar.getInstance();
				final String initEndDateTime = Common.sdf.format(calendar.getTime());
				DateTimePickDialogUtilBak	dateTimePicKDialog = new DateTimePickDialogUtilBak(getActivity(),
						initEndDateTime);
				CalInterface callFuncN = new CalInterface() {
					
					@Override
					public void callFuncN(String rs) {
						endTimeQueryString = rs + "";
						fotimeId.setText(rs);
					}
				};
				dateTimePicKDialog.dateTimePicKDialog(callFuncN);
			}
		});

		mDialog.setContentView(v);
		// Taps outside the dialog do not close it, so it is left only through the two buttons.
		mDialog.setCanceledOnTouchOutside(false);// 外面点击无效

		WindowManager windowManager = getActivity().getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		android.view.WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		// Size follows the screen, e.g. 1080 x 1920 px gives (int)(1080*0.7) = 756 wide and
		// (int)(1920*0.4) = 768 high.
		lp.width = (int) (display.getWidth() * 0.7); // 设置宽度
		lp.height = (int) (display.getHeight() * 0.4);
		mDialog.getWindow().setAttributes(lp);

		mDialog.show();

		Button confirmBt = (Button) v.findViewById(R.id.bt_send); // 确定
		Button cancelBt = (Button) v.findViewById(R.id.bt_cancel); // 取消

		confirmBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Plain String.compareTo on the formatted texts. An empty start always passes, but
				// a non-empty start with an empty end compares greater and is refused.
				if (startTimeQueryString.compareTo(endTimeQueryString) > 0) {
					Toast.makeText(App.getAppContext(), "开始时间不能大于结束时间", Toast.LENGTH_LONG).show();
				} else {
					mDialog.dismiss();
					// Paging restarts at 1, and flag 3 replaces the list instead of appending.
					page = 1;
					reduction = 1;
					getNetDateList(3);
				}
			}
		});

		cancelBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancelling drops both bounds and lists again without them, so later pages
				// continue the list that is shown.
				startTimeQueryString="";
				endTimeQueryString="";
				mDialog.dismiss();
				page = 1;
				reduction = 1;
				getNetDateList(3);
			}
		});

	}
	/*结束时间*/
	public void showDialogEnd(final TextView count) {
		// Same picker as in showCustomDialog, but it writes to the TextView passed in and sets
		// only the end bound.
		Calendar calendar = Calendar.getInstance();
		final String initEndDateTime = Common.sdf.format(calendar.getTime());
		DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(getActivity(),
				initEndDateTime);
		CalInterface callFuncN = new CalInterface() {

			@Override
			public void callFuncN(String rs) {
				count.setText(rs);
				endTimeQueryString = rs;
			}
		};
		dateTimePicKDialog.dateTimePicKDialog(callFuncN);
	}
	/*开始时间*/
	public void showDialog(final TextView count) {
		// Counterpart of showDialogEnd for the start bound.
		Calendar calendar = Calendar.getInstance();
		final String initEndDateTime = Common.sdf.format(calendar.getTime());
		DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(getActivity(),
				initEndDateTime);
		CalInterface callFuncN = new CalInterface() {

			@Override
			public void callFuncN(String rs) {
				count.setText(rs);
				startTimeQueryString = rs;
			}
		};
		dateTimePicKDialog.dateTimePicKDialog(callFuncN);
	}
	/**
	 * 加载列表数据
	 * @param flag 0 初始化, 1 刷新, 2 加载更多, 3 查询
	 */
	public void getNetDateList(final int flag) {
		// Empty bounds are still sent, as empty fsobtime and fsoetime values.
		RequestParams params = new RequestParams(Constant.serverUrl + Path.app_findListCount_foodStockOut);
		params.addQueryStringParameter("csid", App.getSession().getUslvid());
		params.addQueryStringParameter("page", page + "");
		params.addQueryStringParameter("rows", rows + "");
		params.addQueryStringParameter("fsobtime", startTimeQueryString);
		params.addQueryStringParameter("fsoetime", endTimeQueryString);
		// The callbacks run later, so the page and flag in effect at that time decide how the
		// reply is merged.
		netDate = x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");
				// Only a result of "502" is handled as a successful reply; any other value
				// restores the page and shows msg.
				if (result != null && result.equals("502")) {

					// A missing or empty obj gives no rows: the list is cleared only for flags 1
					// and 3, and for flags 0 and 2 it stays as it was.
					if (data != null && data.length() > 0) {
						List<FoodOutLibraryBean> listCanteenTemp = JSON.parseObject(data, new TypeReference<List<FoodOutLibraryBean>>() {
						});

						if (listCanteenTemp != null && listCanteenTemp.size() > 0) {
							// Refresh (1) and query (3) replace the list, and an empty result
							// clears it; init (0) and load-more (2) append.
							if (flag == 1 || flag == 3) {
								listCanteen.clear();
								listCanteen.addAll(listCanteenTemp);
							} else
								listCanteen.addAll(listCanteenTemp);
							adapter.notifyDataSetChanged();
						} else if (flag == 1 || flag == 3) {
							listCanteen.clear();
							adapter.notifyDataSetChanged();
						}
					} else if (flag == 1 || flag == 3) {
						listCanteen.clear();
						adapter.notifyDataSetChanged();
					}
				} else {
					// For example, a failed load-more from page 2 to page 3 puts page back to 2,
					// so the next pull asks for page 3 again.
					page = reduction;
					Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
				}

			}

			@Override
			public void onFinished() {
				// Runs after success, error or cancel, so both loading indicators always stop.
				xlistview.stopLoadMore();
				xlistview.stopRefresh();
			}

			@Override
			public void onError(Throwable error, boolean isOnCallback) {
				// Errors raised inside the callbacks are shown only when App.isBug is set; other
				// errors show a generic network message.
				if (isOnCallback) {
					if (App.isBug)
						Toast.makeText(App.getAppContext(), error + "", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
				}
				page = reduction;
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}
		});

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the request still running, so its callbacks do not touch views after the
		// fragment is gone.
		if (netDate != null) {
			netDate.cancel();
			netDate = null;
		}
	}

	@Override
	public void onRefresh() {
		// A refresh starts again from page 1, keeping any time bounds from the dialog.
		page = 1;
		reduction = 1;
		getNetDateList(1);
	}

	@Override
	public void onLoadMore() {
		// For example, page 2 becomes reduction 2 and page 3, and the request asks for page 3.
		reduction = page;
		page++;
		getNetDateList(2);
	}

	/**
	 * Draws rows from the list passed in, which is listCanteen itself, so changes show after
	 * notifyDataSetChanged.
	 */
	private class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<FoodOutLibraryBean> listDate;

		public MyAdapter(Context context, List<FoodOutLibraryBean> listDate) {
			mInflater = LayoutInflater.from(context);
			this.listDate = listDate;
		}

		@Override
		public int getCount() {
			return listDate.size();
		}

		@Override
		public FoodOutLibraryBean getItem(int position) {
			return listDate.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// New rows are inflated once and their child views are cached in a ViewHolder kept as
			// the row's tag; recycled rows reuse that holder.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.the_library_adapter, null);

				holder = new ViewHolder();
				holder.oncik = (LinearLayout) convertView.findViewById(R.id.oncik);
				holder.fsotime = (TextView) convertView.findViewById(R.id.fsotime);
				holder.fsolyr = (TextView) convertView.findViewById(R.id.fsolyr);
				holder.fsodh = (TextView) convertView.findViewById(R.id.fsodh);
				holder.fsotype = (TextView) convertView.findViewById(R.id.fsotype);
				holder.csname = (TextView) convertView.findViewById(R.id.csname);
				holder.ckl = (TextView) convertView.findViewById(R.id.ckl);
				holder.ckje = (TextView) convertView.findViewById(R.id.ckje);
				// The listener is attached once per inflated row and reads the record from the tag
				// at tap time, so a recycled row opens the record it shows now.
				holder.oncik.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(), FoodStockOutDetailActivity.class).putExtra("fsoid", ((FoodOutLibraryBean) v.getTag()).getFsoid()));
					}
				});
				convertView.setTag(holder);
			} else {
				// 从converHolder中获取相应组件
				holder = (ViewHolder) convertView.getTag();
			}
			// 设置绑定的数据
			holder.oncik.setTag(listDate.get(position));
			holder.fsotime.setText(listDate.get(position).getFsotime() + "");
			holder.fsolyr.setText(listDate.get(position).getFsolyr() + "");
			holder.fsodh.setText(listDate.get(position).getFsodh() + "");
			String  textString =  listDate.get(position).getFsotype();
			// "1" and "2" map to the first two meal labels, and any other value, null included,
			// shows the third.
			if("1".equals(textString)){
				textString = "早餐";
			}else if("2".equals(textString)){
				textString = "中餐";
			}else{
				textString = "晚餐";
			}
			holder.fsotype.setText(textString);
			holder.csname.setText(listDate.get(position).getCsname() + "");
			holder.ckl.setText(listDate.get(position).getCkl() + "");
			holder.ckje.setText(listDate.get(position).getCkje() + "");
			return convertView;
		}
	}

	/**
	 * Holds the views looked up once for each inflated row, so binding needs no further
	 * findViewById calls.
	 */
	public final class ViewHolder {
		public LinearLayout oncik;
		public TextView fsotime,fsolyr,fsodh,fsotype,csname,ckl,ckje;
	}
	
	
}
