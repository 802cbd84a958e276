package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Stand-in for the canteen backend: one request's parameters (query, form, multipart fields) and files. */
public class Req {
	public final Map<String, String> p = new HashMap<String, String>();
	public final List<Part> files = new ArrayList<Part>();

	public static class Part {
		public final String field, name;
		public final byte[] data;

		Part(String field, String name, byte[] data) {
			this.field = field;
			this.name = name;
			this.data = data;
		}
	}

	/** The parameter, trimmed; "" when missing. */
	public String get(String k) {
		String v = p.get(k);
		return v == null ? "" : v.trim();
	}

	/** The parameter; a failure reply when it is missing or empty. */
	public String need(String k) {
		String v = get(k);
		if (v.isEmpty())
			throw new Backend.Fail("缺少参数 " + k);
		return v;
	}

	/** The parameter parsed as a JSON object (e.g. "rs"); a failure reply when missing or not JSON. */
	public JSONObject json(String k) {
		try {
			return JSON.parseObject(need(k));
		} catch (RuntimeException e) {
			throw e instanceof Backend.Fail ? e : new Backend.Fail("参数 " + k + " 不是JSON");
		}
	}

	/** The user row of the "login_key" parameter; a failure reply when the key was not issued by the login. */
	public JSONObject user() {
		JSONObject u = Store.keys.get(get("login_key"));
		if (u == null)
			throw new Backend.Fail("login_key 无效，请重新登录");
		return u;
	}
}
