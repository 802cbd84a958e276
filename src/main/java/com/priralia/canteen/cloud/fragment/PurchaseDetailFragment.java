/*
 * Shows a paged list of food storage records from the server in a pull-to-refresh list, and opens
 * a follow-up screen when a row is tapped. getNetDateList sends the session's ids plus the page
 * and rows fields. It parses the answer into listCanteenFixed, the one list the adapter reads, and
 * then calls notifyDataSetChanged. page and reduction are shared by the gesture handlers and the
 * request callbacks: a handler sets page before the request, and a failure copies reduction back
 * into page. onResume, pull-to-refresh and a return from either opened screen all reload from page
 * 1, while load-more appends the next page.
 */
package com.priralia.canteen.cloud.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.FoodStockOut.FoodStocktStorageBean;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.activity.EditLibraryActivity;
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

@ContentView(R.layout.purchase_detail_out_in)
public class PurchaseDetailFragment extends Fragment implements XListView.IXListViewListener {
    public View vw;
    public int page = 1; //以及加载页数
    public int reduction = 1;//用于网络加载失败，临时保存数据使用
    public int rows = 10;//每页加载数量
    public Activity mActivity;
    /**
     * Set only by the two-argument constructor, so a page the system recreates through the empty
     * constructor keeps 0.
     */
    public int mIndex;
    @ViewInject(R.id.xlistview)
    private XListView xlistview;
    public MyAdapter adapter;//加载listView适配器
    public Callback.Cancelable netDate;//网络加载数据对象
    private List<FoodStocktStorageBean> listCanteen;//当前页面加载的数据
    private List<FoodStocktStorageBean> listCanteenFixed;//放置所有添加的数据
    private CustomProgress mCustomProgress;
    private Resources resources;

    public PurchaseDetailFragment() {
    }

