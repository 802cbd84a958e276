/*
 * Builds a form where a year and a month are picked from popup lists and an amount is typed, then
 * posts them to the server as JSON. init fills the two lists and creates CommonPopShow popups;
 * their callbacks store the picked number in fmtyearValue or fmtthValue and show it with a unit
 * suffix. The xUtils-bound click handlers open those popups, and the upload click runs
 * postNetDate. postNetDate validates all three inputs, sends them with the session's uslvid and
 * login key while a progress dialog shows, and disables the button once a "502" result comes back.
 * onDestroy cancels any pending request and dismisses the dialog.
 */
package com.priralia.canteen.cloud.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.FoodMoney.FindFoodMoneyTea;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.view.CommonPopShow;
import com.priralia.canteen.cloud.view.CustomProgress;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.add_increase_teachers)
public class IncreaseTeachersFragment extends Fragment  {
	/**
	 * Only chooses a background branch in onCreateView; it stays 0 when the no-argument
	 * constructor is used.
	 */
	private int mIndex;
	private Activity mActivity;
	public View vw;
	private CustomProgress mCustomProgress;

	/**
	 * Handle of the in-flight post, kept so onDestroy can cancel it.
	 */
	public Callback.Cancelable netDatePost;
	
	public CommonPopShow commonPopShowpupFmtth ;
	public CommonPopShow commonPopShowpupFmtyear ;
	
	private List<String> listFmtyear;
	private List<String> listFmtth;
	/**
	 * -1 means "not picked yet"; postNetDate refuses to submit while either value is negative, and
	 * every real pick is at least 1.
	 */
	private int fmtyearValue = -1;
	private int fmtthValue = -1;
	
	@ViewInject(R.id.upload)
	private Button upload;

	@ViewInject(R.id.fmtyear)
	private TextView fmtyear;
	
	@ViewInject(R.id.fmtth)
	private TextView fmtth;

	@ViewInject(R.id.fmtmy)
	private TextView fmtmy;
	
	
	
	public IncreaseTeachersFragment() {
		super();
	}

