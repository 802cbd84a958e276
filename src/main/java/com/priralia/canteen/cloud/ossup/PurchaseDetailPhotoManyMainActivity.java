/*
 * Collects up to nine image paths from a picker screen or the camera, shows them in a grid, and
 * uploads them one at a time. Each upload reply with result "502" adds its "obj" value to
 * imageListUp and posts message 300, which drops the finished head entry and starts the next
 * upload. The four values ftid, ftstime, fskfyyc and fskyyc come from the launch intent or fall
 * back to matching static fields on App, which also keep any new value. On creation a receiver
 * list is fetched, and choosing a receiver resolves its cfdh into selectPersonne. postNetDate
 * sends the receiver and the four values only once at least one upload reply has been stored and
 * every value is non-empty.
 */
package com.priralia.canteen.cloud.ossup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.FoodStockOut.FoodOutQuery;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.inter.CalInterface;
import com.priralia.canteen.cloud.ossup.nossip.PurchaseDetailHttpMultipartPostMany;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.util.InternetUtil;
import com.priralia.canteen.cloud.view.CommonPopShow;
import com.priralia.canteen.cloud.view.DateTimePickDialogUtilBak;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 多张
 * 
 */
public class PurchaseDetailPhotoManyMainActivity extends Activity implements
		OnClickListener {

	/**
	 * Holds the handle of the latest xUtils request, either the receiver-list GET or the detail
	 * POST; both requests assign it.
	 */
	public org.xutils.common.Callback.Cancelable netDate;
	public Button selectImgBtn, shangchuang;
	public GridView mainGV;
	private MainGVAdapter adapter;
	/**
	 * Holds the same paths as the "path" entries of list, in the same order; both lose their head
	 * together after each upload. Its size enforces the limit of nine images.
	 */
	private ArrayList<String> imagePathList;
	/**
	 * Backs the grid adapter; each map has "path" and "text". "text" is the integer 1 when an
	 * image is added, and submits replaces it with the strings "3" and "2". onCreate replaces this
	 * first instance before it builds the adapter.
	 */
	private ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	/**
	 * Camera output location set by pzscid; onActivityResult reads the photo path back from it.
	 */
	Uri imageUri;
	public File file = null;
	private TextView imageViewLet;
	public String extName = null;
	public Map<String, String> map = null;
	/**
	 * Stores the "obj" string of each accepted upload reply; postNetDate only checks that it is
	 * non-empty.
	 */
	public List<String> imageListUp;
	/**
	 * Receives the cfname of every receiver from getNetDate and is the list the receiver popup
	 * shows; it is appended to and never cleared.
	 */
	public List<String> phpList;
	public String URL;
	List<Map<String, Object>> listtype = new ArrayList<Map<String, Object>>();
	public List<Map<String, String>> personneMap = new ArrayList<Map<String, String>>();
	private ImageView topButton;
	private TextView topTv;
	public TextView personnelShow, fskfyyc, ftstime, fskyyc;
	public CommonPopShow commonPopShowpupFmtyear;
	public String selectPersonne;
	/**
	 * Receiver list parsed by getNetDate and searched by selectPersonne; a successful postNetDate
	 * reply also reassigns it.
	 */
	public List<FoodOutQuery> datas;
	public Button formData;
	@SuppressLint("SdCardPath")
	ProgressBar progressbar;
	private long totalSize;
	/**
	 * ftidString, fskfyycString, ftstimeString and fskyycString each mirror a static field on App,
	 * as set up in onCreate.
	 */
	public String ftidString;
	public String fskfyycString;
	public String ftstimeString;
	public String fskyycString;

	@SuppressLint("HandlerLeak")
	public Handler handlerfile = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 288:
				// 单张图片上传结束
				progressbar.setVisibility(View.GONE);
				// msg.obj is expected to hold the server's reply text, which nossUPSuccess parses.
				nossUPSuccess(msg.obj.toString());
				break;
			case 300:
				// 移除已上传的图片，继续上传下一张
				try {
					// With three images queued, message 300 arrives three times: at sizes 3 and 2
					// it removes the head and uploads the new head, and at size 1 it removes the
					// last entry and re-enables the button.
					if (list.size() > 0) {
						if (list.size() == 1) {
							list.remove(0);
							imagePathList.remove(0);
							adapter.notifyDataSetChanged();
							shangchuang.setEnabled(true);
							shangchuang.setText("上传成功");
						} else {
							list.remove(0);
							imagePathList.remove(0);
							adapter.notifyDataSetChanged();
							// After the head is removed and the adapter notified, child 0 is the
							// view for the next image.
							progressbar = (ProgressBar) mainGV
									.getChildAt(0).findViewById(
											R.id.jindutiao);
							progressbar.setVisibility(View.VISIBLE);
							System.out.println("progressbar:" + progressbar);
							// saveBitmapFile always writes the same path, so each upload replaces
							// the previous temporary file.
							File file = saveBitmapFile(PictureUtil.getSmallBitmap(list.get(0)
									.get("path").toString()));
							PurchaseDetailHttpMultipartPostMany postNoss = new PurchaseDetailHttpMultipartPostMany(
									PurchaseDetailPhotoManyMainActivity.this, file.getPath(), progressbar,
									Constant.serverUrl + Path.app_receivPicAdd_foodPro, ftidString);
							postNoss.execute();
						}
					}
				} catch (Exception e) {
					// Any failure while chaining re-enables the upload button so the user can
					// retry the images still in list.
					shangchuang.setEnabled(true);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) imageUri = savedInstanceState.getParcelable("imageUri"); // 拍照时界面被重建过
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.purchase_detaillibrary_modification);
		// For each of the four values, a non-empty intent extra wins and is copied to App.
		// Otherwise a non-empty App value from an earlier visit is used. If neither is set, the
		// field keeps whatever the intent gave, possibly null.
		ftstimeString = getIntent().getStringExtra("ftstime");
		if (ftstimeString != null && ftstimeString.length() > 0) {
			App.purchaseDetailftstime = ftstimeString;
		} else {
			if (App.purchaseDetailftstime != null
					&& App.purchaseDetailftstime.length() > 0) {
				ftstimeString = App.purchaseDetailftstime;
			}
		}
		ftidString = getIntent().getStringExtra("ftid");
		if (ftidString != null && ftidString.length() > 0) {
			App.purchaseDetailftid = ftidString;
		} else {
			if (App.purchaseDetailftid != null
					&& App.purchaseDetailftid.length() > 0) {
				ftidString = App.purchaseDetailftid;
			}
		}
		fskfyycString = getIntent().getStringExtra("fskfyyc");
		if (fskfyycString != null && fskfyycString.length() > 0) {
			App.purchaseDetailfskfyyc = fskfyycString;
		} else {
			if (App.purchaseDetailfskfyyc != null
					&& App.purchaseDetailfskfyyc.length() > 0) {
				fskfyycString = App.purchaseDetailfskfyyc;
			}
		}
		fskyycString = getIntent().getStringExtra("fskyyc");
		if (fskyycString != null && fskyycString.length() > 0) {
			App.purchaseDetailfskyyc = fskyycString;
		} else {
			if (App.purchaseDetailfskyyc != null
					&& App.purchaseDetailfskyyc.length() > 0) {
				fskyycString = App.purchaseDetailfskyyc;
			}
		}
		ScreenUtils.initScreen(this);

		imageListUp = new ArrayList<String>();
		phpList = new ArrayList<String>();

		topButton = (ImageView) findViewById(R.id.topButton);
		topButton.setOnClickListener(this);
		topTv = (TextView) findViewById(R.id.topTv);
		imageViewLet = (TextView) findViewById(R.id.imageViewLet);
		imageViewLet.setOnClickListener(this);
		imageViewLet.setText("清空");
		personnelShow = (TextView) findViewById(R.id.personnelShow);
		formData = (Button) findViewById(R.id.formData);
		fskfyyc = (TextView) findViewById(R.id.fskfyyc);
		fskfyyc.setText(fskfyycString);
		ftstime = (TextView) findViewById(R.id.ftstime);
		ftstime.setText(ftstimeString);
		// The picker starts at the current time formatted by Common.sdf. The chosen text updates
		// the view, the field and App together, so a later postNetDate sends it.
		ftstime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar calendar = Calendar.getInstance();
				String initEndDateTime = Common.sdf.format(calendar.getTime());
				DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(
						PurchaseDetailPhotoManyMainActivity.this,
						initEndDateTime);
				CalInterface callFuncN = new CalInterface() {
					@Override
					public void callFuncN(String rs) {
						ftstime.setText(rs);
						ftstimeString = rs;
						App.purchaseDetailftstime = rs;
					}
				};
				dateTimePicKDialog.dateTimePicKDialog(callFuncN);
			}
		});
		fskyyc = (TextView) findViewById(R.id.fskyyc);
		fskyyc.setText(fskyycString);

		formData.setOnClickListener(this);
		personnelShow.setOnClickListener(this);
		topTv.setText("拍照上传");

		selectImgBtn = (Button) findViewById(R.id.main_select_image);
		shangchuang = (Button) findViewById(R.id.shangchuang);
		Button paizhao = (Button) findViewById(R.id.paizhao);
		mainGV = (GridView) findViewById(R.id.main_gridView);

		paizhao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				pzscid();
			}
		});

		// Both lists must exist before the adapter is built and before onNewIntent below adds to
		// them.
		imagePathList = new ArrayList<String>();
		list = new ArrayList<Map<String, Object>>();
		adapter = new MainGVAdapter(this, list);
		mainGV.setAdapter(adapter);

		selectImgBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(
						PurchaseDetailPhotoManyMainActivity.this,
						PhotoWallActivity.class);
				intent.putExtra("many", "purchaseDetailmany");
				startActivity(intent);
			}
		});

		shangchuang.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The button is disabled before submits so repeated taps cannot start parallel
				// chains; each failure path re-enables it.
				if (InternetUtil
						.getNetWorkInfo(PurchaseDetailPhotoManyMainActivity.this)) {
					shangchuang.setEnabled(false);
					submits();
				} else {
					shangchuang.setEnabled(true);
					Toast.makeText(PurchaseDetailPhotoManyMainActivity.this,
							"当前网络不可以用!", Toast.LENGTH_SHORT).show();
				}

			}

		});

		// Passes the launch intent through the same path handling, so paths carried by the
		// launching intent are added like later ones.
		onNewIntent(getIntent());

		getNetDate();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only code 100 adds images; in that case the intent is expected to carry a "paths" list.
		int code = intent.getIntExtra("code", -1);
		if (code == 100) {
			boolean flag = false;
			ArrayList<String> paths = intent.getStringArrayListExtra("paths");
			// Paths already held are skipped. Holding 7 and receiving 4 new paths adds 2, then
			// shows the limit toast on the third and stops the loop.
			for (String path : paths) {
				if (!imagePathList.contains(path)) {
					if (imagePathList.size() < 9) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("path", path);
						map.put("text", 1);
						imagePathList.add(path);
						list.add(map);
						flag = true;
					} else {
						Utility.showToast(this, "最多可添加9张图片。");
						break;
					}
				}
			}

			// The grid is refreshed only when at least one path was added.
			if (flag) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Starts the camera with request code 0, telling it to write to imageUri.
	 */
	private void pzscid() {
		// The file name is the current time in the pattern "yyyy-MM-dd_HH-mm-ss", with no spaces or
		// colons (FAT storage refuses colons). imageUri is kept in a field because onActivityResult
		// reads the path back from it.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		String str = sdf.format(new Date());
		String IMAGE_FILE_LOCATION = "file:///sdcard/" + str + ".jpg";
		imageUri = Uri.parse(IMAGE_FILE_LOCATION);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 相机在前台时本界面可能被系统回收重建，保住相机要写入的路径
		outState.putParcelable("imageUri", imageUri);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 matches pzscid.
		if (requestCode == 0) {
			if (resultCode != RESULT_OK) return; // 取消拍照时没有照片
			Log.d(null, "CHOOSE_BIG_PICTURE: data = " + data);
			boolean flag = false;
			// The path comes from the URI set before the camera started, not from the returned
			// data intent.
			String path = imageUri.getPath();
			if (!imagePathList.contains(path)) {
				// As in onNewIntent, a duplicate path is ignored and a tenth image only shows the
				// limit toast.
				if (imagePathList.size() < 9) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("path", path);
					map.put("text", 1);
					imagePathList.add(path);
					list.add(map);
					flag = true;
				} else {
					Utility.showToast(this, "最多可添加9张图片。");
				}
			}

			if (flag) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Starts the upload chain with the head of list; later images are sent by the handler's case
	 * 300, one per accepted reply.
	 */
	public void submits() {
		if (list.size() <= 0) {
			Toast.makeText(this, "请选择图片！", Toast.LENGTH_SHORT).show();
			shangchuang.setEnabled(true);
		} else {
			try {
				int k = 0;
				// Every item gets "text" "3", then the head gets "2", before the grid redraws.
				while(k<list.size()){
					list.get(k).put("text", "3");
					++k;
				}
				list.get(0).put("text", "2");
				adapter.notifyDataSetChanged();
				if (list.size() > 0) {
					// If the grid has no child yet, this throws, and the catch re-enables the
					// button.
					progressbar = (ProgressBar) mainGV.getChildAt(0).findViewById(R.id.jindutiao);
					progressbar.setVisibility(View.VISIBLE);			
					File file = saveBitmapFile(PictureUtil.getSmallBitmap(list.get(0)
							.get("path").toString()));
					PurchaseDetailHttpMultipartPostMany postNoss = new PurchaseDetailHttpMultipartPostMany(
							PurchaseDetailPhotoManyMainActivity.this, file.getPath(), progressbar,
							Constant.serverUrl + Path.app_receivPicAdd_foodPro, ftidString);
					postNoss.execute();
				}
			} catch (Exception e) {
				shangchuang.setEnabled(true);
			}
		}
	}

	/**
	 * Only result "502" continues the chain. The queued message 300 runs after this method returns
	 * on the same thread, so the reply value is already stored when the next upload starts.
	 */
	public void nossUPSuccess(String rs) {
		try {
			JSONObject jo = JSONObject.parseObject(rs);
			String result = jo.getString("result");
			jo.getString("msg");
			String data = jo.getString("obj");
			if (result.equals("502")) {
				Message message = new Message();
				message.what = 300;
				handlerfile.sendMessage(message);
				imageListUp.add(data);
				System.out.println(":::::::::::::" + data);
			} else {
				// Any other result stops the chain with the head still in place; pressing upload
				// again resumes from the images that remain.
				Toast.makeText(this, "数据异常请重新上传", Toast.LENGTH_SHORT).show();
				shangchuang.setEnabled(true);
			}
		} catch (Exception e) {
			shangchuang.setEnabled(true);
		}
	}

	/**
	 * Handles the receiver view, the submit button, the back button and the clear control.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personnelShow:
			// The popup exists only after getNetDate has received a non-empty receiver list.
			if (commonPopShowpupFmtyear != null) {
				commonPopShowpupFmtyear.showNumList();
			}
			break;
		case R.id.formData:
			postNetDate();
			break;
		case R.id.topButton:
			// Closes the screen with RESULT_OK and an empty intent.
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.imageViewLet:
			// Clearing imageListUp as well means postNetDate needs new uploads before it will
			// submit again.
			list.clear();
			imageListUp.clear();
			imagePathList.clear();
			adapter.notifyDataSetChanged();
			shangchuang.setEnabled(true);
			Toast.makeText(App.getAppContext(), "数据已清空,可以重新上传", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}

	/**
	 * Writes the bitmap as PNG at quality 100 into a fixed file and returns that file. The PNG
	 * format ignores the quality value. An IOException is printed and the file is still returned.
	 */
	public File saveBitmapFile(Bitmap bitmap) {
		// This local variable hides the camera field, so the field is unchanged.
		Uri imageUri = Uri.parse("file:///sdcard/temp.jpg");
		File file = new File(imageUri.getPath());
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			bos.flush();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	/*************************************************************************
	 * 描述： 获取收货人列表
	 *
	 */
	public void getNetDate() {
		// Asks for receivers matching csid, taken from the session's uslvid.
		RequestParams params = new RequestParams(Constant.serverUrl
				+ Path.app_findAllCfnameByCsid_foodStockOut);
		params.addQueryStringParameter("csid", App.getSession().getUslvid());
		netDate = x.http().get(params,
				new org.xutils.common.Callback.CommonCallback<String>() {
					@Override
					public void onCancelled(
							org.xutils.common.Callback.CancelledException arg0) {
					}

					@Override
					public void onError(Throwable arg0, boolean isOnCallback) {
						// When isOnCallback is true the raw error is shown only if App.isBug is
						// set; otherwise a generic network toast appears.
						if (isOnCallback) {
							if (App.isBug) {
								Toast.makeText(App.getAppContext(),
										"" + arg0, Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG)
									.show();
						}
					}

					@Override
					public void onFinished() {
					}

					@Override
					public void onSuccess(String json) {
						JSONObject jo = JSONObject.parseObject(json);
						String result = jo.getString("result");
						String msg = jo.getString("msg");
						String obj = jo.getString("obj");
						// Result "502" is the only branch that builds the list; any other result
						// shows the server's msg.
						if (result != null && result.equals("502")) {
							if (obj != null && obj.length() > 0) {
								datas = JSON.parseObject(obj,
										new TypeReference<List<FoodOutQuery>>() {
										});
								if (datas != null && datas.size() > 0) {
									// Names are appended in server order, and the popup shows them
									// in that order.
									for (FoodOutQuery mode : datas) {
										phpList.add(mode.getCfname());
									}
																
									commonPopShowpupFmtyear = new CommonPopShow(
											PurchaseDetailPhotoManyMainActivity.this,
											phpList, personnelShow,
											new CommonPopShow.CommonFun() {
												@Override
												public void commonActivity(
														String p) {
													// App stores both the chosen name and its cfdh, and
													// the field keeps the cfdh that postNetDate sends as
													// ftspel.
													App.personnelShowId = p;
													personnelShow.setText(p);
													selectPersonne = selectPersonne(
															datas, p);
													App.selectPersonneId = selectPersonne;
												}
											});
								}
							}
						} else {
							Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG)
									.show();
						}
					}
				});
	}

	/*************************************************************************
	 * 描述： 提交收货明细（收货人、数量、收货时间）
	 *
	 */
	public void postNetDate() {
		RequestParams params = new RequestParams(Constant.serverUrl
				+ Path.app_foodProDetReceivSubmit_foodPro);
		// Parameters are added step by step; a failed check returns before any request is made.
		params.addBodyParameter("login_key", App.getSession().getLogin_key());

		// Checks run in a fixed order: images, receiver, fskfyyc, ftid, ftstime and fskyyc. Only
		// the first missing item is reported.
		if (imageListUp.size() <= 0) {
			Toast.makeText(App.getAppContext(), "上传明细图片", Toast.LENGTH_LONG).show();
		} else if (selectPersonne == null
				|| selectPersonne.length() <= 0) {
			Toast.makeText(App.getAppContext(), "收货人不能为空", Toast.LENGTH_LONG).show();
		} else {
			params.addBodyParameter("ftspel", selectPersonne);
			if (fskfyycString == null || fskfyycString.length() <= 0) {
				Toast.makeText(App.getAppContext(), "非营养餐数量不能为空", Toast.LENGTH_LONG)
						.show();
			} else {
				params.addBodyParameter("fskfyyc", fskfyycString);

				if (ftidString == null || ftidString.length() <= 0) {
					Toast.makeText(App.getAppContext(), "采购明细id不能为空", Toast.LENGTH_LONG)
							.show();
				} else {
					params.addBodyParameter("ftid", ftidString);
					if (ftstimeString == null || ftstimeString.length() <= 0) {
						Toast.makeText(App.getAppContext(), "收货时间不能为空", Toast.LENGTH_LONG)
								.show();
					} else {
						params.addBodyParameter("ftstime", ftstimeString);
						if (fskyycString == null || fskyycString.length() <= 0) {
							Toast.makeText(App.getAppContext(), "营养餐到货数量不能为空",
									Toast.LENGTH_LONG).show();
						} else {
							params.addBodyParameter("fskyyc", fskyycString);

							netDate = x
									.http()
									.post(params,
											new org.xutils.common.Callback.CommonCallback<String>() {
												@Override
												public void onCancelled(
														org.xutils.common.Callback.CancelledException arg0) {
												}

												@Override
												public void onError(
														Throwable arg0,
														boolean isOnCallback) {
													if (isOnCallback) {
														if (App.isBug) {
															Toast.makeText(
																	App.getAppContext(),
																	"" + arg0,
																	Toast.LENGTH_LONG).show();
														}
													} else {
														Toast.makeText(
																App.getAppContext(),
																"网络异常", Toast.LENGTH_LONG)
																.show();
													}
												}

												@Override
												public void onFinished() {
												}

												@Override
												public void onSuccess(
														String json) {
													JSONObject jo = JSONObject
															.parseObject(json);
													String result = jo
															.getString("result");
													String msg = jo
															.getString("msg");
													String obj = jo
															.getString("obj");
													// If obj parses to a non-empty list, formData is
													// disabled to block a second submit. Otherwise a
													// success toast appears only when msg is non-empty,
													// and the button stays active.
													if (result != null
															&& result
																	.equals("502")) {
														if (obj != null
																&& obj.length() > 0) {
															datas = JSON
																	.parseObject(
																			obj,
																			new TypeReference<List<FoodOutQuery>>() {
																			});
															if (datas != null
																	&& datas.size() > 0) {
																Toast.makeText(
																		App.getAppContext(),
																		"数据上传成功！",
																		Toast.LENGTH_LONG)
																		.show();
																formData.setText("数据已上传");
																formData.setEnabled(false);
															} else if (msg != null
																	&& msg.length() > 0) {
																Toast.makeText(
																		App.getAppContext(),
																		"数据上传成功！",
																		Toast.LENGTH_LONG)
																		.show();
															}
														} else if (msg != null
																&& msg.length() > 0) {
															Toast.makeText(
																	App.getAppContext(),
																	"数据上传成功！",
																	Toast.LENGTH_LONG)
																	.show();
														}
													} else {
														Toast.makeText(
																App.getAppContext(),
																msg + "", Toast.LENGTH_LONG)
																.show();
													}
												}
											});
						}
					}
				}
			}
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		// Pending upload messages are removed so case 288 or 300 cannot run against a destroyed
		// screen.
		if (handlerfile != null) {
			handlerfile.removeMessages(288);
			handlerfile.removeMessages(300);
			handlerfile = null;
		}
		if (commonPopShowpupFmtyear != null) {
			commonPopShowpupFmtyear = null;
		}
		// Only the reference is dropped here.
		if (netDate != null) {
			netDate = null;
		}
	}

	/**
	 * Returns the cfdh of the first entry whose cfname equals name, or null if none matches; name
	 * must be non-null.
	 */
	public String selectPersonne(List<FoodOutQuery> list, String name) {
		String cfdh = null;
		for (FoodOutQuery mode : list) {
			if (name.equals(mode.getCfname())) {
				cfdh = mode.getCfdh();
				break;
			}
		}
		return cfdh;
	}
}
