/*
 * Shows food stock grouped into tabs: a horizontal strip of text tabs on top and a ViewPager of
 * SaveStockFragment pages below. onCreate binds the views and issues a GET request for stock. On a
 * successful reply, the JSON list of maps is parsed. loadUI collects each non-empty group's key as
 * a tab title, initTabColumn builds one TextView per title, and initFragment builds one page per
 * group in the same order. The header query button opens a dialog whose result reruns the request
 * with a date and a supplier name. newsClassify, fragments and columnSelectIndex are shared by
 * these steps and are reset before each rebuild.
 */
package com.priralia.canteen.cloud.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.FoodStock.FoodStock;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.adapter.SaveStockAdapter;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.column.BaseTools;
import com.priralia.canteen.cloud.column.ColumnHorizontalScrollView;
import com.priralia.canteen.cloud.fragment.SaveStockFragment;
import com.priralia.canteen.cloud.inter.CalInterface;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.view.CommonPopShow;
import com.priralia.canteen.cloud.view.DateTimePickDialogUtilSaveStock;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.save_stock_setecl)
@SuppressLint("NewApi")
public class SaveStockActivity extends FragmentActivity implements android.view.View.OnClickListener {
	// 定义对象
	public CommonPopShow commonPopShowpupFmtyear;
	@ViewInject(R.id.topButton)
	private ImageView topButton;// 返回图标按钮
	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;// 头部查询按钮
	@ViewInject(R.id.topTv)
	private TextView topTv;// 头部标题
	// 顶部滚动条
	@ViewInject(R.id.fpy_mColumnHorizontalScrollView)
	private ColumnHorizontalScrollView mColumnHorizontalScrollView;
	@ViewInject(R.id.fpy_mRadioGroup_content)
	private LinearLayout mRadioGroup_content;
	/** @Description 整个控件的父布局,包括顶部滚动视图和下方的ViewPager对应的Fragment全部内容 **/
	@ViewInject(R.id.fpy_rl_column)
	private RelativeLayout rl_column;
	/**
	 * @Description 顶部滚动视图右侧可以点击的按钮
	 **/
	LinearLayout ll_more_columns;
	/**
	 * @Description 顶部滚动视图左侧的阴影图
	 **/
	public ImageView shade_left;
	/**
	 * @Description 顶部滚动视图右侧的阴影图
	 **/
	public ImageView shade_right;
	private View view;
	// 查询日期和供应商名称
	public String years, typss;
	// 定义适配器
	public SaveStockAdapter mAdapter;
	/**
	 * Handle of the latest stock request; each getNetDateList call overwrites it, and onDestroy
	 * cancels whichever request it holds.
	 */
	public Cancelable netDate;
	// 定义ViewPager
	@ViewInject(R.id.fpy_mViewPager)
	private ViewPager mViewPager;
	private List<FoodStock> listCanteen;
	// 栏目
	private ArrayList<String> newsClassify = new ArrayList<String>();
	// tab 上的位置
	private int columnSelectIndex = 0;
	/**
	 * Set once in onCreate; selectTab uses it to centre the chosen tab, and it is passed to the
	 * scroll view.
	 */
	private int mScreenWidth = 0;
	// viewPage 要显示的内容
	private ArrayList<SaveStockFragment> fragments = new ArrayList<SaveStockFragment>();
	/**
	 * One seventh of the screen width by integer division; e.g. a 1080 px screen gives 154.
	 */
	public int mItemWidth = 0;

	@Event(type = android.view.View.OnClickListener.class, value = R.id.topButton)
	private void topButtonOnClick(View v) {
		finish();
	}

	/**
	 * 页面初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the layout and every @ViewInject and @Event member; this must come before
		// initView, which writes to topTv and imageViewLet.
		x.view().inject(this);
		// 屏幕宽度
		mScreenWidth = BaseTools.getWindowsWidth(this);
		// 每个条目的宽度
		mItemWidth = mScreenWidth / 7;
		// initView starts the first stock request with an empty date and an empty supplier name.
		initView();
	}

	/**
	 * 弹出层控件初始化
	 */
	public void popIni() {
		// 初始化弹出层
		commonPopShowpupFmtyear = new CommonPopShow(SaveStockActivity.this, null, imageViewLet, new CommonPopShow.CommonFun() {

			// The popup callback ignores the string it receives.
			@Override
			public void commonActivity(String rs) {

			}
		});
	}

	/**
	 * 初始化头部并加载库存数据
	 */
	private View initView() {
		topTv.setText("库存管理");
		imageViewLet.setText("查询");
		// The request is asynchronous, so the tabs and pages are built later in onSuccess, not
		// before initView returns.
		getNetDateList("", "");
		return view;
	}

