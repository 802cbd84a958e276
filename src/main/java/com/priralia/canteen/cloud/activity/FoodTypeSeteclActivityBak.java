/*
 * Shows food purchase records as a row of scrollable tabs above a ViewPager, with one tab and one
 * page for each category map the server returns. onCreate injects the views and starts one GET
 * request carrying the session's csid. A good response flows through loadUI, which collects the
 * tab names, then initTabColumn, which builds the tab views, then initFragment, which builds the
 * pages and a fresh adapter. Tab taps move the pager, and page changes call selectTab, which
 * highlights that tab and scrolls it toward the screen centre.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.FoodPro.FoodPur;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.adapter.FoodTypeSeteclAdapter;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.column.BaseTools;
import com.priralia.canteen.cloud.column.ColumnHorizontalScrollView;
import com.priralia.canteen.cloud.fragment.FoodTypeSeteclFragment;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.view.CommonPopShow;
import com.priralia.canteen.cloud.view.CommonPopShow.CommonFun;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressLint("NewApi")
@ContentView(value=R.layout.food_fype_setecl)
public class FoodTypeSeteclActivityBak extends FragmentActivity implements OnClickListener{
	@ViewInject(R.id.topTv)
	private TextView topTv;
	@ViewInject(R.id.topButton)
	private ImageView topButton;
	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;
	
	/**
	 * Popup set up by popIni with no items and a callback that does nothing. It is dropped in
	 * onDestroy.
	 */
	public CommonPopShow commonPopShowpupFmtyear;
	private List<FoodPur>listCanteen;
	/**
	 * Handle of the request in flight. onDestroy cancels it so no response is handled after the
	 * screen is gone.
	 */
	public Cancelable netDate;
	
	/** 用于装配最上面一排的tab按钮*/
	@ViewInject(R.id.fpy_mRadioGroup_content)
	private LinearLayout mRadioGroup_content;
	@ViewInject(R.id.fpy_rl_column)
	private RelativeLayout rl_column;//用于装最上面一排TAB的父控件
	@ViewInject(R.id.fpy_mViewPager)
	private ViewPager mViewPager;
	/** 左阴影部分*/
	public ImageView shade_left;
	/** 右阴影部分*/
	public ImageView shade_right;
	/** 最上面一排的父控件*/
	LinearLayout ll_more_columns;
	@ViewInject(R.id.fpy_mColumnHorizontalScrollView)
	private ColumnHorizontalScrollView mColumnHorizontalScrollView;//左右滑动的ScrollView
	private View view;
	/** 存储tab的列表*/
	private ArrayList<String> newsClassify = new ArrayList<String>();
	/** 当前选中的栏目*/
	private int columnSelectIndex = 0;
	/** 屏幕的宽度*/
	private int mScreenWidth = 0;
	/** Item宽度*/
	public int mItemWidth = 0;
	/**
	 * Pages in tab order, appended by initFragment.
	 */
	private ArrayList<FoodTypeSeteclFragment> fragments = new ArrayList<FoodTypeSeteclFragment>();
	
	@Event(value=R.id.topButton,type=OnClickListener.class)
	private void topButtonOnClick(View v){
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before initView, because the @ViewInject fields are null until then.
		x.view().inject(this);
		mScreenWidth = BaseTools.getWindowsWidth(this);
		// Integer division, e.g. a 1080 px wide screen gives 1080 / 7 = 154.
		mItemWidth = mScreenWidth / 7;// 一个Item宽度为屏幕的1/7
		initView();
		
	}
	
	/**
	 * 筛选界面
	 */
	public void popIni(){
		// Built with a null item list and an empty callback, so picking an option changes nothing.
		commonPopShowpupFmtyear=new CommonPopShow(this,null,imageViewLet,new CommonFun() {
			@Override
			public void commonActivity(String rs) {
			}
		});
	}
	

	private View initView() {
		topTv.setText("食品采购");
		// The request is asynchronous, so tabs and pages appear only once onSuccess calls loadUI.
		getNetDateList();
		return view;
	}
	public void loadUI(List<Map<String, List<FoodPur>>> rs){
		for (Map<String, List<FoodPur>> item : rs) {
			Iterator<Entry<String, List<FoodPur>>> it = item.entrySet().iterator();
			// Only the first entry of each map is read, so each map is expected to hold one
			// category.
			Entry entry = it.next();
			// One name is added per map even when its list is empty, so the tab count equals the
			// number of maps.
			newsClassify.add("" + entry.getKey());
		}
		initTabColumn(rs);
	}
	
	
	@Event(value=R.id.imageViewLet,type=OnClickListener.class)
	private void imageViewLetOnClick(View v){
	}
	
	@Event(value=R.id.topTv,type=OnClickListener.class)
	private void topTvOnClick(View v){
	}
	/**
	 * 根据栏目列表生成最上面一排的tab
	 * @param rs 各栏目对应的食品数据
	 */
	public void initTabColumn(List<Map<String, List<FoodPur>>> rs) {
		System.out.println("************initTabColumn********");
		// Clears old tab views so a rebuild does not add a second row.
		mRadioGroup_content.removeAllViews();
		int count = newsClassify.size();
		mColumnHorizontalScrollView.setParam(this, mScreenWidth, mRadioGroup_content, shade_left, shade_right, ll_more_columns, rl_column);
		for (int i = 0; i < count; i++) {
			LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			params.leftMargin = 10;
			params.rightMargin = 10;
			TextView columnTextView = new TextView(this);
			columnTextView.setTextAppearance(this, R.style.top_category_scroll_view_item_text);
			columnTextView.setBackgroundResource(R.drawable.radio_buttong_bg);
			columnTextView.setGravity(Gravity.CENTER);
			// The view id equals the tab index, 0 to count-1.
			columnTextView.setId(i);
			columnTextView.setPadding(25, 0, 25, 0);
			columnTextView.setHeight(100);
			columnTextView.setText(newsClassify.get(i));
			columnTextView.setTextColor(getResources().getColorStateList(R.color.top_category_scroll_text_color_day));
			if (columnSelectIndex == i) {
				columnTextView.setSelected(true);
			}
			columnTextView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The tapped view's child index doubles as the page index, which holds because
					// initFragment builds pages in the same map order.
					for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
						View localView = mRadioGroup_content.getChildAt(i);
						if (localView != v)
							localView.setSelected(false);
						else {
							localView.setSelected(true);
							mViewPager.setCurrentItem(i);
						}
					}
				}
			});
			mRadioGroup_content.addView(columnTextView, i, params);
		}
		// Pages are built only after the tabs exist.
		initFragment(rs);
	}
	/**
	 * 选择的Column里面的Tab
	 */
	private void selectTab(int tab_postion) {
		columnSelectIndex = tab_postion;
		for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
			View checkView = mRadioGroup_content.getChildAt(tab_postion);
			int width = checkView.getMeasuredWidth();
			int l = checkView.getLeft();
			// Scrolls so the tab's centre lands at the screen centre, e.g. width 120, left 600 on
			// a 1080 px screen gives 60 + 600 - 540 = 120.
			int x = width / 2 + l - mScreenWidth / 2;
			mColumnHorizontalScrollView.smoothScrollTo(x, 0);
		}
		System.out.println(mRadioGroup_content.getChildCount());
		//判断是否选中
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
	 * 通过适配器FoodTypeSeteclAdapter来加载Fragment
	 */
	private void initFragment(List<Map<String, List<FoodPur>>> rs) {
		System.out.println("**************initFragment********");
		int count = newsClassify.size();
		System.out.println("**************initFragment********");
		System.out.println("**************count："+count);
			// count comes from newsClassify, which loadUI filled with one name per map, so
			// rs.get(i) stays in range for this single load.
			for (int i = 0; i <count; i++) {
				Map<String, List<FoodPur>> mapListFoodPur=rs.get(i);
				Iterator<Entry<String, List<FoodPur>>> itFoodPur = mapListFoodPur.entrySet().iterator();
				// Takes the first entry of map i, the same entry whose key became tab i.
				Entry<String, List<FoodPur>> entryFoodPur = itFoodPur.next();
				FoodTypeSeteclFragment newfragment = new FoodTypeSeteclFragment(this,entryFoodPur.getValue());
				fragments.add(newfragment);
			}
			
			// A new adapter is created over the list each time the pages are built.
			FoodTypeSeteclAdapter mAdapter = new FoodTypeSeteclAdapter(getSupportFragmentManager(), fragments);
			mViewPager.setAdapter(mAdapter);
			// Page changes call selectTab from here on. Until the first swipe, the highlight comes
			// from columnSelectIndex as set in initTabColumn.
			mViewPager.setOnPageChangeListener(pageListener);
		
	}
	/** ViewPager切换监听方法*/

	public OnPageChangeListener pageListener = new OnPageChangeListener() {

		/** 页面滚动状态改变时调用*/
		@Override
		public void onPageScrollStateChanged(int state) {
		}
		/**
		 * 表示页面滑动过程的事件
		 * 第一个参数表示当前页的位置（0至n-1）；
		 * 第二个参数为当前页偏移屏幕宽度的百分比（0.000至0.999）；
		 * 第三个参数表示当前页面的偏移的像素位置。
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
		/**
		 * 表示页面选中的事件
		 * 其中的参数position表示选中页面的位置（0至n-1）
		 */
		@Override
		public void onPageSelected(int position) {
			mViewPager.setCurrentItem(position);
			// Keeps the tab highlight and scroll position in step with swipes.
			selectTab(position);
        }
		};
		/** 点击返回按钮时关闭界面*/
		@Override
	   public void onClick(View view) {
		   switch (view.getId()) {
		   // Closes the screen only for a view whose id is fanhui. Every other id is ignored.
		   case R.id.fanhui:
			   finish();
		       break;
		       default :
		           break;
		   }
	   }
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(commonPopShowpupFmtyear!=null){
			commonPopShowpupFmtyear=null;
		}
		// Cancelling stops a late response from calling loadUI on a destroyed screen.
		if(netDate!=null){
			netDate.cancel();
			netDate=null;
		}
	}
	public void getNetDateList(){
		 RequestParams params=new RequestParams(Constant.serverUrl+Path.findFoodByCsid_appFoodPur);
		 // The csid query value is the session's getUslvid.
		 params.addQueryStringParameter("csid", App.getSession().getUslvid());
		 netDate = x.http().get(params, new CommonCallback<String>(){
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // When the failure arose inside a callback, the throwable is shown only if
                // App.isBug is set. Other failures get a generic network toast.
                if(isOnCallback) {
                    if (App.isBug) {
                        Toast.makeText(App.getAppContext(), "" + throwable, Toast.LENGTH_LONG).show();
                    }
                } else {//断网或服务器出现问题
                    Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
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
                // Only result "502" is treated as success, and any other result shows the server's
                // msg.
                if(result!=null&&result.equals("502")){
                	 // A success with an empty or missing obj builds no tabs or pages.
                	 if(data!=null&&data.length()>0){
                        List<Map<String, List<FoodPur>>>listCanteen=JSON.parseObject(data, new TypeReference<List<Map<String, List<FoodPur>>>>(){});
                          // fastjson turns obj into a list of maps from category name to FoodPur
                          // list. An empty list leaves the screen blank.
                          if(listCanteen!=null&&listCanteen.size()>0){
                        	  loadUI(listCanteen);
                          }
                     }
                }else{
                	 Toast.makeText(App.getAppContext(), ""+msg, Toast.LENGTH_LONG).show();
                }
            }
          });
	}
	
}
