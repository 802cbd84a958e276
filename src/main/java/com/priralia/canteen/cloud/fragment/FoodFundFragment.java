/*
 * Shows a paged, pull-to-refresh list of FoodOff records fetched from the server for the current
 * session, and opens AddFoodFundActivity when the nutrition view is tapped. Every load goes
 * through getNetDateList, which sends the shared page and rows values. onResume and onRefresh
 * reset to page 1 and replace the list, while onLoadMore moves page forward and appends. The
 * reduction field holds the page to roll back to when a request fails or the server status is not
 * "502". listCanteenFixed is the one list the adapter shows; it is created in init and changed
 * only inside the request callback.
 */
package com.priralia.canteen.cloud.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.FoodOff.FoodOff;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.activity.AddFoodFundActivity;
import com.priralia.canteen.cloud.adapter.FoodFundFragmentAdapter;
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

@ContentView(R.layout.students_make_meals_capital)
public class FoodFundFragment extends Fragment implements XListView.IXListViewListener {

    @ViewInject(R.id.xlistview)
    private XListView xlistview;
    @ViewInject(R.id.nutrition)
    private TextView nutrition;


    /**
     * Last page parsed from the server; its rows are copied into listCanteenFixed and never shown
     * directly.
     */
    private List<FoodOff> listCanteen;
    /**
     * Backing list passed to the adapter in init; it is cleared and refilled in place so the
     * adapter keeps the same reference, which is why notifyDataSetChanged is enough.
     */
    private List<FoodOff> listCanteenFixed;
    public FoodFundFragmentAdapter adapter;

    //当前要访问网络Callback.
    public Callback.Cancelable netDate;

    //加载的根View.
    public View vw;
    private Activity mActivity;
    private Resources resources;
    //index:当前页显示.
    private int mIndex;
    /**
     * page is the 1-based page sent to the server, and reduction is the value restored when a load
     * fails. Example: at page 3, onLoadMore sets reduction 3 and page 4; an error sets page back
     * to 3, so the next load-more asks for page 4 again.
     */
    public int page = 1;
    public int reduction = 1;
    /**
     * Page size sent as the rows query parameter.
     */
    public int rows = 10;
    private CustomProgress mCustomProgress;

    public FoodFundFragment() {

    }


    /**
     * onCreateView takes mActivity and resources from the host again, also when the system
     * recreates the page through the no-argument constructor.
     */
    public FoodFundFragment(Activity mActivity, int mIndex) {
        this.mActivity = mActivity;
        this.mIndex = mIndex;
        resources = this.mActivity.getResources();
    }

    //Fragment:创建.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //Activity:创建后.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    //Fragment:创建view解析.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        resources = mActivity.getResources();
        //使用XUtils3进行View.
        vw = x.view().inject(this, inflater, container);
        // init uses the injected views, so it must run after inject; xlistview is still null
        // before that.
        init();
        return vw;
    }

    private void init() {
        xlistview.setPullLoadEnable(true);
        xlistview.setPullRefreshEnable(true);
        xlistview.setRefreshTime(DataUtil.getCurrentTime());
        xlistview.setXListViewListener(this);
        listCanteenFixed = new ArrayList<FoodOff>();
        adapter = new FoodFundFragmentAdapter(getActivity(),listCanteenFixed);
        xlistview.setAdapter(adapter);
    }

    @Event(value = R.id.topButton, type = View.OnClickListener.class)
    private void topButtonOnClick(View v) {

    }
    //跳转录入资金页面
    @Event(value = R.id.nutrition, type = View.OnClickListener.class)
    private void nutritionOnClick(View v) {

        // Uses mActivity, which onCreateView has just set to the host activity.
        Intent intent = new Intent(mActivity, AddFoodFundActivity.class);
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the request that is still pending so its callbacks do not run against a
        // destroyed fragment; only the latest request is tracked, because each getNetDateList call
        // overwrites netDate.
        if (netDate != null) {
            netDate.cancel();
            netDate = null;
        }
    }

    //Fragment:view释放后.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, so funds entered on AddFoodFundActivity
        // show up on return.
        page = 1;
        reduction = 1;
        getNetDateList(1);
    }

    @Override
    public void onRefresh() {
        page = 1;
        reduction = 1;
        getNetDateList(1);
    }

    @Override
    public void onLoadMore() {
        // Saves the current page before stepping forward, so onError or a non-"502" status can
        // undo the step.
        reduction = page;
        page++;
        getNetDateList(2);
    }



    // mode 1: 替换列表, 其他: 追加到列表
    public void getNetDateList(final int mode) {
        // Query carries csid from the session plus page and rows as strings; the request runs
        // asynchronously and its handle is kept in netDate.
        final RequestParams requestParams = new RequestParams(Constant.serverUrl + Path.app_listFoodOff_foodOff);
        requestParams.addQueryStringParameter("csid", (App.getSession().getUslvid()));
        requestParams.addQueryStringParameter("page", page+"");//页数
        requestParams.addQueryStringParameter("rows", rows+"");//每页显示条数
        netDate = x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject respond = JSONObject.parseObject(result);
                String status = respond.getString("result");//请求状态
                String info = respond.getString("msg");//提示
                String node = respond.getString("obj");//请求内容
                // Only status "502" is handled as a good response; any other status rolls page
                // back and shows msg as a toast, which reads "null" when msg is absent because it
                // is joined with an empty string.
                if (status != null && status.equals("502")) {
                    if (node != null && node.length() > 0) {
                        listCanteen = JSON.parseObject(node, new TypeReference<List<FoodOff>>() {});

                        // A null or empty page changes nothing in either mode: the list keeps its
                        // rows and the adapter is not notified.
                        if (listCanteen != null && listCanteen.size() > 0) {
                            switch (mode) {
                                case 1:
                                    listCanteenFixed.clear();
                                    listCanteenFixed.addAll(listCanteen);
                                    break;
                                default:
                                    listCanteenFixed.addAll(listCanteen);
                                    break;
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    page = reduction;
                    Toast.makeText(App.getAppContext(), info + "", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Restores the page saved before the call, so a failed load-more can be retried
                // for the same page.
                page = reduction;
                // In xUtils, isOnCallback is true when the exception was thrown by this callback's
                // own code, for example while parsing; that is shown only when App.isBug is set,
                // and any other failure gets the generic network message.
                if (isOnCallback) {
                    if (App.isBug) {
                        Toast.makeText(App.getAppContext(), ex + "", Toast.LENGTH_LONG).show();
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
                // Runs after success, error or cancel alike, so both pull indicators always stop.
                xlistview.stopLoadMore();
                xlistview.stopRefresh();
            }
        });
    }
}
