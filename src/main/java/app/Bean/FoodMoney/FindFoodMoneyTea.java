/*
 * Bundles one staff member's canteen subsidy for a given year and month, with the id and the
 * period as boxed numbers and the money amounts as text. Values go in through the nine-argument
 * constructor or the setters and come out unchanged through the getters.
 */
package app.Bean.FoodMoney;

import java.io.Serializable;

public class FindFoodMoneyTea implements Serializable {
	private static final long serialVersionUID = 1L;

	public  Long csid;// 教工号
	public  String csname;// 教工姓名
	public  String fmtid;// 教工食堂卡id
	/**
	 * Year and month are Integer, so either may be null when unset; no range such as 1 to 12 is
	 * enforced for the month.
	 */
	public  Integer fmtyear;// 补贴发放年份
	public  Integer fmtth;// 补贴发放月份
	/**
	 * Money is kept as text, so any sum or average across records needs parsing in the caller
	 * first.
	 */
	public  String fmtmy;// 每月可就餐补贴余额
	public  String ffbsum;// 教工一年总补贴
	public  String ffbjy;// 教工平均每月补助
	public  String rn;
	public Long getCsid() {
		return csid;
	}
	public String getCsname() {
		return csname;
	}
	public String getFmtid() {
		return fmtid;
	}
	public Integer getFmtyear() {
		return fmtyear;
	}
	public Integer getFmtth() {
		return fmtth;
	}
	public String getFmtmy() {
		return fmtmy;
	}
	public String getFfbsum() {
		return ffbsum;
	}
	public String getFfbjy() {
		return ffbjy;
	}
	public String getRn() {
		return rn;
	}
	public void setCsid(Long csid) {
		this.csid = csid;
	}
	public void setCsname(String csname) {
		this.csname = csname;
	}
	public void setFmtid(String fmtid) {
		this.fmtid = fmtid;
	}
	public void setFmtyear(Integer fmtyear) {
		this.fmtyear = fmtyear;
	}
	public void setFmtth(Integer fmtth) {
		this.fmtth = fmtth;
	}
	public void setFmtmy(String fmtmy) {
		this.fmtmy = fmtmy;
	}
	public void setFfbsum(String ffbsum) {
		this.ffbsum = ffbsum;
	}
	public void setFfbjy(String ffbjy) {
		this.ffbjy = ffbjy;
	}
	public void setRn(String rn) {
		this.rn = rn;
	}
	
	public FindFoodMoneyTea() {
		super();
	}
	/**
	 * Here the id leads the argument list, while FindFoodMoneySpe and FindFoodMoneyStu take it
	 * seventh; callers must match this order.
	 */
	public FindFoodMoneyTea(Long csid, String csname, String fmtid,
			Integer fmtyear, Integer fmtth, String fmtmy, String ffbsum,
			String ffbjy, String rn) {
		super();
		this.csid = csid;
		this.csname = csname;
		this.fmtid = fmtid;
		this.fmtyear = fmtyear;
		this.fmtth = fmtth;
		this.fmtmy = fmtmy;
		this.ffbsum = ffbsum;
		this.ffbjy = ffbjy;
		this.rn = rn;
	}
}
