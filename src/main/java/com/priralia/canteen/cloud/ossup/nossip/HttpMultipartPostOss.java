/*
 * Builds the upload URL from the server root and a tag and delivers the reply to the single-photo
 * screen. For example, tag schoolSiteAdd posts to serverUrl + appOss/schoolSiteAdd.htm.
 */
package com.priralia.canteen.cloud.ossup.nossip;

import android.widget.ProgressBar;

import com.priralia.canteen.cloud.ossup.PhotoOneMainActivity;
import com.priralia.canteen.cloud.util.Constant;

/**
 * 现场图片上传，tag（billSiteAdd / supplierSiteAdd / schoolSiteAdd）选择存放位置：
 * 上传到服务器的 appOss/&lt;tag&gt;.htm，返回 obj 为图片地址
 */
public class HttpMultipartPostOss extends HttpMultipartPostNoss {

	public HttpMultipartPostOss(PhotoOneMainActivity context, String fileName, ProgressBar progressBar, String tag) {
		super(context, fileName, progressBar, Constant.serverUrl + "appOss/" + tag + ".htm");
	}
}
