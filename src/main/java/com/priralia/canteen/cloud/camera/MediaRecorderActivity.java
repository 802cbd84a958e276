/*
 * Records camera video with a live preview, capped at 30 seconds, then uploads it as a multipart
 * post and stores the server's returned value in App.videotapeId. The camera opens in onResume and
 * is released in onPause; the preview starts once both the camera and the surface exist.
 * startRecord unlocks the camera and hands it to a MediaRecorder. stopRecord stops, releases and
 * relocks it, and is reached from the button, the timer, the next button and onPause. The
 * recording flag blocks delete, switch and flash while recording is in progress.
 */
package com.priralia.canteen.cloud.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.util.Constant;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 录像：相机预览，录制（最长30秒），上传到服务器，返回的视频地址放入 App.videotapeId
 */
public class MediaRecorderActivity extends Activity implements View.OnClickListener, SurfaceHolder.Callback, Runnable {
	/**
	 * The timer limit in seconds; it is also the progress bar maximum until upload switches the
	 * bar to percent.
	 */
	private static final int MAX_SECONDS = 30;
	private Camera camera;
	private MediaRecorder recorder;
	private SurfaceHolder holder;
	private ProgressBar progress;
	private TextView controller, next;
	private Handler handler = new Handler();
	/**
	 * cameraId is the camera index, toggled between 0 and 1; seconds counts the timer ticks of the
	 * current recording.
	 */
	private int cameraId, seconds;
	private boolean recording;
	// 录好的视频文件
	File videoFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media_recorder);
		// Only the holder is kept; surface creation calls back into surfaceCreated to start the
		// preview.
		holder = ((SurfaceView) findViewById(R.id.record_preview)).getHolder();
		holder.addCallback(this);
		progress = (ProgressBar) findViewById(R.id.record_progress);
		progress.setMax(MAX_SECONDS);
		controller = (TextView) findViewById(R.id.record_controller);
		next = (TextView) findViewById(R.id.title_next);
		// One listener serves all title and record buttons, dispatched by view id in onClick.
		for (int id : new int[] { R.id.title_back, R.id.title_next, R.id.record_camera_led, R.id.record_camera_switcher,
				R.id.record_delete, R.id.record_controller }) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		openCamera();
	}

	@Override
	protected void onPause() {
		// Any recording is stopped first because the recorder holds the unlocked camera; only then
		// is the camera released.
		stopRecord();
		camera.release();
		super.onPause();
	}

	private void openCamera() {
		camera = Camera.open(cameraId);
		// On return from a pause the surface may already exist and surfaceCreated will not fire
		// again, so the preview is attached directly.
		if (holder.getSurface() != null && holder.getSurface().isValid()) {
			surfaceCreated(holder);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Called both by the holder and by openCamera. A failure only shows a message and
			// leaves the activity open.
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.record_controller:
			if (recording) {
				stopRecord();
			} else {
				startRecord();
			}
			break;
		case R.id.record_delete:
			if (!recording && videoFile != null) {
				videoFile.delete();
				videoFile = null;
				progress.setProgress(0);
			}
			break;
		case R.id.record_camera_switcher:
			if (!recording && Camera.getNumberOfCameras() > 1) {
				// The current camera is released before another one is opened.
				camera.release();
				// Toggles the index, 0 becomes 1 and 1 becomes 0, so only the first two cameras
				// are ever used.
				cameraId = 1 - cameraId;
				openCamera();
			}
			break;
		case R.id.record_camera_led:
			if (!recording) {
				Camera.Parameters parameters = camera.getParameters();
				// Flips the torch: if the mode is torch it becomes off, and any other mode,
				// including none, becomes torch.
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())
						? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
				camera.setParameters(parameters);
			}
			break;
		case R.id.title_next:
			// Ends a running recording so the file is finished before upload checks it.
			stopRecord();
			upload();
			break;
		}
	}

	private void startRecord() {
		// Named by the current time in the cache directory, so each recording gets a new file; the
		// previous file is deleted only through the delete button.
		videoFile = new File(getCacheDir(), System.currentTimeMillis() + ".mp4");
		// MediaRecorder can use the camera only after unlock; every exit path relocks it.
		camera.unlock();
		recorder = new MediaRecorder();
		recorder.setCamera(camera);
		// Sources come before the output format, and encoders and the output file after it, which
		// is the order MediaRecorder requires.
		recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		recorder.setOutputFile(videoFile.getPath());
		// Recording uses the preview surface, so the preview stays visible.
		recorder.setPreviewDisplay(holder.getSurface());
		try {
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			Toast.makeText(this, "无法录像", Toast.LENGTH_SHORT).show();
			// On failure the recorder is released and the camera relocked so the preview keeps
			// working, and no file reference is kept.
			recorder.release();
			camera.lock();
			videoFile = null;
			return;
		}
		recording = true;
		seconds = 0;
		controller.setText("停止");
		// The first tick comes after one second; run then reposts itself.
		handler.postDelayed(this, 1000);
	}

	// 录制计时，到最长时间自动停止
	@Override
	public void run() {
		// Pre-increment makes the first tick show 1; on tick 30 the limit is met and recording
		// stops, roughly 30 seconds after start.
		progress.setProgress(++seconds);
		if (seconds >= MAX_SECONDS) {
			stopRecord();
		} else {
			handler.postDelayed(this, 1000);
		}
	}

	private void stopRecord() {
		// Returns at once when idle, so onPause and next can call it in any state.
		if (!recording) {
			return;
		}
		// Cancels the pending tick so run cannot reach stopRecord again.
		handler.removeCallbacks(this);
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// 录制太短，没有生成视频
			videoFile = null;
		}
		recorder.release();
		camera.lock();
		recording = false;
		controller.setText("录制");
	}

	private void upload() {
		// Rejects a missing or deleted recording, e.g. after delete or a stop too short to produce
		// a file.
		if (videoFile == null || !videoFile.exists()) {
			Toast.makeText(this, "请先录像", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams(Constant.serverUrl + "appOss/videoAdd.htm");
		params.setMultipart(true);
		params.addBodyParameter("file", videoFile);
		// Disabled until onFinished, so repeated taps cannot start parallel uploads.
		next.setEnabled(false);
		// The bar now shows upload percent from 0 to 100 instead of seconds.
		progress.setMax(100);
		x.http().post(params, new Callback.ProgressCallback<String>() {
			@Override
			public void onWaiting() {
			}

			@Override
			public void onStarted() {
			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
				if (!isDownloading && total > 0) {
					// Counts upload progress only. For example, 2,500,000 of 10,000,000 bytes
					// gives 25; multiplying before dividing in long arithmetic keeps the result
					// exact.
					progress.setProgress((int) (current * 100 / total));
				}
			}

			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				// Only result "502" counts as success, and obj holds the value stored in
				// App.videotapeId. Any other code shows msg, where appending "" turns a missing
				// msg into the text "null".
				if ("502".equals(jsonObject.getString("result"))) {
					App.videotapeId = jsonObject.getString("obj");
					Toast.makeText(MediaRecorderActivity.this, "上传完成", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(MediaRecorderActivity.this, jsonObject.getString("msg") + "", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// isOnCallback is true when the exception came from onSuccess itself, e.g. a reply
				// that is not JSON, and only debug builds show it; otherwise it is a network or
				// HTTP failure.
				if (isOnCallback) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), "" + ex, Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
				// Runs after success, error or cancel alike, so next is always re-enabled.
				next.setEnabled(true);
			}
		});
	}
}
