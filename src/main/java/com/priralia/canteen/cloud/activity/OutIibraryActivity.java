/*
 * Shows stock-out records for one date and meal as a row of tab labels above a ViewPager of
 * fragments. onCreate injects the views, then initView requests today's breakfast records, and the
 * top-right label opens a date and meal picker that requests again. A response with result "502"
 * is parsed into a list of single-entry maps. loadUI takes the keys of the non-empty lists as tab
 * titles, initTabColumn builds one TextView per title, and initFragment builds one fragment per
 * non-empty list, so tab i and page i match. Tab taps and page swipes keep the selection in step
 * through columnSelectIndex.
 */
package com.priralia.canteen.cloud.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.FoodStockOut.FoodOutLibraryFood;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.adapter.OutIibraryAdapter;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.column.BaseTools;
import com.priralia.canteen.cloud.column.ColumnHorizontalScrollView;
import com.priralia.canteen.cloud.fragment.OutIibraryFragment;
import com.priralia.canteen.cloud.inter.CalInterface;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.view.CommonPopShow;
import com.priralia.canteen.cloud.view.CommonPopShow.CommonFun;
import com.priralia.canteen.cloud.view.DateTimePickDialogUtilSetect;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 出库管理
 */
@ContentView(R.layout.out_iibrary_fype_setecl)
@SuppressLint("NewApi")
public class OutIibraryActivity extends FragmentActivity implements OnClickListener {
	@ViewInject(R.id.fpy_mColumnHorizontalScrollView)
	private ColumnHorizontalScrollView mColumnHorizontalScrollView;
	@ViewInject(R.id.fpy_mRadioGroup_content)
	private LinearLayout mRadioGroup_content;	
	@ViewInject(R.id.fpy_rl_column)
	private RelativeLayout rl_column;
	@ViewInject(R.id.fpy_mViewPager)
	private ViewPager mViewPager;
	@ViewInject(R.id.topTv)
	private TextView topTv;
	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;
	@ViewInject(R.id.topButton)
	private ImageView topButton;
	public ImageView shade_left;
	public ImageView shade_right;
	public OutIibraryAdapter mAdapter;
	private ArrayList<String> newsClassify = new ArrayList<String>();
	private int columnSelectIndex = 0;
	private int mScreenWidth = 0;
	public int mItemWidth = 0;
	private ArrayList<OutIibraryFragment> fragments = new ArrayList<OutIibraryFragment>();
	
	private View view;
	private List<FoodOutLibraryFood> listCanteen;
	/** 增加栏目按钮. */
	LinearLayout  ll_more_columns;
	public CommonPopShow commonPopShowpupFmtyear;
	public String years;
	public String typss;
	public org.xutils.common.Callback.Cancelable netDate;
	
	/** 回退按钮. */
	@Event(type = OnClickListener.class, value = { R.id.topButton })
	private void topButtonOnClick(View v) {
		this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		mScreenWidth = BaseTools.getWindowsWidth(this);
		// Tab item width is a seventh of the screen width, so a 1080 px screen gives 154 px.
		mItemWidth = mScreenWidth / 7;
		initView();
	}
	
	public void popIni() {
		// The pop-up is anchored to imageViewLet, and its callback ignores the string it receives.
		commonPopShowpupFmtyear = new CommonPopShow(this, null, imageViewLet, new CommonFun() {
			@Override
			public void commonActivity(String rs) {
			}
		});

	}

	private View initView() {
		topTv.setText("出库");
		imageViewLet.setText("查询");
		Calendar cal= Calendar.getInstance();
		// The first load formats the date with Common.sdff, while the query button uses
		// Common.sdf, and it asks for the breakfast meal (早餐).
		String initEndDateTime = Common.sdff.format(cal.getTime());
		getNetDateList(initEndDateTime, "早餐");
		return view;
	}
	
