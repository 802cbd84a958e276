/*
 * Singleton that returns the app's private internal files directory, creating it if it is missing.
 */
package com.priralia.canteen.cloud.util;

import java.io.File;

import com.priralia.canteen.cloud.app.App;

public class SDCardUtil {

	private static SDCardUtil instance = new SDCardUtil();

	public static SDCardUtil getInstance() {
		return instance;
	}

	/**
	 * 下载更新包的目录：应用私有的内部存储，别的应用不能在安装前替换更新包
	 */
	public File getAccessControlRoot() {
		File dir = App.getAppContext().getFilesDir();
		dir.mkdirs();
		return dir;
	}
}
