/*
 * Lets the user choose or take one photo, shows it in a grid, shrinks it and uploads it, then
 * stores the server's returned value in a static field on App. onCreate wires the buttons and
 * passes the launch intent to onNewIntent. Paths from the picker screen (intent code 100) and from
 * the camera (onActivityResult) are added the same way, to imagePathList, list and batch, with a
 * cap of one image. submits marks the grid entries, writes each image to a temporary file and
 * starts an upload task chosen by App.isFlag. handlerfile passes the reply text from a message
 * with what 288 to nossUPSuccess, which clears the selection on success.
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
import com.priralia.canteen.cloud.ossup.nossip.HttpMultipartPostNoss;
import com.priralia.canteen.cloud.ossup.nossip.HttpMultipartPostOss;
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

/**
 * imagePathList rejects duplicates and enforces the one-image cap, list backs the grid adapter,
 * and batch is what submits uploads; all three are cleared together.
 */
public class PhotoOneMainActivity extends Activity implements View.OnClickListener {

	private ArrayList<String> imagePathList;
	private MainGVAdapter adapter;
	private ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private ArrayList<Map<String, Object>> batch = new ArrayList<Map<String, Object>>();

	private ImageView topButton;
	private TextView topTv, imageViewLet;
	GridView mainGV;
	Button shangchuang;
	String URL;
	private boolean isDel;
	File file = null;
	String extName = null;

