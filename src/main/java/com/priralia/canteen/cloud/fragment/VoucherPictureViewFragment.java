/*
 * Shows a filterable list of uploaded bill pictures for the current session and lets the user
 * delete entries. When the view is created, init attaches the adapter and sends two GET requests:
 * one loads the type names for the filter popup, the other loads the rows into listCanteenFixed,
 * which MAdapter reads directly. The filter dialog writes the shared fields instidString,
 * sinstimeString and einstimeString, and its confirm button sends the list request again with
 * them. A row's tv_start click sends a delete request, and on success the matching row is removed
 * locally. MediaHelp is paused, resumed and released with the fragment lifecycle and after each
 * change to the rows.
 */
package com.priralia.canteen.cloud.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.IconSite.IconBill;
import app.Bean.IconSite.IconBillType;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.inter.CalInterface;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.video.widget.MediaHelp;
import com.priralia.canteen.cloud.view.CommonPopShow;
import com.priralia.canteen.cloud.view.CustomProgress;
import com.priralia.canteen.cloud.view.DateTimePickDialogUtilBak;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.voucher_picture_video_main)
public class VoucherPictureViewFragment extends Fragment {

    /**
     * Tapping this header opens the filter dialog through headQuerOnClick.
     */
    @ViewInject(R.id.headQuer)
    private LinearLayout headQuer;
    public Activity mActivity;
    @ViewInject(R.id.list)
    public ListView mListView;
    public View vw;
    /**
     * Set only by the two-argument constructor; when the framework recreates the fragment through
     * the no-argument constructor it stays 0, so onCreateView takes its first branch.
     */
    private int mIndex;//当前界面标识
    /**
     * 公共弹出层
     */
    public CommonPopShow commonPopShowpupFmtyear;
    private CustomProgress mCustomProgress;
    private Resources resources;
    public Callback.Cancelable netDate;// 网络访问处理类
    private MAdapter mAdapter;
    /**
     * Holds the list parsed from the last list response; the adapter never reads it, only the copy
     * in listCanteenFixed.
     */
    private List<IconBill> listCanteen;
    /**
     * Backing list of the adapter, created in init before the adapter is attached; its contents
     * are replaced in place with clear and addAll, so the adapter keeps the same list object.
     */
    private List<IconBill> listCanteenFixed;
    public Callback.Cancelable netDateType;
    public Callback.Cancelable netDatee;
    /**
     * Filter values for the list request. instidString holds the chosen type name, not its id,
     * which selectIdType looks up when the request is built; the two time strings come from the
     * pickers. All four are reset to empty each time the dialog opens and when it is cancelled.
     */
    public String einstimeString, sinstimeString, instidString = "", instypeString;

    /**
     * Parsed type entries from getNetDateType; null until that request succeeds, and selectIdType
     * then finds no id.
     */
    public List<IconBillType> iconSchoolType;
    /**
     * Type names in the order of iconSchoolType, used as the choices of the type popup.
     */
    public List<String> iconSchoolString;
    /**
     * The two fixed choices of the media-kind popup, image and video.
     */
    public List<String> typeList;

    @Event(type = View.OnClickListener.class, value = {R.id.headQuer})
    private void headQuerOnClick(View v) {
        showCustomDialog();
    }

