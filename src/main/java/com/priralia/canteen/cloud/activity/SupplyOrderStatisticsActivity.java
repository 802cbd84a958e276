/*
 * Shows a paged list of supply-order statistics rows fetched over HTTP, and lets the user narrow
 * it by start time, end time and a name through a dialog. Tapping the header opens the dialog, and
 * its confirm button copies the picked times from the *Bak fields into the query fields and
 * reloads page 1. Pull-to-refresh, load-more and the first load also go through getNetDateList,
 * which fills the shared listCanteenFixed that the adapter reads. page and reduction work as a
 * pair: refresh, load-more and confirm set reduction to the page to fall back to, and a failed
 * request puts page back to it.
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

import app.Bean.FoodPur.AppFoodPurTongJi;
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
 * 供货订统计
 */

@ContentView(R.layout.supply_order_statisticsr)
public class SupplyOrderStatisticsActivity extends Activity implements XListView.IXListViewListener {

	// 头部标题//显示文字控件
	@ViewInject(R.id.topTv)
	private TextView topTv;
	// 头部隐藏背景缓冲数据控件
	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;
	// 头部返回按钮
	@ViewInject(R.id.topButton)
	private ImageView topButton;
	// 头部全部控件
	@ViewInject(R.id.headQuer)
	private LinearLayout headQuer;

	/**
	 * 中间列表控件
	 */
	@ViewInject(R.id.xlistview)
	private XListView xlistview;

	/**
	 * Wraps listCanteenFixed itself, so changing that list and then calling
	 * notifyDataSetInvalidated redraws the rows.
	 */
	public MyAdapter adapter;

	public View vw;

	public int page = 1;// 当前页面

	/**
	 * On load-more from page 3, reduction becomes 3 and page becomes 4. An error or a non-"502"
	 * reply then restores page to 3, so the next load-more asks for page 4 again.
	 */
	public int reduction = 1;// 请求失败时复原的页码

	public int rows = 10;// 每页显示条数

	/**
	 * startTime, endTime and csnameString are sent with every request, and stay empty strings
	 * until a query is confirmed.
	 */
	public String startTime = "";// 开始时间

	public String endTime = "";// 结束时间

	/**
	 * Hold the dialog's picks until confirm. Opening the dialog clears them and only confirm
	 * copies them, so picks from a cancelled dialog never reach a query.
	 */
	public String startTimeBak = "";// 开始时间

	public String endTimeBak = "";// 结束时间

	public String csnameString = "";// 节点名称

	/**
	 * Holds only the latest reply page, while listCanteenFixed is the accumulated list on screen.
	 */
	private List<AppFoodPurTongJi> listCanteen;

	private List<AppFoodPurTongJi> listCanteenFixed;

	private List<SchinfoSYear> listSchinfoSYear;// 学年获取
	
	private List<String> listSchinfoSYearString = new ArrayList<String>();// 学年String

	/**
	 * netDate keeps the latest list request so onDestroy can cancel it.
	 */
	public Callback.Cancelable netDate, netDateTime;

	// 点击事件
	@Event(value = R.id.topButton, type = View.OnClickListener.class)
	private void topButtonOnClick(View v) {
		finish();
	}

	// 点击事件
	@Event(value = R.id.headQuer, type = View.OnClickListener.class)
	private void headQuerOnClick(View v) {
		// Starts each dialog with no times chosen, matching its empty time fields.
		startTimeBak = "";
		endTimeBak = "";
		showCustomDialog();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Sets the layout from @ContentView and fills the @ViewInject fields. init reads those
		// fields, so it must come after this.
		x.view().inject(this);// 引入控件
		// 初始化
		init();

	}

	// 初始化
	private void init() {
		imageViewLet.setVisibility(View.INVISIBLE);//
		topTv.setText("供货订统计");// 配置标题
		// 是否加载更多
		xlistview.setPullLoadEnable(true);
		// 开启刷新
		xlistview.setPullRefreshEnable(true);
		xlistview.setRefreshTime(DataUtil.getCurrentTime());
		xlistview.setXListViewListener(this);
		listCanteenFixed = new ArrayList<AppFoodPurTongJi>();
		adapter = new MyAdapter(this, listCanteenFixed);
		xlistview.setAdapter(adapter);

		// Flag 0 appends page 1 to the still-empty list.
		getNetDateList(0);

	}

