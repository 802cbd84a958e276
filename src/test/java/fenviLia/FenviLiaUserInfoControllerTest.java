package fenviLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** GET findUserInfo through the real Spring wiring, Jetty, iBatis and H2. */
public class FenviLiaUserInfoControllerTest {

	private static Server server;

	@BeforeClass
	public static void start() throws Exception {
		server = FenviLiaServer.start(0);
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	private static JSONObject get(String id) throws Exception {
		int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		try (InputStream in = new URL("http://127.0.0.1:" + port + "/findUserInfo?id=" + id + "&callback=cb").openStream()) {
			String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			assertTrue(body, body.startsWith("cb(") && body.endsWith(")"));
			return JSON.parseObject(body.substring(3, body.length() - 1));
		}
	}

	private static String lastLog() throws Exception {
		try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:fenvilia", "sa", "");
				ResultSet rs = connection.createStatement().executeQuery("select log_account, log_actiondesc from action_log order by id desc limit 1")) {
			rs.next();
			return rs.getString(1) + " " + rs.getString(2);
		}
	}

	@Test
	public void seededUserAnswersItsInformation() throws Exception {
		JSONObject result = get("10001");
		assertEquals("1", result.getString("status"));
		assertEquals("10001", result.getString("usid"));
		JSONObject userinfo = result.getJSONObject("userinfo");
		assertEquals("zhangsan", userinfo.getString("account"));
		assertEquals("张三", userinfo.getString("nickname"));
		assertEquals("13800000001", userinfo.getString("mobile"));
		assertEquals("10001 获取用户基本信息成功", lastLog());
	}

	@Test
	public void unknownUserAnswersMinusOne() throws Exception {
		JSONObject result = get("99999");
		assertEquals("-1", result.getString("status"));
		assertEquals("找不到사용자account信息", result.getString("message"));
		assertEquals("99999 获取用户基本信息失败", lastLog());
	}
}
