/*
 * Records a stock-out entry for the food item passed in the launching intent under "obj". On
 * creation it injects the views, builds a fixed breakfast/lunch/dinner chooser and asks the server
 * for the people who can be named as the adder. When that list arrives, a second chooser is built,
 * and picking a name stores that person's code in selectPersonne. Submitting checks the person,
 * the meal type and a numeric count, writes the count into the food object and posts it as JSON. A
 * "502" result then disables the submit button, and onDestroy cancels pending requests and
 * dismisses the progress dialog.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.FoodStockOut.FoodOutLibraryFood;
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

/**
 * 出库添加界面
 * 
 */
@ContentView(R.layout.add_out_iibrary_item_setel)
public class AddOutIibrarylActivity extends Activity {

	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;
	@ViewInject(R.id.topTv)
	private TextView topTv;
	@ViewInject(R.id.topButton)
	private ImageView topButton;
	@ViewInject(R.id.type)
	private TextView typeId;

	@ViewInject(R.id.countId)
	private ClearEditText countId;

	/** 提交按钮 **/
	@ViewInject(R.id.addBalance)
	private Button addBalance;

	/** 返回 **/
	@Event(R.id.topButton)
	private void topButtonOnClick(View v) {
		finish();
	}

	/**
	 * 选择添加人
	 * 
	 * @param view
	 */
	@Event(R.id.people)
	private void peopleOnClick(View view) {
		// The person chooser exists only after the people request succeeds with a non-empty list,
		// so until then a tap here does nothing.
		if (commonPopShowpupFmtyear != null)
			commonPopShowpupFmtyear.showNumList();
	}
	
	/**
	 * 类别
	 * 
	 * @param view
	 */
	@Event(R.id.type)
	private void typeOnClick(View view) {
		if (commonPopShowpupType != null)
			commonPopShowpupType.showNumList();
	}

	private ClearEditText bankId;

	private TextView people;
	public CommonPopShow commonPopShowpupFmtyear;// 人选择
	public CommonPopShow commonPopShowpupType; // 类型选择
	public List<Map<String, Object>> listtype = new ArrayList<Map<String, Object>>();

	public List<FoodOutQuery> datas;
	public List<String> phpList; // 可选添加人的名称

	/**
	 * Set only by the person chooser's callback and stays null until a name is picked; postNetDate
	 * refuses to submit while it is null or empty.
	 */
	public String selectPersonne; // 选中的人的编号

	public Callback.Cancelable netDate;
	/**
	 * getNetDate stores its request here and postNetDate later overwrites it with the submission,
	 * so onDestroy cancels whichever request was started last.
	 */
	public Callback.Cancelable peopleNetDate; // 添加选择人的请求

	/**
	 * 提交
	 * 
	 * @param view
	 */
	@Event(R.id.addBalance)
	private void addBalanceOnClick(View view) {
		postNetDate();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must run before initView, because topTv, typeId, countId and addBalance are
		// only filled in here and initView uses topTv and typeId at once.
		x.view().inject(this);
		initView();
	}

	public FoodOutLibraryFood foodPur;
	private void initView() {
		topTv.setText("出库添加");
		bankId = (ClearEditText) findViewById(R.id.bankId);
		people = (TextView) findViewById(R.id.people);
		phpList = new ArrayList<String>();
		// Null when the intent carries no "obj" extra; postNetDate then returns without sending
		// anything or showing a message.
		foodPur = (FoodOutLibraryFood) getIntent().getSerializableExtra("obj");

		// 选择 早中晚 餐
		List<String> typeList = new ArrayList<String>();
		typeList.add("早餐");
		typeList.add("中餐");
		typeList.add("晚餐");
		// The chooser writes the chosen label into typeId; postNetDate later turns that text into
		// the numeric meal code.
		commonPopShowpupType = new CommonPopShow(this, typeList, typeId,
				new CommonPopShow.CommonFun() {

					@Override
					public void commonActivity(String rs) {
						typeId.setText(rs);
					}

				});
		getNetDate();
	}