    @Override
    public void onDestroy() {
        // The media player is released before the pending requests are cancelled and the
        // references are dropped.
        MediaHelp.release();
        if (netDate != null) {
            netDate.cancel();
            netDate = null;
        }
        if (mAdapter != null) {
            mAdapter = null;
        }
        if (netDateType != null) {
            netDateType.cancel();
            netDateType = null;
        }
        if (netDatee != null) {
            netDatee.cancel();
            netDatee = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        MediaHelp.resume();
        super.onResume();
    }

    @Override
    public void onPause() {
        MediaHelp.pause();
        super.onPause();
    }

    /**
     * The returned Intent may carry a "position" extra, and playback seeks to it, or to 0 when the
     * extra is missing; a null Intent leaves playback untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            MediaHelp.getInstance().seekTo(data.getIntExtra("position", 0));
        }
    }

    public VoucherPictureViewFragment() {
    }

    /**
     * Keeps the host and the index; resources is read again in onCreateView, where mActivity is
     * replaced by getActivity().
     */
    public VoucherPictureViewFragment(Activity activity, int index) {
        mActivity = activity;
        mIndex = index;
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
        // Reading the host from getActivity keeps mActivity set when the fragment was built
        // through the no-argument constructor.
        mActivity = getActivity();
        resources = mActivity.getResources();
        // Injection has to run before init, because init uses mListView, which injection binds.
        vw = x.view().inject(this, inflater, container);
        init();
        if (mIndex == 0) {
            vw.setBackgroundColor(Color.parseColor("#CFD0DC"));
        } else if (mIndex == 1) {
            vw.setBackgroundColor(Color.parseColor("#CFD0DC"));
        } else {
            vw.setBackgroundColor(Color.parseColor("#CFD0DC"));
        }
        return vw;
    }

    /**
     * Creates the lists and the adapter, attaches it, then starts both requests; the adapter must
     * exist before any response arrives, since both callbacks use it or its list.
     */
    private void init() {
        typeList = new ArrayList<String>();
        typeList.add("图像");
        typeList.add("视频");
        iconSchoolString = new ArrayList<String>();
        listCanteenFixed = new ArrayList<>();
        mAdapter = new MAdapter(mActivity);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }

        });

        // The two requests run at the same time and the list request does not wait for the types,
        // since no type name has been picked on the first load.
        getNetDateType();
        getNetDateList();

    }

    /**
     * Caches the three row views so a recycled row skips findViewById.
     */
    private class GameVideoViewHolder {

        private ImageView mVideoViewLayout;
        private TextView info_title;
        private TextView tv_start;
    }

    @Event(type = View.OnClickListener.class, value = {R.id.topButton})
    private void topButtonOnClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds the list query from session fields and the current filter values, then replaces the
     * rows with the response.
     */
    public void getNetDateList() {
        RequestParams params = new RequestParams(Constant.serverUrl + Path.findListCount_appBillSite);
        // A session level of "1" sends the level id as csid, and any other level sends it as srid,
        // so each request has exactly one of the two.
        if ("1".equals(App.getSession().getUslv())) {
            params.addQueryStringParameter("csid", App.getSession().getUslvid());
        } else {
            params.addQueryStringParameter("srid", App.getSession().getUslvid());
        }
        params.addQueryStringParameter("sinbtime", sinstimeString);
        params.addQueryStringParameter("einbtime", einstimeString);
        // selectIdType returns "" until the type list has loaded or when no name matches, so the
        // request then carries an empty type id.
        params.addQueryStringParameter("inbtid", selectIdType(instidString) + "");
        params.addQueryStringParameter("inbtype", "1");
        params.addQueryStringParameter("cyid", App.getSession().getUscyid());
        params.addQueryStringParameter("peid", App.getSession().getUspeid());
        params.addQueryStringParameter("aaid", App.getSession().getUsaaid());
        params.addQueryStringParameter("tnid", App.getSession().getUstnid());

        // The cancelable is kept so onDestroy can cancel a request that is still pending.
        netDate = x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // When arg1 is true the throwable text is shown only if App.isBug is set;
                // otherwise a generic network-error toast appears.
                if (arg1) {
                    //服务端出错
                    if (App.isBug)
                        Toast.makeText(App.getAppContext(), arg0 + "", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String arg0) {
                // The response is a JSON object whose result, msg and obj fields are read; a
                // result of "502" is taken as success, and obj is then parsed as a JSON array of
                // IconBill.
                JSONObject jsonObject = JSONObject.parseObject(arg0);
                String result = jsonObject.getString("result");
                String msg = jsonObject.getString("msg");
                String data = jsonObject.getString("obj");
                // Every branch either replaces or clears the rows, so a failed or empty reload
                // shows an empty list rather than old rows; only a result other than "502" also
                // shows msg.
                if (result != null && result.equals("502")) {
                    if (data != null && data.length() > 0) {
                        listCanteen = JSON.parseObject(data, new TypeReference<List<IconBill>>() {
                        });
                        if (listCanteen != null && listCanteen.size() > 0) {
                            listCanteenFixed.clear();
                            listCanteenFixed.addAll(listCanteen);
                            mAdapter.notifyDataSetChanged();
                            // Media is released after every change to the rows, in each branch of
                            // this callback.
                            MediaHelp.release();
                        } else {
                            listCanteenFixed.clear();
                            mAdapter.notifyDataSetChanged();
                            MediaHelp.release();
                        }
                    } else {
                        listCanteenFixed.clear();
                        mAdapter.notifyDataSetChanged();
                        MediaHelp.release();
                    }
                } else {
                    //返回数据错误
                    listCanteenFixed.clear();
                    mAdapter.notifyDataSetChanged();
                    MediaHelp.release();
                    Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Reads listCanteenFixed from the enclosing fragment, so any change to that list must be
     * followed by notifyDataSetChanged before the list view asks for rows again.
     */
    class MAdapter extends BaseAdapter {
        private Context context;

        LayoutInflater inflater;

        public MAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public IconBill getItem(int position) {
            return listCanteenFixed.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id, so ids are not stable across reloads or
            // deletions.
            return position;
        }

        @Override
        public int getCount() {
            return listCanteenFixed.size();
        }

        /**
         * Binds one row: upload time label, image, and a delete control that acts on the row's
         * inbid.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GameVideoViewHolder holder;
            // A new row view is inflated only when none is recycled; otherwise the cached holder
            // is reused.
            if (convertView == null) {
                holder = new GameVideoViewHolder();
                convertView = inflater.inflate(R.layout.voucher_picture_video_item, parent, false);
                holder.mVideoViewLayout = (ImageView) convertView.findViewById(R.id.video);
                holder.info_title = (TextView) convertView.findViewById(R.id.info_title);
                holder.tv_start = (TextView) convertView.findViewById(R.id.tv_start);
                convertView.setTag(holder);
            } else {
                holder = (GameVideoViewHolder) convertView.getTag();
            }
            holder.info_title.setText("上传时间:" + listCanteenFixed.get(position).getInbtime());
            // The row's inburl and image view are handed to Common.bindUrl.
            Common.bindUrl(holder.mVideoViewLayout, listCanteenFixed.get(position).getInburl());

            // The listener is set again on each bind, so a recycled view captures its current
            // position; the inbid is read at click time, so that position must still be inside the
            // list.
            holder.tv_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getNetDatee(listCanteenFixed.get(position).getInbid());
                }
            });

            return convertView;

        }
    }

    /**
     * Opens the filter dialog; the pickers and popups write the filter fields, and confirm reloads
     * the list with them.
     */
    public void showCustomDialog() {
        //自定义布局的
        instidString = "";
        sinstimeString = "";
        einstimeString = "";
        instypeString = "";

        final Dialog mDialog = new Dialog(getActivity(), R.style.CustomDialogTheme);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.supplier_out_dailog, null);
        final TextView instid = (TextView) v.findViewById(R.id.instid);
        final TextView sinstime = (TextView) v.findViewById(R.id.sinstime);//开始选择时间
        final TextView einstime = (TextView) v.findViewById(R.id.einstime);
        final TextView instype = (TextView) v.findViewById(R.id.instype);
        instid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup lists the loaded type names, and its callback stores the chosen name,
                // which is turned into an id only when the request is built.
                new CommonPopShow(mActivity, iconSchoolString, instid, new CommonPopShow.CommonFun() {
                    @Override
                    public void commonActivity(String rs) {
                        instidString = rs;
                    }
                }).showNumList();
            }
        });
        sinstime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(sinstime);
            }
        });
        einstime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogEnd(einstime);
            }
        });
        instype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the image label stores "1", and any other choice stores "2".
                new CommonPopShow(mActivity, typeList, instype, new CommonPopShow.CommonFun() {
                    @Override
                    public void commonActivity(String rs) {
                        if ("图像".equals(rs)) {
                            instypeString = "1";
                        } else {
                            instypeString = "2";
                        }
                        instype.setText(rs);
                    }
                }).showNumList();
            }
        });

        mDialog.setContentView(v);
        mDialog.setCanceledOnTouchOutside(false);//不能取消
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();


        // The dialog takes 70% of the display width and 50% of its height, truncated to int; for
        // example, a 1080 by 1920 display gives 756 by 960.
        lp.width = (int) (display.getWidth() * 0.7); //设置宽度
        lp.height = (int) (display.getHeight() * 0.5);

        mDialog.getWindow().setAttributes(lp);
        mDialog.show();
        // The buttons are looked up in the inflated view, which is the dialog's content, so this
        // works after show as well.
        Button confirmBt = (Button) v.findViewById(R.id.bt_send);
        Button cancelBt = (Button) v.findViewById(R.id.bt_cancel);

        confirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The check compares strings by character, so it matches time order only when both
                // values come from the same picker format. An unpicked start or end ("") never
                // blocks. The dialog is already dismissed, so a refused range needs the dialog
                // opened again.
                if (!einstimeString.isEmpty() && sinstimeString.compareTo(einstimeString) > 0) {
                    Toast.makeText(VoucherPictureViewFragment.this.getActivity(), "开始时间不能大于结束时间", Toast.LENGTH_LONG).show();
                } else {
                    getNetDateList();
                }
            }
        });
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling clears the filters without reloading, so the list keeps showing the
                // last result.
                instidString = "";
                sinstimeString = "";
                einstimeString = "";
                instypeString = "";
                mDialog.dismiss();
            }
        });
    }


    /**
     * Opens a date-time picker seeded with the current time formatted by Common.sdf, and writes
     * the picked string both to the label and to sinstimeString.
     */
    public void showDialog(final TextView count) {
        Calendar c = Calendar.getInstance();
        String initEndDateTime = Common.sdf.format(c.getTime()); // 显示初始日期时间
        DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(
                getActivity(), initEndDateTime);
        CalInterface callFuncN = new CalInterface() {
            @Override
            public void callFuncN(String rs) {
                count.setText(rs);
                sinstimeString = rs;
            }
        };
        dateTimePicKDialog.dateTimePicKDialog(callFuncN);
    }

    /**
     * Same as showDialog but for the end time; both pickers share one format, which the string
     * comparison on confirm depends on.
     */
    public void showDialogEnd(final TextView count) {
        Calendar c = Calendar.getInstance();
        String initEndDateTime = Common.sdf.format(c.getTime()); // 显示初始日期时间
        DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(
                getActivity(), initEndDateTime);
        CalInterface callFuncN = new CalInterface() {
            @Override
            public void callFuncN(String rs) {
                count.setText(rs);
                einstimeString = rs;
            }
        };
        dateTimePicKDialog.dateTimePicKDialog(callFuncN);

    }

    /**
     * Loads the type entries and appends their names to iconSchoolString, the list created in
     * init, for the type popup.
     */
    public void getNetDateType() {
        RequestParams params = new RequestParams(Constant.serverUrl + Path.findAllIconBillType_appBillSite);

        netDateType = x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                if (arg1) {
                    //服务端出错
                    if (App.isBug)
                        Toast.makeText(App.getAppContext(), arg0 + "", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String arg0) {
                JSONObject jsonObject = JSONObject.parseObject(arg0);
                String result = jsonObject.getString("result");
                String msg = jsonObject.getString("msg");
                String data = jsonObject.getString("obj");
                // On a result of "502" with a non-empty list, each name is appended in response
                // order, so name and entry keep the same index; otherwise only a non-"502" result
                // shows msg.
                if (result != null && result.equals("502")) {
                    if (data != null && data.length() > 0) {
                        iconSchoolType = JSON.parseObject(data, new TypeReference<List<IconBillType>>() {
                        });
                        if (iconSchoolType != null && iconSchoolType.size() > 0) {
                            for (IconBillType item : iconSchoolType) {
                                iconSchoolString.add(item.getInbtname());
                            }
                        }
                    }

                } else {
                    //返回数据错误
                    Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Scans the loaded types for the first entry whose name equals typeName and returns its id as
     * a string; returns an empty string when types are not loaded or nothing matches. Example:
     * entries named A with id 3 and B with id 7, and "B" gives "7".
     */
    public String selectIdType(String typeName) {
        String selectIdTypeRs = "";
        if (iconSchoolType != null && iconSchoolType.size() > 0) {
            for (IconBillType item : iconSchoolType) {
                if (typeName.equals(item.getInbtname())) {
                    selectIdTypeRs = item.getInbtid() + "";
                    break;
                }
            }
        }
        return selectIdTypeRs;
    }

    /**
     * Sends a delete request with the row's inbid and the session login_key, and on success
     * removes that row from the shown list.
     */
    public void getNetDatee(String insidS) {
        RequestParams params = new RequestParams(Constant.serverUrl + Path.delBillSite_appBillSite);
        params.addQueryStringParameter("inbid", insidS);
        params.addQueryStringParameter("login_key", App.getSession().getLogin_key());

        netDatee = x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                if (arg1) {
                    //服务端出错
                    if (App.isBug)
                        Toast.makeText(App.getAppContext(), arg0 + "", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String arg0) {
                JSONObject jsonObject = JSONObject.parseObject(arg0);
                String result = jsonObject.getString("result");
                String msg = jsonObject.getString("msg");
                jsonObject.getString("obj");

                // On "502" only the first row whose inbid equals the sent id is removed; if the
                // list was reloaded in the meantime and that row is gone, the list stays
                // unchanged.
                if (result != null && result.equals("502")) {
                    //成功的话设置数据
                    if (listCanteenFixed != null && listCanteenFixed.size() > 0) {
                        for (int i = 0; i < listCanteenFixed.size(); i++) {
                            if (insidS.equals(listCanteenFixed.get(i).getInbid())) {
                                // Breaking right after removal stops the loop before the shifted
                                // indexes are read, and the adapter is told once per deletion.
                                listCanteenFixed.remove(i);
                                mAdapter.notifyDataSetChanged();
                                MediaHelp.release();
                                break;
                            }
                        }
                    }
                } else {
                    //返回数据错误
                    Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
                }
            }

        });

    }


}
