/*
 * Flat row of text values for one page of school data, laid out like SchinfoAPage but with
 * sc-prefixed fields and three yy/bz pairs, lettered a to c. Each field is public and also has a
 * getter and setter over the same storage. With no declared constructor, every field starts null.
 * All values are Strings, so no numeric or format checks take place here.
 */
package app.Bean.Schinfo;

import java.io.Serializable;

public class SchinfoCPage implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Public fields let callers skip the setters, so any rule placed in a setter would not cover
	 * direct assignments.
	 */
	public String dq;
	public String csname;
	public String schyear;
	public String sczd;
	public String scxs;
	public String scid;
	/**
	 * There are only three pairs here, a to c, against four in SchinfoAPage and six in
	 * SchinfoBPage, so shared handling must not assume a fixed count.
	 */
	public String scgayy;
	public String scgabz;
	public String scgbyy;
	public String scgbbz;
	public String scgcyy;
	public String scgcbz;
	/**
	 * The closing group uses the letters a, d and e, then ga and gb, skipping b and c as on the
	 * other pages.
	 */
	public String scja;
	public String scjd;
	public String scje;
	public String scjga;
	public String scjgb;
	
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
	/**
	 * schyear is text, so a comparison such as "2019" against "2020" is character by character
	 * rather than numeric.
	 */
	public String getSchyear() {
		return schyear;
	}
	public void setSchyear(String schyear) {
		this.schyear = schyear;
	}
	public String getSczd() {
		return sczd;
	}
	public void setSczd(String sczd) {
		this.sczd = sczd;
	}
	public String getScxs() {
		return scxs;
	}
	public void setScxs(String scxs) {
		this.scxs = scxs;
	}
	public String getScid() {
		return scid;
	}
	public void setScid(String scid) {
		this.scid = scid;
	}
	public String getScgayy() {
		return scgayy;
	}
	public void setScgayy(String scgayy) {
		this.scgayy = scgayy;
	}
	public String getScgabz() {
		return scgabz;
	}
	public void setScgabz(String scgabz) {
		this.scgabz = scgabz;
	}
	public String getScgbyy() {
		return scgbyy;
	}
	public void setScgbyy(String scgbyy) {
		this.scgbyy = scgbyy;
	}
	public String getScgbbz() {
		return scgbbz;
	}
	public void setScgbbz(String scgbbz) {
		this.scgbbz = scgbbz;
	}
	public String getScgcyy() {
		return scgcyy;
	}
	public void setScgcyy(String scgcyy) {
		this.scgcyy = scgcyy;
	}
	public String getScgcbz() {
		return scgcbz;
	}
	public void setScgcbz(String scgcbz) {
		this.scgcbz = scgcbz;
	}
	public String getScja() {
		return scja;
	}
	public void setScja(String scja) {
		this.scja = scja;
	}
	public String getScjd() {
		return scjd;
	}
	public void setScjd(String scjd) {
		this.scjd = scjd;
	}
	public String getScje() {
		return scje;
	}
	public void setScje(String scje) {
		this.scje = scje;
	}
	public String getScjga() {
		return scjga;
	}
	public void setScjga(String scjga) {
		this.scjga = scjga;
	}
	public String getScjgb() {
		return scjgb;
	}
	public void setScjgb(String scjgb) {
		this.scjgb = scjgb;
	}
	
}
