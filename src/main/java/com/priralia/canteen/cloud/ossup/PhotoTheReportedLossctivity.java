/*
 * Lets the user gather up to nine photos, picked on PhotoWallActivity or taken with the camera,
 * and uploads them one at a time to Constant.serverUrl plus Path.foodStockLossPic_appFoodStock.
 * list feeds the grid adapter and imagePathList holds the same paths in the same order, and every
 * add, remove and clear touches both. An upload begins in submits, and a reply reaching
 * handlerfile as message 288 goes to nossUPSuccess, which turns an accepted reply into message 300
 * to drop the finished head item and start the next. The obj values the server returns collect in
 * the shared App.lossImagePaths.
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
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.Path.Path;

import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.ossup.nossip.HttpMultipartPostManyBak;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.util.InternetUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoTheReportedLossctivity extends Activity implements
		OnClickListener {
	/**
	 * Grid rows, each a map with "path" and a "text" marker; index 0 is always the item being
	 * uploaded or next to upload.
	 */
	private ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private MainGVAdapter adapter;
	GridView mainGV;
	private ArrayList<String> imagePathList;
	private TextView imageViewLet;
	/**
	 * Bar inside the grid cell of the item now uploading; it is looked up again for each item.
	 */
	@SuppressLint("SdCardPath")
	ProgressBar progressbar;
	Button shangchuang;

	private ImageView topButton;
	private TextView topTv;
	private long totalSize;

	String extName = null;
	Map<String, String> map = null;

	/**
	 * Target of the camera capture, kept because onActivityResult reads the path from here rather
	 * than from the result intent.
	 */
	Uri imageUri;

	List<Map<String, Object>> listtype = new ArrayList<Map<String, Object>>();
	String URL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) imageUri = savedInstanceState.getParcelable("imageUri"); // 拍照时界面被重建过
		setContentView(R.layout.library_modification_loos);
		ScreenUtils.initScreen(this);
		// Values from an earlier visit are dropped, so App.lossImagePaths only holds uploads made
		// from this screen instance.
		App.lossImagePaths.clear();
		topButton = (ImageView) findViewById(R.id.topButton);
		topButton.setOnClickListener(this);
		topTv = (TextView) findViewById(R.id.topTv);
		imageViewLet = (TextView) findViewById(R.id.imageViewLet);
		imageViewLet.setOnClickListener(this);
		imageViewLet.setText("清空");
		topTv.setText("报损图片上传");

		Button selectImgBtn = (Button) findViewById(R.id.main_select_image);

		shangchuang = (Button) findViewById(R.id.shangchuang);

		Button paizhao = (Button) findViewById(R.id.paizhao);

		mainGV = (GridView) findViewById(R.id.main_gridView);

		paizhao.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				takePhoto();
			}
		});

		imagePathList = new ArrayList<String>();
		list = new ArrayList<Map<String, Object>>();
		adapter = new MainGVAdapter(this, list);
		mainGV.setAdapter(adapter);

		selectImgBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(PhotoTheReportedLossctivity.this,
						PhotoWallActivity.class);
				intent.putExtra("many", "manybak");
				startActivity(intent);
			}
		});

		shangchuang.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// The button is disabled while a chain of uploads runs, and each failure path
				// below turns it back on so the user can retry.
				if (InternetUtil.getNetWorkInfo(PhotoTheReportedLossctivity.this)) {
					shangchuang.setEnabled(false);
					submits();

				} else {
					shangchuang.setEnabled(true);
					Toast.makeText(PhotoTheReportedLossctivity.this,
							"当前网络不可以用!", Toast.LENGTH_SHORT).show();
				}

			}
		});

		// Handles the launching intent the same way as later ones; without a "code" extra it gets
		// -1 and nothing happens.
		onNewIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		int code = intent.getIntExtra("code", -1);
		switch (code) {
		case 100:
			// With code 100 the intent must carry a "paths" list, since the loop walks it
			// directly.
			ArrayList<String> paths = intent.getStringArrayListExtra("paths");
			boolean hasUpdate = false;
			for (String path : paths) {
				if (!imagePathList.contains(path)) {
					// The cap stops the whole loop, not just one path: with 8 images held and 3
					// new paths, the first is added, the second shows the toast, and the third is
					// never looked at.
					if (imagePathList.size() >= 9) {
						Utility.showToast(this, "最多可添加9张图片。");
						break;
					}
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("path", path);
					map.put("text", 1);
					imagePathList.add(path);
					list.add(map);
					hasUpdate = true;
				}
			}
			if (hasUpdate) {
				adapter.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
	}

	private void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The timestamp names the file, with no spaces or colons (FAT storage refuses colons).
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		String timeText = sdf.format(new Date());
		String IMAGE_FILE_LOCATION = "file:///sdcard/" + timeText + ".jpg";
		// The file name is the capture time to the second, so two shots in the same second would
		// share one file.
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
		switch (requestCode) {
		case 0:
			if (resultCode != RESULT_OK) break; // 取消拍照时没有照片
			Log.d(null, "CHOOSE_BIG_PICTURE: data = " + data);
			String path = imageUri.getPath();
			boolean hasUpdate = false;
			if (!imagePathList.contains(path)) {
				if (imagePathList.size() >= 9) {
					Utility.showToast(this, "最多可添加9张图片。");
				} else {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("path", path);
					map.put("text", 1);
					imagePathList.add(path);
					list.add(map);
					hasUpdate = true;
				}
			}
			if (hasUpdate) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@SuppressLint("HandlerLeak")
	public Handler handlerfile = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// msg.obj carries the raw response text; the bar of the finished item is hidden before
			// the reply is judged.
			case 288:
				progressbar.setVisibility(View.GONE);
				nossUPSuccess(msg.obj.toString());
				break;

			case 300:
				try {
					if (list.size() > 0) {
						// With one item left, removing it empties the queue and ends the chain.
						if (list.size() == 1) {
							list.remove(0);
							imagePathList.remove(0);
							adapter.notifyDataSetChanged();
							shangchuang.setEnabled(true);
							shangchuang.setText("已经上传完");

						} else {
							list.remove(0);
							imagePathList.remove(0);
							adapter.notifyDataSetChanged();
							// After notifyDataSetChanged the next item sits at position 0, so its
							// cell's bar is fetched for the new upload.
							progressbar = (ProgressBar) mainGV.getChildAt(0)
									.findViewById(R.id.jindutiao);
							progressbar.setVisibility(View.VISIBLE);
							System.out.println("progressbar:" + progressbar);

							// Each image is shrunk and written to the same temp file, which works
							// only because uploads run strictly one after another.
							File file = saveBitmapFile(PictureUtil
									.getSmallBitmap(list.get(0).get("path")
											.toString()));
							HttpMultipartPostManyBak postNoss = new HttpMultipartPostManyBak(
									PhotoTheReportedLossctivity.this,
									file.getPath(), progressbar, Constant.serverUrl
											+ Path.foodStockLossPic_appFoodStock);

							postNoss.execute();
						}
					}

				} catch (Exception e) {
					shangchuang.setEnabled(true);
				}
				break;

			default:
				break;

			}
		}
	};

	public void submits() {
		if (!(list.size() > 0)) {
			Toast.makeText(PhotoTheReportedLossctivity.this, "请选择图片！",
					Toast.LENGTH_SHORT).show();
			shangchuang.setEnabled(true);
			return;

		} else {
			try {
				shangchuang.setText("正在上传");
				// Every item gets "3" and only the head gets "2", marking which one is in
				// progress.
				for (int i = 0; i < list.size(); i++) {
					list.get(i).put("text", "3");

				}
				list.get(0).put("text", "2");
				adapter.notifyDataSetChanged();

				if (list.size() > 0) {
					progressbar = (ProgressBar) mainGV.getChildAt(0)
							.findViewById(R.id.jindutiao);
					progressbar.setVisibility(View.VISIBLE);
					System.out.println("progressbar:" + progressbar);

					File file = saveBitmapFile(PictureUtil
							.getSmallBitmap(list.get(0).get("path").toString()));
					HttpMultipartPostManyBak postNoss = new HttpMultipartPostManyBak(
							PhotoTheReportedLossctivity.this, file.getPath(),
							progressbar, Constant.serverUrl
									+ Path.foodStockLossPic_appFoodStock);

					postNoss.execute();
				}
			} catch (Exception e) {
				shangchuang.setEnabled(true);
			}
		}
	}

	public void nossUPSuccess(String rs) {
		try {
			JSONObject jsonObject = JSONObject.parseObject(rs);
			String result = jsonObject.getString("result");
			String msg = jsonObject.getString("msg");
			String data = jsonObject.getString("obj");
			// Only a result of "502" advances the queue. Any other value, or a reply that fails to
			// parse, leaves the head item in place, so pressing upload again restarts from it.
			if (result.equals("502")) {
				Message message = new Message();
				message.what = 300;
				// sendMessage only queues message 300, so data is added to App.lossImagePaths
				// before the next item starts.
				handlerfile.sendMessage(message);
				if (data != null) {
					App.lossImagePaths.add(data);
				}
			} else {
				Toast.makeText(PhotoTheReportedLossctivity.this, "请重新上传",
						Toast.LENGTH_SHORT).show();
				shangchuang.setEnabled(true);
			}
		} catch (Exception e) {
			shangchuang.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topButton:
			Intent intent = new Intent();
			// No data goes back in the intent; uploaded values are left in App.lossImagePaths.
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.imageViewLet:
			// Clears the queue and the collected server values together, so a cleared screen
			// reports nothing.
			App.lossImagePaths.clear();
			list.clear();
			imagePathList.clear();
			adapter.notifyDataSetChanged();
			shangchuang.setEnabled(true);
			break;
		}
	}

	public File saveBitmapFile(Bitmap bitmap) {
		// Every call overwrites this one fixed file; on an IOException the trace is printed and
		// the file is still returned.
		Uri photoaddressuri = Uri.parse("file:///sdcard/temp.jpg");
		File file = new File(photoaddressuri.getPath());
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(file));
			// PNG is lossless, so the quality value has no effect here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			bos.flush();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending 288 and 300 messages are removed so no queued reply touches views or starts an
		// upload after the screen is gone.
		if (handlerfile!=null) {
			handlerfile.removeMessages(288);
			handlerfile.removeMessages(300);
			handlerfile=null;
		}
	}
}
