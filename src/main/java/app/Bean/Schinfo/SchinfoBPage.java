/*
 * Flat row of text values for one page of school data, laid out like SchinfoAPage but with
 * sb-prefixed fields. It has six yy/bz pairs, lettered a to f, instead of four. Fields are public
 * and also reachable through getters and setters, and both routes share the same storage. There is
 * no declared constructor, so every field starts null. All values, the year included, are Strings,
 * with no parsing or validation.
 */
package app.Bean.Schinfo;

import java.io.Serializable;

public class SchinfoBPage implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * dq, csname and schyear repeat the same names used in SchinfoAPage and SchinfoCPage, so code
	 * reading these three fields can treat all three page types alike.
	 */
	public String dq;
	public String csname;
	public String schyear;
	/**
	 * sbid is declared before sbzd and sbxs, but its accessors come after theirs; the order
	 * changes nothing at runtime.
	 */
	public String sbid;
	public String sbzd;
	public String sbxs;
	/**
	 * The yy/bz pairs run from a to f here, two more than in SchinfoAPage, so code copying between
	 * page types must cover the extra e and f pairs.
	 */
	public String sbgayy;
	public String sbgabz;
	public String sbgbyy;
	public String sbgbbz;
	public String sbgcyy;
	public String sbgcbz;
	public String sbgdyy;
	public String sbgdbz;
	public String sbgeyy;
	public String sbgebz;
	public String sbgfyy;
	public String sbgfbz;
	/**
	 * The closing group, sbja, sbjd, sbje, sbjga and sbjgb, mirrors the letter pattern of the
	 * other two pages, skipping b and c.
	 */
	public String sbja;
	public String sbjd;
	public String sbje;
	public String sbjga;
	public String sbjgb;
	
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
	 * The year is text, so "2019" and "2020" order correctly only while every value has the same
	 * number of digits.
	 */
	public String getSchyear() {
		return schyear;
	}
	public void setSchyear(String schyear) {
		this.schyear = schyear;
	}
	public String getSbzd() {
		return sbzd;
	}
	public void setSbzd(String sbzd) {
		this.sbzd = sbzd;
	}
	public String getSbxs() {
		return sbxs;
	}
	public void setSbxs(String sbxs) {
		this.sbxs = sbxs;
	}
	/**
	 * The getter returns the public field itself, so a direct write to sbid is seen here at once.
	 */
	public String getSbid() {
		return sbid;
	}
	public void setSbid(String sbid) {
		this.sbid = sbid;
	}
	public String getSbgayy() {
		return sbgayy;
	}
	public void setSbgayy(String sbgayy) {
		this.sbgayy = sbgayy;
	}
	public String getSbgabz() {
		return sbgabz;
	}
	public void setSbgabz(String sbgabz) {
		this.sbgabz = sbgabz;
	}
	public String getSbgbyy() {
		return sbgbyy;
	}
	public void setSbgbyy(String sbgbyy) {
		this.sbgbyy = sbgbyy;
	}
	public String getSbgbbz() {
		return sbgbbz;
	}
	public void setSbgbbz(String sbgbbz) {
		this.sbgbbz = sbgbbz;
	}
	public String getSbgcyy() {
		return sbgcyy;
	}
	public void setSbgcyy(String sbgcyy) {
		this.sbgcyy = sbgcyy;
	}
	public String getSbgcbz() {
		return sbgcbz;
	}
	public void setSbgcbz(String sbgcbz) {
		this.sbgcbz = sbgcbz;
	}
	public String getSbgdyy() {
		return sbgdyy;
	}
	public void setSbgdyy(String sbgdyy) {
		this.sbgdyy = sbgdyy;
	}
	public String getSbgdbz() {
		return sbgdbz;
	}
	public void setSbgdbz(String sbgdbz) {
		this.sbgdbz = sbgdbz;
	}
	public String getSbgeyy() {
		return sbgeyy;
	}
	public void setSbgeyy(String sbgeyy) {
		this.sbgeyy = sbgeyy;
	}
	public String getSbgebz() {
		return sbgebz;
	}
	public void setSbgebz(String sbgebz) {
		this.sbgebz = sbgebz;
	}
	public String getSbgfyy() {
		return sbgfyy;
	}
	public void setSbgfyy(String sbgfyy) {
		this.sbgfyy = sbgfyy;
	}
	public String getSbgfbz() {
		return sbgfbz;
	}
	public void setSbgfbz(String sbgfbz) {
		this.sbgfbz = sbgfbz;
	}
	public String getSbja() {
		return sbja;
	}
	public void setSbja(String sbja) {
		this.sbja = sbja;
	}
	public String getSbjd() {
		return sbjd;
	}
	public void setSbjd(String sbjd) {
		this.sbjd = sbjd;
	}
	public String getSbje() {
		return sbje;
	}
	public void setSbje(String sbje) {
		this.sbje = sbje;
	}
	public String getSbjga() {
		return sbjga;
	}
	public void setSbjga(String sbjga) {
		this.sbjga = sbjga;
	}
	public String getSbjgb() {
		return sbjgb;
	}
	public void setSbjgb(String sbjgb) {
		this.sbjgb = sbjgb;
	}
	
	
}
