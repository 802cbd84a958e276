/*
 * Uploads one file through the shared multipart upload to a caller-given URL and delivers the
 * reply, as message 288, to a PhotoTheReportedLossctivity.
 */
package com.priralia.canteen.cloud.ossup.nossip;

import android.os.Handler;
import android.widget.ProgressBar;

import com.priralia.canteen.cloud.ossup.PhotoTheReportedLossctivity;

/**
 * 报损图片逐张上传，结果以消息 288 交给 PhotoTheReportedLossctivity
 */
public class HttpMultipartPostManyBak extends HttpMultipartPostNoss {
	private PhotoTheReportedLossctivity context;

	public HttpMultipartPostManyBak(PhotoTheReportedLossctivity context, String filePath, ProgressBar progressBar, String url) {
		super(filePath, progressBar, url);
		this.context = context;
	}

	/**
	 * The protected base constructor leaves the base context null, so this override is required.
	 */
	@Override
	protected Handler handler() {
		return context.handlerfile;
	}
}