	/**
	 * 数据组合
	 */
	public void loadUI(List<Map<String, List<FoodStock>>> rs) {
		// 定义数据
		for (Map<String, List<FoodStock>> item : rs) {
			Set<Entry<String, List<FoodStock>>> set = item.entrySet();
			Iterator<Entry<String, List<FoodStock>>> it = set.iterator();
			// Each map is treated as one group: only its first entry is read, so further keys in
			// the same map are ignored, and an empty map would make next() throw
			// NoSuchElementException.
			Entry<String, List<FoodStock>> entryFoodPur = it.next();
			// Groups with an empty stock list get no tab. initFragment applies the same test,
			// which keeps tab i and page i pointing at the same group.
			if (entryFoodPur.getValue().size() > 0) {
				// Concatenating with an empty string turns a null key into the text "null" instead
				// of passing null.
				newsClassify.add("" + entryFoodPur.getKey());
			}
		}
		// newsClassify must be filled before this call, since initTabColumn builds the tab strip
		// from it.
		initTabColumn(rs);
	}

	/**
	 * 请输入供应商名称查询
	 */
	@Event(type = android.view.View.OnClickListener.class, value = R.id.imageViewLet)
	private void imageViewLetOnClick(View v) {
		Calendar calendar = Calendar.getInstance();
		String initEndDateTime = Common.sdf.format(calendar.getTime());// 当前时间
		DateTimePickDialogUtilSaveStock dateTimePicKDialog = new DateTimePickDialogUtilSaveStock(this, initEndDateTime, "请输入供货商名称查询");
		CalInterface callFuncN = new CalInterface() {
			@Override
			public void callFuncN(String rs) {
				// The dialog result is split on the ":ermao:" separator into a date part and a
				// supplier part; e.g. "A:ermao:xB" gives years "A" and typss "xB". A result
				// without the separator has no index 1 and throws ArrayIndexOutOfBoundsException.
				String[] splitString = rs.split(":ermao:");
				years = splitString[0];
				typss = splitString[1];
				// The supplier part carries one leading character, which is dropped. So "xB" sends
				// "B", while a part of length 0 or 1 sends an empty supplier name.
				if (typss.length() <= 1) {
					getNetDateList(years, "");
				} else {
					getNetDateList(years, typss.substring(1, typss.length()));
				}
			}
		};
		dateTimePicKDialog.dateTimePicKDialog(callFuncN);
	}

