/*
 * Collects a canteen staff record from a form, checks it field by field and posts it as JSON to
 * the server. initView fills three pick lists whose CommonPopShow popups are opened by the
 * matching click handlers. The two image fields launch PhotoOneMainActivity for a result and read
 * the chosen path back from the shared static App.imagePath, which is cleared before each pick and
 * after a successful post. The upload button calls Add, which stops at the first failing field
 * with a toast and otherwise hands the filled CanteenStaff to postNetDate. The pending request and
 * the progress dialog are kept in fields so onDestroy can cancel and dismiss them.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.Canteen.CanteenStaff;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.inter.CalInterface;
import com.priralia.canteen.cloud.ossup.PhotoOneMainActivity;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.view.ClearEditText;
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

/**
 * * 功能描述：添加食堂人员
 *
 */
@ContentView(R.layout.add_personnel_canteen_fragment)
public class AddPersonnelActivity extends Activity{
    @ViewInject(R.id.topButton) private ImageView topButton;
    @ViewInject(R.id.imageViewLet) private TextView imageViewLet;
    @ViewInject(R.id.topTv) private TextView topTv;
    @ViewInject(R.id.cfname) private ClearEditText cfname;
	@ViewInject(R.id.cfsex) private TextView cfsex;
	/**
	 * Options for cfsexPop; Add maps the first entry to 1 and any other non-empty text to 2.
	 */
	private List<String> cfsexList;
	private CommonPopShow cfsexPop;//类型
	@ViewInject(R.id.cfcaid) private ClearEditText cfcaid;
	@ViewInject(R.id.cfbirth) private ClearEditText cfbirth;
	@ViewInject(R.id.cfdh) private ClearEditText cfdh;
	@ViewInject(R.id.cfxl) private ClearEditText cfxl;
	@ViewInject(R.id.cfgw) private TextView cfgw;
	private List<String> cfgwList;
	private CommonPopShow cfgwPop;//类型
	@ViewInject(R.id.cfzz) private TextView cfzz;
	private List<String> cfzzList;
	private CommonPopShow cfzzPop;//类型
	@ViewInject(R.id.cfjkzsj) private TextView cfjkzsj;//健康证办理
	@ViewInject(R.id.cfza) private ClearEditText cfza;
	@ViewInject(R.id.cfzb) private ClearEditText cfzb;
	@ViewInject(R.id.cfzc) private ClearEditText cfzc;
	@ViewInject(R.id.cfzd) private ClearEditText cfzd;
	@ViewInject(R.id.cfze) private ClearEditText cfze;
	@ViewInject(R.id.cfzf) private ClearEditText cfzf;
	@ViewInject(R.id.cfzg) private ClearEditText cfzg;
	@ViewInject(R.id.cfzh) private ClearEditText cfzh;
	@ViewInject(R.id.cfzi) private ClearEditText cfzi;
	@ViewInject(R.id.cfzj) private ClearEditText cfzj;
	@ViewInject(R.id.cfzk) private ClearEditText cfzk;
	@ViewInject(R.id.cfzl) private ClearEditText cfzl;
	
	@ViewInject(R.id.curl) private TextView curl;//人员照片
	/**
	 * Set in onActivityResult from App.imagePath for request code 20; Add will not post while it
	 * is null or empty.
	 */
	public String curlPathId;//人员照片
	
	@ViewInject(R.id.upload) private Button upload;//上传
	
	@ViewInject(R.id.cfjkz) private TextView cfjkz;//健康证图片
	/**
	 * Set in onActivityResult from App.imagePath for request code 21; Add requires it before
	 * checking cfgw.
	 */
	public String cfjkzPathId;//健康证图片
	
	/**
	 * Read from the launching intent's "ciid" extra and copied into every posted record without a
	 * check, so it is null if the extra is absent.
	 */
	public String ciidId;
	
