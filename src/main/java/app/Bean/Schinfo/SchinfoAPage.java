/*
 * Flat row of text values for one page of school data: dq, csname and schyear, then sa-prefixed
 * fields. Each field is public and also has a getter and setter, and both routes read and write
 * the same storage. The class declares no constructor, so the default one leaves every field null.
 * Every value is a String, even the year, so no numeric or format checking happens here.
 */
package app.Bean.Schinfo;

import java.io.Serializable;

public class SchinfoAPage implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Because the fields are public, direct writes bypass the setters, and any check later added
	 * to a setter would not apply to them.
	 */
	public String dq;
	public String csname;
	
	/**
	 * Years held as text compare by character, so "2019" sorts before "2020", but "999" sorts
	 * after "2020" because the digit counts differ.
	 */
	public String schyear;
	public String sazd;
	public String saxs;
	public String said;
	/**
	 * The sag fields come in four pairs lettered a to d, each ending in yy and bz. The same
	 * pattern appears with six pairs in SchinfoBPage and three in SchinfoCPage, so code that
	 * handles all three pages must allow for different pair counts.
	 */
	public String sagayy;
	public String sagabz;
	public String sagbyy;
	public String sagbbz;
	public String sagcyy;
	public String sagcbz;
	public String sagdyy;
	public String sagdbz;
	/**
	 * The closing group uses the letters a, d and e and then ga and gb. The letters skip b and c,
	 * so code that walks these fields by letter cannot assume an unbroken run.
	 */
	public String saja;
	public String sajd;
	public String saje;
	public String sajga;
	public String sajgb;
	
	/**
	 * Each getter returns the public field itself, so reading dq directly or through getDq gives
	 * the same value, including null when unset.
	 */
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
	public String getSchyear() {
		return schyear;
	}
	public void setSchyear(String schyear) {
		this.schyear = schyear;
	}
	public String getSazd() {
		return sazd;
	}
	public void setSazd(String sazd) {
		this.sazd = sazd;
	}
	public String getSaxs() {
		return saxs;
	}
	public void setSaxs(String saxs) {
		this.saxs = saxs;
	}
	public String getSaid() {
		return said;
	}
	public void setSaid(String said) {
		this.said = said;
	}
	/**
	 * The getters and setters follow the field order, pair by pair, so a new pair added to the
	 * field list should get its accessors at the same place.
	 */
	public String getSagayy() {
		return sagayy;
	}
	public void setSagayy(String sagayy) {
		this.sagayy = sagayy;
	}
	public String getSagabz() {
		return sagabz;
	}
	public void setSagabz(String sagabz) {
		this.sagabz = sagabz;
	}
	public String getSagbyy() {
		return sagbyy;
	}
	public void setSagbyy(String sagbyy) {
		this.sagbyy = sagbyy;
	}
	public String getSagbbz() {
		return sagbbz;
	}
	public void setSagbbz(String sagbbz) {
		this.sagbbz = sagbbz;
	}
	public String getSagcyy() {
		return sagcyy;
	}
	public void setSagcyy(String sagcyy) {
		this.sagcyy = sagcyy;
	}
	public String getSagcbz() {
		return sagcbz;
	}
	public void setSagcbz(String sagcbz) {
		this.sagcbz = sagcbz;
	}
	public String getSagdyy() {
		return sagdyy;
	}
	public void setSagdyy(String sagdyy) {
		this.sagdyy = sagdyy;
	}
	public String getSagdbz() {
		return sagdbz;
	}
	public void setSagdbz(String sagdbz) {
		this.sagdbz = sagdbz;
	}
	public String getSaja() {
		return saja;
	}
	public void setSaja(String saja) {
		this.saja = saja;
	}
	public String getSajd() {
		return sajd;
	}
	public void setSajd(String sajd) {
		this.sajd = sajd;
	}
	public String getSaje() {
		return saje;
	}
	public void setSaje(String saje) {
		this.saje = saje;
	}
	public String getSajga() {
		return sajga;
	}
	public void setSajga(String sajga) {
		this.sajga = sajga;
	}
	public String getSajgb() {
		return sajgb;
	}
	public void setSajgb(String sajgb) {
		this.sajgb = sajgb;
	}
	
}
