/*
 * Serializable bean for one food category: a String fgid and fgname pair with plain accessors and
 * no checks.
 */
package app.Bean.FoodPro;

import java.io.Serializable;

public class FoodBig implements Serializable {
	/**
	 *	食材大类
	 */
	private static final long serialVersionUID = 1L;
	private String fgid;
	private String fgname;
	public String getFgid() {
		return fgid;
	}
	public void setFgid(String fgid) {
		this.fgid = fgid;
	}
	public String getFgname() {
		return fgname;
	}
	public void setFgname(String fgname) {
		this.fgname = fgname;
	}
}
