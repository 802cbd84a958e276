/*
 * Decodes an image file downsampled by a power of two, so that each side stays under about twice
 * 800 high and 480 wide.
 */
package com.priralia.canteen.cloud.ossup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class PictureUtil {

	/**
	 * 按比例缩小读取图片（不超过480x800），用于上传
	 */
	public static Bitmap getSmallBitmap(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int inSampleSize = 1;
		// The sample size doubles while halving again would still leave a side at or above its
		// limit. For example, a 3000x2000 image stops at 4 and decodes to about 750x500.
		while (options.outHeight / (inSampleSize * 2) >= 800 || options.outWidth / (inSampleSize * 2) >= 480) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}
}
