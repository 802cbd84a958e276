/*
 * Lets a signed-in user submit a supplier-site photo or video record tagged with a location
 * string. On create it fetches the category list and fills the name list that the category picker
 * shows, while the photo and video buttons set isFlag and open the matching capture screen.
 * Tapping upload either asks the user to turn location on or starts gpsrs. A location string then
 * reaches the GpsI callback, from gpsrs or through mHandler after a coordinate conversion on a
 * pool thread, and that callback calls postNetDate with the capture id that isFlag selects.
 * isFlag, the App static fields and the two category lists are the state shared along this path.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.priralia.canteen.cloud.camera.MediaRecorderActivity;
import com.priralia.canteen.cloud.indicator.GpsI;
import com.priralia.canteen.cloud.ossup.PhotoOneMainActivity;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.util.Gps;
import com.priralia.canteen.cloud.util.Gps2BaiDu;
import com.priralia.canteen.cloud.view.CommonPopShow;
import com.priralia.canteen.cloud.view.CustomProgress;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 
 * 供应商添加
 *
 */
@ContentView(R.layout.add_audio_and_video)
public class AddSupplierActivity extends Activity {
	@ViewInject(R.id.topButton)
	private ImageView topButton;
	@ViewInject(R.id.topTv)
	private TextView topTv;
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
	// 网络请求
	public Callback.Cancelable netDatePost;
	/**
	 * One pending request each for submission, the category list and reverse geocoding, held so
	 * onDestroy can cancel them.
	 */
	public Callback.Cancelable netDateType;
	public Callback.Cancelable netDateGps;
	// 消息标识
	public static final int addFlag = 999;
	// 线程池管理者
	private ExecutorService executorService;
	public Handler mHandler;
	private CustomProgress mCustomProgress;
	/**
	 * Capture mode: 0 until a capture button is tapped, 1 after photo, 2 after video. Both the
	 * GpsI callback and getNetGps branch on it to pick what to submit.
	 */
	private int isFlag = 0;
	// 供应商类别
	public List<IconSupplierType> iconSchoolType;
	/**
	 * Holds the category names in the same order as iconSchoolType. It is created in initView
	 * before the category request is sent, because that request's onSuccess appends to it.
	 */
	public List<String> iconSchoolString;
	// Gps
	public Gps gpsrs;
	/**
	 * Kept as a field so mHandler can pass converted location strings to the same callback
	 * instance that gpsrs was given.
	 */
	private GpsI gpsI;

	/**
	 * Decimal text of the latest fix from showLocation. The pool task reads these fields when it
	 * runs, so a newer fix arriving first replaces the values it converts.
	 */
	public String longitudeId;

	public String latitudeId;
	// 需要定位
	private LocationManager locationManager;
	/**
	 * Set by gps() or onActivityResult: GPS when that provider is enabled, otherwise network.
	 */
	private String locationProvider;
	

	private String address = "";

