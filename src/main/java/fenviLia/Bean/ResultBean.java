/*
 * A HashMap from key to value that fastjson writes as a JSON object. set, setStatus and
 * setUserinfo are plain puts, so a second call with the same key replaces the first value.
 */
package fenviLia.Bean;

import java.util.HashMap;

import fenviLia.Bean.Index.FenviLiaUserInfoBean;

/**
 * 返回结果: 键值对, 输出为 json 对象.
 */
public class ResultBean extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	public void set(String key, Object value) {
		put(key, value);
	}

	public void setStatus(String status) {
		put("status", status);
	}

	public void setUserinfo(FenviLiaUserInfoBean userinfo) {
		put("userinfo", userinfo);
	}
}