	/**加载数据.*/
	public void loadUI(List<Map<String, List<FoodOutLibraryFood>>> rs) {
		// Each map is read as holding one entry, and only the first entry from its iterator is
		// used. An empty map would throw NoSuchElementException at it.next(), and a key whose list
		// is empty gets no tab.
		for (Map<String, List<FoodOutLibraryFood>> item : rs) {
			Iterator<Entry<String, List<FoodOutLibraryFood>>> it = item.entrySet().iterator();
			Entry<String, List<FoodOutLibraryFood>> entryFoodPur = it.next();
			if(entryFoodPur.getValue().size()>0){
				newsClassify.add(entryFoodPur.getKey()+"");
			}
		}
		// newsClassify must be filled before this call, because initTabColumn sizes the tab row
		// from it.
		initTabColumn(rs);
	}

	
	@Event(type = OnClickListener.class, value = { R.id.imageViewLet })
	private void imageViewLetOnClick(View v) {
		Calendar cal= Calendar.getInstance();
		String initEndDateTime = Common.sdf.format(cal.getTime());
		DateTimePickDialogUtilSetect dateTimePicKDialog=new DateTimePickDialogUtilSetect(this,initEndDateTime);
		CalInterface callFuncN = new CalInterface() {
			@Override
			public void callFuncN(String rs) {
				// The picker result is split on a comma into a date and a meal name. A result
				// without a comma throws ArrayIndexOutOfBoundsException at splitString[1].
				String[] splitString = rs.split(",");
					years = splitString[0];
					typss = splitString[1];
						getNetDateList(years, typss);
			}
		};
        dateTimePicKDialog.dateTimePicKDialog(callFuncN);
	}
	
	
	public void initTabColumn(List<Map<String, List<FoodOutLibraryFood>>> rs) {
		System.out.println("************initTabColumn********");
		// Old tabs are removed first so that reloading does not stack a second row.
		mRadioGroup_content.removeAllViews();
		int count = newsClassify.size();
		mColumnHorizontalScrollView.setParam(this, mScreenWidth, mRadioGroup_content, shade_left, shade_right, ll_more_columns, rl_column);
		for (int i = 0; i < count; i++) {
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			params.leftMargin = 10;
			params.rightMargin = 10;
			TextView columnTextView = new TextView(this);
			columnTextView.setTextAppearance(this, R.style.top_category_scroll_view_item_text);
			columnTextView.setBackgroundResource(R.drawable.radio_buttong_bg);
			columnTextView.setGravity(Gravity.CENTER);
			// The view id equals the index i, which is also the page index in the pager.
			columnTextView.setId(i);
			columnTextView.setPadding(25, 0, 25, 0);
			columnTextView.setHeight(100);
			columnTextView.setText(newsClassify.get(i));
			columnTextView.setTextColor(getResources().getColorStateList(R.color.top_category_scroll_text_color_day));
			if (columnSelectIndex == i) {
				columnTextView.setSelected(true);
			}
			columnTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Finds the clicked view's index among the row's children and moves the pager
					// to that same index, which relies on tabs and fragments being created in the
					// same order.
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
			mRadioGroup_content.addView(columnTextView, i, params);
		}
		initFragment(rs);
	}

	public OnPageChangeListener pageListener = new OnPageChangeListener() {
		@Override
		public void onPageSelected(int arg0) {
			// selectTab then scrolls the tab row and updates the highlight to match the swiped
			// page.
			mViewPager.setCurrentItem(arg0);
			selectTab(arg0);
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}

		@Override
		public void onPageScrollStateChanged(int arg0) {}
	};

	private void selectTab(int tab_postion) {
		columnSelectIndex = tab_postion;					
		for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
			View checkView = mRadioGroup_content.getChildAt(tab_postion);
			int width = checkView.getMeasuredWidth();
			int l = checkView.getLeft();
			// Centres the selected tab. With left 400, width 200 and a 1080 px screen, 400 + 100 -
			// 540 = -40, which scrolls to the start. The loop repeats the same scroll once per
			// child.
			int i2 = l + width / 2 - mScreenWidth / 2;
			mColumnHorizontalScrollView.smoothScrollTo(i2, 0);
		}
		System.out.println(mRadioGroup_content.getChildCount()+"");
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

