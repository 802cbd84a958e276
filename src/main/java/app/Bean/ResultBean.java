/*
 * Serializable holder with result, msg and obj properties. These are the same key names the
 * activities read from each server response, where a result of "502" counts as success.
 */
package app.Bean;

import java.io.Serializable;

public class ResultBean implements Serializable {
	/**
	 *	返回结果
	 */
	private static final long serialVersionUID = 1L;
	private String result;
	private String msg;
	private Object obj;
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public Object getObj() {
		return obj;
	}
	public void setObj(Object obj) {
		this.obj = obj;
	}
}
