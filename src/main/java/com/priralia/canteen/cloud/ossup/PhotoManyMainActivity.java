/*
 * Collects up to nine photos from a gallery picker or the camera, uploads them one at a time, and
 * then submits a change request that carries the strings returned by those uploads. Each picked or
 * shot photo is appended to both imagePathList and list, which stay index-aligned and feed the
 * grid adapter. The upload button starts submits, which sends the head photo; a message 288
 * carrying the response goes to nossUPSuccess, which posts 300, and the 300 handler drops the head
 * and sends the next photo until none remain. getNetDate, run from onCreate, fills the applicant
 * picker whose choice postNetDate needs, and postNetDate refuses to send until at least one upload
 * has been accepted.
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

import app.Bean.FoodStockOut.FoodOutQuery;
import app.Bean.FoodStockOut.FoodStockOutAddBean;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.ossup.nossip.HttpMultipartPostMany;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.util.InternetUtil;
import com.priralia.canteen.cloud.view.CommonPopShow;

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

import org.xutils.http.RequestParams;
import org.xutils.x;

public class PhotoManyMainActivity extends Activity implements View.OnClickListener{

	/**
	 * Paths of the chosen photos, kept in the same order as list; index 0 is the photo being
	 * uploaded or next to be uploaded.
	 */
	private ArrayList<String> imagePathList;
	private MainGVAdapter adapter;
	/**
	 * Grid rows, each a map with a "path" and a "text" marker; onCreate replaces this instance
	 * with a new one, and only that one is handed to the adapter.
	 */
	private ArrayList<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
    
	private ImageView topButton;

	private TextView topTv;

	private TextView imageViewLet;

	public Button shangchuang;

	public File file=null;
	public String   extName  = null;
	public Map<String,String> map=null;
	private long totalSize;
    @SuppressLint("SdCardPath")
	ProgressBar progressbar;
	
	public String URL;
	public TextView illustrate;
	public TextView personnelShow;
	
	List<Map<String,Object>> listtype=new ArrayList<Map<String,Object>>();

	public String selectPersonne;

	public Button formData;

	/**
	 * The obj strings returned by each accepted upload, in upload order; postNetDate sends them as
	 * the attachment list.
	 */
	public List<String> imageListUp;

	/**
	 * Applicant records parsed in getNetDate and searched by selectPersonne; postNetDate's success
	 * handler also reassigns it from its own response.
	 */
	public List<FoodOutQuery> datas;

	/**
	 * Display names taken from datas, shown as the entries of the applicant picker.
	 */
	public List<String> phpList;

	public org.xutils.common.Callback.Cancelable netDate;

	public CommonPopShow commonPopShowpupFmtyear;

	public List<Map<String, String>> personneMap=new ArrayList<Map<String,String>>();

	/**
	 * Request type from the intent extra, or from App.fqsqstateId when the extra is missing or
	 * empty; postNetDate parses it as an int.
	 */
	public String fqsqstate;

	/**
	 * Record id from the intent extra, falling back to App.fsdiidID in the same way as fqsqstate.
	 */
	public String fsdiid;

	@SuppressLint("HandlerLeak")
	public Handler  handlerfile=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 300:
				// 上一张上传完成：移除它，继续上传下一张
				try {
					if(list.size()>0){
						// Last photo: once it is removed nothing is left to send, so the button is
						// re-enabled and shows success.
						if(list.size()==1){
							list.remove(0);
							imagePathList.remove(0);
							adapter.notifyDataSetChanged();
							shangchuang.setEnabled(true);
							shangchuang.setText("上传成功");
						}else{
							list.remove(0);
							imagePathList.remove(0);
							adapter.notifyDataSetChanged();

							// After the removal the next photo sits at grid position 0, so the
							// first child's progress bar belongs to it.
							progressbar = (ProgressBar) mainGV.getChildAt(0).findViewById(R.id.jindutiao);
							progressbar.setVisibility(View.VISIBLE);

							System.out.println("progressbar:"+progressbar);
							File file = saveBitmapFile(PictureUtil.getSmallBitmap(list.get(0).get("path").toString()));
							HttpMultipartPostMany post = new HttpMultipartPostMany(PhotoManyMainActivity.this,file.getPath(),progressbar,Constant.serverUrl+Path.app_uploadFoodStockBgsq_foodStockBgsq);
							post.execute();
						}
					}
				} catch (Exception e) {
					// Any failure, such as a missing grid child or an unreadable image, stops the
					// chain and lets the user press upload again; the remaining queue is kept.
					shangchuang.setEnabled(true);
				}
				break;
			case 288:
				// Message 288 carries the response text of the finished upload in msg.obj.
				progressbar.setVisibility(View.GONE);
				nossUPSuccess(msg.obj.toString());
				break;
			default:
				break;
			}
		};
	};
	public GridView mainGV;
	Uri imageUri;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera output target saved by onSaveInstanceState, so onActivityResult can
		// still read the photo path after the screen is recreated.
		if (savedInstanceState != null) imageUri = savedInstanceState.getParcelable("imageUri"); // 拍照时界面被重建过
		setContentView(R.layout.library_modification);


		fqsqstate=getIntent().getStringExtra("fqsqstate");
		// A non-empty extra updates the App-wide copy; otherwise the App copy is used. Example: a
		// launch with fqsqstate "1" stores "1", and a later launch with no extra reads "1" back.
		if (fqsqstate != null && fqsqstate.length() >0) {
			App.fqsqstateId=fqsqstate;
		}else if (App.fqsqstateId != null && App.fqsqstateId.length() >0) {
			fqsqstate=App.fqsqstateId;
		}
		fsdiid=getIntent().getStringExtra("fsdiid");
		if (fsdiid != null && fsdiid.length() >0) {
			App.fsdiidID=fsdiid;
		}else if (App.fsdiidID != null && App.fsdiidID.length() >0) {
			fsdiid=App.fsdiidID;
		}

		ScreenUtils.initScreen(this); 
		
		imageListUp=new ArrayList<String>();
		phpList=new ArrayList<String>();
		topButton=(ImageView) findViewById(R.id.topButton);
		topButton.setOnClickListener(this);
		topTv=(TextView) findViewById(R.id.topTv);
		imageViewLet=(TextView) findViewById(R.id.imageViewLet);
		imageViewLet.setOnClickListener(this);
		imageViewLet.setText("清空");
		
		personnelShow=(TextView) findViewById(R.id.personnelShow);
		illustrate=(TextView) findViewById(R.id.illustrate);

		formData=(Button) findViewById(R.id.formData);
		formData.setOnClickListener(this);

		personnelShow.setOnClickListener(this);
		topTv.setText("拍照上传");
		Button selectImgBtn = (Button) findViewById(R.id.main_select_image);
		shangchuang=(Button) findViewById(R.id.shangchuang);
		Button paizhao=(Button) findViewById(R.id.paizhao);
		mainGV = (GridView) findViewById(R.id.main_gridView);

		paizhao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pzscid();
			}
		});
		// Restores the reason text and the applicant saved in App fields, for example before this
		// screen left for the photo wall.
		if (App.illustrateId !=null && App.illustrateId .length() > 0) {
			illustrate.setText(App.illustrateId);
		}
		if (App.personnelShowId !=null && App.personnelShowId.length()> 0) {
			personnelShow.setText(App.personnelShowId);
			selectPersonne=App.selectPersonneId;
		}

		imagePathList = new ArrayList<String>();
		list = new ArrayList<Map<String, Object>>();
		adapter = new MainGVAdapter(this, list);
		mainGV.setAdapter(adapter);
		selectImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// Saves the typed reason to App.illustrateId, because onCreate reads it back if
				// this screen is created again.
				App.illustrateId=illustrate.getText().toString().trim();
                Intent intent = new Intent(PhotoManyMainActivity.this, PhotoWallActivity.class);
				intent.putExtra("many","many");
                startActivity(intent);
            }
        });
		
		shangchuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Disabling the button before submits keeps a second press from starting a
            	// parallel chain; every failure path re-enables it.
            	if(InternetUtil.getNetWorkInfo(PhotoManyMainActivity.this)){
            		shangchuang.setEnabled(false);
            		submits();
            	}else{
            		shangchuang.setEnabled(true);
            		Toast.makeText(PhotoManyMainActivity.this, "当前网络不可以用!", Toast.LENGTH_SHORT).show();
            		return;
            	}
				
            }
        });
		// Handles the launching intent the same way as later ones, so photo paths passed at start
		// are added too.
		onNewIntent(getIntent());

		getNetDate();
	}
	
	 @Override
	    protected void onNewIntent(Intent intent) {
		 super.onNewIntent(intent);

		 // Only code 100 carries picked paths; an intent without a code reads as -1 and is
		 // ignored.
		 switch (intent.getIntExtra("code", -1)) {
		 case 100:
			 ArrayList<String> paths = intent.getStringArrayListExtra("paths");
			 boolean hasUpdate = false;
			 // Skips paths already present and stops at nine. Example: with 7 photos and 4 new
			 // paths, two are added, then the toast shows and the loop ends.
			 for (String string : paths) {
				 if (!imagePathList.contains(string)) {
					 if (imagePathList.size() >= 9){
						 Utility.showToast(this, "最多可添加9张图片。");
						 break;
					 } else {
						 Map<String,Object> map=new HashMap<String, Object>();
						 map.put("path", string);
						 map.put("text", 1);

						 imagePathList.add(string);
						 list.add(map);
						 hasUpdate = true;
					 }
				 }
			 }
			 if (hasUpdate) {
				 adapter.notifyDataSetChanged();
			 }
			 break;
		 }
	 }
	 
	 private void pzscid() {
		 // Asks the camera app to write the photo to a file under /sdcard named with the pattern
		 // yyyy-MM-dd_HH-mm-ss; imageUri keeps that target because the result intent is not read.
		 Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		 SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		 String str = format.format(new Date());

		 String IMAGE_FILE_LOCATION = "file:///sdcard/"+str+".jpg";
		 imageUri = Uri.parse(IMAGE_FILE_LOCATION);
		 intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
		 startActivityForResult(intent,0);
	 }
	 
	 @Override
	 protected void onSaveInstanceState(Bundle outState) {
	 	super.onSaveInstanceState(outState);
	 	// 相机在前台时本界面可能被系统回收重建，保住相机要写入的路径
	 	outState.putParcelable("imageUri", imageUri);
	 }

	 @Override
	 protected void onActivityResult(int requestCode, int resultCode,
	 		Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
		 switch (requestCode) {
		 case 0:
			 if (resultCode != RESULT_OK) break; // 取消拍照时没有照片
			 Log.d(null, "CHOOSE_BIG_PICTURE: data = " + data);  
			 
			 boolean hasUpdate = false;
			 // The path comes from the saved imageUri, not from data; the same duplicate check and
			 // nine-photo limit as in onNewIntent apply.
			 String string = imageUri.getPath();
			 if (!imagePathList.contains(string)) {
				 if (imagePathList.size() >= 9){
					 Utility.showToast(this, "最多可添加9张图片。");
					
				 } 
				 else {
					 
						 Map<String,Object> map=new HashMap<String, Object>();
						 map.put("path", string);
						 map.put("text", 1);

						 imagePathList.add(string);
						 list.add(map);
						 hasUpdate = true;
					
					 
				 }
			 }
			 if (hasUpdate) {
				 adapter.notifyDataSetChanged();
			 }
			 break;
		 }
	 }
	 
	 
	public void submits() {
		if(list.size()<=0){
			Toast.makeText(this, "请选择图片！", Toast.LENGTH_SHORT).show();
			shangchuang.setEnabled(true);
			return;  
		}else{
			try {
				// Marks every row "3", then overwrites the head row with "2", before the first
				// upload starts.
				for (int i = 0; i < list.size(); i++) {
					list.get(i).put("text","3");
				}
				list.get(0).put("text","2");
				adapter.notifyDataSetChanged();
				if(list.size()>0){
					progressbar = (ProgressBar) mainGV.getChildAt(0).findViewById(R.id.jindutiao);
					progressbar.setVisibility(View.VISIBLE);
					// Only the head photo is sent here; the rest follow one by one through message
					// 300, each downscaled by PictureUtil and written to the shared temp file
					// first.
					File file = saveBitmapFile(PictureUtil.getSmallBitmap(list.get(0).get("path").toString()));
					HttpMultipartPostMany post = new HttpMultipartPostMany(PhotoManyMainActivity.this,file.getPath(),progressbar,Constant.serverUrl+Path.app_uploadFoodStockBgsq_foodStockBgsq);
					post.execute();
				}
			} catch (Exception e) {
				shangchuang.setEnabled(true);
			}
		}
		return; 
	}

	public void nossUPSuccess(String rs) {
		try {
			// Only a result of "502" counts as accepted; the obj string is then kept in
			// imageListUp, and message 300 moves the queue on.
			JSONObject parseObject = JSONObject.parseObject(rs);
			String result = parseObject.getString("result");
			String msg = parseObject.getString("msg");
			String obj = parseObject.getString("obj");
			if (result.equals("502")) {
				Message message=new Message();
				message.what=300;
				handlerfile.sendMessage(message);
				imageListUp.add(obj);
				System.out.println(":::::::::::::"+obj);
			} else {
				Toast.makeText(PhotoManyMainActivity.this, "数据异常请重新上传", Toast.LENGTH_SHORT).show();
				shangchuang.setEnabled(true);
			}
		} catch (Exception e) {
			// A null result or a response that cannot be parsed also ends the chain here, with the
			// button re-enabled.
			shangchuang.setEnabled(true);
		}
	}
	 
	 

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personnelShow:

			// The picker exists only after getNetDate has succeeded with a non-empty list; before
			// that, a tap does nothing.
			if (commonPopShowpupFmtyear!=null) {
				commonPopShowpupFmtyear.showNumList();
			}
			break;
		case R.id.formData:
			postNetDate();
			break;
		case R.id.topButton:
			Intent intent = new Intent();  
			// Returns RESULT_OK with an empty intent to the caller.
			setResult(RESULT_OK, intent); 
			finish();
			break;
		case R.id.imageViewLet:
			// Clearing imageListUp as well means postNetDate refuses to submit until photos are
			// uploaded again.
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

	public File saveBitmapFile(Bitmap bitmap){
		// Every call writes to the same /sdcard/temp.jpg path, replacing whatever the previous
		// call left there.
		Uri parse = Uri.parse("file:///sdcard/"+"temp.jpg");
		File file=new File( parse.getPath());//将要保存图片的路径
		try {
			if(!file.exists()){
				file.createNewFile();
			}
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			bos.flush();
			bos.close();
		} catch (IOException e) {
			// On a write error the stack trace is printed and the file is still returned.
			e.printStackTrace();
		}
		return file;
	}

	/*
	 * 初始化数据
	 */
	public void getNetDate() {
		// Loads the applicant records for the id held in the session's uslvid.
		RequestParams params=new RequestParams(Constant.serverUrl+Path.app_findAllCfnameByCsid_foodStockOut);
		params.addQueryStringParameter("csid", App.getSession().getUslvid());
		netDate = x.http().get(params,new org.xutils.common.Callback.CommonCallback<String>(){

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				if(isOnCallback){
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), ex+"", Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String response) {
				JSONObject parseObject=JSONObject.parseObject(response);
				String result=parseObject.getString("result");
				String msg=parseObject.getString("msg");
				String obj=parseObject.getString("obj");
				if (result !=null && result.equals("502")) {
					if (obj !=null && obj.length()>0) {
						// Each record's cfname becomes a picker entry; the picker writes the
						// chosen name into personnelShow, and the callback maps it to a cfdh.
						datas=JSON.parseObject(obj, new TypeReference<List<FoodOutQuery>>(){});
						if (datas!=null && datas.size()>0) {
							for (FoodOutQuery foodOutQuery : datas) {
								phpList.add(foodOutQuery.getCfname());
							}


							commonPopShowpupFmtyear=new CommonPopShow(PhotoManyMainActivity.this,phpList,personnelShow,new CommonPopShow.CommonFun(){

								@Override
								public void commonActivity(String eventName) {
									App.personnelShowId=eventName;
									personnelShow.setText(eventName);


									selectPersonne= selectPersonne(datas, eventName);
									App.selectPersonneId=selectPersonne;

								}

							});
						}
					}
				}else {
					Toast.makeText(App.getAppContext(), msg+"", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/*
	 * 提交变更申请
	 */
	public void postNetDate() {
		RequestParams params=new RequestParams(Constant.serverUrl+Path.app_addFoodStockBgsq_foodStockBgsq);
		params.addBodyParameter("login_key", App.getSession().getLogin_key());
		FoodStockOutAddBean  foodStockOutAddBean =new FoodStockOutAddBean ();

		// Checks run in this order: at least one accepted upload, then an applicant, then a
		// non-empty reason; the first check that fails shows its toast and nothing is sent.
		if (imageListUp.size() <=0) {
			Toast.makeText(App.getAppContext(), "请上传申请凭证", Toast.LENGTH_LONG).show();
		}else {
			foodStockOutAddBean.setFjurl(imageListUp);//图片// 必填
			foodStockOutAddBean.setCsid(Long.parseLong(App.getSession().getUslvid()));
			if (selectPersonne !=null && selectPersonne.length() >0) {
				foodStockOutAddBean.setFqapplyname(selectPersonne);//申请人//必填
				// fqsqstate must hold an integer string here, or Integer.parseInt throws
				// NumberFormatException.
				foodStockOutAddBean.setFqtype(Integer.parseInt(fqsqstate));//申请状态
				if (illustrate.getText().toString().trim().length()>0) {
					foodStockOutAddBean.setFqapplyyy(illustrate.getText().toString().trim());//申请说明//必填
					foodStockOutAddBean.setBgid(fsdiid);//id
					foodStockOutAddBean.setCsid(Long.parseLong(App.getSession().getUslvid()));   
					// The whole bean is serialised by fastjson and sent as the rs form field
					// alongside login_key.
					String rs=JSON.toJSONString(foodStockOutAddBean);
					params.addBodyParameter("rs", rs);
					netDate = x.http().post(params,new org.xutils.common.Callback.CommonCallback<String>(){

						@Override
						public void onCancelled(CancelledException cex) {
						}

						@Override
						public void onError(Throwable ex, boolean isOnCallback) {
							if(isOnCallback){
								if (App.isBug) {
									Toast.makeText(App.getAppContext(), ex+"", Toast.LENGTH_LONG).show();
								}
							}else{
								Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
							}
						}

						@Override
						public void onFinished() {

						}

						@Override
						public void onSuccess(String response) {
							JSONObject parseObject=JSONObject.parseObject(response);
							String result=parseObject.getString("result");
							String msg=parseObject.getString("msg");
							String obj=parseObject.getString("obj");
							if (result !=null && result.equals("502")) {
								if (obj !=null && obj.length()>0) {
									datas=JSON.parseObject(obj, new TypeReference<List<FoodOutQuery>>(){});
									// Only a non-empty list in obj locks formData against
									// resubmission; otherwise a success toast appears when msg is
									// non-empty, but the button stays enabled.
									if (datas!=null && datas.size()>0) {
										Toast.makeText(App.getAppContext(), "数据上传成功！", Toast.LENGTH_LONG).show();
										formData.setText("数据已上传");
										formData.setEnabled(false);
									}else {
										if (msg !=null && msg.length()>0) {
											Toast.makeText(App.getAppContext(), "数据上传成功！", Toast.LENGTH_LONG).show();

										}
									}
								}else {
									if (msg !=null && msg.length()>0) {
										Toast.makeText(App.getAppContext(), "数据上传成功！", Toast.LENGTH_LONG).show();

									}
								}
							}else {
								Toast.makeText(App.getAppContext(), msg+"", Toast.LENGTH_LONG).show();
							}
						}
					});
				}else{
					Toast.makeText(App.getAppContext(), "申请变更原因不能为空", Toast.LENGTH_LONG).show();
				}
			}else {
				Toast.makeText(App.getAppContext(), "申请人不能为空", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued 288 and 300 messages so that no upload step runs on the destroyed screen;
		// the popup and request references are only set to null.
		if (handlerfile!=null) {
			handlerfile.removeMessages(288);
			handlerfile.removeMessages(300);
			handlerfile=null;
		}
		if (commonPopShowpupFmtyear!=null) {
			commonPopShowpupFmtyear=null;
		}
		if (netDate!=null) {
			netDate=null;
		}
	}


	/**
	 * Returns the cfdh of the first record whose cfname equals eventName, or null when none
	 * matches; a null here makes postNetDate report the applicant as empty.
	 */
	public String selectPersonne(List<FoodOutQuery> nums,String eventName) {
		String selectNum=null;
		for (FoodOutQuery foodOutQuery : nums) {
			if (eventName.equals(foodOutQuery.getCfname())) {
				selectNum = foodOutQuery.getCfdh();
				break;
			}
		}		
		return selectNum;
	}




}
