/*
 * Collects one new food stock loss report for the warehouse passed as the fskid extra; the
 * nutrition and non-nutrition stock counts also come from intent extras. On start, getNetDate
 * loads the reporter names into a popup bound to the reporter field. Photos are taken in a
 * separate screen and returned through the shared list App.lossImagePaths, which postNetDate
 * attaches to the report and onDestroy empties. postNetDate validates the form, turns a
 * FoodStockLoss into JSON and posts it. After a successful post the upload and photo buttons are
 * disabled.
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

import app.Bean.FoodStock.FoodStockLoss;
import app.Bean.FoodStockOut.FoodOutQuery;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.inter.CalInterface;
import com.priralia.canteen.cloud.ossup.PhotoTheReportedLossctivity;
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

// 报损管理-报损数据新增
@ContentView(R.layout.add_the_reported_loss)
public class TheReportedLossItemActivity extends Activity {
	public Callback.Cancelable netDatePost;
	@ViewInject(R.id.topButton) private ImageView topButton;// 返回按钮
	@ViewInject(R.id.imageViewLet) private TextView imageViewLet;// 查询
	@ViewInject(R.id.topTv) private TextView topTv;// 名称
	@ViewInject(R.id.photograph) private TextView photograph;// 拍照
	@ViewInject(R.id.fslyyc) private ClearEditText fslyyc;// 营养餐报损
	@ViewInject(R.id.fslfyyc) private ClearEditText fslfyyc;// 非营养餐报损
	@ViewInject(R.id.fslyy) private ClearEditText fslyy;// 报损原因
	@ViewInject(R.id.yyckcl) private ClearEditText yyckcl;// 营养餐库存量
	@ViewInject(R.id.fyyckcl) private ClearEditText fyyckcl;// 非营养餐库存量
	@ViewInject(R.id.fsltime) private TextView fsltime;// 报损时间
	@ViewInject(R.id.fslbsr) private TextView fslbsr;// 报损人
	@ViewInject(R.id.upload) private Button upload;// 上传
	/**
	 * Reporter names from getNetDate, in response order; the popup shows this list.
	 */
	public List<String> phpList;
	/**
	 * Reporter popup. It stays null until getNetDate succeeds with at least one name, so clicks on
	 * the reporter field do nothing before that.
	 */
	public CommonPopShow commonPopShowpupFmtyear;
	public String fskid;// 食品仓库ID
	public List<FoodOutQuery> datas;
	public Callback.Cancelable peopleNetDate;
	/**
	 * Nutrition stock count from the yyckcl extra. postNetDate parses it as an int to cap the
	 * nutrition loss, so it must hold a plain integer.
	 */
	public String yyckclString;
	public String fyyckclString;// 非营养餐库存量
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Must run before x.view().inject, which sets the @ContentView layout, because Android
		// rejects window features requested after the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		x.view().inject(this);
		initView();
	}

	public void initView() {
		fskid = getIntent().getStringExtra("fskid");
		yyckclString = getIntent().getStringExtra("yyckcl");
		fyyckclString = getIntent().getStringExtra("fyyckcl");
		yyckcl.setText(yyckclString);
		fyyckcl.setText(fyyckclString);
		
		topTv.setText("新增报损");
		phpList = new ArrayList<String>();
		// Fetched once per screen, and phpList is created just above, so the names start from an
		// empty list.
		getNetDate();
	}

	@Event(value = R.id.fsltime, type = android.view.View.OnClickListener.class)// 点击选择报损时间
	private void fsltimeOnClick(View v) {
		// 当前日期
		Calendar calendar = java.util.Calendar.getInstance();
		String initEndDateTime = Common.sdf.format(calendar.getTime());
		// The dialog starts at the current time formatted by Common.sdf. The chosen text goes
		// straight into the time field and is sent as it appears there.
		DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(TheReportedLossItemActivity.this, initEndDateTime);

		CalInterface callFuncN = new CalInterface() {
			@Override
			public void callFuncN(String rs) {
				fsltime.setText(rs);
			}
		};
		dateTimePicKDialog.dateTimePicKDialog(callFuncN);
	}
	
	@Event(value = R.id.fslbsr, type = android.view.View.OnClickListener.class)// 点击选择报损人
	private void fslbsronOnClick(View v) {
		if (commonPopShowpupFmtyear != null) {
			commonPopShowpupFmtyear.showNumList();
		}
	}
	
	@Event(value = {R.id.topButton }, type = View.OnClickListener.class)
	private void topButtonOnClick(View v) {
		finish();
	}

	@Event(value = R.id.upload, type = android.view.View.OnClickListener.class)// 上传
	private void uploadOnClick(View v) {
		postNetDate();
	}

	@Event(value = R.id.photograph, type = android.view.View.OnClickListener.class)// 拍照
	private void photographOnClick(View v) {
		Intent intent = new Intent(this, PhotoTheReportedLossctivity.class);
		// Request code 80 is matched in onActivityResult; the photos come back through
		// App.lossImagePaths, not through the result Intent.
		startActivityForResult(intent, 80);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,Intent data) {
		// 意图处理返回信息
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 80) {
			if(App.lossImagePaths != null && App.lossImagePaths.size() > 0){
				photograph.setTextColor(Color.parseColor("#71707D"));
			}else{
				photograph.setTextColor(Color.RED);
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
	public void onDestroy() {
		super.onDestroy();
		if (netDatePost != null) {
			netDatePost.cancel();
			netDatePost = null;
		}
		// Dismisses the submit progress dialog if the activity goes away while a post is pending.
		if (mCustomProgress != null) {
			mCustomProgress.dismiss();
		}
		// App.lossImagePaths is shared app-wide; clearing it here keeps this report's photos from
		// carrying over into the next one.
		if (App.lossImagePaths != null && App.lossImagePaths.size() > 0) {
			App.lossImagePaths.clear();
		}
		if (commonPopShowpupFmtyear != null) {
			commonPopShowpupFmtyear = null;
		}
		if (peopleNetDate != null) {
			peopleNetDate = null;
		}
	}

	private CustomProgress mCustomProgress;

	/**
	 * Checks run in this order, and the first failure shows a toast and returns without sending:
	 * both loss counts numeric; reporter, time and reason not empty; nutrition loss not above
	 * nutrition stock; at least one photo; warehouse id present. A missing warehouse id returns
	 * with no message.
	 */
	public void postNetDate() {
		RequestParams params = new RequestParams(Constant.serverUrl + Path.addFoodStockLoss_appFoodStock);
		FoodStockLoss postData = new FoodStockLoss();// 添加报损信息

		// 营养餐报损
		if (Common.isNumeric(fslyyc.getText().toString().trim()) == false) {
			Toast.makeText(this, "营养餐报损数格式不对", Toast.LENGTH_SHORT).show();
			return;
		} else {
			postData.setFslyyc(fslyyc.getText().toString().trim());
		}
		// 非营养餐报损
		if (Common.isNumeric(fslfyyc.getText().toString().trim()) == false) {
			Toast.makeText(this, " 非营养餐报损数格式不对", Toast.LENGTH_SHORT).show();
			return;
		} else {
			postData.setFslfyyc(fslfyyc.getText().toString().trim());
		}
		// 报损人
		if (fslbsr.getText().toString().trim().length() <= 0) {
			Toast.makeText(this, " 报损人不能为空", Toast.LENGTH_SHORT).show();
			return;
		} else {
			postData.setFslbsr(fslbsr.getText().toString().trim());
		}
		// 报损时间
		if (fsltime.getText().toString().trim().length() <= 0 ) {
			Toast.makeText(this, "报损时间不能为空", Toast.LENGTH_SHORT).show();
			return;
		} else {
			postData.setFsltime(fsltime.getText().toString().trim());
		}
		// 报损原因
		if (fslyy.getText().toString().trim().length() <= 0) {
			Toast.makeText(this, "报损原因不能为空", Toast.LENGTH_SHORT).show();
			return;
		} else {
			postData.setFslyy(fslyy.getText().toString().trim());
		}
		// 营养餐报损量不能大于营养餐库存量
		int fslyycNum = Integer.parseInt(fslyyc.getText().toString().trim());
		int yyckclNum = Integer.parseInt(yyckclString);
		if (fslyycNum > yyckclNum) {
			Toast.makeText(this, " 营养餐报损数量不能大于营养餐库存量", Toast.LENGTH_SHORT).show();
			return;
		} else {
			postData.setYyckcl(yyckclString);
		}

		// 非营养餐库存量
		postData.setFyyckcl(fyyckclString);

		// 图片上传量
		if (App.lossImagePaths.size() <= 0) {
			Toast.makeText(this, "请上传报损图片", Toast.LENGTH_SHORT).show();
			return;
		}
		// 图片地址
		if (App.lossImagePaths != null) {
			postData.setImgurl(App.lossImagePaths);
		}
		// 食品仓库ID
		if(fskid == null || fskid.length() <= 0){
			return;
		} else {
			postData.setFskid(fskid);
		}
		// 将对象转换为json串上传
		String rs = JSON.toJSONString(postData);
		params.addBodyParameter("rs", rs);
		params.addBodyParameter("login_key", App.getSession().getLogin_key());
		// Shown before the post starts and dismissed in onFinished, which runs after success,
		// error or cancel.
		mCustomProgress = CustomProgress.show(this, "提交中...", true, null);
		netDatePost = x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

				if (isOnCallback) {
					if (App.isBug == true) {
						Toast.makeText(App.getAppContext(), ex + "", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFinished() {
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
			}

			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");
				// Result "502" means the report was stored. Disabling upload and photograph stops
				// this screen from posting the same report again, while the form fields stay
				// editable.
				if (result != null && result.equals("502")) {
					// 上传成功改变图标文字
					upload.setText("已上传");
					photograph.setEnabled(false);
					upload.setEnabled(false);
					Toast.makeText(TheReportedLossItemActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
				} else {
					// On rejection the buttons stay enabled, so the user can correct the form and
					// send it again.
					Toast.makeText(TheReportedLossItemActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	public void getNetDate() {
		RequestParams params = new RequestParams(Constant.serverUrl + Path.app_findAllCfnameByCsid_foodStockOut);
		// Reporter names are looked up by the session's uslvid, sent as csid.
		params.addQueryStringParameter("csid",App.getSession().getUslvid());
		peopleNetDate = x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				
				if (isOnCallback) {
					if(App.isBug == true){
						Toast.makeText(App.getAppContext(), ex+"", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");
				if (result != null && result.equals("502")) {
					if (data != null && data.length() > 0) {

						datas = JSON.parseObject(data, new TypeReference<List<FoodOutQuery>>() {});
						if (datas != null && datas.size() > 0) {
							
							for (FoodOutQuery item : datas) {
								// Each record adds its cfname to phpList, in response order.
								phpList.add(item.getCfname());
							}
							// The popup is tied to the fslbsr field, and its callback body is
							// empty, so this activity does no extra work after a pick. postNetDate
							// later reads the reporter from the fslbsr text.
							commonPopShowpupFmtyear = new CommonPopShow(TheReportedLossItemActivity.this, phpList, fslbsr, new CommonPopShow.CommonFun() {

								@Override
								public void commonActivity(String rs) {
								}
							});
						}else{
							// An empty list or an empty obj leaves the popup unset and shows no
							// message.
							return;
						}
					}else {
						return;
					}
				} else {
					Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
