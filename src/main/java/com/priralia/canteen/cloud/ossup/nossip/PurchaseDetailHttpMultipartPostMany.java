/*
 * Uploads one file plus an ftid text field through the shared multipart upload. The reply is
 * delivered to a PurchaseDetailPhotoManyMainActivity.
 */
package com.priralia.canteen.cloud.ossup.nossip;

import android.os.Handler;
import android.widget.ProgressBar;

import com.priralia.canteen.cloud.ossup.PurchaseDetailPhotoManyMainActivity;

/**
 * 收货图片逐张上传（带采购明细 ftid），结果以消息 288 交给 PurchaseDetailPhotoManyMainActivity
 */
public class PurchaseDetailHttpMultipartPostMany extends HttpMultipartPostNoss {
	private PurchaseDetailPhotoManyMainActivity context;

	public PurchaseDetailHttpMultipartPostMany(PurchaseDetailPhotoManyMainActivity context, String filePath, ProgressBar progressBar, String url, String ftid) {
		super(filePath, progressBar, url);
		this.context = context;
		// This must come after super, which creates params; ftid is sent as an extra body field
		// beside the file.
		params.addBodyParameter("ftid", ftid);
	}

	@Override
	protected Handler handler() {
		return context.handlerfile;
	}
}