    /**
     * Takes the host directly rather than through arguments. onCreateView reads the host again
     * from getActivity, so once the view exists, mActivity and resources no longer depend on this
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public PurchaseDetailFragment(Activity activity, int position) {
        mActivity = activity;
        mIndex = position;
        resources = mActivity.getResources();
    }

    @Override
    public void onResume() {
        super.onResume();

        page = 1;//以及加载页数
        reduction = 1;//用于网络加载失败，临时保存数据使用
        // Runs each time the page comes to the front, so the list is rebuilt from page 1 and flag
        // 1 replaces it. A return from a screen opened for a result also calls getNetDateList(3)
        // from onActivityResult, so two page-1 requests can run; both replace the list.
        getNetDateList(1);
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
        // inject inflates the layout and fills the @ViewInject fields, so xlistview is null until
        // this line and init must run after it.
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
        // The header's refresh time is set once, when the view is created.
        xlistview.setRefreshTime(DataUtil.getCurrentTime());
        xlistview.setXListViewListener(this);// 刷新与加载更多的监听

        listCanteenFixed = new ArrayList<FoodStocktStorageBean>();
        // The adapter keeps this same list object, so later clear/addAll calls appear after
        // notifyDataSetChanged without building a new adapter.
        adapter = new MyAdapter(mActivity, listCanteenFixed);
        xlistview.setAdapter(adapter);
    }

    @Event(value = R.id.topButton, type = OnClickListener.class)
    private void topButtonOnClick(View view) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // netDate holds only the latest request handle, so only that request is cancelled; its
        // result then goes to onCancelled, which does nothing.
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
    public void onRefresh() {
        // 下拉刷新时
        page = 1;
        // Resetting reduction too means a failed refresh leaves page at 1.
        reduction = 1;
        getNetDateList(1);//下拉刷新网络数据
    }

    @Override
    public void onLoadMore() {
        // Example: with page 2, reduction becomes 2 and page 3, and page 3 is requested; if that
        // fails, onError sets page back to 2, so the next load-more asks for page 3 again.
        reduction = page;
        page++;
        getNetDateList(2);//添加更多加载页面
    }

    /**
     * type, 1代表为初盘加载数据，type为2时为加载更多时加载数据，type为3时为返回刷新数据
     *
     * @param flag
     */
    public void getNetDateList(final int flag) {
        // flag decides how rows merge: 1 and 3 replace, and also empty the list on an empty server
        // result; 2 appends. The request sends the current page and rows fields, so
        // callers set page before calling.
        RequestParams params = new RequestParams(Constant.serverUrl + Path.app_findListCountDet_foodStorage);
        // csid is sent with the value of getUslvid; each of the other session ids comes from its
        // own getter.
        params.addQueryStringParameter("csid", App.getSession().getUslvid());
        params.addQueryStringParameter("page", String.valueOf(page));
        params.addQueryStringParameter("rows", String.valueOf(rows));
        params.addQueryStringParameter("peid", App.getSession().getUspeid());
        params.addQueryStringParameter("cyid", App.getSession().getUscyid());
        params.addQueryStringParameter("aaid", App.getSession().getUsaaid());
        params.addQueryStringParameter("tnid", App.getSession().getUstnid());

        // The new handle replaces any earlier one in netDate; the callbacks below run later on the
        // main thread, after this method has returned.
        netDate = x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onError(Throwable ex, boolean arg1) {
                page = reduction;//加载数据失败，将页码重新从上一页开始
                // In xUtils, arg1 is true when the error was raised inside this callback's own
                // code, such as a parse failure in onSuccess; the raw exception is then shown only
                // when App.isBug is set, and otherwise a network message appears.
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

                // result, msg and obj are read as strings, so obj holds the row array as JSON text
                // that is parsed a second time below.
                JSONObject jsonObject = JSONObject.parseObject(result);

                String result502 = jsonObject.getString("result");
                String msg = jsonObject.getString("msg");

                String data = jsonObject.getString("obj");

                // Only the string "502" counts as success; any other result, or none, restores
                // page and shows msg.
                if (result502 != null && result502.equals("502")) {
                    if (data != null && data.length() > 0) {
                        // The anonymous TypeReference keeps the List element type, so fastjson
                        // builds FoodStocktStorageBean objects rather than plain maps.
                        listCanteen = JSON.parseObject(data, new TypeReference<List<FoodStocktStorageBean>>() {
                        });
                        // An empty page leaves the shown rows as they are for flag 2, and page
                        // keeps its advanced value. flag 1 and 3 clear the list, so the list
                        // matches an empty server result after a refresh or a return from another
                        // screen.
                        if (listCanteen != null && listCanteen.size() > 0) {
                            if (flag == 1 || flag == 3) {
                                listCanteenFixed.clear();
                                listCanteenFixed.addAll(listCanteen);
                            } else {
                                listCanteenFixed.addAll(listCanteen);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (flag == 1 || flag == 3) {
                            listCanteenFixed.clear();
                            adapter.notifyDataSetChanged();
                        }
                    } else if (flag == 1 || flag == 3) {
                        listCanteenFixed.clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    page = reduction;//加载数据失败，将页码重新从上一页开始
                    // msg + "" turns a missing msg into the text null instead of throwing.
                    Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Opens EditLibraryActivity for the given row id under request code 3, which onActivityResult
     * answers with a reload.
     */
    public void sendOnActivity(String id) {
        Intent intent = new Intent(getActivity(), EditLibraryActivity.class);
        intent.putExtra("fsdiid", id);
        startActivityForResult(intent, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes reload from page 1 with flag 3. resultCode is not checked, so the
        // reload also happens when the opened screen is backed out of.
        if (requestCode == 3 || requestCode == 5) {
            page = 1;//以及加载页数
            reduction = 1;//用于网络加载失败，临时保存数据使用
            getNetDateList(3);
        }

    }

    public void sendOnActivity(String id, String fqsqstate) {
        // Empties five App-wide static fields before each launch, so whatever they held from an
        // earlier launch is gone when PhotoManyMainActivity starts.
        App.personnelShowId = "";
        App.illustrateId = "";
        App.selectPersonneId = "";
        App.fqsqstateId = "";
        App.fsdiidID = "";

        Intent intent = new Intent(getActivity(), PhotoManyMainActivity.class);
        intent.putExtra("fsdiid", id);
        intent.putExtra("fqsqstate", fqsqstate);

        // Request code 5 is the second code onActivityResult reloads on.
        startActivityForResult(intent, 5);
    }

    /**
     * 自定义适配器
     *
     */
    private class MyAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        /**
         * The same list object as listCanteenFixed, so getCount and getView always see the
         * fragment's current rows.
         */
        private List<FoodStocktStorageBean> listDate;

        public MyAdapter(Context context, List<FoodStocktStorageBean> listDate) {

            this.mInflater = LayoutInflater.from(context);
            this.listDate = listDate;

        }

        @Override
        public int getCount() {
            return listDate.size();
        }

        @Override
        public FoodStocktStorageBean getItem(int position) {
            return listDate.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift whenever the list is cleared or
            // refilled.
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Android passes a recycled row as convertView; a new row is inflated and its holder
            // filled only when there is none, and a reused row's holder comes back from its tag.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(
                        R.layout.purchase_detailt_fragment_adapter, null);
                holder = new ViewHolder();
                // 得到各个控件的对象
                holder.oncik = (LinearLayout) convertView.findViewById(R.id.oncik);
                holder.srname = (TextView) convertView.findViewById(R.id.srname);
                holder.srlxdh = (TextView) convertView.findViewById(R.id.srlxdh);
                holder.fgname = (TextView) convertView.findViewById(R.id.fgname);
                holder.flname = (TextView) convertView.findViewById(R.id.flname);
                holder.ftyyc = (TextView) convertView.findViewById(R.id.ftyyc);
                holder.ftfyyc = (TextView) convertView.findViewById(R.id.ftfyyc);
                holder.fskyyc = (TextView) convertView.findViewById(R.id.fskyyc);
                holder.fskfyyc = (TextView) convertView.findViewById(R.id.fskfyyc);
                holder.funame = (TextView) convertView.findViewById(R.id.funame);
                holder.fsprice = (TextView) convertView.findViewById(R.id.fsprice);
                holder.zsl = (TextView) convertView.findViewById(R.id.zsl);
                holder.zje = (TextView) convertView.findViewById(R.id.zje);
                holder.ftstate = (TextView) convertView.findViewById(R.id.ftstate);
                holder.fdname = (TextView) convertView.findViewById(R.id.fdname);
                holder.ftdtime = (TextView) convertView.findViewById(R.id.ftdtime);
                holder.ftstime = (TextView) convertView.findViewById(R.id.ftstime);
                holder.ftspel = (TextView) convertView.findViewById(R.id.ftspel);
                holder.fqsqstate = (TextView) convertView.findViewById(R.id.fqsqstate);
                holder.dq = (TextView) convertView.findViewById(R.id.dq);
                holder.csname = (TextView) convertView.findViewById(R.id.csname);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.srname.setText(listDate.get(position).getSrname());
            holder.srlxdh.setText(listDate.get(position).getSrlxdh());
            holder.fgname.setText(listDate.get(position).getFgname());
            holder.flname.setText(listDate.get(position).getFlname());
            holder.ftyyc.setText(listDate.get(position).getFtyyc());
            holder.ftfyyc.setText(listDate.get(position).getFtfyyc());
            holder.fskyyc.setText(listDate.get(position).getFskyyc());
            holder.fskfyyc.setText(listDate.get(position).getFskfyyc());
            holder.funame.setText(listDate.get(position).getFuname());
            holder.fsprice.setText(listDate.get(position).getFsprice());
            holder.zsl.setText(listDate.get(position).getZsl());
            holder.zje.setText(listDate.get(position).getZje());
            // This field shows a fixed label for every row, whatever the bean holds.
            holder.ftstate.setText("已收货入库");
            holder.fdname.setText(listDate.get(position).getFdname());
            holder.ftdtime.setText(listDate.get(position).getFtdtime());
            holder.ftstime.setText(listDate.get(position).getFtstime());
            holder.ftspel.setText(listDate.get(position).getFtspel());

            // The constant is compared first, so a null fqsqstate falls to the last branch like
            // any unknown value.
            String fqsqstate = listDate.get(position).getFqsqstate();
            if ("1".equals(fqsqstate)) {
                holder.fqsqstate.setText("待批复");
            } else if ("2".equals(fqsqstate)) {
                holder.fqsqstate.setText("已批复/同意");
            } else if ("3".equals(fqsqstate)) {
                holder.fqsqstate.setText("已批复/不同意");
            } else {
                // "4" and any other value: a tap on the row opens the change request.
                holder.fqsqstate.setText("申请");
            }

            holder.dq.setText(listDate.get(position).getDq());
            holder.csname.setText(listDate.get(position).getCsname());

            // A fresh listener is set on every bind, so a recycled row acts on its current
            // position and not on the one it was inflated for. The state is read again at click
            // time.
            holder.oncik.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    String fqsqstate = listDate.get(position).getFqsqstate();
                    // States 1 and 3 do nothing on a tap; 2 opens the edit screen by ftid; any
                    // other value, null included, opens the photo screen with fqsqstate "1".
                    if ("1".equals(fqsqstate)) {


                    } else if ("2".equals(fqsqstate)) {
                        sendOnActivity(listDate.get(position).getFtid() + "");
                    } else if ("3".equals(fqsqstate)) {


                    } else {

                        sendOnActivity(listDate.get(position).getFtid() + "", "1");
                    }

                }
            });
            return convertView;
        }

    }

    /**
     * One holder per inflated row, stored as the view's tag, so findViewById runs once per row
     * view rather than on every bind.
     */
    public final class ViewHolder {

        public LinearLayout oncik;
        public TextView srname;
        public TextView srlxdh;
        public TextView fgname;
        public TextView flname;
        public TextView ftyyc;
        public TextView ftfyyc;
        public TextView fskyyc;
        public TextView fskfyyc;
        public TextView funame;
        public TextView fsprice;
        public TextView zsl;
        public TextView zje;
        public TextView ftstate;
        public TextView fdname;
        public TextView ftdtime;
        public TextView ftstime;
        public TextView ftspel;
        public TextView fqsqstate;
        public TextView dq;
        public TextView csname;
    }

}
