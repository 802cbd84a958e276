/*
 * Holds one campus's head counts for a school year as a serializable bean in which every field,
 * the id and the counts included, is a String. The getters and setters pass values through
 * unchanged, and the nine-argument constructor fills the fields in declaration order. No
 * arithmetic or consistency check happens in this class.
 */
package app.Bean.index;

import java.io.Serializable;

/*园所人数*/

public class CampusStuInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * This csid is a String, while Campus stores csid as a Long, so matching the two needs an
	 * explicit conversion.
	 */
	public String csid;			/* id */
	public String csname;		/* 园所名称 */
	public String schyear;		/* 学年 */
	/**
	 * Nothing here ties zrs to the per-class counts below. For example, counts of "10", "12", "15"
	 * and "20" leave zrs as whatever value was set, not "57".
	 */
	public String zrs;			/* 总人数 */
	public String yyrs;         /* 托班人数 */
	public String yeyrs;		/* 小班人数 */
	public String xxrs;			/* 中班人数 */
	public String czrs;			/* 大班人数 */
	public String gzrs;		    /* 入园人数 学年 */	
	
	
	public String getCsid() {
		return csid;
	}
	public String getCsname() {
		return csname;
	}
	public String getSchyear() {
		return schyear;
	}
	public String getZrs() {
		return zrs;
	}
	public String getYyrs() {
		return yyrs;
	}
	public String getYeyrs() {
		return yeyrs;
	}
	public String getXxrs() {
		return xxrs;
	}
	public String getCzrs() {
		return czrs;
	}
	public String getGzrs() {
		return gzrs;
	}
	
	public void setCsid(String csid) {
		this.csid = csid;
	}
	public void setCsname(String csname) {
		this.csname = csname;
	}
	public void setSchyear(String schyear) {
		this.schyear = schyear;
	}
	public void setZrs(String zrs) {
		this.zrs = zrs;
	}
	public void setYyrs(String yyrs) {
		this.yyrs = yyrs;
	}
	public void setYeyrs(String yeyrs) {
		this.yeyrs = yeyrs;
	}
	public void setXxrs(String xxrs) {
		this.xxrs = xxrs;
	}
	public void setCzrs(String czrs) {
		this.czrs = czrs;
	}
	public void setGzrs(String gzrs) {
		this.gzrs = gzrs;
	}
	public CampusStuInfo() {
		super();
	}
	/**
	 * The parameters are positional and all Strings, so swapping two counts still compiles. Keep
	 * the argument order aligned with the field list.
	 */
	public CampusStuInfo(String csid, String csname, String schyear,
			String zrs, String yyrs, String yeyrs, String xxrs, String czrs,
			String gzrs) {
		super();
		this.csid = csid;
		this.csname = csname;
		this.schyear = schyear;
		this.zrs = zrs;
		this.yyrs = yyrs;
		this.yeyrs = yeyrs;
		this.xxrs = xxrs;
		this.czrs = czrs;
		this.gzrs = gzrs;
	}

}
