/*
 * Login screen with two drop-down pickers, built by PopShow from the fixed lists in list and
 * listSchool, and a login button. initData must run before initView, because the PopShow objects
 * receive those lists when they are built. The login button sends one GET request with fixed query
 * values and shows a progress dialog while it runs. The reply is only printed to standard output;
 * nothing on screen changes and no session is stored.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.view.CustomProgress;
import com.priralia.canteen.cloud.view.PopShow;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.login_activity)
public class LoginActivity extends Activity  {
	
	@ViewInject(R.id.login)
	private Button login;
	
	private CustomProgress mCustomProgress;

	/**
	 * 区域适配数据
	 */
	private List<String> list =new ArrayList<String>();
	
	/**
	 * 学校适配数据
	 */
	private List<String> listSchool =new ArrayList<String>();
	private int numer;
	private int[] index; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		this.initData();
		this.initView();
		}
	
	public void initView(){
		View mIarnView =this.findViewById(R.id.mianView); 
		// Both PopShow objects get this same array with offsets 0 and 2; entries 0 and 1 both hold
		// et_text, and entries 2 and 3 both hold et_text_one.
		index=new int[4];
		index[0]=R.id.et_text;
		index[1]=R.id.et_text;
		index[2]=R.id.et_text_one;
		index[3]=R.id.et_text_one;
		new PopShow(this, mIarnView, list, index, 0);
		new PopShow(this, mIarnView, listSchool, index, 2);
	}
	
	@Event(type=View.OnClickListener.class, value={R.id.login })
	private void   loginOnClick(View view){
		this.getNetDate();
	}
	
	
	public void initData(){
		list.add("铜仁市");
		list.add("石阡");
		list.add("德江");
		list.add("思南");
		list.add("江口");
		list.add("玉屏");
		list.add("沿河");
		list.add("松桃");
		list.add("印江");
		listSchool.add("汤山中学");
		listSchool.add("石阡一小");
		listSchool.add("石阡职校");
		listSchool.add("石阡一中");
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
	
	}
	
	
	public void getNetDate(){
		// The base address comes from the "serverUrl" system property when it is set, otherwise
		// from the built-in default, and "app_login.htm" is added to it.
		RequestParams params=new RequestParams(System.getProperty("serverUrl", "http://203.0.113.10:8080/EPDC/") + "app_login.htm");
		params.addQueryStringParameter("usname", "demo_user");
		params.addQueryStringParameter("pwd", "PASSWORD_PLACEHOLDER");
		// The dialog is opened before the request starts and closed in onFinished, which xUtils
		// calls after success, error or cancel alike.
		mCustomProgress = CustomProgress.show(this, "加载中...", false, null);
		x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
				System.out.print(":::::onCancelled");
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallBack) {

				// Failures inside this callback are shown only when App.isBug is set; transport
				// failures always show the generic network message.
				if(isOnCallBack){
					if(App.isBug){
						Toast.makeText(App.getAppContext(), throwable+"", Toast.LENGTH_LONG).show();						
					}
				}
				else{
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
				}
				
				
			}

			@Override
			public void onFinished() {
				
				System.out.print(":::::onFinished");
				
				if(mCustomProgress!=null)
				{
					mCustomProgress.dismiss();
				}
				
			}

			@Override
			public void onSuccess(String data) {
				
				System.out.print(":::::onSuccess");
				// Only the "code" field is read, and only for printing; this screen has no success
				// or failure path.
				JSONObject jobj=JSONObject.parseObject(data);
				System.out.println(":::::"+jobj.getString("code"));
				
			}
		});
	}

	
	
	
}
