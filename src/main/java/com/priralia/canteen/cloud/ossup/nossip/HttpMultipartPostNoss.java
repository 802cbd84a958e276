/*
 * Sends one file as a multipart POST field named file through xUtils. It mirrors upload progress
 * as a percentage on a ProgressBar and hands the outcome to a Handler as message 288. Subclasses
 * reuse the protected constructor and override handler() to deliver to another screen. Call
 * execute() once; xUtils callbacks then drive progress() and done().
 */
package com.priralia.canteen.cloud.ossup.nossip;

import android.os.Handler;
import android.widget.ProgressBar;

import com.priralia.canteen.cloud.ossup.PhotoOneMainActivity;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 图片上传：把文件以 multipart（字段 file）POST 到给定地址，进度显示在 ProgressBar 上，
 * 服务器返回的文本作为消息 288 交给界面的 handlerfile（失败时交一个非 502 的结果）
 */
public class HttpMultipartPostNoss implements Callback.ProgressCallback<String> {
	private PhotoOneMainActivity context;
	protected RequestParams params;
	protected ProgressBar progressBar;

	public HttpMultipartPostNoss(PhotoOneMainActivity context, String filePath, ProgressBar progressBar, String url) {
		this(filePath, progressBar, url);
		this.context = context;
	}

	/**
	 * Builds the request only; nothing is sent until execute() is called.
	 */
	protected HttpMultipartPostNoss(String filePath, ProgressBar progressBar, String url) {
		this.progressBar = progressBar;
		params = new RequestParams(url);
		params.setMultipart(true);
		params.addBodyParameter("file", new File(filePath));
	}

	public void execute() {
		x.http().post(params, this);
	}

	// 接收结果的界面 Handler（界面销毁后为 null）
	protected Handler handler() {
		return context.handlerfile;
	}

	// 上传结束：rs 为服务器返回，失败时为 null
	protected void done(String rs) {
		Handler handler = handler();
		if (handler != null) {
			// A null reply, which comes from onError or from a null success body, is replaced by a
			// fixed JSON text with result 500, so the receiver always gets text to parse. Nothing
			// is sent when handler() returns null.
			handler.sendMessage(handler.obtainMessage(288, rs != null ? rs : "{\"result\":\"500\",\"msg\":\"网络异常\"}"));
		}
	}

	protected void progress(int percent) {
		progressBar.setProgress(percent);
	}

	@Override
	public void onWaiting() {
	}

	@Override
	public void onStarted() {
		// With max 100, progress values are plain percentages.
		progressBar.setMax(100);
		progress(0);
	}

	@Override
	public void onLoading(long total, long current, boolean isDownloading) {
		// Only upload progress counts, and total 0 is skipped to avoid dividing by zero. For
		// example, 3 of 12 bytes sent gives 25.
		if (!isDownloading && total > 0) {
			progress((int) (current * 100 / total));
		}
	}

	@Override
	public void onSuccess(String rs) {
		done(rs);
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		done(null);
	}

	@Override
	public void onCancelled(CancelledException cex) {
	}

	@Override
	public void onFinished() {
	}
}