	/**
	 * 获取添加选择人
	 */
	public void getNetDate() {
		RequestParams params = new RequestParams(Constant.serverUrl
				+ Path.app_findAllCfnameByCsid_foodStockOut);
		// The session's uslvid is sent as csid, the same value the submission sends.
		params.addQueryStringParameter("csid", App.getSession().getUslvid());
		peopleNetDate = x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Errors flagged with isOnCallback are shown as raw text only when App.isBug is
				// set; any other failure shows a generic network message.
				if (isOnCallback) {
					if (App.isBug)
						Toast.makeText(App.getAppContext(), ex + "", Toast.LENGTH_LONG).show();
					return;
				}
				Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String response) {
				JSONObject jsonObject = JSONObject.parseObject(response);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");
				// Only the result "502" is treated as success here; any other result, or a missing
				// one, shows the server's msg instead.
				if (result != null && result.equals("502")) {
					if (data != null && data.length() > 0) {
						datas = JSON.parseObject(data,
								new TypeReference<List<FoodOutQuery>>() {
								});
						if (datas != null && datas.size() > 0) {
							for (FoodOutQuery item : datas) {
								// Names are appended in server order, so position i in phpList
								// matches position i in datas.
								phpList.add(item.getCfname());
							}
							commonPopShowpupFmtyear = new CommonPopShow(AddOutIibrarylActivity.this,
									phpList, people, new CommonPopShow.CommonFun() {
										@Override
										public void commonActivity(String rs) {
											people.setText(rs);
											// The shown name is turned back into a code by
											// searching datas, which only works because the
											// chooser lists exactly the names taken from datas.
											selectPersonne = selectPersonne(datas, rs);
										}
									});
						}
					}
				} else {
					Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	private CustomProgress mCustomProgress = null;
	/**
	 * 提交
	 */
	public void postNetDate() {
		// Checked before building the request, since the food object is what gets serialized into
		// "rs" below.
		if (foodPur == null) return;

		// 这里是传递参数的过程
		RequestParams params = new RequestParams(Constant.serverUrl
				+ Path.app_addFoodStockOutSubmit_foodStockOut);
		params.addBodyParameter("login_key", App.getSession().getLogin_key());
		params.addBodyParameter("csid", App.getSession().getUslvid());

		// Checks run in order person, meal type, count; the first failure shows its message and
		// returns before any request is sent.
		if (selectPersonne == null || selectPersonne.length() <= 0) {
			Toast.makeText(App.getAppContext(), "添加人不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		params.addBodyParameter("fsolyr", selectPersonne);

		String typeIdString = typeId.getText().toString().trim();
		if (typeIdString == null || typeIdString.length() <= 0) {
			Toast.makeText(App.getAppContext(), "出库类别不能为空", Toast.LENGTH_LONG).show();
			return;
		}  else {
			// For example, "中餐" sends fsotype "2"; any other non-empty text than the first two
			// labels falls through to "3".
			if ("早餐".equals(typeIdString)) {
				params.addBodyParameter("fsotype", "1"); // 早餐是1
			} else if ("中餐".equals(typeIdString)) {
				params.addBodyParameter("fsotype", "2"); // 中餐是2
			} else {
				params.addBodyParameter("fsotype", "3"); // 晚餐是3
			}
		}
		
		String countIdString = countId.getText().toString().trim();
		if (!Common.isNumeric(countIdString)) {
			Toast.makeText(App.getAppContext(), "食品数量格式不对", Toast.LENGTH_LONG).show();
			return;
		} else {
			// The count is stored on the food object as the trimmed string, so the JSON under "rs"
			// carries the entered amount.
			foodPur.setFsdnum(countIdString);
			String rs = JSON.toJSONString(foodPur);
			params.addBodyParameter("rs", rs);
			// The dialog appears only once every check has passed, and onFinished dismisses it
			// after either success or error.
			mCustomProgress = CustomProgress.show(AddOutIibrarylActivity.this, "提交中...", true, null);

			peopleNetDate = x.http().post(params, new Callback.CommonCallback<String>() {

				@Override
				public void onCancelled(Callback.CancelledException cex) {

				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					if (isOnCallback) {
						if (App.isBug)
							Toast.makeText(App.getAppContext(), ex + "", Toast.LENGTH_LONG).show();
						return;
					}
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
				}

				@Override
				public void onFinished() {
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
				}

				@Override
				public void onSuccess(String response) {
					JSONObject jsonObject = JSONObject.parseObject(response);
					String result = jsonObject.getString("result");
					String msg = jsonObject.getString("msg");
					jsonObject.getString("obj");
					if (result != null && result.equals("502")) {
						Toast.makeText(App.getAppContext(), "数据上传成功！", Toast.LENGTH_LONG).show();
						addBalance.setText("数据已上传");
						// Disabling the button after success keeps the same entry from being
						// posted again from this screen.
						addBalance.setEnabled(false);
					} else {
						Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
					}
				}
			});
		}
	}

	/**
	 * 销毁的生命周期
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the references are dropped here; the choosers get no dismiss call.
		if (commonPopShowpupFmtyear != null)
			commonPopShowpupFmtyear = null;
		if (commonPopShowpupType != null)
			commonPopShowpupType = null;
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
	};

	/**
	 * 选择人
	 * 
	 * @param list
	 * @param name
	 * @return
	 */
	public String selectPersonne(List<FoodOutQuery> list,String name) {
		String rs = null;
		for (FoodOutQuery item : list) {
			// Matches on display name, so if names repeat, the first entry wins. Returns null when
			// no name matches. name must not be null.
			if (name.equals(item.getCfname())) {
				rs = item.getCfdh();
				break;
			}
		}
		return rs;
	}

}