	Map<String, String> map = null;
	List<Map<String, Object>> listtype = new ArrayList<Map<String, Object>>();
	@SuppressLint("SdCardPath")
	ProgressBar progressbar;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) imageUri = savedInstanceState.getParcelable("imageUri"); // 拍照时界面被重建过

		this.setContentView(R.layout.photo_one_main);
		ScreenUtils.initScreen(this);

		isDel = false;
		// Cleared on every creation; only nossUPSuccess sets it again, and only for flags outside
		// 109, 118 and 1188.
		App.imagePath = "";

		topButton = (ImageView) findViewById(R.id.topButton);
		topButton.setOnClickListener(this);

		topTv = (TextView) findViewById(R.id.topTv);
		imageViewLet = (TextView) findViewById(R.id.imageViewLet);
		imageViewLet.setOnClickListener(this);
		imageViewLet.setText("清空");

		shangchuang = (Button) findViewById(R.id.shangchuang);

		// Any flag value not listed here, for example 1188, gets the default title.
		if (App.isFlag == 100) {
			topTv.setText("修改头像上传");
		} else if (App.isFlag == 109) {
			topTv.setText("图片上传");
		} else if (App.isFlag == 118) {
			topTv.setText("拍照上传");
		}else if(App.isFlag==20){
			topTv.setText("食堂人员拍照上传");
		} else if (App.isFlag == 21) {
			topTv.setText("健康证拍照上传");
		} else {
			topTv.setText("拍照上传");
		}
		

		Button selectImgBtn = (Button) findViewById(R.id.main_select_image);
		Button paizhao=(Button)findViewById(R.id.paizhao);
		
		mainGV = (GridView) findViewById(R.id.main_gridView);
		
		paizhao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pzscid();
			}
			
		});
		
		imagePathList = new ArrayList<String>();

		list = new ArrayList<Map<String, Object>>();
		adapter = new MainGVAdapter(this, list);
		mainGV.setAdapter(adapter);
		selectImgBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(PhotoOneMainActivity.this,
						PhotoWallActivity.class);
				startActivity(intent);
			}
		});

		shangchuang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button is disabled before submitting so repeated taps do not start a second
				// upload; nossUPSuccess on failure, the clear action and an empty list in submits
				// enable it again.
				if (InternetUtil.getNetWorkInfo(PhotoOneMainActivity.this)) {
					shangchuang.setEnabled(false);
					submits();
				} else {
					shangchuang.setEnabled(true);
					Toast.makeText(PhotoOneMainActivity.this, "当前网络不可以用!", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		// Running the launch intent through onNewIntent means paths handed in at launch are added
		// exactly like paths delivered later.
		onNewIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only code 100 is handled; any other code, including the default -1, leaves everything
		// unchanged. With an empty selection and paths [a, b], a is added and b shows the limit
		// toast and stops the loop.
		int code = intent.getIntExtra("code", -1);
		boolean isUpdated = false;
		if (code == 100) {
			List<String> paths = intent.getStringArrayListExtra("paths");
			for (String path : paths) {
				if (imagePathList.contains(path)) {
					continue;
				}
				if (imagePathList.size() >= 1) {
					Utility.showToast(this, "最多可添加1张图片。");
					break;
				} else {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("path", path);
					map.put("text", 1);
					imagePathList.add(path);
					list.add(map);
					// list and batch hold the same map object, so a status written through list is
					// also seen through batch.
					batch.add(map);
					isUpdated = true;
				}
			}
			if (isUpdated) {
				adapter.notifyDataSetChanged();
			}
			return;
		}
		
	}

	Uri imageUri;
	/**
	 * Launches the camera with request code 0, telling it to write to a file under /sdcard named
	 * by the current time; imageUri is kept in a field (and saved in onSaveInstanceState) because
	 * onActivityResult reads the path from it.
	 */
	private void pzscid() {
		
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The timestamp, with no spaces or colons, becomes the file name, so two shots in the same
		// second share one file.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		String str = sdf.format(new Date());
		String IMAGE_FILE_LOCATION="file:///sdcard/"+str+".jpg";
		imageUri = Uri.parse(IMAGE_FILE_LOCATION);
		//设置拍照的图片路径的地方
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, 0);// 启动照相
		
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 相机在前台时本界面可能被系统回收重建，保住相机要写入的路径
		outState.putParcelable("imageUri", imageUri);
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		boolean isUpdate = false;
		if (reqCode == 0) {
			if (resultCode != RESULT_OK) return; // 取消拍照时没有照片
			Log.d(null, "CHOOSE_BIG_PICTURE: data = " + data);
			// 拍照后保存图片的地方
			String path=imageUri.getPath();
			if (!imagePathList.contains(path)) {
				// Same cap as onNewIntent: a second photo only shows the toast and leaves the grid
				// as it is.
				if (imagePathList.size() >= 1) {
					Utility.showToast(this, "最多可添加1张图片。");
				}else {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("path", path);
					map.put("text", 1);
					imagePathList.add(path);
					list.add(map);
					batch.add(map);
					isUpdate = true;
				}
			}
				
		}
		if (isUpdate) {
			adapter.notifyDataSetChanged();
		}
		
	}

	/**
	 * 上传图片到服务器
	 */
	public void submits() {

		// Every entry gets status "3" and then the first gets "2"; with one entry the value goes
		// from the Integer 1 set on add to the String "2".
		if (list.size() > 0) {
			shangchuang.setText("正在上传");
			for (int i = 0; i < list.size(); i++) {
				list.get(i).put("text", "3");
			}
			list.get(0).put("text", "2");
			adapter.notifyDataSetChanged();
			for (int i = 0; i < batch.size(); i++) {
				// The progress bar comes from the grid's first child view, so the grid must
				// already have laid out an item; with the one-image cap, batch index 0 matches
				// that child.
				progressbar = (ProgressBar) mainGV.getChildAt(0).findViewById(
						R.id.jindutiao);
				progressbar.setVisibility(View.VISIBLE);
				System.out.println("progressbar:" + progressbar);
				// Each image is shrunk by PictureUtil.getSmallBitmap and written by saveBitmapFile
				// to /sdcard/temp.jpg; for that path lastIndexOf(".") + 1 yields the extension
				// "jpg".
				File file = saveBitmapFile(PictureUtil.getSmallBitmap(batch
						.get(i).get("path").toString()));
				// Flags 109, 118 and 1188 use HttpMultipartPostOss with a tag string; 100, 20, 21
				// and every other value use HttpMultipartPostNoss with a full URL made from
				// Constant.serverUrl and a Path constant.
				if (App.isFlag == 109) {
					String fileName = file.getPath();
					String extensionName=fileName.substring(fileName.lastIndexOf(".")+1);
					if (("jpg").equals(extensionName) || ("png").equals(extensionName)) {
						HttpMultipartPostOss post = new HttpMultipartPostOss(
								this, fileName, progressbar,"billSiteAdd");
						post.execute();
					}else {
						Toast.makeText(this, "图片必须是jpg或者png格式！", Toast.LENGTH_SHORT).show();
						return;
					}
				} else if (App.isFlag == 118){
					String fileName = file.getPath();
					String extensionName=fileName.substring(fileName.lastIndexOf(".")+1);
					if (("jpg").equals(extensionName) || ("png").equals(extensionName)) {
						HttpMultipartPostOss post = new HttpMultipartPostOss(
								this, fileName, progressbar,"supplierSiteAdd");
						post.execute();
					}else {
						Toast.makeText(this, "图片必须是jpg或者png格式！", Toast.LENGTH_SHORT).show();
						return;
					}
				}else if (App.isFlag == 1188){
					String fileName = file.getPath();
					String extensionName=fileName.substring(fileName.lastIndexOf(".")+1);
					if (("jpg").equals(extensionName) || ("png").equals(extensionName)) {
						HttpMultipartPostOss post = new HttpMultipartPostOss(
								this, fileName, progressbar,"schoolSiteAdd");
						post.execute();
					}else {
						Toast.makeText(this, "图片必须是jpg或者png格式！", Toast.LENGTH_SHORT).show();
						return;
					}
				}else if (App.isFlag == 100){
					HttpMultipartPostNoss post = new HttpMultipartPostNoss(PhotoOneMainActivity.this,
							file.getPath(), progressbar,	Constant.serverUrl+Path.uplodUserUrl_appIndex);
					post.execute();
				}else if (App.isFlag == 20) {
					HttpMultipartPostNoss post = new HttpMultipartPostNoss(PhotoOneMainActivity.this,
							file.getPath(), progressbar,	Constant.serverUrl+Path.addCanteenStaffZpPic_appCanteenStaff);
					post.execute();
				}else if (App.isFlag == 21) {
					HttpMultipartPostNoss post = new HttpMultipartPostNoss(PhotoOneMainActivity.this,
							file.getPath(), progressbar,	Constant.serverUrl+Path.addCanteenStaffJkzPic_appCanteenStaff);
					post.execute();
				}else {
					HttpMultipartPostNoss post = new HttpMultipartPostNoss(PhotoOneMainActivity.this,
							file.getPath(), progressbar,	Constant.serverUrl+Path.addCanteenInfoPic_appCanteenManage);
					post.execute();
				}
			}
		} else {
			shangchuang.setEnabled(true);
			Toast.makeText(PhotoOneMainActivity.this, "请选择图片！", Toast.LENGTH_SHORT).show();
		}
	}

	@SuppressLint("HandlerLeak")
	public Handler handlerfile = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what 288 is handled; msg.obj must be non-null, since its toString() text is the
			// server reply passed to nossUPSuccess.
			switch (msg.what) {
			case 288:
				progressbar.setVisibility(View.GONE);
				nossUPSuccess(msg.obj.toString());
				break;

			}
		}
	};

	/**
	 * 上传图片成功后返回的Json
	 * 
	 * @param rs
	 */
	public void nossUPSuccess(String rs) {
		// 不是 JSON 的回复（如错误页）当作失败
		JSONObject jsonObject = JSONObject.isValidObject(rs) ? JSONObject.parseObject(rs) : new JSONObject();
		String result = jsonObject.getString("result");
		String msg = jsonObject.getString("msg");
		String data = jsonObject.getString("obj");

		// "502" counts as success; on any other result, or none, the lists are kept and the upload
		// button is enabled again.
		if ("502".equals(result)) {
			
			// These three flags are the ones sent through HttpMultipartPostOss in submits, so the
			// "obj" value is stored in videotapeIdPath for them and in imagePath for all others.
			if(App.isFlag == 109|| App.isFlag == 118||App.isFlag == 1188){
				App.videotapeIdPath=data;
			}else{
				App.imagePath=data;
			}
			// Clearing all three collections together keeps the duplicate and cap checks in step
			// with what the grid shows.
			list.clear();
			batch.clear();
			imagePathList.clear();
			adapter.notifyDataSetChanged();
			isDel = true;
			shangchuang.setText("上传完成");
		} else {
			Toast.makeText(PhotoOneMainActivity.this, "请重新上传", Toast.LENGTH_SHORT).show();
			shangchuang.setEnabled(true);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topButton:
			Intent intent = new Intent();
			// The intent carries no extras.
			PhotoOneMainActivity.this.setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.imageViewLet:
			// Resets imagePath but not videotapeIdPath, drops the selection and enables the upload
			// button again; the case then falls through to default, which only breaks.
			App.imagePath = "";
			list.clear();
			batch.clear();
			imagePathList.clear();
			adapter.notifyDataSetChanged();
			shangchuang.setEnabled(true);
		default:
			break;
		}
	}

	/**
	 * Always writes to the same /sdcard/temp.jpg, overwriting the previous image. The content is
	 * PNG despite the .jpg name, and PNG ignores the quality argument of 100. On an IOException
	 * the stack trace is printed and the file is still returned.
	 */
	public File saveBitmapFile(Bitmap bitmap) {
		Uri imageUri = Uri.parse("file:///sdcard/temp.jpg");
		File file = new File(imageUri.getPath());// 将要保存图片的路径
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
}