	/**
	 * 初始化结束
	 */

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels pending requests so their callbacks stop once the activity is destroyed.
		if (netDate != null) {
			netDate.cancel();
			netDate = null;
		}
		if (netDateTime != null) {
			netDateTime.cancel();
			netDateTime = null;
		}
	}

	/**
	 * 实现IXListViewListener两个方法，在这两个方法中获取数据
	 */
	@Override
	public void onRefresh() {
		// Goes back to page 1. Flag 1 replaces the rows only when the reply has data.
		page = 1;// 当前页面
		reduction = 1;// 复原页码
		getNetDateList(1);
	}

	@Override
	public void onLoadMore() {
		// For example, on page 2 this sets reduction to 2 and asks for page 3.
		reduction = page;// 复原页码
		page++;// 当前页面
		getNetDateList(2);
	}

	// 获取网络数据
	public void getNetDateList(int flag) {
		// flag selects how results merge: 1 (refresh) and 3 (confirmed query) replace the list,
		// while 0 (first load) and 2 (load-more) append. An empty reply clears the list only for
		// 3, so a refresh that returns nothing keeps the old rows.
		RequestParams params = new RequestParams(Constant.serverUrl + Path.app_findListCountFoodProManageCount_foodProManage);
		// 配置查询参数
		params.addQueryStringParameter("sfotime", startTime);
		params.addQueryStringParameter("fotime", endTime);
		params.addQueryStringParameter("csname", csnameString);
		// 配置分页
		params.addQueryStringParameter("page", page + "");
		params.addQueryStringParameter("rows", rows + "");
		// Session values scope the query to the logged-in user.
		params.addQueryStringParameter("srid", App.getSession().getUslvid());
		params.addQueryStringParameter("peid", App.getSession().getUspeid());
		params.addQueryStringParameter("cyid", App.getSession().getUscyid());
		params.addQueryStringParameter("aaid", App.getSession().getUsaaid());
		//这里要传一个当前用户的tenantId
		params.addQueryStringParameter("tnid", App.getSession().getUstnid());//租户
		netDate = x.http().get(params, new Callback.CommonCallback<String>() {
			// 请求成功回调
			@Override
			public void onSuccess(String rs) {

				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");
				// 对网络返回数据进行处理
				if (result != null && result.equals("502")) {
					if (data != null && data.length() > 0) {

						listCanteen = JSON.parseObject(data, new TypeReference<List<AppFoodPurTongJi>>() {
						});
						// 保证有数据可以刷新
						if (listCanteen != null && listCanteen.size() > 0) {

							if (flag == 1 || flag == 3) {// 刷新或查询
								listCanteenFixed.clear();
								listCanteenFixed.addAll(listCanteen);
							} else {// 首次加载或上拉加载，追加数据到最下方
								listCanteenFixed.addAll(listCanteen);
							}
							// Called only when rows changed. An empty reply on refresh or
							// load-more leaves the view as it is.
							adapter.notifyDataSetInvalidated();
						} else if (flag == 3) {
							// 当查询没得到数据时，清除
							listCanteenFixed.clear();
							adapter.notifyDataSetInvalidated();
						}
					} else if (flag == 3) {
						// 当查询没得到数据时，清除
						listCanteenFixed.clear();
						adapter.notifyDataSetInvalidated();
					}

				} else {
					// Rolls back the page moved by load-more, so a failed page is requested again
					// next time.
					page = reduction;// 页复原
					Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
				}

			}

			// 请求失败回调
			@Override
			public void onError(Throwable throwable, boolean isCallbackError) {
				// True when the exception came from onSuccess itself, such as a JSON parse
				// failure. Its text is shown only when App.isBug is set.
				if (isCallbackError) { // 成功后把结果抛出异常
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), throwable + "", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
				}
				page = reduction;// 页复原

			}

			@Override
			public void onCancelled(Callback.CancelledException e) {

			}

			// 完成
			@Override
			public void onFinished() {
				// 话停止视图
				xlistview.stopLoadMore();
				// onFinished follows success, error and cancel alike, so both loading indicators
				// always stop.
				xlistview.stopRefresh();
			}
		});

	}

	// 列表绑定
	private class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局
		private List<AppFoodPurTongJi> listDate;

		/**
		 * listDate is the activity's listCanteenFixed object, which is passed in and not copied.
		 */
		public MyAdapter(Context context, List<AppFoodPurTongJi> listDate) {
			this.mInflater = LayoutInflater.from(context);
			this.listDate = listDate;
		}

		@Override
		public int getCount() {
			return listDate.size();
		}

		@Override
		public AppFoodPurTongJi getItem(int position) {
			return listDate.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a row layout only when no recycled view is offered and caches its child views
		 * in a ViewHolder through setTag. Reused rows only rebind their seven text fields.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// 重用convertView，避免多次创建item布局
			ViewHolder holder;
			// 先判断是否已经加载过，如果没有则进行加载
			if (convertView == null) {
				// 使用自定义的布局作为Layout
				convertView = mInflater.inflate(R.layout.supply_order_statistics_adapter, null);

				// 减少findViewById的使用，优化性能
				holder = new ViewHolder();

				holder.oncik = (LinearLayout) convertView.findViewById(R.id.oncik);
				holder.pname = (TextView) convertView.findViewById(R.id.pname);
				holder.ftyyc = (TextView) convertView.findViewById(R.id.ftyyc);
				holder.ftfyyc = (TextView) convertView.findViewById(R.id.ftfyyc);
				holder.zje = (TextView) convertView.findViewById(R.id.zje);
				holder.fskyyc = (TextView) convertView.findViewById(R.id.fskyyc);
				holder.fskfyyc = (TextView) convertView.findViewById(R.id.fskfyyc);
				holder.dzje = (TextView) convertView.findViewById(R.id.dzje);
				// 控件进行赋值绑定
				convertView.setTag(holder);
			} else {
				// 否则进行重用Holder
				holder = (ViewHolder) convertView.getTag();
			}
			// Every field is read from the item at position, each time the row is shown.
			holder.pname.setText(listDate.get(position).getPname());
			holder.ftyyc.setText(listDate.get(position).getFtyyc());
			holder.ftfyyc.setText(listDate.get(position).getFtfyyc());
			holder.zje.setText(listDate.get(position).getZje());
			holder.fskyyc.setText(listDate.get(position).getFskyyc());
			holder.fskfyyc.setText(listDate.get(position).getFskfyyc());
			holder.dzje.setText(listDate.get(position).getDzje());

			holder.oncik.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});
			return convertView;
		}

	}

	// 构建一个类，用来存储需绑定的对象！
	// 由于每一个Item中含有多个组件内容。如果我们每一次取ListView中的item的子组件对象，会影响效率；所以我们在下面用一个类（也可以用数组、链表。。），将他们放在一起
	public final class ViewHolder {

		public LinearLayout oncik;

		public TextView pname;

		public TextView ftyyc;

		public TextView ftfyyc;

		public TextView zje;

		public TextView fskyyc;

		public TextView fskfyyc;
		
		public TextView dzje;
	}

	public void showCustomDialog() {

		// A new dialog and view are built on every opening, so earlier field text is gone.
		final Dialog mDialog = new Dialog(this, R.style.CustomDialogTheme);
		View v = LayoutInflater.from(this).inflate(R.layout.supply_order_statistics_out_dailog, null);

		final ClearEditText sinstimeId = (ClearEditText) v.findViewById(R.id.sinstime);

		final TextView sfotimeId = (TextView) v.findViewById(R.id.sfotime);// 选择时间
		final TextView fotimeId = (TextView) v.findViewById(R.id.fotime);// 选择时间

		// The picker result updates only startTimeBak and the label. The query uses it only after
		// confirm.
		sfotimeId.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Calendar calendar = Calendar.getInstance();
				// The picker opens at the current time, formatted by Common.sdf.
				String initEndDateTime = Common.sdf.format(calendar.getTime()); // 生成当前时间
				// 生成是要传入初始化时间
				DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(SupplyOrderStatisticsActivity.this, initEndDateTime);
				// 接口回调
				CalInterface callFuncN = new CalInterface() {

					@Override
					public void callFuncN(String rs) {
						// The same string that the confirm check compares against endTimeBak.
						startTimeBak = rs + "";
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
				String initEndDateTime = Common.sdf.format(calendar.getTime()); // 生成当前时间
				// 生成是要传入初始化时间
				DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(SupplyOrderStatisticsActivity.this, initEndDateTime);
				// 接口回调
				CalInterface callFuncN = new CalInterface() {

					@Override
					public void callFuncN(String rs) {
						endTimeBak = rs + "";
						fotimeId.setText(rs);
					}
				};
				dateTimePicKDialog.dateTimePicKDialog(callFuncN);
			}
		});

		/* 加入自定义View 但此自定义View为预设自定义对话框布局的值！ */

		mDialog.setContentView(v);

		// Touches outside the dialog do not close it. Only the two buttons do.
		mDialog.setCanceledOnTouchOutside(false);

		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		// On a 1080×1920 screen the dialog becomes 756 wide and 576 high.
		lp.width = (int) (display.getWidth() * 0.7); // 宽度为屏幕宽度的70%
		lp.height = (int) (display.getHeight() * 0.3); // 高度设置为屏幕的0.3
		mDialog.getWindow().setAttributes(lp);

		mDialog.show();

		// 传params点击按钮
		Button confirmBt = (Button) v.findViewById(R.id.bt_send);
		Button cancelBt = (Button) v.findViewById(R.id.bt_cancel);
		confirmBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Times are compared as strings, so the check relies on the picker's format
				// sorting in time order. An empty start or end always passes.
				int i = endTimeBak.isEmpty() ? 0 : startTimeBak.compareTo(endTimeBak);
				// When the start is later than the end, the dialog closes without a query. The
				// picks stay in the *Bak fields until the next opening clears them.
				if (i > 0) {
					Toast.makeText(App.getAppContext(), "开始时间不能大于结束时间", Toast.LENGTH_LONG).show();
					mDialog.dismiss();
				} else {
					// 事件处理
					csnameString = sinstimeId.getText().toString().trim() + "";// 节点
					// 配置当前时间给查询名称
					startTime = startTimeBak;
					endTime = endTimeBak;
					// Cleared so the next dialog starts fresh.
					startTimeBak = "";
					endTimeBak = "";
					// A new query always starts at page 1. Flag 3 replaces the list, and clears it
					// when the reply is empty.
					page = 1;// 当前页面
					reduction = 1;// 复原页码
					getNetDateList(3);// 获取列表网络数据
					mDialog.dismiss();
				}

			}
		});
		cancelBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
	}

}
