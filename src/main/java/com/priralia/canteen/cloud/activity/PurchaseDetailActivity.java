/*
 * Shows a paged, pull-to-refresh list of purchase detail records fetched from the server, which
 * can be filtered by status, food category, food name and a start and end time picked in a query
 * dialog. onCreate injects the views, sets up the list and starts a single fetch of food
 * categories. That category list fills the category picker and also turns a chosen category name
 * back into its id. onResume, pull-to-refresh, load-more and the dialog's confirm button all call
 * getNetDateList, whose flag decides whether returned rows replace or append to the shown list.
 * The fields page and reduction work as a pair so that a failed or rejected request puts the page
 * number back. Rows whose state is 2 open a photo screen for that record.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.FoodPro.FoodBig;
import app.Bean.FoodPro.FoodProTimeInfoBean;
import app.Bean.Schinfo.SchinfoSYear;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.inter.CalInterface;
import com.priralia.canteen.cloud.ossup.PurchaseDetailPhotoManyMainActivity;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.util.DataUtil;
import com.priralia.canteen.cloud.view.CommonPopShow;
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
 * The filters are kept in fields and read on every request, so later pages and refreshes reuse
 * them until the dialog is opened again, which clears them.
 */
@ContentView(R.layout.purchase_detail)
public class PurchaseDetailActivity extends Activity implements XListView.IXListViewListener{

	@ViewInject(R.id.topButton)
	private ImageView topButton;

	@ViewInject(R.id.topTv)
	private TextView topTv;

	@ViewInject(R.id.xlistview)
	private XListView xlistview;

	// 页码
	public int page = 1;
	// 每次请求的数量
	public int rows = 10;
	// 回滚数量
	public int reduction = 1;
	//查询字符串
	private String  instidQueryString;
	/**
	 * Holds the food category name picked in the dialog; getStringId turns it into an fgid when a
	 * request is built.
	 */
	private String  sinstimeQueryString;
	/**
	 * Start time set by showDialog and sent as stime.
	 */
	private String  einstimeQueryString;
	private String  foodNameQueryString;
	/**
	 * End time set by showDialogEnd, sent as etime only when a start time is also set and is not
	 * later than it.
	 */
	private String  jsinstimeQueryString;

	//时间选择bean集合
	private List<FoodProTimeInfoBean> listCanteen;
	// 列表显示数据
	private List<FoodProTimeInfoBean> listCanteenFixed;
	private List<SchinfoSYear> listSchinfoSYear;
	private List<FoodBig> foodBigList;
	private List<String> listSchinfoSYearString=new ArrayList<String>();
	/**
	 * Category names in the same order as foodBigList; built only from a non-empty category reply,
	 * so it stays null until then and the category picker does nothing.
	 */
	private List<String> foodBigListString;
	/**
	 * The three status labels offered in the dialog; getNetDateList maps each back to states 1, 2
	 * or 3.
	 */
	private List<String> typeList;
	//适配器
	public MyAdapter adapter;

	public View vw;
	public String year = "";
	public String yearBak = "";
	public String csnameString = "";

	// 网络请求工具类
	public Callback.Cancelable netDate;
	/**
	 * Only the latest request of each kind is kept here, so onDestroy can cancel only that one.
	 */
	public Callback.Cancelable netType;

	// 头部查询
	@ViewInject(R.id.headQuer)
	private LinearLayout headQuer;

	// 查询
	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;



	@Event(type = View.OnClickListener.class, value = R.id.topButton)
	private void topButtonOnClick(View view) {
		finish();
	}
	@Event(type = View.OnClickListener.class,value=R.id.headQuer)
	private void headQuerOnClick(View view){
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消名称栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		x.view().inject(this);
		// init uses the injected views, so it has to follow inject.
		init();
	}