	// 初始化设置
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		// initView dereferences the @ViewInject fields, so injection has to run before it.
		x.view().inject(this);
		initView();
	}

	// 初始化方法
	public void initView() {
		// 初始化
		App.videotapeId = "";
		// Both capture results are cleared on entry, so a path or id left in App by an earlier
		// screen cannot be submitted from this one.
		App.videotapeIdPath = "";
		imageViewLet.setText("清空");
		topTv.setText("视频图片添加");
		iconSchoolString = new ArrayList<String>();
		// 定位设置返回后取到的位置与 Gps 的回调一样提交
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Every message is treated as a location string. showLocation only sends addFlag
				// messages with a non-null String obj, and gpsI is already set by onResume before
				// any tap can start location.
				gpsI.rst((String) msg.obj);
			}
		};

		// 供应商类型 网络请求
		getNetDateType();
	}

	// 上传
	@Event(value = { R.id.upload }, type = View.OnClickListener.class)
	private void uploadOnClick(View v) {
		// 获取系统定位服务
		if (!isOPen(this)) {
			// With both GPS and network providers off, nothing is submitted on this tap. The
			// dialog can open system settings, and onActivityResult continues from there when the
			// user returns.
			initGPS();
		} else {
			// This does not submit directly. Submission happens in the GpsI callback built in
			// the first onResume, once a location string arrives.
			gpsrs.start();
		}
	}

	// 视频
	@Event(value = { R.id.videoId }, type = View.OnClickListener.class)
	private void videoIdOnClick(View v) {
		// Only videotapeId is reset here and videotapeIdPath keeps its value, but with isFlag 2
		// the submission reads only videotapeId.
		isFlag = 2;
		videoId.setTextColor(Color.parseColor("#E10000"));
		photographId.setTextColor(Color.parseColor("#71707D"));
		Intent imageactivity = new Intent(AddSupplierActivity.this,
				MediaRecorderActivity.class);
		// 重置App.videotapeId
		App.videotapeId="";
		App.supplierAndSchoolId=99;
		imageactivity.putExtra("videotape", "220");
		startActivity(imageactivity);
	}

	// 照像
	@Event(value = { R.id.photographId }, type = View.OnClickListener.class)
	private void photographIdOnClick(View v) {
		// Mirror of the video button: with isFlag 1 the submission reads only videotapeIdPath, so
		// the untouched videotapeId does not matter.
		isFlag = 1;
		photographId.setTextColor(Color.parseColor("#E10000"));
		videoId.setTextColor(Color.parseColor("#71707D"));
		Intent imageactivity = new Intent(AddSupplierActivity.this,
				PhotoOneMainActivity.class);
		// 重置App.videotapeIdPath
		App.videotapeIdPath="";
		App.isFlag=118;
		startActivity(imageactivity);
	}

	// 清空
	@Event(value = { R.id.imageViewLet }, type = View.OnClickListener.class)
	private void imageViewLetOnClick(View v) {
		// isFlag is left unchanged, so uploading again in the same mode finds an empty id, and
		// postNetDate stops with its empty-address toast.
		App.videotapeIdPath = "";
		App.videotapeId = "";

		videoId.setTextColor(Color.parseColor("#71707D"));
		photographId.setTextColor(Color.parseColor("#71707D"));
		Toast.makeText(this, "已清空", Toast.LENGTH_LONG).show();
		// Re-enables the button that a successful submission disabled, which allows another record
		// to be posted.
		upload.setEnabled(true);
		upload.setText("提交");
	}
	
	//供应商类别
	@Event(value = { R.id.types }, type = View.OnClickListener.class)
	private void typesOnClick(View v) {
		// The list stays empty until the category request succeeds, so taps before that or after a
		// failed request do nothing. The callback body is empty; submission later reads whatever
		// text the types view holds.
		if (iconSchoolString != null && iconSchoolString.size() > 0) {
			// 选择列表
			new CommonPopShow(this, iconSchoolString, types,
					new CommonPopShow.CommonFun() {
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

	// 界面恢复时创建定位
	@Override
	protected void onResume() {
		super.onResume();
		if (gpsrs != null) // 只创建一次：离开前已开始的定位回来后仍由它提交并停止
			return;
		// gpsI is assigned inside the constructor call, so gpsrs and the field used by mHandler
		// hold the same instance.
		gpsrs = new Gps(this, gpsI = new GpsI() {
			@Override
			public void rst(String rss) {
				gpsrs.stop();
				// The callback stops updates before submitting, so one fix submits once per tap.
				// isFlag picks the payload: 1 sends App.videotapeIdPath, 2 sends App.videotapeId,
				// and 0 (nothing captured yet) only shows a toast.
				if (isFlag == 1) {
					// 提交
					postNetDate(1,
							selectIdType(types.getText().toString()
									.trim()),
							App.videotapeIdPath, rss + "");
				} else if (isFlag == 2) {
					// 提交
					postNetDate(
							2,
							selectIdType(types.getText().toString()
									.trim()),
							App.videotapeId, rss + "");

				} else {
					// With no capture mode chosen the fix is discarded. gpsrs was already stopped
					// above, so the next upload tap starts it again.
					Toast.makeText(AddSupplierActivity.this, "选择拍照或录像",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	// 隐藏不加载
	@Override
	protected void onPause() {
		super.onPause();
	}

	// 内存释放
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each resource is released only if it was created, and the fields are nulled afterwards
		// so a second release finds nothing to do.
		if (gpsrs != null) {
			gpsrs.stop();
			gpsrs = null;
		}
		if (executorService != null) {
			executorService = null;
		}
		if (mHandler != null) {
			// Dropping pending addFlag messages keeps a late conversion result from reaching a
			// destroyed screen.
			mHandler.removeMessages(addFlag);
			mHandler = null;
		}

		if (netDatePost != null) {
			netDatePost.cancel();
			netDatePost = null;
		}
		if (netDateType != null) {
			netDateType.cancel();
			netDateType = null;
		}

		if (netDateGps != null) {
			netDateGps.cancel();
			netDateGps = null;
		}

		if (mCustomProgress != null) {
			mCustomProgress.dismiss();
			mCustomProgress = null;
		}

		// locationManager is set only by gps() or onActivityResult, so this removal runs only
		// after one of those has executed.
		if (locationManager != null) {
			// 关闭程序时将监听器移除(开启的Gps)
			locationManager.removeUpdates(locationListener);
		}
	}

	// 网络请求
	/**
	 * 提交网络
	 * 
	 * @param typls
	 *            照片视频
	 * @param instidString
	 *            视频图片类别
	 * @param insurlString
	 *            url路劲
	 * @param insshootlocId
	 *            地理位置
	 */
	public void postNetDate(int typls, String instidString, String insurlString,
			String insshootlocId) {
		// 验证参数

		if (instidString == null || instidString.length() <= 0) {
			// Both checks run before any request or progress dialog. An empty category id, such as
			// an unmatched name from selectIdType, or an empty capture id ends the call with a
			// toast.
			Toast.makeText(this, "现场类别不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		if (insurlString == null || insurlString.length() <= 0) {
			Toast.makeText(this, "图片或录像地址不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		RequestParams params = new RequestParams(Constant.serverUrl
				+ Path.submitSupplierSiteAdd_appSupplierSite);

		// 提交数据
		IconSupplier postData = new IconSupplier();
		// The category id, capture id or path, location string and mode 1 or 2 go into the record,
		// and srid comes from the session.
		postData.setInrtid(instidString);
		postData.setInrurl(insurlString);
		postData.setInrshootloc(insshootlocId);
		postData.setInrtype(typls);
		postData.setSrid(App.getSession().getUslvid());
		// The whole record travels as one JSON string in the rs form field, with the session login
		// key beside it.
		String rs = JSON.toJSONString(postData);
		params.addBodyParameter("rs", rs);
		params.addBodyParameter("login_key", App.getSession()
				.getLogin_key());
		// Stored in the field so that onFinished and onDestroy can dismiss it.
		mCustomProgress = CustomProgress.show(this, "提交中...", true, null);

		// 请求网络
		netDatePost = x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {

			}

			// 这个是请求失败并且是错误的异常会进来
			public void onError(Throwable arg0, boolean arg1) {

				// When the flag is true, the exception text is shown only if App.isBug is set.
				// Otherwise a generic network-error toast appears. The other two requests handle
				// errors the same way.
				if (arg1) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), "" + arg0,
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常",
							Toast.LENGTH_LONG).show();
				}
			}

			// 这个是请求完成走的方法
			@Override
			public void onFinished() {
				// Runs after success or error, so the dialog closes however the request ends.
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
				// Only result 502 counts as success. It locks the button so the same capture is
				// not posted twice, while any other result changes nothing and shows no message.
				if (result != null && result.equals("502")) {

					upload.setText("已提交");
					upload.setEnabled(false);

					// The server msg is preferred. The fixed text is used only when msg is null or
					// empty.
					if (msg != null && msg.length() > 0) {

						Toast.makeText(AddSupplierActivity.this, msg + "",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(AddSupplierActivity.this, "提交成功",
								Toast.LENGTH_SHORT).show();
					}

				}

			}
		});
	}

	/**
	 * 请求供应商类别
	 */
	public void getNetDateType() {

		RequestParams params = new RequestParams(Constant.serverUrl
				+ Path.findAllIconSrType_appSupplierSite);

		// Sent once, from initView. A successful reply fills iconSchoolType, used for the id
		// lookup, and iconSchoolString, used by the picker.
		netDateType = x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException arg0) {

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {

				if (arg1) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), "" + arg0,
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常",
							Toast.LENGTH_LONG).show();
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
					// An empty obj leaves iconSchoolType null and the name list empty, so the
					// picker stays inactive.
					if (data != null && data.length() > 0) {

						iconSchoolType = JSON.parseObject(data,
								new TypeReference<List<IconSupplierType>>() {
								});
						// 输出
						if (iconSchoolType != null && iconSchoolType.size() > 0) {
							for (IconSupplierType icon : iconSchoolType) {
								// Names are appended without clearing the list. Duplicates are
								// avoided only because this request runs once per screen.
								iconSchoolString.add(icon.getInrtname());
							}
						}
					}

				} else {
					// Any other result shows the server msg. A null msg appears as the text null.
					Toast.makeText(App.getAppContext(), msg + "",
							Toast.LENGTH_LONG).show();
				}

			}
		});
	}

	/**
	 * 获取Id
	 * 
	 * @param typs
	 * @return 类别Id
	 */
	public String selectIdType(String typs) {
		// Matches the trimmed view text against names exactly. Example: with one type named A with
		// id 3, the text A gives "3". An unmatched text, or a call before the list loads, gives
		// the empty string, which postNetDate rejects.
		String selectIdTypeRs = "";
		if (iconSchoolType != null && iconSchoolType.size() > 0) {
			for (IconSupplierType ite : iconSchoolType) {
				if (typs.equals(ite.getInrtname())) {
					selectIdTypeRs = ite.getInrtid() + "";
					break;
				}
			}
		}
		return selectIdTypeRs;
	}

	/****************************************************/
	// 获取GPS返回标识
	/**
	 * Gps权限获取
	 */
	public void gps() {
		// 获取系统定位服务
		if (!isOPen(this)) {
			initGPS();
		} else {
			// 获取系统定位服务
			locationManager = ((LocationManager) getSystemService(Context.LOCATION_SERVICE));
			// 根据GPS获取
			List<String> providers = locationManager.getProviders(true);
			// Prefers GPS over network when both are enabled and uses the last known fix right
			// away if one exists. No live updates are requested here.
			if (providers.contains(LocationManager.GPS_PROVIDER)) {

				// 如果provider是可用
				locationProvider = LocationManager.GPS_PROVIDER;
			} else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
				locationProvider = LocationManager.NETWORK_PROVIDER;
			} else {
				Toast.makeText(this, "没有可用的位置提供器", Toast.LENGTH_SHORT).show();
			}
			Location location = locationManager
					.getLastKnownLocation(locationProvider);
			if (location != null) {
				showLocation(location);
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the one initGPS uses for the location settings screen. The result code
		// is not checked; the provider check below decides whether location is now available.
		super.onActivityResult(requestCode, resultCode, data);

		// 根据返回码判断来源(可以判断之前的请求发送时的requestCode)
		if (requestCode == 0) {
			// 获取系统定位服务
			locationManager = ((LocationManager) getSystemService(Context.LOCATION_SERVICE));
			// 根据GPS获取
			List<String> providers = locationManager.getProviders(true);
			// Same GPS-before-network choice as gps(), but here the method returns when neither
			// provider is enabled, before the lookup.
			if (providers.contains(LocationManager.GPS_PROVIDER)) {

				// 如果provider是可用
				locationProvider = LocationManager.GPS_PROVIDER;
			} else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
				locationProvider = LocationManager.NETWORK_PROVIDER;
			} else {
				Toast.makeText(this, "没有可用的位置提供器", Toast.LENGTH_SHORT).show();
				return;
			}

			// Only a cached fix is used. With none, the user gets a toast, and nothing is
			// submitted until upload is tapped again.
			Location location = locationManager
					.getLastKnownLocation(locationProvider);
			if (location != null) {
				showLocation(location);
			} else {
				Toast.makeText(this, "请使用Network模式或手机不支持该功能", Toast.LENGTH_SHORT)
						.show();
			}

		}
	}

	/**
	 * Passes each live fix to showLocation, and only onLocationChanged does any work. onDestroy
	 * unregisters it from locationManager.
	 */
	LocationListener locationListener = new LocationListener() {// 创建位置监听器

		// 位置发生改变时调用
		@Override
		public void onLocationChanged(Location location) {
			showLocation(location);
		}

		// provider的在可用、暂时不可用和无服务三个状态直接切换时触发此函数
		@Override
		public void onStatusChanged(String provider, int status, Bundle arg2) {

		}

		// provider被enable时触发此函数，比如GPS被打开
		@Override
		public void onProviderEnabled(String provider) {

		}

		// provider被disable时触发此函数，比如GPS被关闭
		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	// 显示地理位置经度和纬度信息
	private void showLocation(final Location location) {
		// longitudeId holds the longitude and latitudeId the latitude. They are passed to
		// changgeXY in that order.
		longitudeId = location.getLongitude() + "";// 经度
		// The Thread object only serves as the Runnable given to the pool, and a pool thread calls
		// its run method. getExecutorService creates one cached pool lazily and reuses it for
		// later fixes.
		latitudeId = location.getLatitude() + ""; // 纬度
		// The coordinate conversion runs on a pool thread. Its result reaches the UI thread only
		// as an addFlag message through mHandler. A null conversion result sends nothing.
		getExecutorService().execute(new Thread(new Runnable() {

			@Override
			public void run() {
				// 转变为 百度
				String locationStr = Gps2BaiDu.changgeXY(longitudeId,
						latitudeId);
				if (locationStr != null) {

					// 更新数据(handle 改为全局)
					Message ms = new Message();
					// addFlag is the code that onDestroy removes from the queue; handleMessage
					// itself does not check it.
					ms.what = addFlag;

					ms.obj = locationStr;

					mHandler.sendMessage(ms);
				}
			}
		}));

	}

	// 提示打开GPS
	private void initGPS() {
		// Offers a shortcut to the system location settings. Cancel only closes the dialog and
		// leaves the upload undone.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage("请打开GPS");
		// Request code 0 here must match the check in onActivityResult, which resumes the location
		// lookup on return.
		dialog.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// 跳转到定位 (跳转到手机自带的地理位置设置界面)
						Intent intent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						// 启动activity
						startActivityForResult(intent, 0);

					}
				});

		dialog.setNeutralButton("取消",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
					}
				});
		dialog.show();

	}

	// 获取定位表示
	public static final boolean isOPen(final Context context) {
		// Location counts as on when either the GPS or the network provider is enabled, and it is
		// off only when both are disabled.
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
		boolean gps = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		// 通过WLAN或移动网络(3G/2G)确定的位置（也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物（建筑群或茂密的深林等）密集的地方定位）
		boolean network = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if (gps || network) {
			return true;
		}

		return false;

	}

	// 百度地址
	public void getNetGps(String latitude, String longitude) {
		// 请求的网络地址 http://api.map.baidu.com/geocoder/v2/
		String pathString = "http://api.map.baidu.com/geocoder/v2/?ak="
				+ "YOUR_BAIDU_AK"
				+ "&mcode="
				+ "YOUR_BAIDU_MCODE;"
				+ "com.priralia.canteen.cloud"
				+ "&callback=renderReverse&location="
				+ longitude
				+ ","
				+ latitude + "&output=json&pois=0";

		// 请求网络
		RequestParams params = new RequestParams(pathString);

		// Reverse geocodes through the map service. The second argument goes into the location
		// parameter before the first, and the reply arrives wrapped in the renderReverse callback
		// named in the URL.
		netDateGps = x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {

			}

			// 这个是请求失败并且是错误的异常会进来
			public void onError(Throwable arg0, boolean arg1) {

				if (arg1) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), "" + arg0,
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常",
							Toast.LENGTH_LONG).show();
				}
			}

			// 这个是请求完成走的方法
			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String rs) {
				if (rs != null && rs.length() > 0) {

					// Strips the callback wrapper by taking the text between the first opening and
					// the first closing parenthesis. Example:
					// renderReverse({"status":0,"result":{...}}) yields the JSON object inside.
					int start = rs.indexOf("(");

					int end = rs.indexOf(")");

					String resultRs = JSON.parseObject(
							rs.substring(start + 1, end)).getString("result");
					// 地址
					JSONObject jsonObjectrs = JSON.parseObject(resultRs);

					// formatted_address and sematic_description are joined without a separator
					// into the submitted location string.
					String insshootloc = jsonObjectrs
							.getString("formatted_address");// 地理位置
					String insshootlocTo = jsonObjectrs
							.getString("sematic_description");

					if (insshootloc != null && insshootloc.length() > 0) {

						// Same isFlag dispatch as the GpsI callback, but the geocoded address is
						// sent instead of the callback's location string.
						if (isFlag == 1) {
							// 提交
							postNetDate(1,
									selectIdType(
											types.getText().toString().trim()),
									App.videotapeIdPath, insshootloc
											+ insshootlocTo);
						} else if (isFlag == 2) {
							// 提交
							postNetDate(
									2,
									selectIdType(
											types.getText().toString().trim()),
									App.videotapeId, insshootloc
											+ insshootlocTo);

						} else {
							Toast.makeText(AddSupplierActivity.this, "选择拍照或录像",
									Toast.LENGTH_SHORT).show();
						}

					} else {
						// An empty formatted address blocks submission for this reply, and the
						// user has to tap upload again.
						Toast.makeText(AddSupplierActivity.this,
								"无法点位不能上传", Toast.LENGTH_SHORT).show();
					}

				}

			}
		});
	}

	// 任务管理者 (单一)
	public ExecutorService getExecutorService() {
		// 如果为空 就new
		if (executorService == null) {
			// 创建好一个缓存线程
			executorService = Executors.newCachedThreadPool();
			// 如果说搞定任务 那么60秒内 回收销毁线程
		}
		// 返回
		return executorService;
	}

}
