/*
 * Lets the user collect up to nine images, either from a picker activity that sends paths back
 * through onNewIntent or from the camera writing to a timestamped file, shows them in a grid and
 * uploads them. Each image is a map holding a path and a text state: 1 when added, "3" while
 * waiting and "2" for the head of the queue. Each map sits in list, and its path is mirrored in
 * imagePathList for the duplicate and limit checks. submits starts one HttpMultipartPost per item
 * of a batch copy. handlerfile receives the results and the progress, and submitdatas drops
 * finished items and ends the batch once SC_BIAOSHI reaches SC_LENGTH.
 */
package com.priralia.canteen.cloud.ossup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.priralia.canteen.cloud.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PhotoMainActivity extends Activity {
    /**
     * Paths of the items in list, in the same order; used to reject duplicate paths and to enforce
     * the nine-image cap.
     */
    private ArrayList<String> imagePathList;
    GridView mainGV;
    Button shangchuang;
    /**
     * list and batch hold the same map objects. list holds the pending items; submits copies them
     * into batch, whose indexes name the batch's items until it ends.
     */
    private ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    private ArrayList<Map<String, Object>> batch = new ArrayList<Map<String, Object>>();
    private MainGVAdapter adapter;
    File file = null;
    String extName = null;
    String URL;
    Uri imageUri;
    Map<String, String> map = null;
    List<Map<String, Object>> listtype = new ArrayList<Map<String, Object>>();
    private int SC_BIAOSHI = 0; // 本批已返回的结果数
    /**
     * Size of the current batch, set by submits; the batch ends when SC_BIAOSHI reaches it, so a
     * 3-item batch ends on its third result, success or failure.
     */
    private int SC_LENGTH = 0;
    /**
     * 1 means idle and 2 means a batch is uploading; the upload button calls submits only while
     * this is 1.
     */
    private int SC_STATA = 1;

    @SuppressLint("SdCardPath")
    ProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) imageUri = savedInstanceState.getParcelable("imageUri"); // 拍照时界面被重建过
        setContentView(R.layout.photo_main);
        ScreenUtils.initScreen(this);
        Button selectImgBtn = (Button) findViewById(R.id.main_select_image);
        shangchuang = (Button) findViewById(R.id.shangchuang);
        Button paizhao = (Button) findViewById(R.id.paizhao);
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
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhotoMainActivity.this,
                        PhotoWallActivity.class);
                startActivity(intent);
            }
        });
        shangchuang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (SC_STATA == 1) {
                    submits();
                }
            }
        });
        // The launch intent goes through the same handling as later ones, so a start that carries
        // code 100 and paths adds those images at once.
        onNewIntent(getIntent());
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents with code 100 carry picked paths; any other intent leaves the grid
        // untouched.
        if (intent.getIntExtra("code", -1) == 100) {
            ArrayList<String> paths = intent.getStringArrayListExtra("paths");
            boolean hasUpdate = false;
            for (String path : paths) {
                // A path already held is skipped before the cap check, so duplicates never trigger
                // the limit toast.
                if (imagePathList.contains(path)) {
                    continue;
                }
                // With 7 images held and 4 new paths, two are added, then the toast shows and the
                // remaining paths are dropped.
                if (imagePathList.size() == 9) {
                    Utility.showToast(PhotoMainActivity.this, "最多可添加9张图片。");
                    break;
                }
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("path", path);
                map.put("text", 1);
                imagePathList.add(path);
                list.add(map);
                batch.add(map);
                hasUpdate = true;
            }
            // The grid is refreshed once, and only if something was added.
            if (hasUpdate) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    // 拍照
    private void pzscid() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String str = sdf.format(new Date());
        // The name is the timestamp, with no spaces or colons (FAT storage refuses colons). Two shots
        // in the same second give the same path, and the second is then skipped as a duplicate.
        String IMAGE_FILE_LOCATION = "file:///sdcard/" + str + ".jpg";
        imageUri = Uri.parse(IMAGE_FILE_LOCATION);
        // The camera writes the full image to this file URI; onActivityResult reads the path from
        // imageUri rather than from the result data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 0 is the one onActivityResult matches on.
        startActivityForResult(intent, 0);
    }

    @SuppressLint("HandlerLeak")
    public Handler handlerfile = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries one upload result as a string in obj, with arg1 used as the batch
            // index; what 2 carries a progress value in arg1.
            switch (msg.what) {
                case 1:
                    String files = (String) msg.obj;
                    // An empty string marks a failed upload. The item stays in list and
                    // imagePathList, so the next submits retries it, but the failure still counts
                    // toward ending the batch.
                    if ("".equals(files)) {
                        Toast.makeText(PhotoMainActivity.this, "头像上传失败！", Toast.LENGTH_SHORT).show();
                        if (++SC_BIAOSHI == SC_LENGTH) { // 本批最后一个结果
                            shangchuang.setText("开始上传");
                            SC_STATA = 1;
                        }
                    } else {
                        if (map != null) {

                            list.remove(0);
                            imagePathList.remove(0);
                            if (list.size() > 0) {
                                list.get(0).put("text", "2");
                            }
                            adapter.notifyDataSetChanged();

                            // The batch ends when the result for the last batch index arrives.
                            if (batch.size() == msg.arg1 + 1) {
                                batch.clear();
                                Toast.makeText(PhotoMainActivity.this, "上传完成！", Toast.LENGTH_SHORT).show();
                                shangchuang.setText("开始上传");
                                SC_STATA = 1;
                            }

                            progressbar.setProgress(0);
                        } else {
                            // With map null, a successful result goes to submitdatas together with
                            // its batch index from arg1.
                            submitdatas(msg.arg1, msg.obj.toString());
                        }
                    }
                    break;
                case 2:
                    System.out.println("arg:" + msg.arg1);
                    // Progress goes to the bar that the latest submits took from the grid's first
                    // child.
                    progressbar.setProgress(msg.arg1);
                    break;
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 相机在前台时本界面可能被系统回收重建，保住相机要写入的路径
        outState.putParcelable("imageUri", imageUri);
    }

    // 时线的activity回执
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode != RESULT_OK) return; // 取消拍照时没有照片
            Log.d(null, "CHOOSE_BIG_PICTURE: data = " + data);
            // The file is the one named in imageUri, which onCreate restores if the screen was
            // rebuilt while the camera was open.
            String path = imageUri.getPath();
            boolean hasUpdate = false;
            if (!imagePathList.contains(path)) {
                // Unlike the picker loop, this adds at most one image; with nine already held it
                // only shows the toast, and a repeated path is ignored without one.
                if (imagePathList.size() >= 9) {
                    Utility.showToast(PhotoMainActivity.this, "最多可添加9张图片。");
                } else {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("path", path);
                    map.put("text", 1);
                    imagePathList.add(path);
                    list.add(map);
                    batch.add(map);
                    hasUpdate = true;
                }
            }
            if (hasUpdate) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    public void submits() {
        if (list.size() > 0) {

            shangchuang.setText("正在上传");

            // Every item is marked "3" as waiting, and then the head is set to "2" before the grid
            // refreshes.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).put("text", "3");
            }
            list.get(0).put("text", "2");
            adapter.notifyDataSetChanged();
            // Set before any post starts, so taps on the upload button are ignored until the batch
            // ends.
            SC_STATA = 2;
            SC_LENGTH = list.size();
            // The counter resets so that SC_BIAOSHI counts only the results of this batch.
            SC_BIAOSHI = 0;
            batch = new ArrayList<Map<String, Object>>(list); // 本批：所有待上传的，含上批失败的
            for (int ime = 0; ime < batch.size(); ime++) {
                // Each pass looks up the progress bar of the grid's first child view again, so
                // every upload in the batch reports to that same bar.
                progressbar = (ProgressBar) mainGV.getChildAt(0).findViewById(R.id.jindutiao);
                progressbar.setVisibility(View.VISIBLE);
                System.out.println("progressbar:" + progressbar);
                Message message = Message.obtain();
                message.what = 1;
                file = new File(batch.get(ime).get("path").toString());
                String name = file.getName();
                if (name.lastIndexOf(".") >= 0) {
                    extName = name.substring(name.lastIndexOf("."));
                }
                // A fresh random UUID with its hyphens stripped, 32 hex characters, is passed to
                // each post.
                URL = UUID.randomUUID().toString().replaceAll("-", "");
                System.out.println("URL:" + URL);
                // ime is this item's index in batch, the index that submitdatas later uses to find
                // which item finished.
                HttpMultipartPost post = new HttpMultipartPost(
                        PhotoMainActivity.this, ime, batch.get(ime).get("path")
                        .toString(), URL, HttpUrl.httpurl
                        + "android_gqgstps/uploads_App_ziliao.do", progressbar);
                post.execute();
            }
        } else {

            Toast.makeText(PhotoMainActivity.this, "请选择图片！", Toast.LENGTH_SHORT).show();
        }
    }

    public void submitdatas(int i, String URLandename) {
        URLandename.split(",");
        System.out.println("url:" + URL);
        // 移除上传完的那一张（序号 i），而不是排在最前的
        list.remove(batch.get(i));
        // The path is dropped as well, so the same image can be added again later.
        imagePathList.remove(batch.get(i).get("path"));
        if (list.size() > 0) {
            list.get(0).put("text", "2");
        }
        adapter.notifyDataSetChanged();

        // 本批每张都有了结果（成功或失败）时结束
        if (++SC_BIAOSHI == SC_LENGTH) {
            // For example, in a three-item batch whose results arrive for indexes 1, 0 and 2, the
            // count goes 1, 2, 3. The third result clears batch and returns the button and
            // SC_STATA to idle.
            batch.clear();
            Toast.makeText(PhotoMainActivity.this, "上传完成！", Toast.LENGTH_SHORT).show();
            shangchuang.setText("开始上传");
            SC_STATA = 1;
        }
    }

    /**
     * Shows a custom prompt about not being on wifi. negativeButton calls submits directly,
     * without the SC_STATA check the upload button applies, and queding only hides the dialog.
     */
    public void dialong() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_xuanzhetishi);
        Button negativeButton = (Button) window.findViewById(R.id.negativeButton);
        Button queding = (Button) window.findViewById(R.id.queding);
        TextView content = (TextView) window.findViewById(R.id.contenttxt);
        content.setText("当前非wifi状态，是否将图片添加到待上传队列？");

        negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submits();
                alertDialog.hide();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                alertDialog.hide();
            }
        });
    }

}
