package com.priralia.canteen.cloud.util;

import java.io.File;

import com.priralia.canteen.cloud.app.App;

public class SDCardUtil {

	private static SDCardUtil instance = new SDCardUtil();

	public static SDCardUtil getInstance() {
		return instance;
	}

	/**
	 * 下载更新包的目录
	 */
	public File getAccessControlRoot() {
		File dir = App.getAppContext().getExternalFilesDir(null);
		dir.mkdirs();
		return dir;
	}
}
