/*
 * Screen for adding a photo or video of a school site. It loads the site types, lets the user pick
 * one and capture a photo or record a video, then posts that choice together with a GPS location.
 * State passes through App statics: capture screens are started after a flag is set in App, and
 * the submit reads the path slot for the chosen mode. Tapping upload only starts GPS, and the Gps
 * callback created in onResume makes the post. Subclasses reuse the flow by overriding photoFlag,
 * typePath, addTypes, submitPath and postBean.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.IconSite.IconSchool;
import app.Bean.IconSite.IconSchoolType;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.camera.MediaRecorderActivity;
import com.priralia.canteen.cloud.indicator.GpsI;
import com.priralia.canteen.cloud.ossup.PhotoOneMainActivity;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.util.Gps;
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

/**
 * 学校现场视频图片添加(与供应商添加 AddSupplierActivity 同样的流程)：
 * 选类别、拍照或录像、定位后提交。出入库单添加 AddVoucherActivity 继承本类。
 */
@ContentView(R.layout.add_audio_and_video)
public class AddAudioAndVideoActivity extends Activity {
	@ViewInject(R.id.topTv)
	protected TextView topTv;
	@ViewInject(R.id.photographId)
	private TextView photographId;
	@ViewInject(R.id.videoId)
	private TextView videoId;
	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;
	@ViewInject(R.id.upload)
	private Button upload;
	@ViewInject(R.id.types)
	private TextView types;
	/**
	 * Handles of the submit and type-list requests, kept so that onDestroy can cancel whichever
	 * one is still pending.
	 */
	public Callback.Cancelable netDatePost;
	public Callback.Cancelable netDateType;
	private CustomProgress mCustomProgress;
	// 1 拍照，2 录像
	private int isFlag = 0;
	// 类别名称和类别Id(同一顺序)
	public List<String> iconSchoolString = new ArrayList<String>();
	/**
	 * Parallel to iconSchoolString: the id at index i belongs to the name at index i. addTypes
	 * only appends, so both lists grow together and nothing here clears them.
	 */
	public List<String> iconSchoolId = new ArrayList<String>();
	/**
	 * Replaced with a new Gps on every onResume and set to null in onDestroy. uploadOnClick
	 * assumes it already exists.
	 */
	public Gps gpsrs;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		x.view().inject(this);
		App.videotapeId = "";
		App.videotapeIdPath = "";
		imageViewLet.setText("清空");
		topTv.setText("视频图片添加");
		getNetDateType();
	}

	// 上传：先定位，定位结果到达后提交
	@Event(value = { R.id.upload }, type = View.OnClickListener.class)
	private void uploadOnClick(View v) {
		// With GPS off, nothing is submitted on this tap. The dialog only offers the system
		// location settings, so the user must tap upload again afterwards.
		if (!AddSupplierActivity.isOPen(this)) {
			new AlertDialog.Builder(this).setMessage("请打开GPS")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
						}
					}).setNeutralButton("取消", null).show();
		} else {
			gpsrs.start();
		}
	}

	// 录像
	@Event(value = { R.id.videoId }, type = View.OnClickListener.class)
	private void videoIdOnClick(View v) {
		isFlag = 2;
		videoId.setTextColor(Color.parseColor("#E10000"));
		photographId.setTextColor(Color.parseColor("#71707D"));
		// Each mode resets only its own slot: recording clears App.videotapeId and photographing
		// clears App.videotapeIdPath. Switching modes therefore keeps the other capture until 清空
		// is tapped.
		App.videotapeId = "";
		App.supplierAndSchoolId = photoFlag();
		Intent intent = new Intent(this, MediaRecorderActivity.class);
		intent.putExtra("videotape", "220");
		startActivity(intent);
	}

	// 拍照
	@Event(value = { R.id.photographId }, type = View.OnClickListener.class)
	private void photographIdOnClick(View v) {
		isFlag = 1;
		photographId.setTextColor(Color.parseColor("#E10000"));
		videoId.setTextColor(Color.parseColor("#71707D"));
		App.videotapeIdPath = "";
		App.isFlag = photoFlag();
		startActivity(new Intent(this, PhotoOneMainActivity.class));
	}

	// 清空
	@Event(value = { R.id.imageViewLet }, type = View.OnClickListener.class)
	private void imageViewLetOnClick(View v) {
		App.videotapeIdPath = "";
		App.videotapeId = "";
		videoId.setTextColor(Color.parseColor("#71707D"));
		photographId.setTextColor(Color.parseColor("#71707D"));
		Toast.makeText(this, "已清空", Toast.LENGTH_LONG).show();
		// A successful post disables upload and shows 已提交. In this class, clearing is the only
		// thing that makes the button tappable again.
		upload.setEnabled(true);
		upload.setText("提交");
	}

	// 类别
	@Event(value = { R.id.types }, type = View.OnClickListener.class)
	private void typesOnClick(View v) {
		// Before the type list has loaded, the tap does nothing. The popup is given the types view
		// and its callback is empty, so the chosen name is read back from that view's text when
		// the location arrives.
		if (iconSchoolString.size() > 0) {
			new CommonPopShow(this, iconSchoolString, types, new CommonPopShow.CommonFun() {
				@Override
				public void commonActivity(String rs) {
				}
			}).showNumList();
		}
	}

	@Event(value = { R.id.topButton }, type = View.OnClickListener.class)
	private void topButtonOnClick(View v) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		gpsrs = new Gps(this, new GpsI() {
			@Override
			public void rst(String rss) {
				// The Gps is stopped before posting, and the mode picks the slot: isFlag 1 sends
				// App.videotapeIdPath and 2 sends App.videotapeId. A value of 0 means no capture
				// was chosen since onCreate, so nothing is posted. In the calls below, rss + ""
				// turns a null location into the text "null".
				gpsrs.stop();
				if (isFlag == 1) {
					postNetDate(1, selectIdType(types.getText().toString().trim()), App.videotapeIdPath, rss + "");
				} else if (isFlag == 2) {
					postNetDate(2, selectIdType(types.getText().toString().trim()), App.videotapeId, rss + "");
				} else {
					Toast.makeText(AddAudioAndVideoActivity.this, "选择拍照或录像", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		// Stops GPS, cancels any pending request and dismisses the progress dialog, setting each
		// field to null afterwards.
		super.onDestroy();
		if (gpsrs != null) {
			gpsrs.stop();
			gpsrs = null;
		}
		if (netDatePost != null) {
			netDatePost.cancel();
			netDatePost = null;
		}
		if (netDateType != null) {
			netDateType.cancel();
			netDateType = null;
		}
		if (mCustomProgress != null) {
			mCustomProgress.dismiss();
			mCustomProgress = null;
		}
	}

	/** 拍照上传类型(App.isFlag)，也告诉录像页本次录像的用途 */
	protected int photoFlag() {
		return 1188;
	}

	/** 类别列表接口 */
	protected String typePath() {
		return Path.findAllIconSchType_appSchoolSite;
	}

	/** 解析类别列表，依次放入类别名称和类别Id */
	protected void addTypes(String data) {
		List<IconSchoolType> list = JSON.parseObject(data, new TypeReference<List<IconSchoolType>>() {
		});
		for (IconSchoolType item : list) {
			iconSchoolString.add(item.getInstname());
			// + "" turns a null id into the text "null", which selectIdType would then return as a
			// non-empty id.
			iconSchoolId.add(item.getInstid() + "");
		}
	}

	/** 提交接口 */
	protected String submitPath() {
		return Path.submitSchoolSiteAdd_appSchoolSite;
	}

	/** 提交的数据 */
	protected Object postBean(int typls, String typeId, String url, String loc) {
		IconSchool postData = new IconSchool();
		postData.setInstid(typeId);
		postData.setInsurl(url);
		postData.setInsshootloc(loc);
		postData.setInstype(typls);
		// Long.parseLong throws NumberFormatException if the session's uslvid is null or not a
		// number. This runs inside the Gps callback.
		postData.setCsid(Long.parseLong(App.getSession().getUslvid()));
		return postData;
	}

	/**
	 * 提交
	 *
	 * @param typls 1 照片 2 视频
	 * @param instidString 类别Id
	 * @param insurlString 图片或录像地址
	 * @param insshootlocId 地理位置
	 */
	public void postNetDate(int typls, String instidString, String insurlString, String insshootlocId) {
		// The type id is checked before the capture path. Either failure shows a toast and returns
		// before any request is built.
		if (instidString == null || instidString.length() <= 0) {
			Toast.makeText(this, "现场类别不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		if (insurlString == null || insurlString.length() <= 0) {
			Toast.makeText(this, "图片或录像地址不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		RequestParams params = new RequestParams(Constant.serverUrl + submitPath());
		params.addBodyParameter("rs", JSON.toJSONString(postBean(typls, instidString, insurlString, insshootlocId)));
		params.addBodyParameter("login_key", App.getSession().getLogin_key());
		mCustomProgress = CustomProgress.show(this, "提交中...", true, null);
		netDatePost = x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				if (arg1) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), "" + arg0, Toast.LENGTH_LONG).show();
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
				// Only a result of "502" counts as success. For example, {"result":"502","msg":""}
				// disables upload and shows 提交成功 because msg is empty. Any other result shows msg
				// as given, or "null" when msg is missing.
				if (result != null && result.equals("502")) {
					upload.setText("已提交");
					upload.setEnabled(false);
					Toast.makeText(AddAudioAndVideoActivity.this, msg != null && msg.length() > 0 ? msg : "提交成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/** 请求类别 */
	public void getNetDateType() {
		RequestParams params = new RequestParams(Constant.serverUrl + typePath());
		netDateType = x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				if (arg1) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), "" + arg0, Toast.LENGTH_LONG).show();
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
					// An empty obj leaves both lists empty, so the types popup never opens.
					if (data != null && data.length() > 0) {
						addTypes(data);
					}
				} else {
					Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/** 类别名称对应的类别Id，没有对应时为"" */
	public String selectIdType(String typs) {
		// indexOf finds the first equal name. With names [A, B] and ids [3, 7], "B" gives index 1
		// and returns "7". An unknown name gives -1 and returns "", which postNetDate rejects.
		int i = iconSchoolString.indexOf(typs);
		return i < 0 ? "" : iconSchoolId.get(i);
	}
}
