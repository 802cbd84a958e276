/*
 * Shows a paged, pull-to-refresh list of FindFoodMoneySpe records for the session's canteen,
 * fetched with an xUtils GET request. onResume and a pull-down both load page 1 and replace the
 * list, while load-more asks for the next page and appends it. page is the page to request and
 * reduction the page to fall back to when a request fails. The adapter holds listCanteenFixed
 * itself, so each change to that list followed by notifyDataSetChanged is what updates the screen.
 * onDestroy cancels any request still in flight.
 */
package com.priralia.canteen.cloud.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.Bean.FoodMoney.FindFoodMoneySpe;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.activity.AddNutritionalMelActivity;
import com.priralia.canteen.cloud.adapter.NutritionSpecialFundAdapter;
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

@ContentView(R.layout.nutrition_special_fund)
public class NutritionSpecialFundFragment extends Fragment

        implements XListView.IXListViewListener
{

    public NutritionSpecialFundAdapter adapter;
    public View vw;
    public Callback.Cancelable netDate;
    /**
     * page starts at 1 and grows on load-more. reduction records the last page known to be good.
     * rows is the page size sent to the server.
     */
    public int page = 1, reduction = 1, rows = 10;
    private int mIndex;
    private Activity mActivity;
    private CustomProgress mCustomProgress;
    @ViewInject(R.id.xlistview)
    private XListView xlistview;
    /**
     * listCanteen holds the most recently parsed page only. listCanteenFixed is the accumulated
     * list that the adapter displays.
     */
    private List<FindFoodMoneySpe> listCanteen, listCanteenFixed;

    private Resources resources;

    @ViewInject(R.id.headQuer)
    private LinearLayout headQuer;

    /**
     * Leaves mIndex 0; onCreateView takes mActivity and resources from the host.
     */
    public NutritionSpecialFundFragment()
    {

    }

    /**
     * When the system recreates this fragment it uses the no-argument constructor, so mIndex then
     * falls back to 0.
     */
    public NutritionSpecialFundFragment(Activity activity, int index)
    {
        mActivity = activity;
        mIndex = index;
        resources = mActivity.getResources();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // mActivity and resources are re-read from the host here, so they are set even when the
        // no-argument constructor was used.
        mActivity = getActivity();
        resources = mActivity.getResources();
        // inject inflates the @ContentView layout, fills the @ViewInject fields and binds the
        // @Event methods. It must run before init, which uses xlistview.
        vw = x.view().inject(this, inflater, container);
        init();
        if (mIndex == 0)
        {
            vw.setBackgroundColor(Color.parseColor("#CFD0DC"));
        }
        else if (mIndex == 1)
        {
            vw.setBackgroundColor(Color.parseColor("#CFD0DC"));

        }
        else
        {
            vw.setBackgroundColor(Color.parseColor("#CFD0DC"));
        }
        return vw;
    }

    private void init()
    {
        xlistview.setPullLoadEnable(true);
        xlistview.setPullRefreshEnable(true);
        xlistview.setRefreshTime(DataUtil.getCurrentTime());
        xlistview.setXListViewListener(this);
        listCanteenFixed = new ArrayList<FindFoodMoneySpe>();
        adapter = new NutritionSpecialFundAdapter(getActivity(), listCanteenFixed);
        xlistview.setAdapter(adapter);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancelling the pending request keeps its callbacks from updating the list after the
        // fragment is gone.
        if (netDate != null)
        {
            netDate.cancel();
            netDate = null;
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        page = 1;
        reduction = 1;
        getNetDateList(1);
    }

    @Override
    public void onRefresh()
    {
        page = 1;
        reduction = 1;
        getNetDateList(1);
    }

    @Override
    public void onLoadMore()
    {
        // Remembers the current page before advancing. For example page 3 becomes reduction 3 and
        // page 4, and a failed request sets page back to 3.
        reduction = page;
        ++page;
        getNetDateList(2);
    }

    public void getNetDateList(final int loadType)
    {
        RequestParams params = new RequestParams(Constant.serverUrl + Path.findFoodMoneySpe_appFoodMoneySpe);
        // Each query carries the canteen id from the session together with the page and rows
        // values current at call time.
        params.addQueryStringParameter("csid", App.getSession().getUslvid());// 食堂id

        params.addQueryStringParameter("page", page + "");
        params.addQueryStringParameter("rows", rows + "");

        netDate = x.http().get(params, new Callback.CommonCallback<String>()
        {

            @Override
            public void onSuccess(String result)
            {
                JSONObject jsonObject = JSONObject.parseObject(result);
                String mResult = jsonObject.getString("result");
                String msg = jsonObject.getString("msg");
                String object = jsonObject.getString("obj");

                // Only a result of "502" is read as data. Any other result restores page to
                // reduction and toasts the server's msg.
                if (mResult != null && mResult.equals("502"))
                {
                    if (object != null && object.length() > 0)
                    {

                        listCanteen = JSON.parseObject(object, new TypeReference<List<FindFoodMoneySpe>>() {});

                        // An empty or missing obj leaves the displayed list untouched and keeps
                        // the advanced page number.
                        if (listCanteen != null && listCanteen.size() > 0)
                        {
                            // loadType 1 (onResume, refresh) replaces the contents, and 2
                            // (load-more) appends them.
                            if (loadType == 1)
                            {
                                listCanteenFixed.clear();
                                listCanteenFixed.addAll(listCanteen);
                            }
                            else
                            {
                                listCanteenFixed.addAll(listCanteen);
                            }

                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                else
                {
                    page = reduction;
                    Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                // isOnCallback is true when the exception came from this callback's own code. That
                // raw exception is only shown when App.isBug is set, and any other failure shows a
                // generic network message.
                page = reduction;
                if (isOnCallback)
                {// 错误信息
                    if (App.isBug)
                    {
                        Toast.makeText(App.getAppContext(), "" + ex, Toast.LENGTH_LONG).show();
                    }
                }
                else
                {// 中断信息
                    Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException arg0)
            {
            }

            @Override
            public void onFinished()
            {
                // onFinished follows success, error and cancellation alike, so both pull
                // indicators are always reset.
                xlistview.stopLoadMore();
                xlistview.stopRefresh();

            }
        });

    }

    @Event(type = View.OnClickListener.class, value = {R.id.headQuer})
    private void headQuerOnClick(View view)
    {

        // Opens AddNutritionalMelActivity. On return, onResume reloads page 1, so any record added
        // there shows up.
        Intent ingredientsAdd = new Intent(mActivity, AddNutritionalMelActivity.class);
        startActivity(ingredientsAdd);
    }

    @Event(type = View.OnClickListener.class, value = {R.id.backTitle})
    private void topButtonOnClick(View view)
    {
    }
}
