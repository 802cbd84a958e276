/*
 * Serializable bean for one row of the food accounting list. All ten fields, fcyear included, are
 * Strings with plain accessors, so no value is parsed, summed or range-checked here. Each field
 * stays null until its setter runs.
 */
package app.Bean.FoodAcc;

import java.io.Serializable;

public class FoodAccIsNoQianKuan implements Serializable {
	/**
	 *	食材报账
	 */
	private static final long serialVersionUID = 1L;
	private String fcid;
	private String dq;
	private String csname;
	private String fgname;
	private String fcyear;
	private String fcth;
	private String srname;
	/**
	 * fcdebt and fcmy are Strings like the rest, so no arithmetic or number format is applied to
	 * them in this class.
	 */
	private String fcdebt;
	private String fcmy;
	private String fcurl;
	public String getFcid() {
		return fcid;
	}
	public void setFcid(String fcid) {
		this.fcid = fcid;
	}
	public String getDq() {
		return dq;
	}
	public void setDq(String dq) {
		this.dq = dq;
	}
	public String getCsname() {
		return csname;
	}
	public void setCsname(String csname) {
		this.csname = csname;
	}
	public String getFgname() {
		return fgname;
	}
	public void setFgname(String fgname) {
		this.fgname = fgname;
	}
	public String getFcyear() {
		return fcyear;
	}
	public void setFcyear(String fcyear) {
		this.fcyear = fcyear;
	}
	public String getFcth() {
		return fcth;
	}
	public void setFcth(String fcth) {
		this.fcth = fcth;
	}
	public String getSrname() {
		return srname;
	}
	public void setSrname(String srname) {
		this.srname = srname;
	}
	public String getFcdebt() {
		return fcdebt;
	}
	public void setFcdebt(String fcdebt) {
		this.fcdebt = fcdebt;
	}
	public String getFcmy() {
		return fcmy;
	}
	public void setFcmy(String fcmy) {
		this.fcmy = fcmy;
	}
	public String getFcurl() {
		return fcurl;
	}
	public void setFcurl(String fcurl) {
		this.fcurl = fcurl;
	}
}
