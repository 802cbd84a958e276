/*
 * Shared date formats, whole-string validators built on regular expressions, and xUtils image
 * binding with a loading placeholder and a failure drawable.
 */
package com.priralia.canteen.cloud.util;

import java.text.SimpleDateFormat;

import org.xutils.x;
import org.xutils.image.ImageOptions;

import android.widget.ImageView;

import com.priralia.canteen.cloud.R;

public class Common {

	public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
	public static SimpleDateFormat sdff = new SimpleDateFormat("yyyy-MM-dd");
	public static SimpleDateFormat sdfff = new SimpleDateFormat("yyyy");

	private static ImageOptions imageOptions = new ImageOptions.Builder()
			.setLoadingDrawableId(R.drawable.empty_photo)
			.setFailureDrawableId(R.drawable.fail)
			.build();

	/**
	 * 是否为整数（只含数字）
	 */
	public static boolean isNumeric(String str) {
		// matches needs the whole string to fit, so empty text, signs, spaces and decimals all
		// fail.
		return str != null && str.matches("[0-9]+");
	}

	/**
	 * 是否为金额：0 或不以 0 开头的整数，可带小数点和至多两位小数
	 */
	public static boolean isNumber(String str) {
		// Accepts 0, 12, 0.5, 12.34 and also 12. with a bare dot. Rejects 012, 1.234 and an empty
		// string.
		return str != null && str.matches("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
	}

	/**
	 * 是否为手机号码
	 */
	public static boolean isMobile(String str) {
		// Only the format is checked: eleven digits starting with 1, with no limit on the second
		// digit.
		return str != null && str.matches("1[0-9]{10}");
	}

	/**
	 * 是否为身份证号码（15位或18位，末位可为X）
	 */
	public static boolean isIDCard(String str) {
		// Only the format is checked: 15 digits, or 17 digits followed by a digit or X/x. No
		// checksum is computed.
		return str != null && str.matches("[0-9]{15}|[0-9]{17}[0-9Xx]");
	}

	/**
	 * 加载网络图片
	 */
	public static void bindUrl(ImageView imageView, String url) {
		x.image().bind(imageView, url, imageOptions);
	}
}
