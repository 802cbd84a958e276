/*
 * Carries one cardholder's subsidy figures. Every value except the Long holder id is stored as
 * text, set through the setters or the ten-argument constructor and returned unchanged by the
 * getters. No field is validated, so null or non-numeric amounts pass through untouched.
 */
package app.Bean.FoodMoney;

import java.io.Serializable;

public class FindFoodMoneyStu implements Serializable {

	/**
	 * Fixed, so adding fields keeps older serialized instances readable, with the new fields read
	 * back as null.
	 */
	private static final long serialVersionUID = 1L;

	public  String csname;//持卡人姓名
	public  String fmsid;//持卡id
	public  String fmstime;//发卡时间
	public  String fmsmy;//每月可补助余额
	public  String fmsbtm;//补助开始时间
	public  String fmsetm;//补助结束时间
	/**
	 * This is a boxed Long, so an unset id is null, and unboxing it to long in a caller throws
	 * NullPointerException.
	 */
	public  Long csid;//持卡人id
	public  String ffasum;//持卡人补助总额
	public  String ffajy;//持卡人月均补助金额
	public  String rn;//持卡人次数
	public String getCsname() {
		return csname;
	}
	public String getFmsid() {
		return fmsid;
	}
	public String getFmstime() {
		return fmstime;
	}
	public String getFmsmy() {
		return fmsmy;
	}
	public String getFmsbtm() {
		return fmsbtm;
	}
	public String getFmsetm() {
		return fmsetm;
	}
	public Long getCsid() {
		return csid;
	}
	public String getFfasum() {
		return ffasum;
	}
	public String getFfajy() {
		return ffajy;
	}
	public String getRn() {
		return rn;
	}
	public void setCsname(String csname) {
		this.csname = csname;
	}
	public void setFmsid(String fmsid) {
		this.fmsid = fmsid;
	}
	public void setFmstime(String fmstime) {
		this.fmstime = fmstime;
	}
	public void setFmsmy(String fmsmy) {
		this.fmsmy = fmsmy;
	}
	public void setFmsbtm(String fmsbtm) {
		this.fmsbtm = fmsbtm;
	}
	public void setFmsetm(String fmsetm) {
		this.fmsetm = fmsetm;
	}
	public void setCsid(Long csid) {
		this.csid = csid;
	}
	public void setFfasum(String ffasum) {
		this.ffasum = ffasum;
	}
	public void setFfajy(String ffajy) {
		this.ffajy = ffajy;
	}
	public void setRn(String rn) {
		this.rn = rn;
	}
	public FindFoodMoneyStu() {
		super();
	}
	/**
	 * The holder id is the only non-String parameter and comes seventh; the other nine are
	 * positional Strings, so swapped values still compile.
	 */
	public FindFoodMoneyStu(String csname, String fmsid, String fmstime,
			String fmsmy, String fmsbtm, String fmsetm, Long csid,
			String ffasum, String ffajy, String rn) {
		super();
		this.csname = csname;
		this.fmsid = fmsid;
		this.fmstime = fmstime;
		this.fmsmy = fmsmy;
		this.fmsbtm = fmsbtm;
		this.fmsetm = fmsetm;
		this.csid = csid;
		this.ffasum = ffasum;
		this.ffajy = ffajy;
		this.rn = rn;
	}
}