	/**
	 * Handle of the request started by postNetDate; onDestroy cancels it and drops the reference.
	 */
	public Callback.Cancelable netDatePost;
	/**
	 * Created anew on each post and dismissed in onFinished or in onDestroy.
	 */
	private CustomProgress mCustomProgress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏窗口栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// This must run before initView: it fills the @ViewInject fields and binds the @Event
		// handlers, so topTv and the other views would still be null without it.
		// requestWindowFeature comes first because a window feature must be requested before the
		// content view is set.
		x.view().inject(this);// 必须的
		initView();
	}
	
	public void initView(){
		// Clearing the shared path means onActivityResult can only pick up a path set after this
		// screen opened.
		App.imagePath="";
		Intent intent = getIntent();
		ciidId = intent.getStringExtra("ciid");
		/**
		 * 功能描述：设置标题
		 * */
		topTv.setText("食堂人员添加");
		/**
		 * 功能描述：性别
		 * */
		cfsexList = new ArrayList<String>();
		cfsexList.add("男");
		cfsexList.add("女");
		// cfsex is handed to the popup, and Add later reads the choice from that view's text, so
		// the callback is left empty.
		cfsexPop=new CommonPopShow(this,cfsexList,cfsex,new CommonPopShow.CommonFun(){
			@Override
			public void commonActivity(String rs) {
				
			}
			
		});
		/**
		 * 功能描述：在职
		 * */
		cfzzList = new ArrayList<String>();
		cfzzList.add("在职");
		cfzzList.add("离职");
		// Add maps the first option to 1 and any other non-empty text to 2.
		cfzzPop=new CommonPopShow(this,cfzzList,cfzz,new CommonPopShow.CommonFun(){
			@Override
			public void commonActivity(String rs) {
				
			}
			
		});
		
		/**
		 * 功能描述：岗位
		 * */
		cfgwList = new ArrayList<String>();
		cfgwList.add("管理人员");
		cfgwList.add("工勤人员");
		// Add maps the first option to 1 and any other non-empty text to 2.
		cfgwPop=new CommonPopShow(this,cfgwList,cfgw,new CommonPopShow.CommonFun(){
			@Override
			public void commonActivity(String rs) {
				
			}
			
		});
		
	}
	@Event(value=R.id.cfsex,type = View.OnClickListener.class)
	private void cfsexOnClick(View v) {
		cfsexPop.showNumList();
	}
	@Event(value=R.id.cfzz,type = View.OnClickListener.class)
	private void cfzzOnClick(View v) {
		cfzzPop.showNumList();
	}
	@Event(value=R.id.cfgw,type = View.OnClickListener.class)
	private void cfgwOnClick(View v) {
		cfgwPop.showNumList();
	}
	@Event(value=R.id.cfjkzsj,type = View.OnClickListener.class)
	private void cfjkzsjOnClick(View v) {
		//系统时间
		showDialog(cfjkzsj);
	}
	
	@Event(value=R.id.curl,type = View.OnClickListener.class)
	private void curlOnClick(View v) {
		//上传人员照片
		App.imagePath="";
		Intent imageactivity=new Intent(this,PhotoOneMainActivity.class);
		// App.isFlag carries the same value as the request code, 20 for the staff photo and 21 for
		// the health certificate image.
		App.isFlag=20;
		startActivityForResult(imageactivity, 20);
		
	}
	@Event(value=R.id.cfjkz,type = View.OnClickListener.class)
	private void cfjkzOnClick(View v) {
		//健康证图片
		App.imagePath="";
		Intent imageactivity=new Intent(this,PhotoOneMainActivity.class);
		App.isFlag=21;
		startActivityForResult(imageactivity, 21);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode and data are ignored; the path comes only from App.imagePath. An empty path
		// leaves the earlier choice and the text colour unchanged, and the colour change marks the
		// field as filled.
		if (requestCode == 20) {
			if(App.imagePath!=null && App.imagePath.length()>0){
				curl.setTextColor(Color.parseColor("#71707D"));
				curlPathId=App.imagePath;
			}
	  	}
		// Same handling as request 20, but the path goes to cfjkzPathId.
		if (requestCode == 21) {
			if(App.imagePath!=null && App.imagePath.length()>0){
				cfjkz.setTextColor(Color.parseColor("#71707D"));
				cfjkzPathId=App.imagePath;
			}
	  	}
	}
	
	@Event(value=R.id.upload,type = View.OnClickListener.class)
	private void uploadOnClick(View v) {
		Add();
	}
	@Event(value=R.id.topButton,type = View.OnClickListener.class)
	private void topButtonOnClick(View v) {
		finish();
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
		if(cfsexPop!=null){
			cfsexPop=null;
		}
		if(cfzzPop!=null){
			cfzzPop=null;
		}
		if(cfgwPop!=null){
			cfgwPop=null;
		}
		// Cancelling the pending post keeps its callbacks from updating a finished screen's views.
		if(netDatePost!=null){
			netDatePost.cancel();
			netDatePost=null;
		}
		if(mCustomProgress!=null){
			mCustomProgress.dismiss();
		}
	}
	
	/**
	 * Seeds the picker with the current time formatted by Common.sdf. The callback writes the
	 * trimmed choice into whichever TextView was passed, which here is only cfjkzsj.
	 */
	public void showDialog(final TextView textView){
		Calendar calendar = Calendar.getInstance();
		String initEndDateTime = Common.sdf.format(calendar.getTime());
		DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(
				AddPersonnelActivity.this, initEndDateTime);
		
		CalInterface callFuncN = new CalInterface() {
			
			@Override
			public void callFuncN(String rs) {
				 textView.setText(rs.trim());
			}

		};
		dateTimePicKDialog.dateTimePicKDialog(callFuncN);
	}
	
	/**
	 * 功能描述：食堂人员录入
	 * */
	public void Add(){
		// Checks run in a fixed order: cfname, cfsex, cfcaid via Common.isIDCard, cfbirth, cfdh
		// via Common.isMobile, cfxl, cfjkzPathId, cfgw, cfzz, cfjkzsj, then curlPathId last. The
		// first failure shows a toast and returns, so with several fields missing only the
		// earliest one is reported.
		CanteenStaff postData = new CanteenStaff();
		postData.setCiid(ciidId);
		final String cfnameByString=cfname.getText().toString().trim();//姓名
		// trim() never returns null, so only the length test can fail here.
		if(cfnameByString!=null && cfnameByString.length()>0){
			postData.setCfname(cfnameByString);
		}else{
			Toast.makeText(App.getAppContext(), "姓名不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		
		String cfsexByString=cfsex.getText().toString().trim();//性别
		if(cfsexByString!=null && cfsexByString.length()>0){
			// For example, choosing the second option gives 2, and any text other than the first
			// option also gives 2.
			if("男".equals(cfsexByString)){
				postData.setCfsex(1);
			}else{
				postData.setCfsex(2);
			}
		}else{
			Toast.makeText(App.getAppContext(), "性别不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		
		final String cfcaidByString=cfcaid.getText().toString().trim();//身份证号
		if(Common.isIDCard(cfcaidByString)){
			postData.setCfcaid(cfcaidByString);
		}else{
			Toast.makeText(App.getAppContext(), "身份证格式不对", Toast.LENGTH_LONG).show();
			return;
		}
		
		final String cfbirthByString=cfbirth.getText().toString().trim();//出生年月
		if(cfbirthByString!=null && cfbirthByString.length()>0){
			postData.setCfbirth(cfbirthByString);
		}else{
			Toast.makeText(App.getAppContext(), "出生年月不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		
		final String cfdhByString=cfdh.getText().toString().trim();//电话
		if(Common.isMobile(cfdhByString)){
			postData.setCfdh(cfdhByString);
		}else{
			Toast.makeText(App.getAppContext(), "手机号码格式不对", Toast.LENGTH_LONG).show();
			return;
		}
		
		final String cfxlByString=cfxl.getText().toString().trim();//学历
		if(cfxlByString!=null && cfxlByString.length()>0){
			postData.setCfxl(cfxlByString);
		}else{
			Toast.makeText(App.getAppContext(), "学历不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		
		// The image path is checked before cfgw, so if both are missing the image toast is the one
		// shown.
		final String cfjkzByString= cfjkzPathId;//健康证上传
    	if(cfjkzByString!=null && cfjkzByString.length()>0){
    		postData.setCfjkz(cfjkzByString);
    	}else{
    		Toast.makeText(App.getAppContext(), "请上传健康证图片", Toast.LENGTH_LONG).show();
			return;
    	}
		
		String cfgwByString=cfgw.getText().toString().trim();//岗位
		if(cfgwByString!=null && cfgwByString.length()>0){
			if(cfgwByString.equals("管理人员")){
				postData.setCfgw(1);
			}else{
				postData.setCfgw(2);
			}
		}else{
			Toast.makeText(App.getAppContext(), "岗位不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		
		String cfzzByString=cfzz.getText().toString().trim();//在职
		if(cfzzByString!=null && cfzzByString.length()>0){
			if(cfzzByString.equals("在职")){
				postData.setCfzz(1);
			}else{
				postData.setCfzz(2);
			}
		}else{
			Toast.makeText(App.getAppContext(), "在职不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		
		final String cfjkzsjByString=cfjkzsj.getText().toString().trim();//健康证办理时间
		if(cfjkzsjByString!=null && cfjkzsjByString.length()>0){
			postData.setCfjkzsj(cfjkzsjByString);
		}else{
			Toast.makeText(App.getAppContext(), "健康证办理时间不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		
		// cfza through cfzl are optional: each is copied as trimmed text, and an empty field is
		// posted as an empty string.
		String cfzaByString=cfza.getText().toString().trim();
		postData.setCfza(cfzaByString);
		
		String cfzbByString=cfzb.getText().toString().trim();
		postData.setCfzb(cfzbByString);
		
		String cfzcByString=cfzc.getText().toString().trim();
		postData.setCfzc(cfzcByString);
		
		String cfzdByString=cfzd.getText().toString().trim();
		postData.setCfzd(cfzdByString);
		
		String cfzeByString=cfze.getText().toString().trim();
		postData.setCfze(cfzeByString);
		
		String cfzfByString=cfzf.getText().toString().trim();
		postData.setCfzf(cfzfByString);
		
		String cfzgByString=cfzg.getText().toString().trim();
		postData.setCfzg(cfzgByString);
		
		String cfzhByString=cfzh.getText().toString().trim();
		postData.setCfzh(cfzhByString);
		
		String cfziByString=cfzi.getText().toString().trim();
		postData.setCfzi(cfziByString);
		
		String cfzjByString=cfzj.getText().toString().trim();
		postData.setCfzj(cfzjByString);
		
		String cfzkByString=cfzk.getText().toString().trim();
		postData.setCfzk(cfzkByString);
		
		String cfzlByString=cfzl.getText().toString().trim();
		postData.setCfzl(cfzlByString);
		
		// This is the only branch that calls postNetDate, so a record is sent only after every
		// earlier check has passed.
		String curlByString=curlPathId;
		if(curlByString!=null && curlByString.length()>0){
			postData.setCurl(curlByString);
			postNetDate(postData);
		}else{
			Toast.makeText(App.getAppContext(), "请上传食堂人员照片", Toast.LENGTH_LONG).show();
			return;
		}
	}
	
	/**
	 * 添加员工
	 * @param postData
	 */
	public void postNetDate(CanteenStaff postData){
		// The whole record travels as one form field "rs" holding fastjson's serialization of
		// postData, next to the session's login_key.
		RequestParams params = new RequestParams(Constant.serverUrl+Path.addCanteenStaff_appCanteenStaff);
		String rs=JSON.toJSONString(postData);
		params.addBodyParameter("rs", rs);
		params.addBodyParameter("login_key", App.getSession().getLogin_key());
		// Shown before the request starts; onFinished and onDestroy both dismiss it.
		mCustomProgress = CustomProgress.show(this,
				"提交中...", true, null);
		netDatePost = x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				jsonObject.getString("obj");
				// Only result "502" takes this path. It clears App.imagePath and disables the
				// upload button, so the same form cannot be sent again from this screen. It shows
				// the server's msg, or a fixed text when msg is empty.
				if(result!=null &&  result.equals("502")){
					App.imagePath="";
					upload.setText("已上传");
					upload.setEnabled(false);
					if(msg!=null && msg.length()>0){
						Toast.makeText(AddPersonnelActivity.this, msg, Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(AddPersonnelActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
					}
				}else{
					// Any other result shows the server's msg as it is.
					Toast.makeText(AddPersonnelActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Errors raised inside a callback are shown only when App.isBug is set; any other
				// error shows a generic network toast.
				if (isOnCallback) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), ex + "", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(),"网络异常", Toast.LENGTH_LONG).show();
				}
			}
			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}
			@Override
			public void onFinished() {
				// onFinished runs after success, error or cancel, so dismissing here covers every
				// outcome.
				if(mCustomProgress!=null){
					mCustomProgress.dismiss();
				}
			}
		});
	}

}