	// 初始化
	private void init() {
		// 设置标题
		topTv.setText("采购明细");
		// 设置界面
		xlistview.setPullLoadEnable(true);
		xlistview.setPullRefreshEnable(true);
		xlistview.setRefreshTime(DataUtil.getCurrentTime());
		xlistview.setXListViewListener(this);
		// 初始化数据
		listCanteenFixed = new ArrayList<FoodProTimeInfoBean>();
		// The adapter holds this same list object, so the callbacks change it in place and then
		// only notify the adapter; assigning a new list to the field would leave the adapter
		// showing the old one.
		adapter = new MyAdapter(PurchaseDetailActivity.this, listCanteenFixed);
		xlistview.setAdapter(adapter);
		imageViewLet.setText("查询");
		typeList = new ArrayList<String>();
		typeList.add("待确认");
		typeList.add("待收货");
		typeList.add("已收货入库");
		// Categories are fetched once per screen and not retried if that request fails.
		getnetTypeList();
	}

	@Event(type = View.OnClickListener.class, value = R.id.imageViewLet)
	private void imageViewLetOnClick(View v) {
		showCustomDialog();
	}

	/**
	 * Runs after onCreate and again whenever the screen returns to the front, reloading page 1
	 * with flag 1, which keeps the old rows if the reply is empty.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		page = 1;
		reduction = 1;
		// 加载网络数据
		getNetDateList(1);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		//释放网络资源
		if (netDate != null) {
			netDate.cancel();
			netDate = null;
		}
		if (netType != null) {
			netType.cancel();
			netType = null;
		}
		if(adapter!=null){
			adapter=null;
		}
	}
	/**
	 * Same reset as onResume: back to page 1, with reduction also 1 so a failure leaves page at 1.
	 */
	@Override
	public void onRefresh() {
		page = 1;
		reduction = 1;
		// 加载网络数据
		getNetDateList(1);
	}

	/**
	 * Example: on page 3, reduction becomes 3 and page becomes 4; if that request fails or is
	 * rejected, page goes back to 3, so the next load-more asks for page 4 again.
	 */
	@Override
	public void onLoadMore() {
		reduction = page;
		page = page + 1;
		// 加载网络数据
		getNetDateList(2);
	}

