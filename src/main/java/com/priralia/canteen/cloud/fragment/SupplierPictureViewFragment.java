/*
 * Shows a server-loaded list of supplier pictures, each row with its upload time and a delete
 * action, plus a dialog to filter the list. onCreateView injects the views and calls init, which
 * builds the adapter and fires two requests at once: getNetDateType loads type names into
 * iconSchoolType and iconSchoolString, and getNetDateList replaces listCanteenFixed, the list the
 * adapter reads. The filter dialog writes the shared query strings (instidString, sinstimeString,
 * einstimeString) that getNetDateList sends. A row's delete button calls getNetDatee, which
 * removes the matching row only after the server answers. The three request handles are kept in
 * fields so onDestroy can cancel whatever is still pending.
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

import app.Bean.IconSite.IconSupplier;
import app.Bean.IconSite.IconSupplierType;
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

@ContentView(R.layout.supplier_picture_video_main)
public class SupplierPictureViewFragment extends Fragment{
	public View vw;
	public Activity mActivity;
	/**
	 * Only used in onCreateView to pick a background colour, and every branch there sets the same
	 * colour.
	 */
	private int mIndex;
	private Resources resources;
	@ViewInject(R.id.headQuer)
	private LinearLayout headQuer;
	/**
	 * 供应商图片列表
	 */
	@ViewInject(R.id.list)
	public ListView mListView;
	private MAdapter mAdapter;
	/** 数据 全局 这个 */
	private List<IconSupplier> listCanteen;
	/** 列表显示的数据 */
	private List<IconSupplier> listCanteenFixed;
	/** 加载进度框 */
	private CustomProgress mCustomProgress;
	

	/**
	 * Cancelling the pending requests here stops their callbacks from touching the adapter and
	 * list after the fragment is gone; the shared player window is released first.
	 */
	@Override
	public void onDestroy() {
		// 释放播放窗对象
		MediaHelp.release();		
		if (netDate != null) {
			netDate.cancel();
			netDate = null;
		}
		if (mAdapter != null) {
			mAdapter = null;
		}
		if (netDateType!=null) {
			netDateType.cancel();
			netDateType=null;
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
		// 暂停播放窗
		MediaHelp.pause();
		super.onPause();
	}

	/**
	 * When a result intent comes back, the shared player seeks to its "position" extra, or to 0 if
	 * the extra is absent.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			MediaHelp.getInstance().seekTo(data.getIntExtra("position", 0));
		}
	}

	/**
	 * resources is read right away, so the activity passed in must be non-null; onCreateView later
	 * overwrites both mActivity and resources from the hosting activity.
	 */
	public SupplierPictureViewFragment(Activity activity, int index) {
		mActivity = activity;
		mIndex = index;
		resources=mActivity.getResources();		
	}
	
	/**
	 * The system uses this constructor when it recreates the fragment; onCreateView then takes
	 * mActivity and resources from the hosting activity, and mIndex keeps 0.
	 */
	public SupplierPictureViewFragment()
	{
		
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
		// Reassigning from getActivity here means both constructors end up using the hosting
		// activity.
		mActivity = getActivity();
		resources = mActivity.getResources();
		// xUtils inflates the @ContentView layout, fills the @ViewInject fields and binds the
		// @Event methods; init must run after this because it uses mListView.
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
	 * typeList's labels drive the instype picker, where the first label maps to "1" and anything
	 * else to "2". iconSchoolString and listCanteenFixed are created before the requests start
	 * because their callbacks append to or clear them.
	 */
	private void init() {		
		typeList = new ArrayList<String>();
		typeList.add("图像");
		typeList.add("视频");
		
		iconSchoolString = new ArrayList<String>();
		listCanteenFixed = new ArrayList<IconSupplier>();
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
		
		// The two requests run side by side, so when getNetDateList builds its query
		// iconSchoolType may still be null and selectIdType then yields an empty string.
		getNetDateType();
		getNetDateList();
	}

	@Event(value = { R.id.topButton }, type = View.OnClickListener.class)
	private void topButtonOnClick(View v) {
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Event(value = { R.id.headQuer }, type = View.OnClickListener.class)
	private void headQuerOnClick(View v) {
		showCustomDialog();
	}
	// 用来取消网络数据请求的，在界面退出的时候记得取消
	public	Callback.Cancelable netDate;
	/**
	 * Sends the current filters plus the session's ids; instype goes out as the fixed value "1".
	 * On the first call from init the two time strings have not been set yet; after the dialog has
	 * opened they are at least empty strings.
	 */
	public void getNetDateList() {
    	RequestParams params = new RequestParams(Constant.serverUrl + Path.findListCount_appSupplierSite);
    	params.addQueryStringParameter("sinrtime", sinstimeString);
    	params.addQueryStringParameter("einrtime", einstimeString);
    	params.addQueryStringParameter("instid", selectIdType(instidString)+"");
    	params.addQueryStringParameter("instype", "1");
    	params.addQueryStringParameter("csid", App.getSession().getUslvid());
    	params.addQueryStringParameter("cyid", App.getSession().getUscyid());
    	params.addQueryStringParameter("peid", App.getSession().getUspeid());
    	params.addQueryStringParameter("aaid", App.getSession().getUsaaid());
    	params.addQueryStringParameter("tnid", App.getSession().getUstnid());
    	
    	// A result of "502" is treated as success. Every outcome of onSuccess clears or refills
    	// listCanteenFixed, notifies the adapter and releases the player. For example, an obj of
    	// "[]" parses to an empty list and leaves the screen empty, and any other result also
    	// shows the server's msg.
    	netDate=x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException arg0) {}
			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// The flag is xUtils' isOnCallback: errors raised inside callback code are only
				// toasted in debug mode (App.isBug), while other failures show a generic
				// network-error toast.
				if(arg1){
					if(App.isBug){
						Toast.makeText(App.getAppContext(), arg0+"", Toast.LENGTH_LONG).show();
					}
				}else{	
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();						    		
				}
			}
			@Override
			public void onFinished() {}
			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject;
	    		String result,msg,data;
				jsonObject=JSONObject.parseObject(rs);
				result=jsonObject.getString("result");
				msg=jsonObject.getString("msg");
				data=jsonObject.getString("obj");
				if(result!=null && result.equals("502")){
					if(data!=null && data.length()>0){
						// The parsed list is copied into listCanteenFixed instead of replacing the
						// reference, so the adapter keeps reading the same list object.
						listCanteen=JSON.parseObject(data, new TypeReference<List<IconSupplier>>(){});
						if(listCanteen!=null && listCanteen.size()>0){	
							listCanteenFixed.clear();
							listCanteenFixed.addAll(listCanteen);
							// 数据数改变后 重新绘制
							mAdapter.notifyDataSetChanged();
							// 释放播放窗
							MediaHelp.release();							
						}else{
							listCanteenFixed.clear();
							// 数据数改变后 重新绘制
							mAdapter.notifyDataSetChanged();
							// 释放播放窗
							MediaHelp.release();
						}
					}else{
						listCanteenFixed.clear();
						// 数据数改变后 重新绘制
						mAdapter.notifyDataSetChanged();
						// 释放播放窗
						MediaHelp.release();
					}
				}else{
					listCanteenFixed.clear();
					// 数据数改变后 重新绘制
					mAdapter.notifyDataSetChanged();
					// 释放播放窗
					MediaHelp.release();
					Toast.makeText(App.getAppContext(), msg+"",Toast.LENGTH_LONG).show();
				}
			}
    	});
	}
	
	/**
	 * Reads listCanteenFixed directly with no copy of its own, so every change to that list must
	 * be followed by notifyDataSetChanged on the UI thread.
	 */
	class MAdapter extends BaseAdapter {
		private Context context;
		LayoutInflater inflater;
		public MAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(this.context);
		}

		@Override
		public IconSupplier getItem(int position) {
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

		/**
		 * Recycles row views through a holder stored in the view's tag, so the three child lookups
		 * only happen when a row is first inflated.
		 */
		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			GameVideoViewHolder holder = null;
			if (v == null) {
				holder = new GameVideoViewHolder();
				v = inflater.inflate(R.layout.supplier_picture_video_item, parent, false);
				holder.mVideoViewLayout =(ImageView) v.findViewById(R.id.video);
				holder.info_title=(TextView) v.findViewById(R.id.info_title);
				holder.tv_start=(TextView) v.findViewById(R.id.tv_start);
				v.setTag(holder);
			} else {
				holder = (GameVideoViewHolder) v.getTag();
			}				
			// 上传时间
			holder.info_title.setText("上传时间:"+listCanteenFixed.get(position).getInrtime());
			// 显示图片
			Common.bindUrl(holder.mVideoViewLayout, listCanteenFixed.get(position).getInrurl());
			
			// 删除该条记录
			holder.tv_start.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {									
					// The record id is read when the button is clicked, using the position
					// captured at bind time.
					getNetDatee(listCanteenFixed.get(position).getInrid());
				}
			});
			
			return v;
		}
		
		class GameVideoViewHolder {
			private TextView info_title,tv_start;
			private ImageView mVideoViewLayout;
		}
				
	}

	public CommonPopShow commonPopShowpupFmtyear;
	
	// 用来取消网络数据请求的，在界面退出的时候记得取消
	public	Callback.Cancelable netDateType;
	
	// 用来取消网络数据请求的，在界面退出的时候记得取消
	public	Callback.Cancelable netDatee;
	
	/**
	 * 类型名称列表
	 */
	public List<String> iconSchoolString;
	
	// 查询条件
	public String instidString="",sinstimeString,einstimeString,instypeString;
	public List<String> typeList;
	
    // 查询条件对话框
    public void showCustomDialog() {
    	// Opening the dialog resets every filter to an empty string, so each query starts from
    	// blank filters. This also gives einstimeString a non-null value before the confirm check
    	// calls isEmpty on it.
    	instidString="";sinstimeString="";einstimeString="";instypeString="";	
    	
        final Dialog mDialog = new Dialog(getActivity(), R.style.CustomDialogTheme);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.supplier_out_dailog, null);
        final TextView instid=(TextView)v.findViewById(R.id.instid);
        final TextView sinstime=(TextView)v.findViewById(R.id.sinstime);
        final TextView einstime=(TextView)v.findViewById(R.id.einstime);
        final TextView instype=(TextView)v.findViewById(R.id.instype);  
        instid.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
			   // Offers the type names loaded by getNetDateType. The chosen name is stored as-is,
			   // and getNetDateList turns it into an id through selectIdType.
			   new CommonPopShow(mActivity,iconSchoolString,instid,
					   new CommonPopShow.CommonFun() {							
					 @Override
					 public void commonActivity(String rs) {
						instidString=rs;									
					 }
				 }).showNumList();
			}	
        });
        sinstime.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				showDialog(sinstime);		 
			}	
        });
        einstime.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				showDialogEnd(einstime);		 
			}	
        });       
        instype.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
               new CommonPopShow(mActivity,typeList,instype,
					 new CommonPopShow.CommonFun() {
					 @Override
					 public void commonActivity(String rs) {
						// For example, choosing "图像" sets instypeString to "1", and choosing "视频"
						// sets it to "2".
						if("图像".equals(rs)){
							instypeString="1";
						}else{
							instypeString="2";
						}
					  	instype.setText(rs);
					 }
			  }).showNumList();
			 }	
       }); 
        
        mDialog.setContentView(v);	
        mDialog.setCanceledOnTouchOutside(false);
		// Sizes the dialog to the display: on a 1080x1920 screen it becomes 756 wide (1080 * 0.7)
		// and 960 tall (1920 * 0.5).
		WindowManager windowManager = getActivity().getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		lp.width = (int)(display.getWidth() * 0.7); // 设置宽度
        lp.height=(int)(display.getHeight() * 0.5);
		mDialog.getWindow().setAttributes(lp);
        mDialog.show();
        // The buttons are looked up after show(); the listeners attached below still take effect
        // because they only run on later clicks.
        Button confirmBt=(Button)v.findViewById(R.id.bt_send);
        Button cancelBt=(Button)v.findViewById(R.id.bt_cancel);
        confirmBt.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				// The check runs after the dialog is dismissed, so a rejected range needs the
				// dialog reopened, which clears every filter. The test is plain string order; an
				// empty start or end always passes.
				if(!einstimeString.isEmpty()&&sinstimeString.compareTo(einstimeString)>0){
					Toast.makeText(getActivity(), "开始时间不能大于结束时间",Toast.LENGTH_LONG).show();
				}else{
					getNetDateList();
				}
			}	
        });
        // Cancelling clears the filters but does not reload, so the list keeps the rows from the
        // last query.
        cancelBt.setOnClickListener(new View.OnClickListener(){
		  @Override
		  public void onClick(View v) {
				instidString="";sinstimeString="";
				einstimeString="";instypeString="";				
		        mDialog.dismiss();
		  }	 
        });
    }
    
    /**
     * 选择开始时间
     */
    public void showDialog(final TextView count) {							
		// The picker opens at the current time formatted with Common.sdf, and the chosen text goes
		// both to the label and to sinstimeString.
		Calendar calendar = Calendar.getInstance();
		String initEndDateTime = Common.sdf.format(calendar.getTime());
		DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(
				getActivity(), initEndDateTime);
			CalInterface callFuncN = new CalInterface() {
			@Override
			public void callFuncN(String rs) {
				count.setText(rs);
				sinstimeString=rs;						
			}
		};
		dateTimePicKDialog.dateTimePicKDialog(callFuncN);	
	}
    
    /**
     * 选择结束时间
     */
    public void showDialogEnd(final TextView count) {							
		// Mirrors showDialog, but writes the chosen time to einstimeString instead.
		Calendar calendar = Calendar.getInstance();
		String initEndDateTime = Common.sdf.format(calendar.getTime());
		DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(
				getActivity(), initEndDateTime);
			CalInterface callFuncN = new CalInterface() {
			@Override
			public void callFuncN(String rs) {
				count.setText(rs);
				einstimeString=rs;						
			}
		};
		dateTimePicKDialog.dateTimePicKDialog(callFuncN);	
	}
			
	public List<IconSupplierType> iconSchoolType;
	/**
	 * Fills the type name list used by the dialog's picker and keeps the full objects in
	 * iconSchoolType for selectIdType. Names are appended without clearing first, and init creates
	 * a fresh iconSchoolString before each call.
	 */
	public void getNetDateType() {
       	RequestParams params = new RequestParams(Constant.serverUrl + Path.findAllIconSrType_appSupplierSite);
       	netDateType = x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException arg0) {}
			@Override
			public void onError(Throwable arg0, boolean arg1) {
				if(arg1){
					if(App.isBug){
						Toast.makeText(App.getAppContext(), arg0+"", Toast.LENGTH_LONG).show();
					}
				}else{	
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();						    		
				}
			}
			@Override
			public void onFinished() {}
			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject;
	    		String result,msg,data;
				jsonObject=JSONObject.parseObject(rs);
				result=jsonObject.getString("result");
				msg=jsonObject.getString("msg");
				data=jsonObject.getString("obj");
				if(result!=null && result.equals("502")){
					if(data!=null && data.length()>0){
						iconSchoolType=JSON.parseObject(data, new TypeReference<List<IconSupplierType>>(){});
						if(iconSchoolType!=null && iconSchoolType.size()>0){
							for(IconSupplierType item:iconSchoolType){
								iconSchoolString.add(item.getInrtname());
							}
						}
					}
				}else{
					Toast.makeText(App.getAppContext(), msg+"",Toast.LENGTH_LONG).show();
				}
			}
       	});
	}
	
	// 按类型名称查找类型id，找不到返回空串
	public String selectIdType(String typeName){		
		// Linear scan in which the first type whose name matches wins. For example, with types
		// loaded and typeName empty, the result stays an empty string unless some type has an
		// empty name.
		String selectIdTypeRs="";
		if(iconSchoolType!=null && iconSchoolType.size()>0){
			for (IconSupplierType it : iconSchoolType) {
				if (typeName.equals(it.getInrtname())) {
					selectIdTypeRs = it.getInrtid() + "";
					break;
				}
			}
		}
		return selectIdTypeRs;
	}
	
	/**
	 * Asks the server to delete one record by id, signed with the session's login_key. The row
	 * disappears from the screen only after a "502" reply.
	 */
	public void getNetDatee(final String insidS) {
		RequestParams params = new RequestParams(Constant.serverUrl + Path.delSupplierSite_appSupplierSite);
		params.addQueryStringParameter("inrid", insidS);
		params.addQueryStringParameter("login_key", App.getSession().getLogin_key());
		netDatee = x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException arg0) {}
			@Override
			public void onError(Throwable arg0, boolean arg1) {
				if (arg1) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(),arg0 + "", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常",Toast.LENGTH_LONG).show();
				}
			}
			@Override
			public void onFinished() {
			}
			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject;
				String result, msg;
				jsonObject = JSONObject.parseObject(rs);
				result = jsonObject.getString("result");
				msg = jsonObject.getString("msg");
				// The obj value is read but not used; only result and msg decide the outcome.
				jsonObject.getString("obj");

				if (result != null && result.equals("502")) {
					if (listCanteenFixed != null && listCanteenFixed.size() > 0) {					
						// Removes only the first row whose inrid matches. The break right after
						// remove() stops the loop from carrying on with indexes that have shifted.
						for (int i = 0; i < listCanteenFixed.size(); i++) {
							if (insidS.equals(
									listCanteenFixed.get(i).getInrid())) {
								listCanteenFixed.remove(i);
								// 数据数改变后 重新绘制
								mAdapter.notifyDataSetChanged();
								// 释放播放窗
								MediaHelp.release();
								break;
							}
						}
					}
				} else {
					Toast.makeText(App.getAppContext(), msg + "",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
