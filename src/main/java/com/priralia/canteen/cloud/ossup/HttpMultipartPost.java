/*
 * One upload within a batch that reports to the handlerfile handler of PhotoMainActivity. Upload
 * progress and completion from the parent class become handler messages, so the activity reacts
 * through its handler.
 */
package com.priralia.canteen.cloud.ossup;

import android.os.Handler;
import android.widget.ProgressBar;

import com.priralia.canteen.cloud.ossup.nossip.HttpMultipartPostNoss;

import java.io.File;

/**
 * 批量上传中的一张（文件名用 uuidName）：进度为消息 2（arg1 百分比），
 * 结束为消息 1（arg1 序号，obj 服务器返回，失败为 ""）
 */
public class HttpMultipartPost extends HttpMultipartPostNoss {
	private PhotoMainActivity context;
	private int index;

	public HttpMultipartPost(PhotoMainActivity context, int index, String path, String uuidName, String url, ProgressBar progressBar) {
		super(path, progressBar, url);
		this.context = context;
		this.index = index;
		// Replaces the "file" part with the same file sent under uuidName, so the server receives
		// that name instead of the local file name.
		params.removeParameter("file");
		params.addBodyParameter("file", new File(path), null, uuidName);
	}

	@Override
	protected Handler handler() {
		return context.handlerfile;
	}

	@Override
	protected void progress(int percent) {
		handler().obtainMessage(2, percent, 0).sendToTarget();
	}

	@Override
	protected void done(String rs) {
		// index tells the receiver which photo in the batch finished; a null result is sent as "".
		handler().obtainMessage(1, index, 0, rs != null ? rs : "").sendToTarget();
	}
}
