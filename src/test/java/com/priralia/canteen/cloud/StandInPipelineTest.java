package com.priralia.canteen.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.x;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.support.StandIn;
import com.priralia.canteen.cloud.util.Constant;

import android.os.Looper;
import app.Bean.Login.Session;
import app.Path.Path;

/** The pipeline the job tests rest on: the app's xUtils GET reaches the stand-in and answers on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class StandInPipelineTest {
	@Test
	public void loginReplyArrivesOnMainLooper() {
		StandIn.start();
		RequestParams params = new RequestParams(Constant.serverUrl + Path.appLogin);
		params.addQueryStringParameter("usname", "canteen");
		params.addQueryStringParameter("pwd", StandIn.PWD);
		params.addQueryStringParameter("usterminal", "t");
		final String[] reply = new String[1];
		final boolean[] onMain = new boolean[1];
		x.http().get(params, new Callback.CommonCallback<String>() {
			public void onSuccess(String data) {
				onMain[0] = Looper.myLooper() == Looper.getMainLooper();
				reply[0] = data;
			}

			public void onError(Throwable throwable, boolean isOnCallBack) {
				reply[0] = "error " + throwable;
			}

			public void onCancelled(Callback.CancelledException e) {
			}

			public void onFinished() {
			}
		});
		StandIn.waitFor(() -> reply[0] != null);
		JSONObject jobj = JSONObject.parseObject(reply[0]);
		assertEquals("502", jobj.getString("result"));
		Session session = JSON.parseObject(jobj.getString("obj"), Session.class);
		assertEquals("1", session.getUslv());
		assertFalse(session.getLogin_key().isEmpty());
		assertTrue(onMain[0]);
	}
}
