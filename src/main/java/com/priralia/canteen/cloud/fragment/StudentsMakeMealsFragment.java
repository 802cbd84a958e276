/*
 * Shows a paged, pull-to-refresh list of FindFoodMoneyStu records fetched from the server, with a
 * header that opens AddStudentSupplementActivity. page and reduction are set by onResume,
 * onRefresh and onLoadMore before getNetDateList runs, and a failed request copies reduction back
 * into page. Parsed rows go into listCanteenFixed, which StudentsMakeMealsAdapter shares, and
 * notifyDataSetChanged redraws the list.
 */
package com.priralia.canteen.cloud.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.Bean.FoodMoney.FindFoodMoneyStu;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.activity.AddStudentSupplementActivity;
import com.priralia.canteen.cloud.adapter.StudentsMakeMealsAdapter;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.util.DataUtil;
import com.priralia.canteen.cloud.view.CustomProgress;
import com.priralia.canteen.cloud.view.list.XListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.add_students_make_meals)
public class StudentsMakeMealsFragment extends Fragment implements XListView.IXListViewListener {
    public View vw;
    public int page = 1; //以及加载页数
    public int reduction = 1;//用于网络加载失败，临时保存数据使用
    public int rows = 10;//每页加载数量
    @ViewInject(R.id.xlistview)
    private XListView xlistview;
    @ViewInject(R.id.headQuer)
    private LinearLayout headQuer;
    public StudentsMakeMealsAdapter adapter;//加载listView适配器
    public Callback.Cancelable netDate;//网络加载数据对象
    private List<FindFoodMoneyStu> listCanteen;//当前页面加载的数据
    private List<FindFoodMoneyStu> listCanteenFixed;//放置所有添加的数据
    private CustomProgress mCustomProgress;
    private Resources resources;
    private Activity mActivity;
    /**
     * Stays 0 when the page is built through the empty constructor.
     */
    private int mIndex;

    public StudentsMakeMealsFragment() {
    }

    @SuppressLint("ValidFragment")
    public StudentsMakeMealsFragment(Activity activity, int position) {
        mActivity = activity;
        mIndex = position;
        // mIndex is set only here; onCreateView takes mActivity from the host again, also when
        // the system recreates the page. headQuerOnClick builds its Intent from mActivity.
        resources = mActivity.getResources();
    }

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
        mActivity = getActivity();
        resources = mActivity.getResources();
        vw = x.view().inject(this, inflater, container);
        init();
        // All three branches set the same colour, so mIndex does not change the background.
        if (mIndex == 0) {
            vw.setBackgroundColor(Color.parseColor("#CFD0DC"));
        } else if (mIndex == 1) {
            vw.setBackgroundColor(Color.parseColor("#CFD0DC"));
        } else {
            vw.setBackgroundColor(Color.parseColor("#CFD0DC"));
        }
        return vw;
    }

    private void init() {
        xlistview.setPullLoadEnable(true);// 启用上拉加载
        xlistview.setPullRefreshEnable(true);// 启用下拉刷新
        xlistview.setRefreshTime(DataUtil.getCurrentTime());
        xlistview.setXListViewListener(this);// 刷新与加载更多的监听

        listCanteenFixed = new ArrayList<FindFoodMoneyStu>();
        // The adapter shares listCanteenFixed, so clear/addAll below show up after
        // notifyDataSetChanged.
        adapter = new StudentsMakeMealsAdapter(getActivity(), listCanteenFixed);
        xlistview.setAdapter(adapter);
    }

    @Event(value = R.id.topButton, type = OnClickListener.class)
    private void topButtonOnClick(View view) {

    }

    @Event(value = R.id.headQuer, type = OnClickListener.class)
    private void headQuerOnClick(View view) {
        // Opened with startActivity rather than for a result, so on return the list reloads only
        // through onResume.
        Intent intent = new Intent(mActivity, AddStudentSupplementActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // netDate holds only the latest request handle, so only that request is cancelled.
        if (netDate != null) {
            netDate.cancel();
            netDate = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;//以及加载页数
        reduction = 1;//用于网络加载失败，临时保存数据使用
        // Runs each time the page comes to the front, so returning from the supplement screen
        // rebuilds the list from page 1.
        getNetDateList(1);
    }

    @Override
    public void onRefresh() {
        // 下拉刷新时
        page = 1;//以及加载页数
        reduction = 1;//用于网络加载失败，临时保存数据使用
        getNetDateList(1);//下拉刷新网络数据
    }

    @Override
    public void onLoadMore() {
        // Example: from page 1, reduction becomes 1 and page 2, and page 2 is requested; on
        // failure page returns to 1, so the next load-more asks for page 2 again.
        reduction = page;
        page++;
        getNetDateList(2);//添加更多加载页面
    }

    /**
     * type, 1代表为初盘加载数据，type为2时为加载更多时加载数据
     *
     * @param flag
     */
    public void getNetDateList(final int flag) {
        // Only csid, page and rows are sent. flag 1 replaces the shown rows and any other value
        // appends.
        RequestParams params = new RequestParams(Constant.serverUrl + Path.findFoodMoneyStu_appFoodMoneyStu);
        // csid is sent with the value of getUslvid from the session.
        params.addQueryStringParameter("csid", App.getSession().getUslvid());
        params.addQueryStringParameter("page", String.valueOf(page));
        params.addQueryStringParameter("rows", String.valueOf(rows));

        // The new handle replaces any earlier one; the callbacks below run later on the main
        // thread.
        netDate = x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean arg1) {
                page = reduction;//加载数据失败，将页码重新从上一页开始
                // In xUtils, arg1 is true when the error was raised inside this callback's own
                // code; the raw exception is then shown only when App.isBug is set, and otherwise
                // a network message appears.
                if (arg1) {
                    if (App.isBug) {
                        Toast.makeText(App.getAppContext(), ex + "", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinished() {
                // onFinished follows success, error and cancel alike, so both indicators stop
                // whichever gesture started the request.
                xlistview.stopLoadMore();
                xlistview.stopRefresh();
            }

            @Override
            public void onSuccess(String result) {

                JSONObject jsonObject = JSONObject.parseObject(result);

                String result502 = jsonObject.getString("result");
                String msg = jsonObject.getString("msg");

                String data = jsonObject.getString("obj");

                // Only the string "502" counts as success; any other result, or none, restores
                // page and shows msg.
                if (result502 != null && result502.equals("502")) {
                    if (data != null && data.length() > 0) {
                        // The anonymous TypeReference keeps the List element type, so fastjson
                        // builds FindFoodMoneyStu objects rather than plain maps.
                        listCanteen = JSON.parseObject(data, new TypeReference<List<FindFoodMoneyStu>>() {
                        });
                        // An empty or missing page leaves the current rows in place, even on a
                        // refresh with flag 1, and page keeps its advanced value.
                        if (listCanteen != null && listCanteen.size() > 0) {
                            if (flag == 1) {
                                listCanteenFixed.clear();
                                listCanteenFixed.addAll(listCanteen);
                            } else {
                                listCanteenFixed.addAll(listCanteen);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    page = reduction;//加载数据失败，将页码重新从上一页开始
                    // msg + "" turns a missing msg into the text null instead of throwing.
                    Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
