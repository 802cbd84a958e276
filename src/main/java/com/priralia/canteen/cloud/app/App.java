/*
 * Application object holding process-wide state: its own instance, the login session, and static
 * fields through which screens pass upload results and chosen ids. onCreate stores the instance
 * and initialises xUtils before any screen runs, so getAppContext and getAndroidId only work after
 * it.
 */
package com.priralia.canteen.cloud.app;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import app.Bean.Login.Session;

import com.priralia.canteen.cloud.BuildConfig;

public class App extends Application {

	private static App instance;
	private static Session session;// 登录返回的会话

	/**
	 * Follows the build's debug flag, e.g. MediaRecorderActivity shows raw callback exceptions
	 * only when it is true.
	 */
	public static boolean isBug = BuildConfig.DEBUG;// 为true时弹出原始错误信息
	public static String imagePath = "";// 单张图片上传后服务器返回的地址
	public static int isFlag;// PhotoOneMainActivity 的上传类型
	public static List<String> lossImagePaths = new ArrayList<String>();// 报损图片地址
	public static String videotapeIdPath;
	public static String videotapeId;
	public static int supplierAndSchoolId;
	public static String fqsqstateId;
	public static String fsdiidID;
	public static String illustrateId;
	public static String personnelShowId;
	public static String selectPersonneId;
	public static String purchaseDetailftstime;
	public static String purchaseDetailftid;
	public static String purchaseDetailfskfyyc;
	public static String purchaseDetailfskyyc;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// x.Ext.init must run before any x.http, x.image or x.view call elsewhere in the app.
		x.Ext.init(this);
	}

	public static Context getAppContext() {
		return instance.getApplicationContext();
	}

	public static App getInstance() {
		return instance;
	}

	public static Session getSession() {
		return session;
	}

	public static void setSession(Session session) {
		App.session = session;
	}

	/**
	 * 终端标识（ANDROID_ID），登录时作为 usterminal 上传
	 */
	public static String getAndroidId() {
		// Read from secure settings on each call; it needs instance to have been set by onCreate.
		return Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
