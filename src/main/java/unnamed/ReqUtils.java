/*
 * Reads request parameters, optionally cut to a maximum length or trimmed.
 */
package unnamed;

import javax.servlet.http.HttpServletRequest;

/**
 * 请求参数读取.
 */
public class ReqUtils {

	public static String getString(HttpServletRequest request, String name) {
		// Returns null when the parameter is absent.
		return request.getParameter(name);
	}

	/**
	 * 参数值, 最多 maxLength 个字符.
	 */
	public static String getString(HttpServletRequest request, String name, int maxLength) {
		String value = getString(request, name);
		// Cuts by char count: "abcdef" with 4 gives "abcd". A null value passes through unchanged;
		// a negative maxLength throws on any non-null value.
		return value != null && value.length() > maxLength ? value.substring(0, maxLength) : value;
	}

	/**
	 * 参数值, trim 为 true 时去掉首尾空白.
	 */
	public static String getString(HttpServletRequest request, String name, boolean trim) {
		String value = getString(request, name);
		// "  a b " gives "a b"; when trim is false, or the value is null, it is returned
		// unchanged.
		return trim && value != null ? value.trim() : value;
	}
}
