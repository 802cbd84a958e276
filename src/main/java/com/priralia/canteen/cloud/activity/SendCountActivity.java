/*
 * Shows one row per item from a server query over a date range, with total, waiting and
 * already-sent counts. onCreate sets the range to the last seven days and loads at once. A dialog
 * stages new dates in the Bak fields and copies them into startTime and endTime only on confirm.
 * It then reloads through getNetDateList. That method clears the row container, sends the range
 * with the session's user id, and on success inflates one row view per parsed bean.
 */
package com.priralia.canteen.cloud.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.FoodPur.AppFoodProStaticBean;
import app.Bean.Schinfo.SchinfoSYear;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.inter.CalInterface;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.view.ClearEditText;
import com.priralia.canteen.cloud.view.CustomProgress;
import com.priralia.canteen.cloud.view.DateTimePickDialogUtilBak;
import com.priralia.canteen.cloud.view.list.XListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.send_count)
public class SendCountActivity extends Activity implements XListView.IXListViewListener {
	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;
	private CustomProgress mCustomProgress;
	private List<AppFoodProStaticBean> listCanteen;
	public Callback.Cancelable netDate;
	public Callback.Cancelable netDateTime;
	public View vw;
	private LayoutInflater inflater;
	@ViewInject(R.id.topTv)
	private TextView topTv;
	@ViewInject(R.id.topButton)
	private ImageView topButton;
	@ViewInject(R.id.headAdd)
	private LinearLayout headAdd;
	@ViewInject(R.id.headQuer)
	private LinearLayout headQuer;
	@ViewInject(R.id.start_time)
	private TextView start_time;
	@ViewInject(R.id.end_time)
	private TextView end_time;
	public int page = 1;
	/**
	 * Holds the page to fall back to: the error path and any non-"502" response copy it back into
	 * page.
	 */
	public int reduction = 1;
	public int rows = 10;
	public String startTime = "";
	public String endTime = "";
	/**
	 * Dates picked in the dialog but not yet confirmed; each headQuer click resets both to "".
	 */
	public String startTimeBak = "";
	public String endTimeBak = "";
	public String csnameString = "";
	private List<SchinfoSYear> listSchinfoSYear;
	private List<String> listSchinfoSYearString = new ArrayList<String>();

	@Event(value = R.id.topButton, type = View.OnClickListener.class)
	private void topButtonOnClick(View v) {
		finish();
	}

	@Event(value = R.id.headQuer, type = View.OnClickListener.class)
	private void headQuerOnClick(View v) {
		// Clears earlier picks so the new dialog starts with nothing staged.
		startTimeBak = "";
		endTimeBak = "";
		showCustomDialog();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		x.view().inject(this);
		init();
	}

	@SuppressLint("SimpleDateFormat")
	private void init() {
		inflater = LayoutInflater.from(this);
		topTv.setText("\u53d1\u8d27\u4fe1\u606f\u7edf\u8ba1");
		Calendar calendar = Calendar.getInstance();
		endTime = Common.sdff.format(calendar.getTime());
		// default range starts seven days back
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 7);
		// The default lenient Calendar turns an out-of-range day into an earlier month. On the
		// 3rd, for example, DATE becomes -4, which lands 7 days back in the previous month.
		startTime = Common.sdff.format(calendar.getTime());
		start_time.setText("\u67e5\u8be2\u5f00\u59cb\u65f6\u95f4\uff1a" + startTime);
		end_time.setText("\u67e5\u8be2\u7ed3\u675f\u65f6\u95f4\uff1a" + endTime);
		getNetDateList();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any request still in flight as well as closing the progress dialog.
		if (mCustomProgress != null) {
			mCustomProgress.dismiss();
		}
		if (netDate != null) {
			netDate.cancel();
			netDate = null;
		}
		if (netDateTime != null) {
			netDateTime.cancel();
			netDateTime = null;
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		reduction = 1;
		getNetDateList();
	}

	@Override
	public void onLoadMore() {
		// Example: with page at 2, reduction becomes 2 and page 3; a failed load sets page back to
		// 2.
		reduction = page;
		page++;
		getNetDateList();
	}

