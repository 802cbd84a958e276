/*
 * Describes one supplier offer in a procurement notice as text columns: id, supplier and contact,
 * price, category names, unit, amount, ftyyc, ftfyyc and an image link. Values enter through the
 * ten-argument constructor or the setters and leave through the getters unchanged.
 */
package app.Bean.FoodPro;

import java.io.Serializable;

/**
 * 公告采购表
 */
public class FoodPur implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public String syid;			//表id
	public String srname;		//供应商
	/**
	 * Price and amount stay as text, so comparing or adding them needs parsing, and as strings
	 * "10" sorts before "9".
	 */
	public String fsprice;		//价格
	public String fgname;		//大类
	public String flname;		//小类
	public String fdname;		//单位
	public String funame;		//表金额
	public String ftyyc;		//与预存
	public String ftfyyc;		//非预存
	public String srlxdh;		//供应商联系方式
	/**
	 * The constructor does not take this field, so a FoodPur built that way has a null image until
	 * setFlurl is called.
	 */
	public String flurl;		//食品图片
	public String getFlurl() {
		return flurl;
	}
	public void setFlurl(String flurl) {
		this.flurl = flurl;
	}
	public String getSyid() {
		return syid;
	}
	public void setSyid(String syid) {
		this.syid = syid;
	}
	public String getSrname() {
		return srname;
	}
	public void setSrname(String srname) {
		this.srname = srname;
	}
	public String getFsprice() {
		return fsprice;
	}
	public void setFsprice(String fsprice) {
		this.fsprice = fsprice;
	}
	public String getFgname() {
		return fgname;
	}
	public void setFgname(String fgname) {
		this.fgname = fgname;
	}
	public String getFlname() {
		return flname;
	}
	public void setFlname(String flname) {
		this.flname = flname;
	}
	public String getFdname() {
		return fdname;
	}
	public void setFdname(String fdname) {
		this.fdname = fdname;
	}
	public String getFuname() {
		return funame;
	}
	public void setFuname(String funame) {
		this.funame = funame;
	}
	public String getFtyyc() {
		return ftyyc;
	}
	public void setFtyyc(String ftyyc) {
		this.ftyyc = ftyyc;
	}
	public String getFtfyyc() {
		return ftfyyc;
	}
	public void setFtfyyc(String ftfyyc) {
		this.ftfyyc = ftfyyc;
	}
	public String getSrlxdh() {
		return srlxdh;
	}
	public void setSrlxdh(String srlxdh) {
		this.srlxdh = srlxdh;
	}
	
	
	
	public FoodPur() {
		super();
	}
	/**
	 * Takes ten of the eleven fields in declaration order, leaving out flurl; every parameter is a
	 * String, so swapped arguments still compile.
	 */
	public FoodPur(String syid, String srname, String fsprice, String fgname,
			String flname, String fdname, String funame, String ftyyc,
			String ftfyyc, String srlxdh) {
		super();
		this.syid = syid;
		this.srname = srname;
		this.fsprice = fsprice;
		this.fgname = fgname;
		this.flname = flname;
		this.fdname = fdname;
		this.funame = funame;
		this.ftyyc = ftyyc;
		this.ftfyyc = ftfyyc;
		this.srlxdh = srlxdh;
	}
}
