/*
 * Login screen that fills in saved credentials and shows the platform title from cache or built-in
 * defaults. It then asks the server for a fresh title and caches it. Login posts the user name,
 * password and device id. The response counts as success only when result is "502" and a Session
 * parses from obj. On success the credentials are saved, the session is stored in App,
 * MainActivity opens and this screen finishes.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.Login.Session;
import app.Path.Path;

import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.util.SharePreConfig;
import com.priralia.canteen.cloud.view.CustomProgress;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.login_activity_new_background)
public class LoginNewActivity extends Activity  {
	
	@ViewInject(R.id.login)
	private Button login;
	
	@ViewInject(R.id.pws)
	private TextView pws;
	
	@ViewInject(R.id.user)
	private TextView user;
	
	@ViewInject(R.id.programTitle)
	private TextView programTitle;
	
	@ViewInject(R.id.programTitleEnglish)
	private TextView programTitleEnglish;
	
	private CustomProgress mCustomProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title and fullscreen settings come before inject, because inject sets the content
		// view from @ContentView and a window feature must be requested before content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams. FLAG_FULLSCREEN);
		x.view().inject(this);
		this.initView();
	}
	
	public void initView(){
		String user=SharePreConfig.getStrConfig(App.getAppContext(), "user").trim();
		String pws=SharePreConfig.getStrConfig(App.getAppContext(), "pws").trim();
		// The fields are filled only when both a saved user and a saved password are non-empty, so
		// a half-saved pair leaves both fields blank.
		if (user!=null&&!user.isEmpty()&&pws!=null&&!pws.isEmpty()) 
		{
			this.user.setText(user);
			// 光标移到用户名末尾
			CharSequence text = this.user.getText();  
			if (text instanceof Spannable) {
				Selection.setSelection((Spannable) text, text.length());  
			}
			this.pws.setText(pws);
			
		}
		
		// Titles saved by the last good getNetFindDate reply are shown at once, with built-in
		// defaults the first time, so the header is never empty while the request runs.
		String SSNAMERs=SharePreConfig.getStrConfig(App.getAppContext(), "SSNAME","石阡县教育教学综合管理信息平台");
		String SSENGLISH=SharePreConfig.getStrConfig(App.getAppContext(), "SSENGLISH","SHIQIAN EDUCATION COMPREHENSIVE MANAGEMENT INFORMATION PLATFORM");
		programTitle.setText(SSNAMERs.trim());
		programTitleEnglish.setText(SSENGLISH.trim());
		this.getNetFindDate();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Back closes this screen and returns false rather than the default handling; every other
		 // key goes to the superclass.
		 boolean result=true;  
	        switch (keyCode) {  
	        case KeyEvent.KEYCODE_BACK:  
	          this.finish();  
	          result=false;  
	            break;  
	        default:  
	            result=super.onKeyDown(keyCode, event);  
	            break;  
	        }  
	        return result;
	}
	
	@Event(type=View.OnClickListener.class, value={R.id.login })
	private void   loginOnClick(View view){
		// The user name is checked first, so when both fields are empty only the user-name message
		// appears.
		String str_user=this.user.getText().toString().trim();
		String str_pws=this.pws.getText().toString().trim();
		if (str_user!=null&&str_user.length()>0) 
		{
			if (str_pws!=null&&str_pws.length()>0) 
			{
				this.getNetDate();
			}
			else
			{
				Toast.makeText(App.getAppContext(), "密码不能为空", Toast.LENGTH_LONG).show();						
			}
		}
		else
		{
			Toast.makeText(App.getAppContext(), "用户名不能为空", Toast.LENGTH_LONG).show();		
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
	
	}
	
	public void getNetDate(){
		RequestParams params=new RequestParams(Constant.serverUrl+Path.appLogin);
		// 用户名和密码放在 POST 正文里，不进地址（地址会留在日志和代理里）
		params.addBodyParameter("usname", user.getText().toString().trim());
		params.addBodyParameter("pwd", pws.getText().toString().trim());
		// The device id goes with the credentials, so the server receives the terminal along with
		// the login.
		params.addBodyParameter("usterminal", App.getAndroidId());
		// Unlike LoginActivity, this dialog is created with true in its third argument; either way
		// onFinished closes it after any outcome.
		mCustomProgress = CustomProgress.show(this, "登录中...", true, null);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
				
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallBack) {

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
				
				if(mCustomProgress!=null)
				{
					mCustomProgress.dismiss();
				}
				
			}

			@Override
			public void onSuccess(String data) {
				JSONObject jobj=JSONObject.parseObject(data);
				String code=jobj.getString("result");
				String msg=jobj.getString("msg");
				// Appending "" turns a missing obj into the text "null", so obj is never null and
				// the length test below passes even then.
				String obj=jobj.getString("obj")+"";
				if(code!=null&&code.equals("502"))
				{
					if (obj!=null&&obj.length()>0) 
					{
						// Credentials are stored as soon as the code is "502", before the Session
						// is parsed, so they stay saved even if parsing yields null.
						SharePreConfig.saveStrConfig(App.getAppContext(), "user", user.getText().toString().trim());
						SharePreConfig.saveStrConfig(App.getAppContext(), "pws", pws.getText().toString().trim());
						Session session=JSONObject.parseObject(obj, Session.class);
						if(session!=null)
						{
							App.setSession(session);
							Intent intent=new Intent(LoginNewActivity.this,MainActivity.class);
							LoginNewActivity.this.startActivity(intent);
							// Finishing removes the login screen from the back stack, so Back from
							// MainActivity does not return here.
							LoginNewActivity.this.finish();
						}
					}
				}
				else
				{
					// Every non-"502" code shows the server's msg and leaves the fields as they
					// are for another try.
					Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_LONG).show();	
				}
			}
		});
	}
	
	/**
	 * 查询平台名称
	 */
	public void getNetFindDate(){
		RequestParams params=new RequestParams(Constant.serverUrl+Path.appFindSystem);
		x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
				
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallBack) {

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
				
			}

			@Override
			public void onSuccess(String data) {
				JSONObject jobj=JSONObject.parseObject(data);
				
				String SSNAME=jobj.getString("SSNAME");
				String SSENGLISH=jobj.getString("SSENGLISH");
				
				// Both names must be non-empty before either is shown or cached, so a reply with
				// only one name never mixes new and old titles.
				if (SSNAME!=null&&SSNAME.length()>0&&SSENGLISH!=null&&SSENGLISH.length()>0) 
				{
					programTitle.setText(SSNAME.trim());
					programTitleEnglish.setText(SSENGLISH.trim());
					SharePreConfig.saveStrConfig(App.getAppContext(), "SSNAME", SSNAME.trim());
					SharePreConfig.saveStrConfig(App.getAppContext(), "SSENGLISH", SSENGLISH.trim());
				}
				else
				{
					// This branch restores the cached or default titles that initView already
					// showed, so a bad reply leaves the header unchanged.
					String SSNAMERs=SharePreConfig.getStrConfig(App.getAppContext(), "SSNAME","石阡县教育教学综合管理信息平台");
					programTitle.setText(SSNAMERs.trim());
					String SSENGLISHRs=SharePreConfig.getStrConfig(App.getAppContext(), "SSENGLISH","SHIQIAN EDUCATION COMPREHENSIVE MANAGEMENT INFORMATION PLATFORM");
					programTitleEnglish.setText(SSENGLISHRs.trim());
				}
			}
		});
	}

	
	
	
}
