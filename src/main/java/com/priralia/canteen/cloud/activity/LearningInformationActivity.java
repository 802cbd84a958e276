/*
 * Lists canteen records in a pull-to-refresh list. initView connects the list view and its adapter
 * to a shared list, then sends the first GET request. Every pull gesture sends the same request
 * again. A successful non-empty response replaces the list contents and redraws them. The request
 * handle is stored so onDestroy can cancel a request that is still running.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.Canteen.Canteen;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.adapter.LearningInformationAdapter;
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

@ContentView(R.layout.learning_information_activity)
public class LearningInformationActivity extends Activity implements
        XListView.IXListViewListener {

    @ViewInject(R.id.imageViewLet)
    private TextView imageViewLet;

    @ViewInject(R.id.topButton)
    private ImageView topButton;

    @ViewInject(R.id.topTv)
    private TextView topTv;

    @ViewInject(R.id.xlistview)
    private XListView xlistview;

    private List<Canteen> listCanteen;//数据集合
    private List<Canteen> listCanteenFixed;//集合副本
    private CustomProgress mCustomProgress;
    public LearningInformationAdapter adapter;
    public Callback.Cancelable netDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initView();
    }

    public void initView() {
        topTv.setText("食堂信息");
        xlistview.setPullLoadEnable(false);//是否可以加载更多
        // Data is fetched in initView and again on each pull.
        xlistview.setPullRefreshEnable(true);//是否可以刷新
        xlistview.setRefreshTime(DataUtil.getCurrentTime());
        // The activity registers itself as the listener, so pull gestures call its onRefresh and
        // onLoadMore.
        xlistview.setXListViewListener(this);
        // The adapter receives this list itself, and it must be created before the adapter.
        listCanteenFixed = new ArrayList<Canteen>();
        adapter = new LearningInformationAdapter(this, listCanteenFixed);
        xlistview.setAdapter(adapter);

        getNetDateList();
    }

    @Event(value = R.id.topButton, type = View.OnClickListener.class)
    private void topButtonOnClick(final View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (netDate != null) {
            netDate.cancel();
            netDate = null;
        }

    }

    @Override
    public void onRefresh() {
        // The request only starts here, so stopRefresh runs right away instead of waiting for the
        // response; onFinished does not stop the indicator either.
        getNetDateList();
        xlistview.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // Load-more is turned off in initView, and this handler only hides the indicator if it is
        // ever shown.
        xlistview.stopLoadMore();
    }

    /**
     * 请求数据
     */
    public void getNetDateList() {
        /** 获取网络数据的网址 */
        final String url = Constant.serverUrl + Path.findCanteen_appFoodProIndex;
        RequestParams params = new RequestParams(url);
        // The single query parameter "csid" is filled with the session value from getUslvid.
        params.addQueryStringParameter("csid", App.getSession().getUslvid());
        // Each call replaces netDate, so onDestroy cancels only the most recent request.
        netDate = x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // 当请求出错了
                if (arg1) {//网络错误，请求超时
                    if (App.isBug) {
                        Toast.makeText(App.getAppContext(), "" + arg0, Toast.LENGTH_LONG).show();
                    }
                } else {//网络连接未打开
                    Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinished() {
                // 当请求结束后，如果想要做一些操作可以在这里执行
            }

            @Override
            public void onSuccess(final String arg0) {
                /** 字段解析器解析 */
                JSONObject jsonObject = JSONObject.parseObject(arg0);
                String result = jsonObject.getString("result");
                String msg = jsonObject.getString("msg");
                String data = jsonObject.getString("obj");
                // Only the result code "502" leads to the "obj" field being parsed; any other code
                // shows the server's msg.
                if (result != null && result.equals("502")) {
                    if (data != null && data.length() > 0) {
                        listCanteen = JSON.parseObject(data, new TypeReference<List<Canteen>>() {
                        });
                        if (listCanteen != null && listCanteen.size() > 0) {
                            // Clearing before adding makes a refresh replace the rows instead of
                            // stacking them. If the response has no rows, the old rows stay on
                            // screen.
                            listCanteenFixed.clear();
                            listCanteenFixed.addAll(listCanteen);
                            // notifyDataSetInvalidated is used here instead of
                            // notifyDataSetChanged.
                            adapter.notifyDataSetInvalidated();
                        }
                    }
                } else {
                    Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
