/*
 * Mixes a year-month total with the image, time and id fields of a single stock entry. The
 * three-argument constructor fills only the year, month and total, and the other seven fields stay
 * null until their setters run.
 */
package app.Bean.FoodPro;

import java.io.Serializable;

public class FoodProTimeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String nian;//年
	
	public String yue;//月
	
	public String zje;//总额

	public String fspid;//食品表id
	
	public String fspurl;//图片
	
	public String fskfyyc;
	
	/**
	 * Time of day and date are kept in separate strings, so a caller that needs a full timestamp
	 * has to join ftstime and ftspel itself.
	 */
	public String ftspel;//时 分
	
	public String ftstime;//年月日
	
	public String fskyyc;
	
	public String ftid;//入库id
	
	public String getFspid() {
		return fspid;
	}

	public void setFspid(String fspid) {
		this.fspid = fspid;
	}

	public String getFtid() {
		return ftid;
	}

	public void setFtid(String ftid) {
		this.ftid = ftid;
	}

	public String getFspurl() {
		return fspurl;
	}

	public void setFspurl(String fspurl) {
		this.fspurl = fspurl;
	}

	public String getFskfyyc() {
		return fskfyyc;
	}

	public void setFskfyyc(String fskfyyc) {
		this.fskfyyc = fskfyyc;
	}

	public String getFtstime() {
		return ftstime;
	}

	public void setFtstime(String ftstime) {
		this.ftstime = ftstime;
	}

	public String getFtspel() {
		return ftspel;
	}

	public void setFtspel(String ftspel) {
		this.ftspel = ftspel;
	}

	public String getFskyyc() {
		return fskyyc;
	}

	public void setFskyyc(String fskyyc) {
		this.fskyyc = fskyyc;
	}

	public String getNian() {
		return nian;
	}

	public String getYue() {
		return yue;
	}

	public String getZje() {
		return zje;
	}

	public void setNian(String nian) {
		this.nian = nian;
	}

	public void setYue(String yue) {
		this.yue = yue;
	}

	public void setZje(String zje) {
		this.zje = zje;
	}

	public FoodProTimeInfo() {
		super();
	}

	/**
	 * Sets 3 of the 10 fields; fspid, fspurl, fskfyyc, ftspel, ftstime, fskyyc and ftid stay null.
	 */
	public FoodProTimeInfo(String nian, String yue, String zje) {
		super();
		this.nian = nian;
		this.yue = yue;
		this.zje = zje;
	}
	
}
