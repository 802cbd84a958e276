/*
 * Shows the line items of one ingredient reimbursement in a list that cannot be pulled to refresh
 * or to load more. onCreate injects the views, and initView then builds an adapter over an empty
 * list. If the launching intent carries a non-empty "fcid", one GET request is sent with that id
 * and four session ids. A successful response adds the parsed rows to the shared list and redraws
 * it. The pending request handle is kept so onDestroy can cancel it.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.FoodAcc.FoodAccMingXi;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.util.DataUtil;
import com.priralia.canteen.cloud.view.list.XListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.ingredients_detailed)
public class IngredientsReimbursementDetailedActivity extends Activity {

    @ViewInject(R.id.imageViewLet)
    private TextView imageViewLet;

    @ViewInject(R.id.topButton)
    private ImageView topButton;

    @ViewInject(R.id.topTv)
    private TextView topTv;

    @ViewInject(R.id.xlistview)
    private XListView xlistview;

    /**
     * Holds only the rows parsed from the latest response; a new list replaces it on each
     * successful parse.
     */
    private List<FoodAccMingXi> listCanteen;//数据集合
    /**
     * The adapter reads from this list, so rows only appear on screen once they are added here and
     * the adapter is notified.
     */
    private List<FoodAccMingXi> listCanteenFixed;//集合副本
    public MyAdapter adapter;
    public Callback.Cancelable netDate;
    public FoodAccMingXi foodAccMingXi;
    public String fcid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initView();
    }

    public void initView() {
        topTv.setText("食材报账明细");
        // The list must exist before the adapter is built, because MyAdapter keeps this same
        // reference rather than a copy of its contents.
        listCanteenFixed = new ArrayList<FoodAccMingXi>();
        // Both pull gestures are off, so getNetDateList runs only once, from initView.
        xlistview.setPullLoadEnable(false);//是否可以加载更多
        xlistview.setPullRefreshEnable(false);//是否可以刷新
        xlistview.setRefreshTime(DataUtil.getCurrentTime());
        adapter = new MyAdapter(this, listCanteenFixed);
        xlistview.setAdapter(adapter);

        // A missing or empty id sends no request, and the list stays empty.
        fcid = getIntent().getStringExtra("fcid");
        if (fcid != null && fcid.length() > 0) {
            getNetDateList(fcid);
        }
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
        // Cancelling stops the callback from touching this activity's list view after it is gone;
        // clearing the field prevents a second cancel.
        if (netDate != null) {
            netDate.cancel();
            netDate = null;
        }
    }

    /**
     * 请求数据
     *
     * @param fcid 报账编号
     */
    public void getNetDateList(final String fcid) {
        /** 获取网络数据的网址 */
        final String url = Constant.serverUrl + Path.app_listFoodAccDet_foodAcc;
        // All five values go in the query string: the reimbursement id and the user ids taken from
        // App.getSession().
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("fcid", fcid);
        params.addQueryStringParameter("peid", App.getSession().getUspeid());
        params.addQueryStringParameter("cyid", App.getSession().getUscyid());
        params.addQueryStringParameter("aaid", App.getSession().getUsaaid());
        params.addQueryStringParameter("tnid", App.getSession().getUstnid());
        // The returned Cancelable is stored in netDate so that onDestroy can abort the request.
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
                xlistview.stopLoadMore();
                xlistview.stopRefresh();
            }

            @Override
            public void onSuccess(String arg0) {
                /** 字段解析器解析 */
                JSONObject jsonObject = JSONObject.parseObject(arg0);
                String result = jsonObject.getString("result");
                String msg = jsonObject.getString("msg");
                String data = jsonObject.getString("obj");
                // Only the result code "502" leads to the "obj" field being parsed; any other
                // code, including a missing one, shows the server's msg instead.
                if (result != null && result.equals("502")) {
                    if (data != null && data.length() > 0) {
                        listCanteen = JSON.parseObject(data, new TypeReference<List<FoodAccMingXi>>() {
                        });
                        if (listCanteen != null && listCanteen.size() > 0) {
                            // Rows are appended without clearing first; with a single request per
                            // activity, the list ends up holding exactly that response's rows.
                            listCanteenFixed.addAll(listCanteen);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The adapter keeps a reference to the activity's list, so it reflects changes to that list
     * once notifyDataSetChanged is called.
     */
    private class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater; // LayoutInflater
        private List<FoodAccMingXi> listDate;

        /**
         * 构造方法
         *
         * @param context 上下文
         */

        public MyAdapter(Context context, List<FoodAccMingXi> listDate) {
            this.mInflater = LayoutInflater.from(context);
            this.listDate = listDate;
        }

        @Override
        public int getCount() {
            return listDate.size();
        }

        @Override
        public FoodAccMingXi getItem(int position) {
            return listDate.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the row id, so ids are not stable if rows are inserted or
            // removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row view is inflated only when no recycled view is offered; a recycled view
            // brings its ViewHolder back through its tag, which avoids repeated findViewById
            // calls.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.ingredients_eimbursement_detailed_item, null);
                holder = new ViewHolder();
                holder.fcdtime = (TextView) convertView.findViewById(R.id.fcdtime);
                holder.fcdmy = (TextView) convertView.findViewById(R.id.fcdmy);
                holder.fcdpeo = (TextView) convertView.findViewById(R.id.fcdpeo);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            // Appending "" turns each field value into text before it is set on the TextView.
            holder.fcdtime.setText(listDate.get(position).getFcdtime() + "");
            holder.fcdmy.setText(listDate.get(position).getFcdmy() + "");
            holder.fcdpeo.setText(listDate.get(position).getFcdpeo() + "");
            return convertView;
        }
    }

    /**
     * 实体对象，组件集合
     */
    public final class ViewHolder {
        public TextView fcdtime, fcdmy, fcdpeo;
        public LinearLayout oncik;
    }

}
