package com.priralia.canteen.cloud.support;

import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.ossup.HttpUrl;
import com.priralia.canteen.cloud.util.Constant;

import android.os.Looper;
import app.Bean.Login.Session;
import app.Path.Path;
import backend.Backend;

/** Test support: the backend stand-in in-process, waiting for xUtils callbacks, logging in. */
public final class StandIn {
	/** Password of every seeded user: canteen, canteen2 (level 1), supplier (level 2). */
	public static final String PWD = "123456";
	private static Backend backend;

	/** Starts the stand-in once (free port) and points the app at it: the serverUrl property, Constant, HttpUrl. */
	public static synchronized Backend start() {
		if (backend == null) {
			backend = Backend.start(0);
			System.setProperty("serverUrl", backend.base());
			Constant.serverUrl = HttpUrl.httpurl = HttpUrl.httpurl2 = backend.base();
		}
		return backend;
	}

	/** Runs the main looper (where xUtils delivers its callbacks) until the condition holds; fails after 15 s. */
	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Logs the seeded user in through the stand-in's login and puts the Session into App.setSession. */
	public static Session login(String usname) {
		try (InputStream in = new URL(start().base() + Path.appLogin + "?usname=" + URLEncoder.encode(usname, "UTF-8")
				+ "&pwd=" + PWD + "&usterminal=test").openStream()) {
			JSONObject reply = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			if (!"502".equals(reply.getString("result")))
				throw new AssertionError(reply.getString("msg"));
			Session s = JSON.parseObject(reply.getString("obj"), Session.class);
			App.setSession(s);
			return s;
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}
}