	/**
	 * net_下载数据
	 */
	public void getNetDateList(final int flag) {
		// Builds the query from the current page, the filter fields and the session ids, checks
		// the time range, then sends a GET whose reply is handled according to flag.
		RequestParams params = new RequestParams(Constant.serverUrl
				+ Path.app_findListCountDet_foodPro);
		params.addQueryStringParameter("csid", App.getSession().getUslvid());
		params.addQueryStringParameter("page", page + "");
		params.addQueryStringParameter("rows", rows + "");
		if (foodNameQueryString!= null&& foodNameQueryString.length() > 0) {
			params.addQueryStringParameter("flname",foodNameQueryString);
		}
		// A status value other than the three labels sends no states parameter.
		if (instidQueryString != null && instidQueryString.length() > 0) {
			if("待确认".equals(instidQueryString)){
				params.addQueryStringParameter("states", "1");
			}else if("待收货".equals(instidQueryString)){
				params.addQueryStringParameter("states", "2");
			}else if("已收货入库".equals(instidQueryString)){
				params.addQueryStringParameter("states", "3");
			}
		}
		if (sinstimeQueryString != null && sinstimeQueryString.length() > 0) {
			// If the name matches no category, getStringId gives an empty string, which is still
			// sent as fgid.
			params.addQueryStringParameter("fgid", getStringId(sinstimeQueryString));
		}
		if (jsinstimeQueryString != null && jsinstimeQueryString.length() > 0) {
			// An end time needs a start time, but a start time alone is sent without an end.
			// Returning here sends no request, so the page and the spinners are put back.
			if(einstimeQueryString==null||einstimeQueryString.length()<=0){
				Toast.makeText(PurchaseDetailActivity.this, "没有开始时间", Toast.LENGTH_LONG).show();
				page = reduction; xlistview.stopRefresh(); xlistview.stopLoadMore();
				return;
			}
			// compareTo compares the two strings character by character, so a start string greater
			// than the end string is rejected.
			if(einstimeQueryString.compareTo(jsinstimeQueryString)>0){
				Toast.makeText(PurchaseDetailActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_LONG).show();
				page = reduction; xlistview.stopRefresh(); xlistview.stopLoadMore();
				return;
			}
			params.addQueryStringParameter("etime", jsinstimeQueryString);
		}
		// A start time is sent on its own even when no end time is chosen.
		if (einstimeQueryString != null && einstimeQueryString.length() > 0) {
			params.addQueryStringParameter("stime",einstimeQueryString);
		}
		params.addQueryStringParameter("peid", App.getSession().getUspeid());
		params.addQueryStringParameter("cyid", App.getSession().getUscyid());
		params.addQueryStringParameter("aaid", App.getSession().getUsaaid());
		params.addQueryStringParameter("tnid", App.getSession().getUstnid());
		// The new request's handle replaces netDate; an earlier request still running is not
		// cancelled.
		netDate = x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// isOnCallback is true when the exception was thrown inside this callback's own
				// code, such as while parsing; that detail is shown only when App.isBug is set,
				// while any other error shows a generic network message.
				if (isOnCallback) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), "" + ex,
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常",
							Toast.LENGTH_LONG).show();
				}
				// Undoes the page step made by onLoadMore; on a page-1 request reduction is 1, so
				// nothing changes.
				page = reduction;
			}

			@Override
			public void onFinished() {
				// onFinished runs after success or error, so both list spinners always stop here.
				xlistview.stopLoadMore();
				xlistview.stopRefresh();
			}
			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");
				// Only a result of "502" is treated as success; any other value rolls the page
				// back and shows the server's msg.
				if (result != null && result.equals("502")) {
					if (data != null && data.length() > 0) {
						listCanteen = JSON.parseObject(
								data,
								new TypeReference<List<FoodProTimeInfoBean>>() {
								});
						if (listCanteen != null && listCanteen.size() > 0) {
							// flag 1 (refresh) and flag 3 (dialog query) replace the list, while flag
							// 2 (load more) appends. An empty reply leaves the list unchanged for
							// 1 and 2 but clears it for 3, so a query with no match shows an empty
							// list.
							if (flag == 1||flag==3) {
								listCanteenFixed.clear();
								listCanteenFixed.addAll(listCanteen);
							} else {
								listCanteenFixed.addAll(listCanteen);
							}
							adapter.notifyDataSetInvalidated();
						}else if(flag==3){
							listCanteenFixed.clear();
							adapter.notifyDataSetInvalidated();
						}
					}else if(flag==3){
						listCanteenFixed.clear();
						adapter.notifyDataSetInvalidated();
					}
				} else {
					// For a rejected reply the rows already shown are left as they are.
					page = reduction;
					Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG)
							.show();
				}
			}
		});

	}
	//netTypeList
	public void getnetTypeList() {
		// Fetches the food categories with no parameters and keeps both the beans, for the id
		// lookup, and their names, for the picker.
		RequestParams params = new RequestParams(Constant.serverUrl
				+ Path.app_findAllFoodType_foodPro);
		netType = x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				if (isOnCallback) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), "" + ex,
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常",
							Toast.LENGTH_LONG).show();
				}
			}
			@Override
			public void onFinished() {
			}
			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");
				if (result != null && result.equals("502")) {
					if (data != null && data.length() > 0) {
						foodBigList = JSON.parseObject(
								data,
								new TypeReference<List<FoodBig>>() {
								});
						// An empty or failed reply leaves both lists as they were, null on first
						// load.
						if (foodBigList != null && foodBigList.size() > 0) {
							foodBigListString=new ArrayList<String>();
							for (FoodBig item : foodBigList) {
								foodBigListString.add(item.getFgname());
							}
						}
					}
				} else {
					Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG)
							.show();
				}
			}
		});
	}
	///////////////////////////////////////////////////展示自定义对话框/////////////////////////////////////////////

	public void showCustomDialog() {
		 // Opening the dialog clears every filter first, so nothing from an earlier query carries
		 // over. The list keeps its current rows until the query is confirmed.
		 instidQueryString="";sinstimeQueryString=""; einstimeQueryString="";
		 foodNameQueryString="";
		 jsinstimeQueryString="";
		final Dialog mDialog = new Dialog(this, R.style.CustomDialogTheme);
		View v = LayoutInflater.from(this).inflate(R.layout.purchase_inquiry_dailog, null);
		final TextView instid=(TextView) v.findViewById(R.id.instid);
		final TextView sinstime=(TextView) v.findViewById(R.id.sinstime);
		final TextView einstime=(TextView) v.findViewById(R.id.einstime);
		final EditText foodName=(EditText) v.findViewById(R.id.foodName);
		final TextView jsinstime=(TextView) v.findViewById(R.id.jsinstime);
		//点击查询申请单类型
		instid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup shows typeList and hands the chosen label to commonActivity, which
				// stores it as the status filter.
				new CommonPopShow(PurchaseDetailActivity.this, typeList, instid,
						new CommonPopShow.CommonFun() {

					@Override
					public void commonActivity(String rs) {
						instidQueryString=rs;
					}
						}).showNumList();
			}
		});
		// 选择开始时间
		einstime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(einstime);
			}
		});
		// 选择结束时间
		jsinstime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialogEnd(jsinstime);
			}
		});
		// 选择食材大类
		sinstime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The category popup opens only once the category fetch has produced names; before
				// that a tap does nothing.
				if(foodBigListString!=null&&foodBigListString.size()>0){
					new CommonPopShow(PurchaseDetailActivity.this,foodBigListString, sinstime,
							new CommonPopShow.CommonFun() {
						@Override
						public void commonActivity(String rs) {
							sinstimeQueryString=rs;
						}
							}).showNumList();
				}
			}
		});

		mDialog.setContentView(v);
		// 按空白处不能取消对话框
		mDialog.setCanceledOnTouchOutside(false);
		// 设置窗口宽高
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		android.view.WindowManager.LayoutParams lp = mDialog.getWindow()
				.getAttributes();
		// Example: on a 1080 by 1920 display the dialog is sized 756 wide and 960 high.
		lp.width = (int) (display.getWidth() * 0.7);
		lp.height = (int) (display.getHeight() * 0.5);
		mDialog.getWindow().setAttributes(lp);
		mDialog.show();
		// The buttons come from the same inflated view, so finding them after show still reaches
		// the dialog's own buttons.
		Button confirmBt = (Button) v.findViewById(R.id.bt_send);
		Button cancelBt = (Button) v.findViewById(R.id.bt_cancel);
		// ---------------------提交---------------------------
		confirmBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				// The food name is read only on confirm and trimmed, so a name made only of spaces
				// sends no flname.
				foodNameQueryString=foodName.getText().toString().trim();
				// A new filter starts again from page 1, and reduction matches it so that a
				// failure cannot restore an older page number.
				page = 1;
				reduction = 1;
				// flag 3 makes an empty result clear the list rather than keep the previous rows.
				getNetDateList(3);
			}
		});
		// ---------------------取消---------------------------
		cancelBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // Cancel throws away whatever was picked, so later refreshes run with no filters
				 // while the rows from the last query stay on screen.
				 instidQueryString="";sinstimeQueryString=""; einstimeQueryString="";
				 foodNameQueryString="";
				 jsinstimeQueryString="";
				mDialog.dismiss();
			}
		});
	}
	///////////////////////////////////////////////////时间选择/////////////////////////////////////////////////
	// 时间选择器 定时
	public void showDialog(final TextView textView) {
		// The picker opens at the current time, formatted with Common.sdf.
		Calendar calendar = Calendar.getInstance();
		String initEndDateTime = Common.sdf.format(calendar.getTime());
		DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(
				PurchaseDetailActivity.this, initEndDateTime);
		CalInterface callFuncN = new CalInterface() {
			@Override
			public void callFuncN(String rs) {
				textView.setText(rs);
				// The picked text is shown in the dialog field and also stored as the start
				// filter.
				einstimeQueryString=rs;
			}
		};
		dateTimePicKDialog.dateTimePicKDialog(callFuncN);
	}
	/**
	 * Same as showDialog, except that the picked value is stored as the end filter.
	 */
	public void showDialogEnd(final TextView textView) {
		Calendar calendar = Calendar.getInstance();
		String initEndDateTime = Common.sdf.format(calendar.getTime());
		DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(
				PurchaseDetailActivity.this, initEndDateTime);
		CalInterface callFuncN = new CalInterface() {
			@Override
			public void callFuncN(String rs) {
				textView.setText(rs);
				jsinstimeQueryString=rs;
			}
		};
		dateTimePicKDialog.dateTimePicKDialog(callFuncN);
	}
	///////////////////////////////////////////////数据适配器///////////////////////////////////////////////
	// 适配器
	private class MyAdapter extends BaseAdapter {
		// 布局加载器
		private LayoutInflater mInflater;

		// 数据对象
		private List<FoodProTimeInfoBean> listDate;

		// 构造函数
		public MyAdapter(Context context, List<FoodProTimeInfoBean> listDate) {
			this.mInflater = LayoutInflater.from(context);
			this.listDate = listDate;
		}

		@Override
		public int getCount() {
			return listDate.size();
		}
		@Override
		public FoodProTimeInfoBean getItem(int position) {
			return listDate.get(position);
		}
		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row layout is inflated only when no recycled view is passed in; the holder is
			// stored in the view's tag so reused rows skip the findViewById calls.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.purchase_detail_adapter,
						null);
				holder = new ViewHolder();
				// 对内容进行控制
				holder.oncik=(LinearLayout)convertView.findViewById(R.id.oncik);
				holder.csname = (TextView) convertView.findViewById(R.id.csname);
				holder.fotime = (TextView) convertView.findViewById(R.id.fotime);
				holder.focgr = (TextView) convertView.findViewById(R.id.focgr);
				holder.fgname = (TextView) convertView.findViewById(R.id.fgname);
				holder.flname = (TextView) convertView.findViewById(R.id.flname);
				holder.srname = (TextView) convertView.findViewById(R.id.srname);
				holder.srlxdh = (TextView) convertView.findViewById(R.id.srlxdh);
				holder.ftyyc = (TextView) convertView.findViewById(R.id.ftyyc);
				holder.ftfyyc = (TextView) convertView.findViewById(R.id.ftfyyc);
				holder.funame = (TextView) convertView.findViewById(R.id.funame);
				holder.fsprice = (TextView) convertView.findViewById(R.id.fsprice);
				holder.zsl = (TextView) convertView.findViewById(R.id.zsl);
				holder.zje = (TextView) convertView.findViewById(R.id.zje);
				holder.ftdtime = (TextView) convertView.findViewById(R.id.ftdtime);
				holder.ftstime = (TextView) convertView.findViewById(R.id.ftstime);
				holder.ftspel = (TextView) convertView.findViewById(R.id.ftspel);
				holder.ftstate = (TextView) convertView.findViewById(R.id.ftstate);
				holder.fqsqstate = (TextView) convertView.findViewById(R.id.fqsqstate);
				// 将holder绑定到convertview
				convertView.setTag(holder);
			} else {
				// 取出holder
				holder = (ViewHolder) convertView.getTag();
			}
			//--------------数据显示--------------
			holder.csname.setText(listDate.get(position).getCsname()
					+ ""); 
			// Appending "" turns each value into text, so a null field shows as the word null.
			holder.fotime.setText(listDate.get(position)
					.getFotime()
					+ "");
			holder.focgr.setText(listDate.get(position)
					.getFocgr()
					+ "");
			holder.fgname.setText(listDate.get(position).getFgname()
					+ "");
			holder.flname.setText(listDate.get(position).getFlname()
					+ "");
			holder.srname.setText(listDate.get(position)
					.getSrname()
					+ "");
			holder.srlxdh.setText(listDate.get(position)
					.getSrlxdh()
					+ "");
			holder.ftyyc.setText(listDate.get(position)
					.getFtyyc()
					+ "");
			holder.ftfyyc.setText(listDate.get(position)
					.getFtfyyc()
					+ "");
			holder.funame.setText(listDate.get(position).getFuname()
					+ "");
			holder.fsprice.setText(listDate.get(position)
					.getFsprice()
					+ "");
			holder.zsl.setText(listDate.get(position).getZsl()
					+ "");
			holder.zje.setText(listDate.get(position).getZje()
					+ "");
			holder.ftdtime.setText(listDate.get(position)
					.getFtdtime()
					+ "");
			holder.ftstime.setText(listDate.get(position)
					.getFtstime()
					+ "");
			holder.ftspel.setText(listDate.get(position)
					.getFtspel()
					+ "");
			String ftstateString=listDate.get(position).getFtstate()+"";
			// Rows are recycled, so any click listener left from an earlier row is removed before
			// the state is checked; only state 2 sets a new one.
			holder.ftstate.setOnClickListener(null);
			if("1".equals(ftstateString)){
				holder.ftstate.setText("待确认");
			}else if("2".equals(ftstateString)){
				holder.ftstate.setText("待收货");
				// Only rows waiting for goods (state 2) respond to a tap, opening the photo screen
				// for that record.
				holder.ftstate.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(
								PurchaseDetailActivity.this,
								PurchaseDetailPhotoManyMainActivity.class);
						// The four shared purchaseDetail fields on App are reset to empty before
						// this row's values are passed as extras.
						App.purchaseDetailfskfyyc="";
						App.purchaseDetailftid ="";
						App.purchaseDetailftstime="";
						App.purchaseDetailfskyyc="";
						// The extra keys differ from the row's getters: fskfyyc carries ftfyyc and
						// fskyyc carries ftyyc.
						intent.putExtra("fskfyyc",listDate.get(position).getFtfyyc());
						intent.putExtra("fskyyc",listDate.get(position).getFtyyc());
						intent.putExtra("ftid",listDate.get(position).getFtid());
						intent.putExtra("ftstime", listDate.get(position).getFtstime());
						startActivity(intent);
					}
				});
			}else if("3".equals(ftstateString)){
				holder.ftstate.setText("已收货入库");
			}
			String fqsqstateString=listDate.get(position).getFqsqstate()+"";
			// Maps the application state codes 0 to 4 to their labels.
			if("0".equals(fqsqstateString)){
				holder.fqsqstate.setText("无法申请");
			}else if("1".equals(fqsqstateString)){
				holder.fqsqstate.setText("未申请");
			}else if("2".equals(fqsqstateString)){
				holder.fqsqstate.setText("待批复");
			}else if("3".equals(fqsqstateString)){
				holder.fqsqstate.setText("已批复/同意");
			}else if("4".equals(fqsqstateString)){
				holder.fqsqstate.setText("已批复/不同意");
			}
			return convertView;
		}
	}
	///////////////////////////////////////////////视图缓存/////////////////////////////////////////////
	public final class ViewHolder {
		public LinearLayout oncik;
		public TextView csname;
		public TextView fotime;
		public TextView focgr;
		public TextView fgname;
		public TextView flname;
		public TextView srname;
		public TextView srlxdh;
		public TextView ftyyc;
		public TextView ftfyyc;
		public TextView funame;
		public TextView fsprice;
		public TextView zsl;
		public TextView zje;
		public TextView ftdtime;
		public TextView ftstime;
		public TextView ftspel;
		public TextView ftstate;
		public TextView fqsqstate;
	}
	//选择查询的id
	public String getStringId(String queryString){
		if(foodBigList!=null&&foodBigList.size()>0){
			String s="";
			for(FoodBig item:foodBigList){
				if(item.getFgname().equals(queryString)){
					s=item.getFgid()+"";
					break;
				}
			}
			return s;
		}
		return "";
	}
	
}
