/*
 * Records purchase details for a FoodPur passed in through the intent extra "obj". On start it
 * fetches the purchasers for the session's csid and fills a popup list with their names. Picking a
 * name shows it and looks up that person's cfdh, which is kept in selectPersonne. On submit it
 * needs a chosen purchaser and numeric nutrition-meal and non-nutrition-meal counts. It writes the
 * counts into foodPur and posts it as JSON with the login key and csid, disabling the button once
 * the server answers "502". datas, phpList, selectPersonne and foodPur are shared between the list
 * load, the popup callback and the submit.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.FoodPro.FoodPur;
import app.Bean.FoodStockOut.FoodOutQuery;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.view.ClearEditText;
import com.priralia.canteen.cloud.view.CommonPopShow;
import com.priralia.canteen.cloud.view.CustomProgress;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.add_food_type_setecl)
public class AddFoodTypeSetecllActivity extends Activity {
	
	// 联网请求
	public Callback.Cancelable netDate;
	
	/**
	 * Holds the purchaser-list GET and is later overwritten by the submit POST, so onDestroy
	 * cancels whichever request was started last.
	 */
	public Callback.Cancelable peopleNetDate;
	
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
	
	//采购人
	@ViewInject(R.id.people)
	private TextView people;
	
	@Event(value = R.id.people, type = View.OnClickListener.class)
	private void peopleOnClick(View v) {
		// The popup exists only after the list has loaded with at least one entry; until then a
		// tap does nothing.
		if (commonPopShowpupFmtyear != null) {
			commonPopShowpupFmtyear.showNumList();
		}
	}
	public CommonPopShow commonPopShowpupFmtyear;
	
	//营养餐数量
	@ViewInject(R.id.countId)
	private ClearEditText countId;
	
	@ViewInject(R.id.bankId)
	private ClearEditText bankId;
	
	//非营养餐数量
	@ViewInject(R.id.noCountId)
	private TextView noCountId;
	
	//提交按钮
	@ViewInject(R.id.addBalance)
	private Button addBalance;
	@Event(value = R.id.addBalance, type = View.OnClickListener.class)
	private void addBalanceOnClick(View v) {
		//联网数据
		
		postNetDate();
	}
	
	//进度框
	private CustomProgress mCustomProgress = null;
	
	//选择人
	public String selectPersonne ;
	
	//列表类型
	public List<Map<String, Object>> listtype = new ArrayList<Map<String, Object>>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		x.view().inject(this);
		
		initView();
	}
	
	//初始化数据
	private void initView(){
		topTv.setText("食品采购");
		
		// Must exist before getNetDate's success handler appends names to it.
		phpList = new ArrayList<String>();
		
		// If the extra is missing, foodPur stays null and postNetDate does nothing at all.
		foodPur = (FoodPur) getIntent().getSerializableExtra("obj");
		
		//联网数据
		getNetDate();
	}
	
	public List<String> phpList;
	public List<FoodOutQuery> datas;
	
	public void getNetDate(){
		// Sends csid as a query parameter; the reply's "obj" holds the purchaser list as JSON.
		RequestParams params = new RequestParams(Constant.serverUrl + Path.app_findAllCfnameByCsid_foodStockOut);
		
		//设置需要传递的数据
		params.addQueryStringParameter("csid", App.getSession().getUslvid());
		
		peopleNetDate = x.http().get(params, new Callback.CommonCallback<String>() {  
            @Override  
            public void onCancelled(Callback.CancelledException arg0) {  
                //取消  
            }  
  
            @Override  
            public void onError(Throwable arg0, boolean arg1) {  
                //arg0 收到的异常  
                //arg1是否是在网络回调时发生的  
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
                //请求结束  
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
				String data = jsonObject.getString("obj");
				
				// On "502" an empty or missing obj leaves the list and popup unset; any other
				// result shows msg.
				if (result != null && result.equals("502")) {
					if(data != null && data.length() > 0){
						datas = JSON.parseObject(data, new TypeReference<List<FoodOutQuery>>() {} );
						
						if(datas != null && datas.size() > 0){
							// Names are added in the same order as datas, so a name picked in the
							// popup can be matched back to its FoodOutQuery.
							for(FoodOutQuery item : datas){
								phpList.add(item.getCfname());
							}
							
							// The popup is anchored to the people view; its callback shows the
							// picked name and resolves its cfdh into selectPersonne.
							commonPopShowpupFmtyear = new CommonPopShow(AddFoodTypeSetecllActivity.this, phpList, people, new CommonPopShow.CommonFun() {
								@Override
								public void commonActivity(String rs) {
									//设置人员
									people.setText(rs);
									
									//获取人员对应id
									selectPersonne = selectPersonne(datas, rs);
								}
							});
						}
					}
					
				} else {
					//信息提示
					Toast.makeText(App.getAppContext(),msg+"",Toast.LENGTH_LONG).show();
				}
				
            }  
        });  
	}
	
	//上传记录
	public void postNetDate(){
		
		// With no FoodPur to send, the whole submit is skipped without a message.
		if(foodPur != null){
			RequestParams params = new RequestParams(Constant.serverUrl + Path.addFoodProSubmit_appFoodPur);
			
			//设置需要传递的数据
			params.addBodyParameter("login_key", App.getSession().getLogin_key());
			params.addBodyParameter("csid", App.getSession().getUslvid());
			
			//采购人
			if(selectPersonne != null && selectPersonne.length() > 0){
				params.addBodyParameter("focgr", selectPersonne);
				
				//营养餐数量
				String countIdString = countId.getText().toString().trim();
				
				// Both counts must pass Common.isNumeric; a failure returns before the dialog is
				// shown or anything is sent.
				if(!Common.isNumeric(countIdString)){
					//信息提示
					Toast.makeText(App.getAppContext(),"营养餐数量格式不对",Toast.LENGTH_LONG).show();
					
					return;
				}
				
				//非营养餐数量
				String noCountIdString = noCountId.getText().toString().trim();
				
				if(!Common.isNumeric(noCountIdString)){
					//信息提示
					Toast.makeText(App.getAppContext(),"非营养餐数量格式不对",Toast.LENGTH_LONG).show();
					
					return;
				}
				
				// The trimmed text is stored on the shared foodPur object, so a later retry sends
				// the newly entered values.
				foodPur.setFtyyc(countIdString);
				foodPur.setFtfyyc(noCountIdString);
				
				String rs = JSON.toJSONString(foodPur);
				
				params.addBodyParameter("rs", rs);
				
				//显示加载条
				mCustomProgress = CustomProgress.show(this,  "提交中...",  true, null);
				
				// Overwrites the list request handle with this post so that onDestroy cancels it.
				peopleNetDate = x.http().post(params, new Callback.CommonCallback<String>() {  
		            @Override  
		            public void onCancelled(Callback.CancelledException arg0) {  
		                //取消  
		            }  
		  
		            @Override  
		            public void onError(Throwable arg0, boolean arg1) {  
		                //arg0 收到的异常  
		                //arg1是否是在网络回调时发生的  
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
		                //请求结束  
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
						
						// After success the button is disabled, so the same purchase cannot be
						// submitted again.
						if (result != null && result.equals("502")) {
							Toast.makeText(App.getAppContext(), "数据上传成功！",Toast.LENGTH_LONG).show();
							//禁用按钮
							addBalance.setText("数据已上传");
							addBalance.setEnabled(false);
						} else {
							//信息提示
							Toast.makeText(App.getAppContext(), msg+"",Toast.LENGTH_LONG).show();
						}
						
		            }  
		        });
			}else{
				//信息提示
				Toast
						.makeText(App.getAppContext(), "采购人不能为空",
								Toast.LENGTH_LONG).show();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Only drops the reference; the popup itself is not dismissed here.
		if (commonPopShowpupFmtyear != null) {
			commonPopShowpupFmtyear = null;
		}
		
		if (netDate != null) {
			netDate.cancel();
			netDate = null;
		}
		
		if (peopleNetDate != null) {
			peopleNetDate.cancel();
			peopleNetDate = null;
		}
		
		if (mCustomProgress != null) {
			mCustomProgress.dismiss();
			mCustomProgress = null;
		}
	}
	
	/**
	 * 根据采购人名称返回对应的编号
	 * @param dataList 人员列表
	 * @param name 人员名称
	 * @return 对应的 cfdh，找不到时为 null
	 */
	public String selectPersonne(List<FoodOutQuery> dataList, String name){
		// Scans the list in order and keeps the first name match, so with duplicate names the
		// earlier entry's cfdh wins; name must not be null because equals is called on it.
		String id = null;
		
		for(FoodOutQuery data : dataList){
			if(name.equals(data.getCfname())){
				id = data.getCfdh();
				break;
			}
		}
		return id;
	}
	
	/**
	 * Set once in initView from the intent; postNetDate mutates it and serializes it.
	 */
	public FoodPur foodPur;
}
