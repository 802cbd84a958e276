/*
 * Lets the user change the quantity on one stock-out detail, identified by the "fsdiid" intent
 * extra, and send the change to the server. The upload button calls postNetDate, which fills a
 * FoodStockOutAddBean with the session's uslvid as csid, the detail id and the trimmed quantity.
 * It posts the bean as JSON in the "rs" body field along with login_key. A success response locks
 * the button, and onDestroy cancels any request still held in netDate.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.FoodStockOut.FoodStockOutAddBean;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.view.ClearEditText;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.edit_library)
public class EditLibraryActivity extends Activity {
	@ViewInject(R.id.topTv)
	private TextView topTv;
	@ViewInject(R.id.topButton)
	private ImageView topButton;
	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;
	@ViewInject(R.id.outData)
	private ClearEditText outData ;//要处理数量
	@ViewInject(R.id.upload)
	private Button upload;
	
	
	/**
	 * Handle of the latest post; each submit replaces it, and onDestroy uses it to cancel a
	 * request that is still running.
	 */
	public Callback.Cancelable netDate;
	
	public String fsdiid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		initView();
	}
	public void initView(){
		// When the extra is absent this stays null, and postNetDate then sends nothing and shows
		// no message.
		fsdiid = getIntent().getStringExtra("fsdiid");
		topTv.setText("编辑出库明细");
		
	}
	
	@Event(value = R.id.topButton, type = View.OnClickListener.class)
	private void topButtonOnClick(View view) {
		Intent intent = new Intent();
		// The result is RESULT_OK with an empty intent on every back press, whether or not an
		// upload succeeded.
		setResult(Activity.RESULT_OK,intent);
		finish();
	}
	
	@Event(value = R.id.upload, type = View.OnClickListener.class)
	private void uploadOnClick(View view) {
		postNetDate();
	}
	
	public void postNetDate(){
		RequestParams params = new RequestParams(Constant.serverUrl+Path.app_editFoodStockOutDetByFsdid_foodStockBgsq);
		params.addBodyParameter("login_key",App.getSession().getLogin_key());
		FoodStockOutAddBean foodStockOutAddBean = new FoodStockOutAddBean();
		// This parse runs before the id and quantity checks, so a session uslvid that is not a
		// valid long throws here on every upload tap.
		foodStockOutAddBean.setCsid(Long.parseLong(App.getSession().getUslvid()));
		if(fsdiid!=null&&fsdiid.length()>0){
			foodStockOutAddBean.setFsdid(fsdiid);
			// The quantity is trimmed before the check and before being stored, so " 12 " is sent
			// as "12"; a failed check shows a toast and sends no request.
			if(Common.isNumeric(outData.getText().toString().trim())){
				foodStockOutAddBean.setFsdnum(outData.getText().toString().trim());
				String rs = JSON.toJSONString(foodStockOutAddBean);
				params.addBodyParameter("rs",rs);
				netDate = x.http().post(params, new Callback.CommonCallback<String>() {
					@Override
					public void onCancelled(Callback.CancelledException arg0) {
					}
					@Override
					public void onError(Throwable arg0, boolean arg1) {
						// When the flag is true, the error is only shown in a toast if App.isBug
						// is set; otherwise nothing is shown.
						if(arg1){//解析异常
							if(App.isBug)
								Toast.makeText(App.getAppContext(), arg0+"", Toast.LENGTH_LONG).show();
						}else{//网络异常
							Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
						}
					}
					@Override
					public void onFinished() {
					}
					@Override
					public void onSuccess(String arg0) {
						JSONObject jsonObject = JSONObject.parseObject(arg0);
						String result =  jsonObject.getString("result");
						String msg =  jsonObject.getString("msg");
						String obj =  jsonObject.getString("obj");
						// Only result "502" counts as success; the button is then disabled so the
						// same edit cannot be posted twice. Any other result toasts msg, which
						// appears as "null" when the field is missing.
						if(result != null && result.equals("502")){
							Toast.makeText(App.getAppContext(), "数据上传成功！", Toast.LENGTH_LONG).show();
							upload.setText("已提交");
							upload.setEnabled(false);
						}else{
							Toast.makeText(App.getAppContext(), msg+"", Toast.LENGTH_LONG).show();
						}
					}
				});
			}else{
				Toast.makeText(App.getAppContext(), "数量格式不对", Toast.LENGTH_LONG).show();
			}
		}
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
		if(netDate != null){
			netDate.cancel();
			netDate = null;
		}
	}
}