	/**
	 * When Android recreates the fragment through the no-argument constructor, mActivity stays
	 * null and mIndex is 0.
	 */
	public IncreaseTeachersFragment(Activity activity, int index) {
		super();
		mActivity = activity;
		mIndex = index;
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates the @ContentView layout, fills the @ViewInject fields and binds the @Event
		// methods; it must run before init, which hands fmtyear and fmtth to the popups.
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

	// 初始化资源
	private void init() {
		listFmtyear = new  ArrayList<String>();
		listFmtth = new ArrayList<String>();
		// i runs from 0 to 50, giving years 2000 to 2050; i+2000 is added as ints before the
		// string concatenation, so i=5 yields "2005", not "52000".
		for (int i = 0; i <51; i++) {
			listFmtyear.add(i+2000+"");
		}
		for (int i = 1; i <13; i++) {
			listFmtth.add(i+"");
		}
		commonPopShowpupFmtyear=new CommonPopShow(getActivity(), listFmtyear, fmtyear, new CommonPopShow.CommonFun() {
			@Override
			public void commonActivity(String rs) {
				// The popup returns one of the digit strings built above, so parseInt succeeds
				// after trimming.
				fmtyearValue=Integer.parseInt(rs.trim());
				fmtyear.setText(rs+"年");
				
			}
		});
		commonPopShowpupFmtth=new CommonPopShow(getActivity(), listFmtth, fmtth, new CommonPopShow.CommonFun() {
			@Override
			public void commonActivity(String rs) {
				fmtthValue=Integer.parseInt(rs.trim());
				fmtth.setText(rs+"月");
			}
		});	
		
		
	}

	@Event(type=View.OnClickListener.class,value=R.id.upload)
	private void uploadOnClick(View v){
		postNetDate();
	}
	@Event(type=View.OnClickListener.class,value=R.id.fmtyear)
	private void fmtyearOnClick(View v){
		// The popups are null after onDestroy nulls them, so a late click does nothing.
		if(commonPopShowpupFmtyear!=null){
			commonPopShowpupFmtyear.showNumList();
		}
	}
	@Event(type=View.OnClickListener.class,value=R.id.fmtth)
	private void fmtthOnClick(View v){
		if(commonPopShowpupFmtth!=null){
			commonPopShowpupFmtth.showNumList();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (netDatePost != null) {
			netDatePost.cancel();
			netDatePost = null;
		}
		if(mCustomProgress!=null){
			mCustomProgress.dismiss();
			mCustomProgress=null;
		}
		if(commonPopShowpupFmtyear!=null){
			commonPopShowpupFmtyear=null;
		}
		if(commonPopShowpupFmtth!=null){
			commonPopShowpupFmtth=null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	/**
	 * 请求网络数据
	 */
	public void postNetDate() {
		RequestParams params = new RequestParams(Constant.serverUrl+Path.addFoodMoneyTea_appFoodMoneyTea);
		FindFoodMoneyTea findFoodMoneyTea = new FindFoodMoneyTea();
		// Runs before any validation, so a non-numeric uslvid throws NumberFormatException here
		// even when the form is incomplete.
		findFoodMoneyTea.setCsid(Long.parseLong(App.getSession().getUslvid()));
		if(fmtyearValue<0){
			Toast.makeText(getActivity(), "年不能为空", Toast.LENGTH_SHORT).show();
			return;
		}else{
			findFoodMoneyTea.setFmtyear(fmtyearValue);
		}
		
		if(fmtthValue<0){
			Toast.makeText(getActivity(), "月不能为空", Toast.LENGTH_SHORT).show();
			return;
		}else{
			findFoodMoneyTea.setFmtth(fmtthValue);
		}
		// The trimmed text must pass Common.isNumber and is sent as a string, not converted to a
		// number.
		if(!Common.isNumber(fmtmy.getText().toString().trim())){
			Toast.makeText(getActivity(), "金额格式不对", Toast.LENGTH_SHORT).show();
			return;
		}else{
			findFoodMoneyTea.setFmtmy(fmtmy.getText().toString().trim());
		}
		
		String rs = JSON.toJSONString(findFoodMoneyTea);
		// The whole bean travels as one JSON string in the form field "foodMonryTeaBean".
		params.addBodyParameter("foodMonryTeaBean",rs);
		params.addBodyParameter("login_key", App.getSession().getLogin_key());
		// Shown only after validation passes, so the early returns never leave a dialog open;
		// onFinished dismisses it.
		mCustomProgress = CustomProgress.show(getActivity(), "提交中...", true, null);
		netDatePost = x.http().post(params,new Callback.CommonCallback<String>() {
					@Override
					public void onCancelled(Callback.CancelledException arg0) {
						
					}
					@Override
					public void onError(Throwable t, boolean isOnCallback) {
						// isOnCallback is true when the exception came from one of these
						// callbacks, such as a parse failure in onSuccess; its detail is shown
						// only when App.isBug is set.
						if (isOnCallback) {
							if (App.isBug) {
								Toast.makeText(App.getAppContext(), t+"", Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
						}
					}
					@Override
					public void onFinished() {
						// onFinished runs after success, error or cancellation, so the dialog
						// closes on every outcome.
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
					}
					@Override
					public void onSuccess(String jsonObj) {
						JSONObject rs = JSONObject.parseObject(jsonObj);
						String result =rs.getString("result");
						String msg =rs.getString("msg");
						rs.getString("obj");
						// A response without "result" shows nothing and leaves the button enabled,
						// so the user can submit again.
						if(result==null){
							return;
						}
						// Only "502" counts as success. Disabling the button blocks a second
						// submit from this screen; any other result shows the server's msg.
						if (result.equals("502")) {
							upload.setText("已提交");
							upload.setEnabled(false);
							// If the server sends an empty or missing msg, a default success text
							// is shown instead.
							if(msg!=null&&msg.length()>0){
								Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(getActivity(),"提交成功", Toast.LENGTH_SHORT).show();
							}
							
						} else {
							Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
						}
					}
				});

	}
}