	public void getNetDateList() {
		start_time.setText("\u67e5\u8be2\u5f00\u59cb\u65f6\u95f4:" + startTime);
		end_time.setText("\u67e5\u8be2\u7ed3\u675f\u65f6\u95f4:" + endTime);
		// Only opens a new progress dialog when none is showing, so repeated loads do not stack
		// them.
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(this, "\u6570\u636e\u83b7\u53d6\u4e2d...", true, null);
		}
		if (headAdd != null) {
			// Old rows are removed before the request, so an empty or failed reply leaves the list
			// blank.
			headAdd.removeAllViews();
		}
		RequestParams params = new RequestParams(Constant.serverUrl + Path.app_findListCountFoodProStatic_appFoodPro);
		params.addQueryStringParameter("startTime", startTime);
		params.addQueryStringParameter("endTime", endTime);
		params.addQueryStringParameter("srid", App.getSession().getUslvid());
		netDate = x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onError(Throwable arg0, boolean isOnCallback) {
				// When isOnCallback is true, the throwable came from this callback's own code and
				// is shown raw only if App.isBug is set. Otherwise a fixed network-error toast
				// appears.
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				if (isOnCallback) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), "" + arg0, Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "\u7f51\u7edc\u5f02\u5e38", Toast.LENGTH_LONG).show();
				}
				page = reduction;
			}

			@Override
			public void onFinished() {
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
			}

			@Override
			public void onSuccess(String rs) {
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				// The reply is read as a JSON object with "result", "msg" and "obj". Only result
				// "502" is taken as success here.
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");

				if (result != null && result.equals("502")) {
					// A missing or empty "obj" adds no rows, leaving the container cleared above.
					if (data != null && data.length() > 0) {
						listCanteen = JSON.parseObject(data, new TypeReference<List<AppFoodProStaticBean>>() {
						});
						if (listCanteen != null && listCanteen.size() > 0) {
							LinearLayout layoutTemp;
							TextView name;
							TextView total;
							TextView alreaty;
							TextView leave;
							for (int i = 0; i < listCanteen.size(); i++) {
								layoutTemp = (LinearLayout) inflater.inflate(R.layout.send_count_item, null);
								name = (TextView) layoutTemp.findViewById(R.id.name);
								total = (TextView) layoutTemp.findViewById(R.id.total);
								leave = (TextView) layoutTemp.findViewById(R.id.leave);
								alreaty = (TextView) layoutTemp.findViewById(R.id.alreaty);
								// Appending "" writes a null field as the text "null"
								// instead of throwing.
								name.setText(listCanteen.get(i).getFoodName() + "");
								total.setText(listCanteen.get(i).getTotalNum() + "");
								leave.setText(listCanteen.get(i).getWaitNum() + "");
								alreaty.setText(listCanteen.get(i).getAlreadyNum() + "");
								headAdd.addView(layoutTemp);
							}
						}
					}
				} else {
					// A null msg shows as the text "null" because of the appended "".
					page = reduction;
					Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	public void showCustomDialog() {
		final Dialog mDialog = new Dialog(this, R.style.CustomDialogTheme);
		// Reuses a layout that has a text field, which is hidden here. Its text is still read into
		// csnameString on confirm.
		View v = LayoutInflater.from(this).inflate(R.layout.supply_order_out_dailog, null);
		final ClearEditText sinstimeId = (ClearEditText) v.findViewById(R.id.sinstime);
		sinstimeId.setVisibility(View.GONE);
		final TextView sfotimeId = (TextView) v.findViewById(R.id.sfotime);
		final TextView fotimeId = (TextView) v.findViewById(R.id.fotime);
		sfotimeId.setOnClickListener(new OnClickListener() {

			@SuppressLint("SimpleDateFormat")
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				Calendar calendar = Calendar.getInstance();
				// Each picker opens at the current time, formatted with Common.sdf, and reports
				// the chosen value through CalInterface.
				String initEndDateTime = Common.sdf.format(calendar.getTime());
				DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(SendCountActivity.this,
						initEndDateTime);
				CalInterface callFuncN = new CalInterface() {
					public void callFuncN(String rs) {
						startTimeBak = rs + "";
						sfotimeId.setText(rs);
					}
				};
				dateTimePicKDialog.dateTimePicKDialog(callFuncN);
			}
		});

		fotimeId.setOnClickListener(new OnClickListener() {

			@SuppressLint("SimpleDateFormat")
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				Calendar calendar = Calendar.getInstance();
				String initEndDateTime = Common.sdf.format(calendar.getTime());
				DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(SendCountActivity.this,
						initEndDateTime);
				CalInterface callFuncN = new CalInterface() {
					public void callFuncN(String rs) {
						endTimeBak = rs + "";
						fotimeId.setText(rs);
					}
				};
				dateTimePicKDialog.dateTimePicKDialog(callFuncN);
			}
		});
		mDialog.setContentView(v);
		mDialog.setCanceledOnTouchOutside(false);
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		// Sizes the dialog from the display. For a 1080x1920 screen, the width is 756 and the
		// height 768.
		lp.width = (int) (display.getWidth() * 0.7);
		lp.height = (int) (display.getHeight() * 0.4);
		mDialog.getWindow().setAttributes(lp);
		mDialog.show();
		Button confirmBt = (Button) v.findViewById(R.id.bt_send);
		Button cancelBt = (Button) v.findViewById(R.id.bt_cancel);

		confirmBt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Compares the date strings by character, not as parsed dates. The check is
				// skipped when no end date was picked. On failure the range is left unchanged and
				// the dialog closes.
				if (!endTimeBak.isEmpty() && startTimeBak.compareTo(endTimeBak) > 0) {
					Toast.makeText(App.getAppContext(), "\u5f00\u59cb\u65f6\u95f4\u4e0d\u80fd\u5927\u4e8e\u7ed3\u675f\u65f6\u95f4", Toast.LENGTH_LONG).show();
					mDialog.dismiss();
				} else {
					// Confirming without picking copies the empty staged strings into the query
					// range.
					csnameString = sinstimeId.getText().toString().trim() + "";
					startTime = startTimeBak;
					endTime = endTimeBak;
					startTimeBak = "";
					endTimeBak = "";
					page = 1;
					reduction = 1;
					// Reloads from page 1 with the confirmed range.
					getNetDateList();
					mDialog.dismiss();
				}
			}
		});

		cancelBt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes without touching the range; the staged values are only cleared by the
				// next headQuer click.
				mDialog.dismiss();
			}
		});

	}
}
