/*
 * Shows a form that collects a month, an amount, and a start and end time for a student meal-fee
 * supplement, checks them and posts them to the server. Clicking any of the three time fields
 * opens a date-time picker, and its callback writes the chosen text into that field. Clicking
 * upload runs postNetDate, which reads the fields back, stops at the first failed check with a
 * toast, and sends the record as JSON with the session login key. A progress dialog stays up until
 * the request finishes, and a "502" reply disables the button. onDestroy cancels any pending
 * request and dismisses the dialog.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.FoodMoney.FindFoodMoneyStu;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.inter.CalInterface;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.view.ClearEditText;
import com.priralia.canteen.cloud.view.CommonPopShow;
import com.priralia.canteen.cloud.view.CustomProgress;
import com.priralia.canteen.cloud.view.DateTimePickDialogUtilBak;

import java.util.Calendar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 添加学生补餐费
 */
@ContentView(R.layout.add_student_supplement)
public class AddStudentSupplementActivity extends Activity {
    /**
     * Disabled after a successful submission, so it no longer accepts clicks on this screen.
     */
    @ViewInject(R.id.upload)
    private Button upload;// 提交按钮
    /**
     * Handle of the in-flight post; onDestroy cancels it and clears the reference.
     */
    public Callback.Cancelable netDatePost;// 数据提交
    /**
     * Created in postNetDate just before the post and dismissed in onFinished or onDestroy.
     */
    private CustomProgress mCustomProgress;// 数据提交时提示的效果
    public CommonPopShow commonPopShowpupFmtyear;
    @ViewInject(R.id.topButton)
    private ImageView topButton;// 返回
    @ViewInject(R.id.topTv)
    private TextView topTv;// 标题
    @ViewInject(R.id.imageViewLet)
    private TextView imageViewLet;
    @ViewInject(R.id.fmsmy)
    private ClearEditText fmsmy;// 金额
    @ViewInject(R.id.fmstime)
    private TextView fmstime;// 年月
    @ViewInject(R.id.fmsbtm)
    private TextView fmsbtm;// 开始时间
    @ViewInject(R.id.fmsetm)
    private TextView fmsetm;// 结束时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, and x.view().inject sets
        // the @ContentView layout, so this call has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Binds the @ContentView layout, the @ViewInject fields and the @Event click handlers; the
        // fields are null until this runs, so initView must come after it.
        x.view().inject(this);
        initView();
    }

    public void initView() {
        topTv.setText("新增学生补餐费");
    }

    @Event(type = View.OnClickListener.class, value = R.id.topButton)
    private void topButtonOnClick(View v) {
        finish();
    }

    @Event(type = View.OnClickListener.class, value = R.id.fmstime)
    private void fmstimeOnClick(View v) {
        dialogCharge();
    }

    @Event(type = View.OnClickListener.class, value = R.id.upload)
    private void uploadOnClick(View v) {
        postNetDate();
    }

    @Event(type = View.OnClickListener.class, value = R.id.fmsbtm)
    private void fmsbtmOnClick(View v) {
        dialogStart();
    }

    @Event(type = View.OnClickListener.class, value = R.id.fmsetm)
    private void fmsetmOnClick(View v) {
        dialogEnd();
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
        if (netDatePost != null) {
            netDatePost.cancel();
            netDatePost = null;
        }
        if (mCustomProgress != null) {
            mCustomProgress.dismiss();
            mCustomProgress = null;
        }
        if (commonPopShowpupFmtyear != null) {
            commonPopShowpupFmtyear = null;
        }
    }

    /**
     * 上传数据
     */
    public void postNetDate() {
        // 获取post接口
        RequestParams params = new RequestParams(Constant.serverUrl + Path.addFoodMoneyStu_appFoodMoneyStu);
        // 获取要提交数据的model类
        FindFoodMoneyStu postData = new FindFoodMoneyStu();
        // The month is only checked for being non-empty after trimming; its format is whatever the
        // picker wrote.
        if (fmstime.getText().toString().trim() == null || fmstime.getText().toString().trim().length() <= 0) {
            Toast.makeText(AddStudentSupplementActivity.this, "年份格式不对", Toast.LENGTH_SHORT).show();
            return;
        }
        postData.setFmstime(fmstime.getText().toString().trim());
        // 补餐费金额
        if (Common.isNumber(fmsmy.getText().toString().trim()) == false) {
            Toast.makeText(AddStudentSupplementActivity.this, "金额格式不对", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Reached only when Common.isNumber accepts the trimmed text, and the amount is still
            // sent as a string.
            postData.setFmsmy(fmsmy.getText().toString().trim());
        }
        // 开始补餐时间
        if (fmsbtm.getText().toString().trim() == null || fmsbtm.getText().toString().trim().length() <= 0) {
            Toast.makeText(AddStudentSupplementActivity.this, "开始时间不能空", Toast.LENGTH_SHORT).show();
            return;
        } else {
            postData.setFmsbtm(fmsbtm.getText().toString().trim());
        }
        // 结束补餐时间
        if (fmsetm.getText().toString().trim() == null || fmsetm.getText().toString().trim().length() <= 0) {
            Toast.makeText(AddStudentSupplementActivity.this, "结束时间不能空", Toast.LENGTH_SHORT).show();
            return;
        } else {
            postData.setFmsetm(fmsetm.getText().toString().trim());
        }
        // The session value is parsed as a long, so a non-numeric value throws
        // NumberFormatException here and nothing is posted.
        postData.setCsid(Long.parseLong(App.getSession().getUslvid()));

        // 设定开始时间不能大于结束时间
        int result = fmsbtm.getText().toString().trim().compareTo(fmsetm.getText().toString().trim());
        // The times are compared as strings, character by character, which matches time order when
        // both share one fixed-width layout, as values written by the same picker do; only a
        // negative result, start before end, passes both checks.
        if (result == 0) {
            Toast.makeText(this, "开始时间不能等于结束时间", Toast.LENGTH_LONG).show();
            return;
        }
        if (result > 0) {
            Toast.makeText(this, "开始时间不能大于结束时间", Toast.LENGTH_LONG).show();
            return;
        }

        // The whole record travels in one form field named "rs", and the login key goes in a
        // separate field.
        String rs = JSON.toJSONString(postData);// 要提交的数据
        params.addBodyParameter("rs", rs);
        params.addBodyParameter("login_key", App.getSession().getLogin_key());
        // 打开提交loading动画
        mCustomProgress = CustomProgress.show(AddStudentSupplementActivity.this, "提交中...", true, null);
        // 开始上传
        netDatePost = x.http().post(params, new Callback.CommonCallback<String>() {
            // Left empty; the progress dialog is closed in onFinished.
            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // When the flag is true, the raw throwable is shown only if App.isBug is set;
                // otherwise the user sees a generic network-error toast.
                if (arg1 == true) {
                    if (App.isBug == true) {
                        Toast.makeText(App.getAppContext(), arg0 + "", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinished() {
                // 提交网络结束
                if (mCustomProgress != null) {
                    // Runs after both success and error, so the dialog closes whatever the
                    // outcome.
                    mCustomProgress.dismiss();
                }
            }

            @Override
            public void onSuccess(String arg0) {
                // 上传成功
                JSONObject jsonObject = JSONObject.parseObject(arg0);
                String result = jsonObject.getString("result");
                String msg = jsonObject.getString("msg");
                jsonObject.getString("obj");
                // The server marks success with result "502"; any other value, including a missing
                // one, shows the server's msg instead.
                if (result != null && result.equals("502")) {
                    // Clears the shared image path held in App after a successful submit.
                    App.imagePath = "";
                    upload.setText("已提交");
                    upload.setEnabled(false);
                    Toast.makeText(AddStudentSupplementActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AddStudentSupplementActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 选择结束时间
     */
    public void dialogEnd() {
        Calendar calendar = Calendar.getInstance();
        // The picker is seeded with the current time formatted by Common.sdf, and the chosen value
        // comes back as text through callFuncN.
        String initEndDateTime = Common.sdf.format(calendar.getTime());
        DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(AddStudentSupplementActivity.this, initEndDateTime);
        CalInterface callFuncN = new CalInterface() {
            @Override
            public void callFuncN(String result) {
                fmsetm.setText(result);
            }

        };
        // Opens the picker; fmsetm only changes when the callback fires, so an untouched field
        // stays empty and blocks submission.
        dateTimePicKDialog.dateTimePicKDialog(callFuncN);
    }

    /**
     * Same flow as dialogEnd, but the callback writes into the start-time field fmsbtm.
     */
    public void dialogStart() {
        Calendar calendar = Calendar.getInstance();
        String initEndDateTime = Common.sdf.format(calendar.getTime());
        DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(AddStudentSupplementActivity.this, initEndDateTime);
        CalInterface callFuncN = new CalInterface() {
            @Override
            public void callFuncN(String result) {
                fmsbtm.setText(result);
            }

        };
        dateTimePicKDialog.dateTimePicKDialog(callFuncN);
    }

    /**
     * Same picker flow for the month field fmstime, also seeded with the current time.
     */
    public void dialogCharge() {
        Calendar calendar = Calendar.getInstance();
        String initEndDateTime = Common.sdf.format(calendar.getTime());
        DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(AddStudentSupplementActivity.this, initEndDateTime);
        CalInterface callFuncN = new CalInterface() {
            @Override
            public void callFuncN(String result) {
                fmstime.setText(result);
            }

        };
        dateTimePicKDialog.dateTimePicKDialog(callFuncN);
    }

}
