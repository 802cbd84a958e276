/*
 * Holds one cardholder's subsidy record as plain serializable text fields. They are filled either
 * one by one through the setters or all at once by the ten-argument constructor, and read back
 * through the getters. Nothing here computes, checks or converts a value, so amounts and times
 * stay as whatever strings the caller supplied.
 */
package app.Bean.FoodMoney;

import java.io.Serializable;

public class FindFoodMoneySpe implements Serializable {
	/**
	 * The fixed version number keeps earlier serialized copies readable after fields are added;
	 * any field missing from the stream comes back null.
	 */
	private static final long serialVersionUID = 1L;

	public  String csname;//持卡人姓名
	public  String fmpid;//持卡id
	public  String fmptime;//发卡时间
	public  String fmpmy;//每月可补助余额
	public  String fmpbtm;//补助开始时间
	public  String fmpetm;//补助结束时间
	/**
	 * Held as a String here, while FindFoodMoneyStu and FindFoodMoneyTea hold csid as a Long, so
	 * values moved between them need conversion.
	 */
	public  String csid;//持卡人id
	public  String ffcsum;//持卡人补助总额
	public  String ffcjy;//持卡人月均补助金额
	public  String rn;//持卡人次数
	

	public String getCsname() {
		return csname;
	}

	public String getFmpid() {
		return fmpid;
	}

	public String getFmptime() {
		return fmptime;
	}

	public String getFmpmy() {
		return fmpmy;
	}

	public String getFmpbtm() {
		return fmpbtm;
	}

	public String getFmpetm() {
		return fmpetm;
	}

	public String getCsid() {
		return csid;
	}

	public String getFfcsum() {
		return ffcsum;
	}

	public String getFfcjy() {
		return ffcjy;
	}

	public String getRn() {
		return rn;
	}

	public void setCsname(String csname) {
		this.csname = csname;
	}

	public void setFmpid(String fmpid) {
		this.fmpid = fmpid;
	}

	public void setFmptime(String fmptime) {
		this.fmptime = fmptime;
	}

	public void setFmpmy(String fmpmy) {
		this.fmpmy = fmpmy;
	}

	public void setFmpbtm(String fmpbtm) {
		this.fmpbtm = fmpbtm;
	}

	public void setFmpetm(String fmpetm) {
		this.fmpetm = fmpetm;
	}

	public void setCsid(String csid) {
		this.csid = csid;
	}

	public void setFfcsum(String ffcsum) {
		this.ffcsum = ffcsum;
	}

	public void setFfcjy(String ffcjy) {
		this.ffcjy = ffcjy;
	}

	public void setRn(String rn) {
		this.rn = rn;
	}

	public FindFoodMoneySpe() {
		super();
	}

	/**
	 * All ten arguments are positional Strings, so swapping two of them still compiles; csid comes
	 * seventh, after the period end.
	 */
	public FindFoodMoneySpe(String csname, String fmpid, String fmptime,
			String fmpmy, String fmpbtm, String fmpetm, String csid,
			String ffcsum, String ffcjy, String rn) {
		super();
		this.csname = csname;
		this.fmpid = fmpid;
		this.fmptime = fmptime;
		this.fmpmy = fmpmy;
		this.fmpbtm = fmpbtm;
		this.fmpetm = fmpetm;
		this.csid = csid;
		this.ffcsum = ffcsum;
		this.ffcjy = ffcjy;
		this.rn = rn;
	}

}
