/*
 * Writes a result as JSON with fastjson, wrapping it in the callback name when one is given.
 */
package unnamed;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import com.alibaba.fastjson.JSON;

/**
 * 输出 json, 有回调函数名时输出 jsonp: callback(json).
 */
public class UtilHttp {

	public static void sendResponse(HttpServletResponse response, Object result, String callbackName, String callback) throws IOException {
		String json = JSON.toJSONString(result);
		// A null or empty callback means plain JSON.
		boolean jsonp = callback != null && callback.length() > 0;
		response.setContentType(jsonp ? "application/javascript;charset=UTF-8" : "application/json;charset=UTF-8");
		// Example: callback "cb" with a result of status "1" writes cb({"status":"1"}).
		response.getWriter().write(jsonp ? callback + "(" + json + ")" : json);
	}
}
