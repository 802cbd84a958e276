/*
 * Holds one row of figures for a year, month and food category as text fields, set through the
 * seven-argument constructor or the setters and returned unchanged.
 */
package app.Bean.FoodPro;

import java.io.Serializable;

/**
 * 每月食堂支出信息
 */
public class FoodBigMoInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Year and month are strings, so sorting them as text puts "10" before "9" unless they are
	 * zero-padded.
	 */
	public String nian;//年
	
	public String yue;//月
	
	public String fgid;//大类
	
	public String fgname;
	
	public String zje;//总金额
	
	public String zzje;//总资金
	
	/**
	 * Stored as given and never recomputed from the two totals above, so it can disagree with them
	 * if only one of them is changed.
	 */
	public String bl;//比例

	public String getNian() {
		return nian;
	}

	public String getYue() {
		return yue;
	}

	public String getFgid() {
		return fgid;
	}

	public String getFgname() {
		return fgname;
	}

	public String getZje() {
		return zje;
	}

	public String getZzje() {
		return zzje;
	}

	public String getBl() {
		return bl;
	}

	public void setNian(String nian) {
		this.nian = nian;
	}

	public void setYue(String yue) {
		this.yue = yue;
	}

	public void setFgid(String fgid) {
		this.fgid = fgid;
	}

	public void setFgname(String fgname) {
		this.fgname = fgname;
	}

	public void setZje(String zje) {
		this.zje = zje;
	}

	public void setZzje(String zzje) {
		this.zzje = zzje;
	}

	public void setBl(String bl) {
		this.bl = bl;
	}

	public FoodBigMoInfo() {
		super();
	}

	public FoodBigMoInfo(String nian, String yue, String fgid, String fgname,
			String zje, String zzje, String bl) {
		super();
		this.nian = nian;
		this.yue = yue;
		this.fgid = fgid;
		this.fgname = fgname;
		this.zje = zje;
		this.zzje = zzje;
		this.bl = bl;
	}
	
}
