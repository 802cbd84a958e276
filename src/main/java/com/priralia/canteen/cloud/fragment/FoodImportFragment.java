/*
 * Shows a paged, pull-to-refresh list of FoodStockOutBean records for the current session, and
 * opens an edit page or a photo page for a row through sendOnActivity. Every load goes through
 * getNetDateList with a mode: 1 on resume or pull-refresh, 2 on load-more, and 3 after returning
 * from either page. Modes 1 and 3 replace the list, and mode 2 appends to it. The page and
 * reduction fields hold a step and its rollback point, and page is restored on error or on a
 * non-"502" status. listCanteenFixed is the single list the adapter shows, and it is changed only
 * inside the request callback.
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
import android.widget.Toast;

import app.Bean.FoodStockOut.FoodStockOutBean;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.activity.EditLibraryActivity;
import com.priralia.canteen.cloud.adapter.FoodImportFragmentAdapter;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.ossup.PhotoManyMainActivity;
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

@ContentView(R.layout.students_make_meals_out_in)
public class FoodImportFragment extends Fragment implements XListView.IXListViewListener{

    @ViewInject(R.id.xlistview)
    private XListView xlistview;


    private List<FoodStockOutBean> listCanteen;
    /**
     * Backing list handed to the adapter; it is refilled in place so the adapter's reference stays
     * valid.
     */
    private List<FoodStockOutBean> listCanteenFixed;
    public FoodImportFragmentAdapter adapter;

    //当前要访问网络Callback.
    public Callback.Cancelable netDate;

    //加载的根View.
    public View vw;
    private Activity mActivity;
    private Resources resources;
    //index:当前页显示.
    private int mIndex;
    /**
     * page is the 1-based page requested and reduction the value to restore on failure. Example:
     * at page 2, onLoadMore sets reduction 2 and page 3; an error puts page back to 2.
     */
    public int page=1;
    public  int reduction=1;
    /**
     * Page size sent as the rows query parameter.
     */
    public int rows=10;
    private CustomProgress mCustomProgress;

    public FoodImportFragment(){

    }


    public FoodImportFragment(Activity mActivity, int mIndex) {
        this.mActivity = mActivity;
        this.mIndex=mIndex;
        resources=this.mActivity.getResources();
    }
    //跳转编辑页面
    public void  sendOnActivity(String fsdiid){
        // Request code 3 marks the edit page, so onActivityResult reloads the list when that page
        // closes.
        Intent intent=new Intent(getActivity(), EditLibraryActivity.class);
        intent.putExtra("fsdiid",fsdiid);
        startActivityForResult(intent,3);
    }
    //跳转图片页面
    public void  sendOnActivity(String fsdiid,String fqsqstate){
        // Resets five shared static fields on App to empty before the photo page opens, so values
        // left from an earlier visit are not carried into it.
        App.personnelShowId="";
        App.illustrateId="";
        App.selectPersonneId="";
        App.fqsqstateId="";
        App.fsdiidID="";
        Intent intent=new Intent(getActivity(), PhotoManyMainActivity.class);
        intent.putExtra("fsdiid",fsdiid);
        intent.putExtra("fqsqstate",fqsqstate);
        // Request code 5 marks the photo page.
        startActivityForResult(intent,5);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload page 1 in mode 3 whatever resultCode is, so the list is
        // refreshed even when the page was left with back; other request codes are ignored.
        switch (requestCode) {
            //编辑页面返回
            case 3:
                page=1;
                reduction=1;
                getNetDateList(3);

                break;
            //图片页面返回
            case 5:
                page=1;
                reduction=1;
                getNetDateList(3);

                break;

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs after returning from the edit or photo page, so together with
        // onActivityResult two page-1 requests may be in flight, and netDate keeps only the later
        // one.
        page = 1;
        reduction = 1;
        getNetDateList(1);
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
        //使用XUtils3进行View.
        vw = x.view().inject(this, inflater, container);
        init();
        // Every branch sets the same background colour.
        if(mIndex==0){
            vw.setBackgroundColor(Color.parseColor("#CFD0DC"));
        }else if(mIndex==1){
            vw.setBackgroundColor(Color.parseColor("#CFD0DC"));
        }else{
            vw.setBackgroundColor(Color.parseColor("#CFD0DC"));
        }
        return vw;
    }

    private void init() {
        xlistview.setPullLoadEnable(true);
        xlistview.setPullRefreshEnable(true);
        xlistview.setRefreshTime(DataUtil.getCurrentTime());
        xlistview.setXListViewListener(this);
        listCanteenFixed = new ArrayList<>();
        // The adapter receives the fragment itself rather than the activity.
        adapter = new FoodImportFragmentAdapter(this,listCanteenFixed);
        xlistview.setAdapter(adapter);
    }

    @Event(value = R.id.topButton, type = View.OnClickListener.class)
    private void topButtonOnClick(View v) {

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending request so its callbacks do not touch views after the fragment is
        // destroyed; only the last request is held in netDate.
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
    public void onRefresh() {
        page = 1;
        reduction = 1;
        getNetDateList(1);
    }

    @Override
    public void onLoadMore() {
        // Saves the current page before stepping forward, so a failure can restore it.
        reduction = page;
        page++;
        getNetDateList(2);
    }



    // mode 1: 替换列表, 3: 从其他页面返回后替换列表, 其他: 追加到列表
    public void getNetDateList(final int mode) {
        // Query carries csid from the session plus page and rows as strings; the handle of the
        // asynchronous request is kept in netDate.
        final RequestParams requestParams = new RequestParams(Constant.serverUrl + Path.app_findListCountDet_foodStockOut);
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
                // Only status "502" is handled as a good response; any other status goes to the
                // rollback-and-toast branch.
                if (status != null && status.equals("502")) {
                    if (node != null && node.length() > 0) {
                        listCanteen = JSON.parseObject(node, new TypeReference<List<FoodStockOutBean>>() {});

                        // For a non-empty page, modes 1 and 3 replace the list and every other
                        // mode appends.
                        if (listCanteen != null && listCanteen.size() > 0) {
                            switch (mode) {
                                case 1:
                                case 3:
                                    listCanteenFixed.clear();
                                    listCanteenFixed.addAll(listCanteen);
                                    break;
                                default:
                                    listCanteenFixed.addAll(listCanteen);
                                    break;
                            }
                            adapter.notifyDataSetChanged();
                        }else{
                            // In modes 1 and 3 an empty result still clears the list, so rows
                            // that were removed (on the edit or photo page or elsewhere) disappear.
                            // In mode 2 an empty page leaves the list as it was.
                            if(mode==1||mode==3){
                                listCanteenFixed.clear();
                                // listCanteen is null or empty here, so nothing is added and the
                                // list ends up empty.
                                if(listCanteen!=null){
                                    listCanteenFixed.addAll(listCanteen);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // In modes 1 and 3 a missing obj clears the list too.
                        if(mode==1||mode==3){
                            listCanteenFixed.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Rolls back the page step and leaves the list as it was; a missing msg shows
                    // as "null".
                    page=reduction;
                    Toast.makeText(App.getAppContext(), info + "", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Restores the page saved before the call, so a failed load-more can be retried
                // for the same page.
                page=reduction;
                // In xUtils, isOnCallback is true when the exception came from this callback's own
                // code; such errors are shown only when App.isBug is set, and any other failure
                // gets the generic network message.
                if(isOnCallback){
                    if(App.isBug){
                        Toast.makeText(App.getAppContext(),ex+"", Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(App.getAppContext(),"网络异常", Toast.LENGTH_LONG).show();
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
