/*
 * Shows the entries uploaded to the server, each as an image with its upload time, and lets the
 * user filter them by type and time span and delete single entries. On view creation, init
 * requests the type list and the first page of entries. The type names fill the type pop-up, and
 * selectIdType later turns the chosen name back into its instid for the list request. The filter
 * choices live in fields: the dialog resets them when it opens and on cancel, and getNetDateList
 * reads them on confirm. MediaHelp playback follows the fragment's pause, resume and destroy.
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

import app.Bean.IconSite.IconSchool;
import app.Bean.IconSite.IconSchoolType;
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

@ContentView(R.layout.picture_video_main)
public class PictureViewFragment extends Fragment {
    @ViewInject(R.id.headQuer)
    private LinearLayout headQuer;
    /**
     * Only the two-argument constructor sets this, so a page built through the no-argument
     * constructor keeps 0.
     */
    private int mIndex;
    @ViewInject(R.id.list)
    public ListView mListView;
    public View vw;
    public CommonPopShow commonPopShowpupFmtyear;
    private CustomProgress mCustomProgress;
    /**
     * Holds the last parsed list response; rows are copied from here into listCanteenFixed, which
     * is the list the adapter reads.
     */
    private List<IconSchool> listCanteen = null;
    /**
     * Holds the type name picked in the pop-up, not an id; getNetDateList maps it through
     * selectIdType.
     */
    public String instidString = "";
    /**
     * Start and end are filled by the two date pickers; they stay null until showCustomDialog
     * first resets them.
     */
    public String sinstimeString;
    public String einstimeString;
    public String instypeString;
    /**
     * The adapter reads this list directly, so every response clears, refills or trims this same
     * instance and then notifies the adapter; replacing the reference would leave the adapter on a
     * stale list.
     */
    private List<IconSchool> listCanteenFixed = null;
    /**
     * Parsed by getNetDateType and searched by selectIdType; it stays null until that response
     * arrives.
     */
    public List<IconSchoolType> iconSchoolType;
    public List<String> typeList;
    /**
     * Type names in server order, used as the entries of the type pop-up in the filter dialog.
     */
    public List<String> iconSchoolString;

    private MAdapter mAdapter;
    public Activity mActivity;

    /**
     * Handles of the list, type and delete requests, kept so onDestroy can cancel any request
     * still running.
     */
    public Callback.Cancelable netDate;
    public Callback.Cancelable netDateType;
    public Callback.Cancelable netDatee;
    private Resources resources;

    public PictureViewFragment() {
    }

    /**
     * The adapter, the resources and the pop-ups all use mActivity; onCreateView takes it from the
     * hosting activity, so a page that the system recreates through the no-argument one has it too.
     */
    public PictureViewFragment(Activity activity, int index) {
        this.mActivity = activity;
        this.mIndex = index;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mActivity and resources must be set before init, because init builds the adapter from
        // mActivity.
        mActivity = getActivity();
        resources = mActivity.getResources();
        // xUtils inflates the layout and fills the @ViewInject fields here, so this must run
        // before init touches mListView.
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

    private void init() {
        typeList = new ArrayList<>();
        typeList.add("图像");
        typeList.add("视频");
        iconSchoolString = new ArrayList<>();
        listCanteenFixed = new ArrayList<>();
        mAdapter = new MAdapter(mActivity);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // Both requests are sent one after the other without waiting. When the first list request
        // is built, the type response has not been handled yet, so selectIdType has no types to
        // match against.
        getNetDateType();
        getNetDateList();
    }


    @Event(type = View.OnClickListener.class, value = {
            R.id.topButton
    })
    private void topButtonOnClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds a GET request from the current filter fields and the session ids, then replaces the
     * adapter rows with the result. Each outcome of a completed response empties or refills the
     * list and releases media. Errors leave the rows as they were.
     */
    public void getNetDateList() {
        RequestParams params = new RequestParams(Constant.serverUrl
                + Path.findListCount_appSchoolSite);
        params.addQueryStringParameter("sinstime", sinstimeString);
        params.addQueryStringParameter("einstime", einstimeString);
        // The stored type name becomes its instid here; an unknown name or unloaded types give "".
        params.addQueryStringParameter("instid",
                "" + selectIdType(instidString));
        // The type sent is the constant "1"; instypeString is not read here.
        params.addQueryStringParameter("instype", "1");
        params.addQueryStringParameter("csid", App.getSession().getUslvid());
        params.addQueryStringParameter("cyid", App.getSession().getUscyid());
        params.addQueryStringParameter("peid", App.getSession().getUspeid());
        params.addQueryStringParameter("aaid", App.getSession().getUsaaid());
        params.addQueryStringParameter("tnid", App.getSession().getUstnid());
        netDate = x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String rs) {

                JSONObject jsonObject = JSON.parseObject(rs);
                String result = jsonObject.getString("result");
                String msg = jsonObject.getString("msg");
                String data = jsonObject.getString("obj");
                // Only result "502" takes the data path; any other result empties the list and
                // shows the server's msg.
                if (result != null && result.equals("502")) {
                    if (data != null && data.length() > 0) {
                        listCanteen = JSON.parseObject(data,
                                new TypeReference<List<IconSchool>>() {
                                });
                        if (listCanteen != null && listCanteen.size() > 0) {
                            listCanteenFixed.clear();
                            listCanteenFixed.addAll(listCanteen);
                            mAdapter.notifyDataSetChanged();
                            // Media is released after each refill, because the rows it was playing
                            // for may be gone.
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
                    listCanteenFixed.clear();
                    mAdapter.notifyDataSetChanged();
                    MediaHelp.release();
                    Toast.makeText(App.getAppContext(),
                            msg + "", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // isOnCallback true means the request completed but handling failed; the exception
                // text is shown only when App.isBug is set. Other failures show a generic network
                // message.
                if (isOnCallback) {//服务器问题
                    if (App.isBug) {
                        Toast.makeText(App.getAppContext(),
                                ex + "", Toast.LENGTH_LONG).show();
                    }
                } else {//网络问题
                    Toast.makeText(App.getAppContext(),
                            "网络异常", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * Opens the filter dialog. It clears all four filter fields first, so each opening starts with
     * no filters, whatever the previous search used.
     */
    public void showCustomDialog() {
        instidString = "";
        sinstimeString = "";
        einstimeString = "";
        instypeString = "";
        // The pickers and pop-ups attached below write their choices straight into the fields;
        // nothing is read from the text views on confirm.
        final Dialog mDialog = new Dialog(getActivity(), R.style.CustomDialogTheme);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.video_out_dailog, null);
        final TextView instid = (TextView) v.findViewById(R.id.instid);
        final TextView sinstime = (TextView) v.findViewById(R.id.sinstime);
        final TextView einstime = (TextView) v.findViewById(R.id.einstime);
        final TextView instype = (TextView) v.findViewById(R.id.instype);
        instid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonPopShow(mActivity,
                        iconSchoolString,
                        instid, new CommonPopShow.CommonFun() {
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
                new CommonPopShow(mActivity,
                        typeList,
                        instype, new CommonPopShow.CommonFun() {
                    @Override
                    public void commonActivity(String rs) {
                        // Any choice other than the first label maps to "2".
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
        mDialog.setCanceledOnTouchOutside(false);
        /*@设置宽度 */
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        android.view.WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Sizes are fractions of the screen, truncated by the int cast: on a 1080×1920 display the
        // dialog becomes 756×960.
        lp.width = (int) (display.getWidth() * 0.7); //宽度为屏幕的0.7
        lp.height = (int) (display.getHeight() * 0.5); //高度为屏幕的0.5
        mDialog.getWindow().setAttributes(lp);
        mDialog.show();
        Button confirmBt = (Button) v.findViewById(R.id.bt_send);
        Button cancelBt = (Button) v.findViewById(R.id.bt_cancel);
        confirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the check, so a rejected time span shows only the
                // toast, and the user must reopen the dialog, which resets every filter.
                mDialog.dismiss();
                // Times compare as strings, which matches time order only because both come from
                // the same picker in one fixed-width format. An empty start or end never blocks.
                if (!einstimeString.isEmpty() && sinstimeString.compareTo(einstimeString) > 0) {
                    Toast.makeText(getActivity(), "开始时间不能大于结束时间", Toast.LENGTH_LONG).show();
                } else {
                    getNetDateList();
                }
            }
        });
        // Cancel clears the filters again but does not reload, so the list keeps whatever the last
        // search returned.
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instidString = "";
                sinstimeString = "";
                einstimeString = "";
                instypeString = "";
                mDialog.dismiss();
            }
        });
    }

    /**
     * Opens a date-time picker preset to the current time formatted by Common.sdf. The picked text
     * goes both to the given view and to sinstimeString. showDialogEnd does the same for
     * einstimeString.
     */
    public void showDialog(final TextView count) {
        Calendar calendar = Calendar.getInstance();
        String initDateTime = Common.sdf.format(calendar.getTime());
        DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(getActivity(), initDateTime);
        CalInterface callFuncN = new CalInterface() {

            @Override
            public void callFuncN(String rs) {
                count.setText(rs);
                sinstimeString = rs;
            }
        };
        dateTimePicKDialog.dateTimePicKDialog(callFuncN);
    }

    public void showDialogEnd(final TextView count) {
        Calendar calendar = Calendar.getInstance();
        String initDateTime = Common.sdf.format(calendar.getTime());
        DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(getActivity(), initDateTime);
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
     * Reads listCanteenFixed of the enclosing fragment directly, so it has no copy of its own and
     * shows changes only after notifyDataSetChanged.
     */
    class MAdapter extends BaseAdapter {
        LayoutInflater inflater;
        private Context context;

        public MAdapter(Context context) {
            super();
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public IconSchool getItem(int position) {
            return listCanteenFixed.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return listCanteenFixed.size();
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            // The click handler uses the final position. The listener is set
            // again on every bind because recycled views keep the listener from their previous
            // row.
            GameVideoViewHolder holder = null;
            // A new row is inflated only when there is no view to recycle; the holder stored in
            // the tag saves the findViewById calls on later binds.
            if (v == null) {
                holder = new GameVideoViewHolder();
                v = inflater.inflate(R.layout.picture_video_item, parent, false);
                holder.mVideoViewLayout = (ImageView) v.findViewById(R.id.video);
                holder.info_title = (TextView) v.findViewById(R.id.info_title);
                holder.tv_start = (TextView) v.findViewById(R.id.tv_start);
                v.setTag(holder);
            } else {
                holder = (GameVideoViewHolder) v.getTag();
            }
            holder.info_title.setText("上传时间:" + listCanteenFixed.get(position).getInstime());
            // The image is bound again on every call, so a recycled row never keeps the picture of
            // its previous entry.
            Common.bindUrl(holder.mVideoViewLayout, listCanteenFixed.get(position).getInsurl());
            holder.tv_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's insid is read at click time, so a click sends the id of whatever
                    // entry is at that position then.
                    getNetDatee(listCanteenFixed.get(position).getInsid());
                }
            });
            return v;
        }

        class GameVideoViewHolder {
            private ImageView mVideoViewLayout;

            private TextView info_title;
            private TextView tv_start;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned Intent moves playback; its "position" extra defaults to 0.
        if (data != null) {
            MediaHelp.getInstance().seekTo(data.getIntExtra("position", 0));
        }
    }

    @Override
    public void onDestroy() {
        // Media is released before the requests are cancelled and the adapter reference is cleared.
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
        // MediaHelp is resumed before super.onResume and paused before super.onPause.
        MediaHelp.resume();
        super.onResume();
    }

    @Override
    public void onPause() {
        MediaHelp.pause();
        super.onPause();
    }

    /**
     * Fetches all types and appends their names to iconSchoolString, which the type pop-up shows.
     * A non-"502" result shows msg. Errors are reported the same way as in getNetDateList.
     */
    public void getNetDateType() {
        RequestParams params = new RequestParams(Constant.serverUrl
                + Path.findAllIconSchType_appSchoolSite);
        netDateType = x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String rs) {

                JSONObject jsonObject = JSON.parseObject(rs);
                String result = jsonObject.getString("result");
                String msg = jsonObject.getString("msg");
                String data = jsonObject.getString("obj");
                if (result != null && result.equals("502")) {
                    if (data != null && data.length() > 0) {
                        iconSchoolType = JSON.parseObject(data,
                                new TypeReference<List<IconSchoolType>>() {
                                });
                        if (iconSchoolType != null && iconSchoolType.size() > 0) {
                            for (IconSchoolType item : iconSchoolType) {
                                // Names are appended, not replaced. init creates a fresh list, so
                                // each view creation starts empty.
                                iconSchoolString.add(item.getInstname());
                            }
                        }
                    }

                } else {
                    Toast.makeText(App.getAppContext(),
                            msg + "", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (isOnCallback) {//服务器问题

                    if (App.isBug) {
                        Toast.makeText(App.getAppContext(),
                                ex + "", Toast.LENGTH_LONG).show();
                    }
                } else {//网络问题
                    Toast.makeText(App.getAppContext(),
                            "网络异常", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Returns the instid of the first type whose name equals typeName, as a string. When nothing
     * matches or no types are loaded, it returns "".
     */
    public String selectIdType(String typeName) {
        String selectIdTypeRs = "";
        if (iconSchoolType != null && iconSchoolType.size() > 0) {
            for (IconSchoolType it : iconSchoolType) {
                if (typeName.equals(it.getInstname())) {
                    selectIdTypeRs = it.getInstid() + "";
                    break;
                }
            }
        }
        return selectIdTypeRs;
    }

    @Event(type = View.OnClickListener.class, value = {
            R.id.headQuer
    })
    private void headQuerOnClick(View v) {
        showCustomDialog();
    }

    /**
     * Sends a delete request for insidS with the session's login_key. Only after a "502" result is
     * the entry removed locally, so the list is unchanged on failure.
     */
    public void getNetDatee(final String insidS) {
        RequestParams params = new RequestParams(Constant.serverUrl
                + Path.delSchoolSite_appSchoolSite);
        params.addQueryStringParameter("insid", insidS);
        params.addQueryStringParameter("login_key", App.getSession().getLogin_key());
        netDatee = x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String rs) {

                JSONObject jsonObject = JSON.parseObject(rs);
                String result = jsonObject.getString("result");
                String msg = jsonObject.getString("msg");
                jsonObject.getString("obj");
                if (result != null && result.equals("502")) {
                    // Only the first row with an equal insid is removed. The loop stops there, so
                    // the indices still to be checked never shift.
                    if (listCanteenFixed != null && listCanteenFixed.size() > 0) {
                        for (int i = 0; i < listCanteenFixed.size(); i++) {
                            if (insidS.equals(listCanteenFixed.get(i).getInsid())) {
                                listCanteenFixed.remove(i);
                                mAdapter.notifyDataSetChanged();
                                MediaHelp.release();
                                break;
                            }
                        }
                    }

                } else {
                    Toast.makeText(App.getAppContext(),
                            msg + "", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (isOnCallback) {//服务器问题

                    if (App.isBug) {
                        Toast.makeText(App.getAppContext(),
                                ex + "", Toast.LENGTH_LONG).show();
                    }
                } else {//网络问题
                    Toast.makeText(App.getAppContext(),
                            "网络异常", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }
}
