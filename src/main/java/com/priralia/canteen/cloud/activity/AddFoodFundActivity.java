/*
 * Collects a food-fund record on a form (three amounts, a date-time and a yes/no choice) and posts
 * it to the server. The upload handler checks each field in turn and stops at the first bad one
 * with a toast. It then fills a FoodOff, sends it as JSON in the "rs" field together with the
 * session login key, and shows a progress dialog until the request ends. A "502" result counts as
 * success and disables the upload button. The click handlers keep checkBoxValue in step with the
 * two boxes, and onDestroy cancels a pending request and dismisses the dialog.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.FoodOff.FoodOff;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.inter.CalInterface;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.view.ClearEditText;
import com.priralia.canteen.cloud.view.CustomProgress;
import com.priralia.canteen.cloud.view.DateTimePickDialogUtilBak;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.add_food_und_anagement_fragment)
public class AddFoodFundActivity extends Activity {

	//返回
	@ViewInject(R.id.topButton)
	private ImageView topButton;
	@Event(value = R.id.topButton, type = View.OnClickListener.class)
	private void topButtonOnClick(View v) {
		finish();
	}

	//标题
	@ViewInject(R.id.topTv)
	private TextView topTv;
	
	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;
	
	//补充费列支金额
	@ViewInject(R.id.ffa)
	private ClearEditText supplementFundAmount;
	
	//教师就餐费列支金额
	@ViewInject(R.id.ffb)
	private ClearEditText teacherMealFeeAmount;
	
	//专项资金金额
	@ViewInject(R.id.ffc)
	private ClearEditText specialFundAmount;
	
	//是/否 选项，两者互斥
	
	@ViewInject(R.id.cicbIsFod)
	private CheckBox cicbIsFod;
	/**
	 * Ticking "是" sets 1 and unticks "否", so at most one box is ticked at a time.
	 */
	@Event(value = R.id.cicbIsFod, type = View.OnClickListener.class)
	private void cicbIsOnClick(View v) {
		//选中"是"
		if(((CheckBox) v).isChecked()){
			checkBoxValue = 1;
			cicbNoFod.setChecked(false);
		}else{
			// Unchecking "是" goes back to 2, as when neither box is ticked.
			checkBoxValue = 2;
		}
	}
	
	@ViewInject(R.id.cicbNoFod)
	private CheckBox cicbNoFod;
	/**
	 * Ticking "否" sets 2 and unticks "是"; unticking "否" leaves the value at 2, so 1 is sent only
	 * while "是" is ticked.
	 */
	@Event(value = R.id.cicbNoFod, type = View.OnClickListener.class)
	private void cicbNoOnClick(View v) {
		//选中"否"
		if(((CheckBox) v).isChecked()){
			checkBoxValue = 2;
			cicbIsFod.setChecked(false);
		}
	}
	
	//时间
	@ViewInject(R.id.fftime)
	private TextView fftime;
	/**
	 * Seeds the picker with the current time formatted by Common.sdf; the callback writes the
	 * trimmed choice into fftime, which postNetDate reads back as the record time.
	 */
	@Event(value = R.id.fftime, type = View.OnClickListener.class)
	private void fftimeOnClick(View v){
		//以当前时间初始化选择框
		Calendar calendar = Calendar.getInstance();
		String initEndDateTime = Common.sdf.format(calendar.getTime());
		DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(this,
				initEndDateTime);
		CalInterface callFuncN = new CalInterface() {
			@Override
			public void callFuncN(String rs) {
				fftime.setText(rs.trim());
			}
		};
		dateTimePicKDialog.dateTimePicKDialog(callFuncN);
	}
	
	//选中的值（1 是，2 否）
	public int checkBoxValue = 2;
	
	//上传按钮
	@ViewInject(R.id.upload)
	private Button upload;
	
	//显示上传进度框
	private CustomProgress mCustomProgress = null;
	
	// 联网请求
	public Callback.Cancelable netDatePost;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this runs before
		// super.onCreate and before the injection that sets the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Sets the layout from @ContentView and binds the @ViewInject fields and @Event handlers;
		// init uses topTv, so it must come after this.
		x.view().inject(this);
		
		init();
	}
	
	private void init(){
		topTv.setText("新增食品资金");
	}
	
	//上传数据
	@Event(value = R.id.upload, type = View.OnClickListener.class)
	private void uploadOnClick(View v){
		//上传网络
		postNetDate();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling the pending post keeps its callbacks from touching the views of an activity
		// that is already destroyed.
		if (netDatePost != null) {
			netDatePost.cancel();
			netDatePost = null;
		}
		
		if (mCustomProgress != null) {
			mCustomProgress.dismiss();
			mCustomProgress = null;
		}
	}
	
	//上传网络
	public void postNetDate(){
		// Each check below returns before the progress dialog is shown, so a bad field sends
		// nothing; for example "12.5", "abc" stops at the second amount.
		RequestParams params =  new RequestParams(Constant.serverUrl+Path.app_addFoodOff_foodOff);
		
		//封装数据
		FoodOff foodOff = new FoodOff();
		// Long.parseLong throws NumberFormatException if the session id is not a plain integer.
		foodOff.setCsid(Long.parseLong(App.getSession().getUslvid()));
		
		//补充费列支金额
		if(!Common.isNumber(supplementFundAmount.getText().toString().trim())){
			Toast.makeText(App.getAppContext(), "用补充费列支金额格式不对", Toast.LENGTH_LONG).show();
			
			return;
		}else{
			foodOff.setFfa(supplementFundAmount.getText().toString().trim());
		}
		
		//教师就餐费列支金额
		if(!Common.isNumber(teacherMealFeeAmount.getText().toString().trim())){
			Toast.makeText(App.getAppContext(), "用教师就餐费费列支金额格式不对", Toast.LENGTH_LONG).show();
			
			return;
		}else{
			foodOff.setFfb(teacherMealFeeAmount.getText().toString().trim());
		}
		
		//专项资金金额
		if(!Common.isNumber(specialFundAmount.getText().toString().trim())){
			Toast.makeText(App.getAppContext(), "用专项资金格式不对", Toast.LENGTH_LONG).show();
			
			return;
		}else{
			foodOff.setFfc(specialFundAmount.getText().toString().trim());
		}
		
		//时间
		if(fftime.getText() != null && fftime.getText().toString().trim().length() <= 0){
			Toast.makeText(App.getAppContext(), "时间不能为空",
				Toast.LENGTH_LONG).show();
			
			return;
		}else{
			foodOff.setFftime(fftime.getText().toString().trim());
		}
		
		//是/否 选项
		foodOff.setFfyy(checkBoxValue);
		
		String rs = JSON.toJSONString(foodOff);
		params.addBodyParameter("rs", rs);
		params.addBodyParameter("login_key", App.getSession().getLogin_key());
		
		//显示加载条
		mCustomProgress = CustomProgress.show(this,  "提交中...",  true, null);
		// The handle is kept in netDatePost so onDestroy can cancel the request.
		netDatePost =  x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
				
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// xUtils passes true when the error was thrown inside a callback; that detail is
				// shown only when App.isBug is set, while other failures give the generic network
				// message.
				if(arg1){
					if(App.isBug){
						Toast.makeText(App.getAppContext(), arg0+"",Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(App.getAppContext(), "网络异常",Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFinished() {
				// onFinished runs after success or error, so the dialog is always closed here.
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
			}

			@Override
			public void onSuccess(String rs) {
				//解析数据
				JSONObject jsonObject = JSONObject.parseObject(rs);
				// 返回状态码
				String result = jsonObject.getString("result");
				// 返回结果信息
				String msg = jsonObject.getString("msg");
				// 返回对象
				jsonObject.getString("obj");
				// The server reports success as "502"; disabling the button stops the same record
				// from being sent twice, while any other result shows the server's msg.
				if (result != null && result.equals("502")) {
					upload.setText("已提交");
					upload.setEnabled(false);
					Toast.makeText(AddFoodFundActivity.this, "提交成功",Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(AddFoodFundActivity.this, msg,Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * Accepts a non-negative decimal with no leading zeros and at most two fraction digits: "0",
	 * "12.5" and "3." match, while "012" and "1.234" do not.
	 */
	public static boolean isNumber(String str)
	{
		    Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
			Matcher match = pattern.matcher(str);
		    return match.matches();
	} 
}
