/*
 * Shows the staff list for the canteen whose ciid arrives in the launching Intent. The list loads
 * again on every onResume and on pull-to-refresh. Each successful response replaces the contents
 * of listCanteenFixed, the single list the adapter reads. The "add" action opens
 * AddPersonnelActivity with the same ciid, so the reload on resume shows rows added there. The
 * latest request handle is kept in netDate so onDestroy can cancel a reply that is still pending.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.Canteen.CanteenStaff;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.adapter.LearningInformationIofoAdapter;
import com.priralia.canteen.cloud.app.App;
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

@ContentView(R.layout.learning_information_detailed)
public class LearningInformationMinuteActivity extends Activity implements XListView.IXListViewListener{
	
	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;
	@ViewInject(R.id.topTv)
	private TextView topTv;
	@ViewInject(R.id.nutrition)
	private TextView nutrition;
	
	@ViewInject(R.id.xlistview)
	private XListView xlistview;
	/**
	 * Built once in initView around listCanteenFixed; it is refreshed by notifying it, never by
	 * building a new adapter.
	 */
	public	LearningInformationIofoAdapter adapter;
	
	
	/**
	 * Holds only the most recent request, because each getNetDateList call overwrites it;
	 * onDestroy cancels whatever it points to then.
	 */
	public Callback.Cancelable netDate;
	private  CustomProgress mCustomProgress;
	
	/**
	 * Parsed result of the last response; its rows are copied into listCanteenFixed and it is not
	 * read anywhere else.
	 */
	private  List<CanteenStaff> listCanteen;
	
	/**
	 * The same instance the adapter holds, so it must be changed in place with clear/addAll;
	 * assigning a new list here would leave the adapter showing the old rows.
	 */
	private  List<CanteenStaff> listCanteenFixed;
	
	public  String ciid,csid,canteenName;
	@ViewInject(R.id.topButton)
	private ImageView topButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		// Any of these extras may be absent and then stays null; with a null ciid, getNetDateList
		// sends no request at all.
		this.ciid=this.getIntent().getStringExtra("ciid");
		this.csid=this.getIntent().getStringExtra("csid");
		this.canteenName=this.getIntent().getStringExtra("canteenName");
		this.initView();
	}
	
	public void initView(){
		// Appending "" makes a missing canteenName display as the text "null" instead of throwing.
		topTv.setText(canteenName+"");
		// Paging is off, so onLoadMore only closes the footer; the whole list comes from one
		// request.
		xlistview.setPullLoadEnable(false);
		xlistview.setPullRefreshEnable(true);
		xlistview.setRefreshTime(DataUtil.getCurrentTime());
		xlistview.setXListViewListener(this);
		listCanteenFixed=new ArrayList<CanteenStaff>();
		adapter=new LearningInformationIofoAdapter(this, listCanteenFixed);
		xlistview.setAdapter(adapter);
	}
	
	@Event(type=View.OnClickListener.class, value={R.id.topButton})
	private void topButtonOnClick(View view){
		this.finish();
	}
	
	/**
	 * 新增人员
	 * @param view
	 */
	@Event(type=View.OnClickListener.class,value={R.id.nutrition})
	private void nutritionOnClick(View view){
		Intent intent =new Intent(this, AddPersonnelActivity.class);
		intent.putExtra("ciid", ciid);
		this.startActivity(intent);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		this.getNetDateList();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(netDate!=null)
		{
			// Cancelling keeps a late reply from updating the adapter and views of a destroyed
			// screen.
			netDate.cancel();
			netDate=null;
		}
	}
	
	@Override
	public void onRefresh() {
		getNetDateList();
		// The refresh header closes right after the request starts, not when the reply arrives.
		xlistview.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		xlistview.stopLoadMore();
	}
	
	/**
	 * 获取网络数据
	 */
	public void getNetDateList(){
		RequestParams params=new RequestParams(Constant.serverUrl+Path.findCanteenStaff_appFoodProIndex);
		if (ciid!=null) {
			params.addQueryStringParameter("ciid", ciid+"");
			netDate=x.http().get(params, new Callback.CommonCallback<String>() {
	
				@Override
				public void onCancelled(Callback.CancelledException arg0) {
					
					
				}
	
				@Override
				public void onError(Throwable throwable, boolean isOnCallBack) {

					// isOnCallBack is true when the failure came from inside this callback's own
					// code; that detail is shown only when App.isBug is set, while transport
					// failures always get the generic network message.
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
					String code=jobj.getString("result");
					String msg=jobj.getString("msg");
					String obj=jobj.getString("obj");
					// Only the result code "502" is handled as data; any other code shows the
					// server's msg, and a missing msg appears as "null".
					if(code!=null&&code.equals("502"))
					{
						if (obj!=null&&obj.length()>0) {
							listCanteen=JSON.parseObject(obj, new TypeReference<List<CanteenStaff>>() {});
							// A null or empty list leaves the rows already on screen untouched, so
							// an empty result never clears the display.
							if(listCanteen!=null&&listCanteen.size()>0)
							{
								listCanteenFixed.clear();
								listCanteenFixed.addAll(listCanteen);
								// Tells the list view to rebuild from listCanteenFixed, which now
								// holds only the new rows.
								adapter.notifyDataSetInvalidated();
							}
						}
					}
					else
					{
						Toast.makeText(App.getAppContext(), msg+"", Toast.LENGTH_LONG).show();
					}
				}
			});
		}
	}


}