	/**初始化Fragment.*/
	private void initFragment(List<Map<String, List<FoodOutLibraryFood>>> rs) {
		System.out.println("**************initFragment********");
		int count = newsClassify.size();
		System.out.println("**************initFragment********");
		System.out.println("**************count："+count);
		// Uses the same non-empty filter as loadUI, so fragment i lines up with tab i.
		for (Map<String, List<FoodOutLibraryFood>> item : rs) {
			Iterator<Entry<String, List<FoodOutLibraryFood>>> it = item.entrySet().iterator();
			Entry<String, List<FoodOutLibraryFood>> entryFoodPur = it.next();
			if(entryFoodPur.getValue().size()>0){
				OutIibraryFragment newfragment = new OutIibraryFragment(this,entryFoodPur.getValue());
				fragments.add(newfragment);
			}
		}
		// A new adapter is built on each load over the shared fragments list.
		mAdapter = new OutIibraryAdapter(getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(pageListener);
	}

	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Finishes on the view with id fanhui.
		case R.id.fanhui:
			// 返回到原来activity
			finish();
			break;
			
		default:
			break;
		}
	}
	


	@Override
	public void onDestroy() {
		super.onDestroy();
		if(commonPopShowpupFmtyear != null){
			commonPopShowpupFmtyear = null;
		}
		//销毁网络请求
		if(netDate != null){
			netDate.cancel();
			netDate = null;
		}
		
	}
	
	public void getNetDateList(String fsotime , String fsotype){
		String fnstatus = "";
		// Maps the meal name to a code: 早餐 gives "1", 中餐 gives "2", and anything else, including
		// null, gives "3".
		if(("早餐").equals(fsotype)){
			fnstatus = "1";
		}else if(("中餐").equals(fsotype)){
			fnstatus = "2";
		}else{
			fnstatus = "3";
		}
		String url = Constant.serverUrl+Path.app_findKcByFsotimeAndCsidFsotype_foodOutLibrary;
		RequestParams params = new RequestParams(url);
		// The query carries the canteen id from the session, the date string and the meal code.
		params.addQueryStringParameter("csid", App.getSession().getUslvid());
		params.addQueryStringParameter("fsotime", fsotime);
		params.addQueryStringParameter("fsotype", fnstatus);
		// The handle is kept so onDestroy can cancel it. A new call replaces the previous handle
		// without cancelling it.
		netDate = x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {}
			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// When arg1 is true, the exception text is shown only if App.isBug is set.
				// Otherwise a generic network-error toast appears.
				if(arg1){
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), arg0+"", Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFinished() {}

			@Override
			public void onSuccess(String rs) {
				// The response holds result, msg and obj. Only result "502" is handled as data,
				// and any other result shows msg, which reads "null" when it is absent.
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");
				if(result != null && result.equals("502")){
					if(data != null && data.length()>0){
						// json转map
						List<Map<String,List<FoodOutLibraryFood>>> listCanteen = JSON.parseObject(data, new TypeReference<List<Map<String, List<FoodOutLibraryFood>>>>() {});
						
						if(listCanteen != null && listCanteen.size()>0){
							// Old pages, titles and the selection are cleared before rebuilding.
							// The tab row itself is cleared later by initTabColumn.
							mViewPager.removeAllViews();
							fragments.clear();
							newsClassify.clear();
							columnSelectIndex = 0;
							if (mAdapter != null) {
								mAdapter.notifyDataSetChanged();
							}
							loadUI(listCanteen);
						}else{
							// An empty list clears tabs and pages too, so earlier results are not
							// left on screen.
							mViewPager.removeAllViews();
							mRadioGroup_content.removeAllViews();
							fragments.clear();
							newsClassify.clear();
							columnSelectIndex = 0;
							if (mAdapter != null) {
								mAdapter.notifyDataSetChanged();
							}
						}
					}else{
						// Missing or empty obj is handled the same way as an empty list.
						mViewPager.removeAllViews();
						fragments.clear();
						newsClassify.clear();
						mRadioGroup_content.removeAllViews();
						columnSelectIndex = 0;
						if (mAdapter != null) {
							mAdapter.notifyDataSetChanged();
						}
					}
				}else{
					Toast.makeText(App.getAppContext(), msg+"", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
}