	/**
	 * 初始化column 栏目项
	 */
	public void initTabColumn(List<Map<String, List<FoodStock>>> rs) {
		System.out.println("************initTabColumn********");
		// Removes the previous tabs so a repeated load does not append a second set.
		mRadioGroup_content.removeAllViews();
		int count = newsClassify.size();
		mColumnHorizontalScrollView.setParam(this, mScreenWidth, mRadioGroup_content, shade_left, shade_right, ll_more_columns, rl_column);
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
			params.leftMargin = 10;
			params.rightMargin = 10;
			TextView columnTextView = new TextView(this);
			columnTextView.setTextAppearance(this, R.style.top_category_scroll_view_item_text);
			columnTextView.setBackgroundResource(R.drawable.radio_buttong_bg);
			columnTextView.setGravity(Gravity.CENTER);
			// Each tab's view id equals its index in newsClassify.
			columnTextView.setId(i);
			columnTextView.setPadding(25, 0, 25, 0);
			columnTextView.setHeight(100);
			columnTextView.setText(newsClassify.get(i));
			columnTextView.setTextColor(getResources().getColorStateList(R.color.top_category_scroll_text_color_day));
			// Only the tab at columnSelectIndex starts out selected. onSuccess resets it to 0
			// before each rebuild, so the first tab is highlighted after every successful fetch
			// with groups.
			if (columnSelectIndex == i) {
				columnTextView.setSelected(true);
			}
			columnTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Deselects every other child and moves the pager to the clicked tab's child
					// index. When the page changes, pageListener calls selectTab, which also
					// scrolls the strip.
					for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
						View localView = mRadioGroup_content.getChildAt(i);
						if (localView != v) {
							localView.setSelected(false);
						} else {
							localView.setSelected(true);
							mViewPager.setCurrentItem(i);
						}
					}
				}
			});
			// Inserting at index i keeps the child order equal to the newsClassify order, which
			// the click handler relies on when it uses the child index as the page number.
			mRadioGroup_content.addView(columnTextView, i, params);
		}
		// Pages are built after the tabs from the same rs list and the same non-empty filter, so
		// the tab count equals the page count.
		initFragment(rs);
	}

	/**
	 * 选择的Column里面的Tab
	 */
	private void selectTab(int tab_postion) {
		columnSelectIndex = tab_postion;
		for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
			View checkView = mRadioGroup_content.getChildAt(tab_postion);
			int k = checkView.getMeasuredWidth();
			int l = checkView.getLeft();
			// Scroll offset that centres the tab: its left edge plus half its width minus half the
			// screen. E.g. left 500, width 200 and screen 1080 give 500 + 100 - 540 = 60.
			int i2 = l + k / 2 - mScreenWidth / 2;
			mColumnHorizontalScrollView.smoothScrollTo(i2, 0);
		}
		// 判断是否选中
		System.out.println(mRadioGroup_content.getChildCount());
		// Marks only the tab at tab_postion as selected and clears the rest.
		for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
			View checkView = mRadioGroup_content.getChildAt(j);
			boolean ischeck;
			if (j == tab_postion) {
				ischeck = true;
			} else {
				ischeck = false;
			}
			checkView.setSelected(ischeck);
		}
	}

	/**
	 * 初始化Fragment
	 */
	private void initFragment(List<Map<String, List<FoodStock>>> rs) {
		System.out.println("**************initFragment********");
		int count = newsClassify.size();
		System.out.println("**************initFragment********");
		System.out.println("**************count：" + count);
		for (Map<String, List<FoodStock>> item : rs) {
			Set<Entry<String, List<FoodStock>>> set = item.entrySet();
			Iterator<Entry<String, List<FoodStock>>> it = set.iterator();
			Entry<String, List<FoodStock>> entryFoodPur = it.next();
			// Same non-empty test as in loadUI, so page i shows the group titled by tab i.
			if (entryFoodPur.getValue().size() > 0) {
				SaveStockFragment newfragment = new SaveStockFragment(SaveStockActivity.this, entryFoodPur.getValue());
				fragments.add(newfragment);
			}
		}
		// A new adapter is built on each load around the shared fragments list, which onSuccess
		// clears beforehand.
		mAdapter = new SaveStockAdapter(getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(pageListener);
	}

	/**
	 * Keeps the tab strip in step with swipes in the pager: selecting a page highlights and
	 * centres the matching tab.
	 */
	public OnPageChangeListener pageListener = new OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			mViewPager.setCurrentItem(position);
			selectTab(position);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:// 返回图标
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (commonPopShowpupFmtyear != null) {
			commonPopShowpupFmtyear = null;
		}
		// Cancelling the pending request means a late reply will not reach onSuccess and rebuild
		// views of a destroyed activity.
		if (netDate != null) {
			netDate.cancel();
			netDate = null;
		}
	}

	/**
	 * 库存情况查询
	 */
	public void getNetDateList(String ftstime, String srname) {
		// Builds a GET to the stock-list path with the session's csid, the supplier name and the
		// date as query parameters; empty strings are sent as they are.
		RequestParams requestParams = new RequestParams(Constant.serverUrl + Path.listFoodStock_appFoodStock);
		requestParams.addQueryStringParameter("csid", App.getSession().getUslvid());
		requestParams.addQueryStringParameter("srname", srname);// 供应商名称
		requestParams.addQueryStringParameter("ftstime", ftstime);// 查询日期
		// The request runs asynchronously, and xUtils delivers its callbacks on the UI thread, so
		// onSuccess can update views directly.
		netDate = x.http().get(requestParams, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(final String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");// 返回结果
				String msg = jsonObject.getString("msg");// 返回结果
				String data = jsonObject.getString("obj");// 返回对象
				// Only result "502" is handled as success. Any other value, including a missing
				// one, shows the server's msg in a toast and leaves the current tabs and pages as
				// they are.
				if (result != null && result.equals("502")) {
					if (data != null && data.length() > 0) {
						// The TypeReference keeps the generic element types, so obj is parsed into
						// a list of maps from a group name to a FoodStock list.
						List<Map<String, List<FoodStock>>> listCanteen = JSON.parseObject(data, new TypeReference<List<Map<String, List<FoodStock>>>>() {
						});
						if (listCanteen != null && listCanteen.size() > 0) {
							// Before the rebuild, the pages, titles and selection are reset and
							// the adapter is notified, so loadUI starts from a clean state;
							// initTabColumn clears the tab container itself.
							mViewPager.removeAllViews();
							fragments.clear();
							newsClassify.clear();
							columnSelectIndex = 0;
							if (mAdapter != null) {
								mAdapter.notifyDataSetChanged();
							}
							loadUI(listCanteen);
						} else {
							// With an empty list no rebuild follows, so the tab container is
							// cleared here directly.
							mViewPager.removeAllViews();
							mRadioGroup_content.removeAllViews();
							fragments.clear();
							newsClassify.clear();
							columnSelectIndex = 0;
							if (mAdapter != null) {
								mAdapter.notifyDataSetChanged();
							}
						}
					} else {
						// The same full reset applies when obj is missing or empty.
						mViewPager.removeAllViews();
						fragments.clear();
						newsClassify.clear();
						mRadioGroup_content.removeAllViews();
						columnSelectIndex = 0;
						if (mAdapter != null) {
							mAdapter.notifyDataSetChanged();
						}
					}
				} else {
					Toast.makeText(App.getAppContext(), "" + msg, Toast.LENGTH_LONG).show();
				}
			}

			/*
			 * 请求异常后的回调方法
			 */
			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				// isOnCallback is true when the failure was thrown from this callback's own code,
				// such as a parse error in onSuccess. That throwable is shown only when App.isBug
				// is set, while other failures show a generic network-error toast.
				if (isOnCallback) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), "" + throwable, Toast.LENGTH_LONG).show();
					}
				} else {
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
