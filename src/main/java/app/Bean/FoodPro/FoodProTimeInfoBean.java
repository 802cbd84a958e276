/*
 * Carries one stock-entry row as strings: canteen, notice, food category, supplier, price,
 * quantity and status columns. The nineteen-argument constructor assigns them in declaration order
 * and the getters return them unchanged. The bean does no arithmetic, so the total amount is not
 * derived from price and quantity here. Instances can be changed through both the public fields
 * and the setters.
 */
package app.Bean.FoodPro;

import java.io.Serializable;

/**
 * 食品价格曲线 __根据时间获取所有商家入库情况表
 */
public class FoodProTimeInfoBean implements Serializable {
	/**
	 * With the version fixed, adding or removing columns keeps older serialized instances
	 * readable; any column missing from the stream is null.
	 */
	private static final long serialVersionUID = 1L;
	
	public  String csname;//食堂所属地址

	public  String fotime;//公告时间

	public  String focgr;//公告人

	public  String fgname;//食品大类

	public  String flname;//食品小类

	public  String srname;//供应商名字

	public  String srlxdh;//供应商联系方式

	public  String ftyyc;//与预存

	public  String ftfyyc;//非预存

	public  String funame;//采购总金额

	/**
	 * Price, total quantity and total amount are independent strings, and nothing keeps the amount
	 * equal to price times quantity, so the caller must mirror a change to one in the others. For
	 * example, setting price "2.5" and quantity "4" does not set the amount to "10".
	 */
	public  String fsprice;//价格

	public  String zsl;//总数量

	public  String zje;//总金额

	public  String ftdtime;//生产日期	

	/**
	 * Date and time are split across ftstime and ftspel, the same split FoodProTimeInfo uses, so
	 * both beans carry the pair in the same form.
	 */
	public  String ftstime;//入库日期
	
	public  String ftspel;//入库时分

	public  String ftstate;//供应商入库情况

	public  String fqsqstate;//食堂状态

	public  String ftid;//入库id
	
	public String getCsname() {
		return csname;
	}

	public String getFotime() {
		return fotime;
	}

	public String getFocgr() {
		return focgr;
	}

	public String getFgname() {
		return fgname;
	}

	public String getFlname() {
		return flname;
	}

	public String getSrname() {
		return srname;
	}

	public String getSrlxdh() {
		return srlxdh;
	}

	public String getFtyyc() {
		return ftyyc;
	}

	public String getFtfyyc() {
		return ftfyyc;
	}

	public String getFuname() {
		return funame;
	}

	public String getFsprice() {
		return fsprice;
	}

	public String getZsl() {
		return zsl;
	}

	public String getZje() {
		return zje;
	}

	public String getFtdtime() {
		return ftdtime;
	}

	public String getFtstime() {
		return ftstime;
	}

	public String getFtspel() {
		return ftspel;
	}

	public String getFtstate() {
		return ftstate;
	}

	public String getFqsqstate() {
		return fqsqstate;
	}

	public String getFtid() {
		return ftid;
	}

	public void setCsname(String csname) {
		this.csname = csname;
	}

	public void setFotime(String fotime) {
		this.fotime = fotime;
	}

	public void setFocgr(String focgr) {
		this.focgr = focgr;
	}

	public void setFgname(String fgname) {
		this.fgname = fgname;
	}

	public void setFlname(String flname) {
		this.flname = flname;
	}

	public void setSrname(String srname) {
		this.srname = srname;
	}

	public void setSrlxdh(String srlxdh) {
		this.srlxdh = srlxdh;
	}

	public void setFtyyc(String ftyyc) {
		this.ftyyc = ftyyc;
	}

	public void setFtfyyc(String ftfyyc) {
		this.ftfyyc = ftfyyc;
	}

	public void setFuname(String funame) {
		this.funame = funame;
	}

	public void setFsprice(String fsprice) {
		this.fsprice = fsprice;
	}

	public void setZsl(String zsl) {
		this.zsl = zsl;
	}

	public void setZje(String zje) {
		this.zje = zje;
	}

	public void setFtdtime(String ftdtime) {
		this.ftdtime = ftdtime;
	}

	public void setFtstime(String ftstime) {
		this.ftstime = ftstime;
	}

	public void setFtspel(String ftspel) {
		this.ftspel = ftspel;
	}

	public void setFtstate(String ftstate) {
		this.ftstate = ftstate;
	}

	public void setFqsqstate(String fqsqstate) {
		this.fqsqstate = fqsqstate;
	}

	public void setFtid(String ftid) {
		this.ftid = ftid;
	}

	public FoodProTimeInfoBean() {
		super();
	}

	/**
	 * Takes nineteen positional String parameters. Because every type is String, passing srname
	 * where srlxdh belongs still compiles and silently stores the wrong text, so follow the order
	 * of the field declarations.
	 */
	public FoodProTimeInfoBean(String csname, String fotime, String focgr,
			String fgname, String flname, String srname, String srlxdh,
			String ftyyc, String ftfyyc, String funame, String fsprice,
			String zsl, String zje, String ftdtime, String ftstime, String ftspel,
			String ftstate, String fqsqstate, String ftid) {
		super();
		this.csname = csname;
		this.fotime = fotime;
		this.focgr = focgr;
		this.fgname = fgname;
		this.flname = flname;
		this.srname = srname;
		this.srlxdh = srlxdh;
		this.ftyyc = ftyyc;
		this.ftfyyc = ftfyyc;
		this.funame = funame;
		this.fsprice = fsprice;
		this.zsl = zsl;
		this.zje = zje;
		this.ftdtime = ftdtime;
		this.ftstime = ftstime;
		this.ftspel = ftspel;
		this.ftstate = ftstate;
		this.fqsqstate = fqsqstate;
		this.ftid = ftid;
	}
	
}
