package backend;

import java.util.UUID;

import com.alibaba.fastjson.JSONObject;

import app.Path.Path;

/** Stand-in for the canteen backend: login and the platform name (LoginNewActivity). */
public class LoginModule {
	static final String[] SESSION = { "usaaid", "uscyid", "uslv", "uslvid", "uspeid", "ustnid" };

	static void register(Backend b) {
		// usname, pwd, usterminal -> the Session with a new login_key
		b.on(Path.appLogin, q -> {
			for (JSONObject u : Store.table("users"))
				if (u.getString("usname").equals(q.get("usname")) && u.getString("pwd").equals(q.get("pwd"))) {
					String key = UUID.randomUUID().toString().replace("-", "");
					Store.keys.put(key, u);
					JSONObject s = new JSONObject();
					for (String f : SESSION)
						s.put(f, u.getString(f));
					s.put("login_key", key);
					s.put("uspurl", b.url(u.getString("uspurl")));
					return Backend.ok(s);
				}
			throw new Backend.Fail("用户名或密码错误");
		});
		// the platform name at the top level: SSNAME, SSENGLISH
		b.on(Path.appFindSystem, q -> {
			JSONObject r = Backend.ok(null);
			r.putAll(Store.table("system").get(0));
			return r;
		});
	}
}
