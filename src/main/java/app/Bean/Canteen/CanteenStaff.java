/*
 * Serializable bean for one canteen staff record, made up of String and int fields with plain
 * getter and setter pairs. Nothing here validates, converts or links one field to another, so
 * whatever a setter receives is what the getter returns. The String fields stay null until set.
 */
package app.Bean.Canteen;

import java.io.Serializable;

public class CanteenStaff implements Serializable {
	/**
	 *	食堂从业人员
	 */
	private static final long serialVersionUID = 1L;
	private String ciid;
	private String cfname;
	/**
	 * cfsex, cfgw and cfzz are ints, so an unset value reads as 0 and cannot be told apart from a
	 * real 0.
	 */
	private int cfsex;
	private String cfcaid;
	/**
	 * cfbirth is kept as a String, like cfjkzsj below, and nothing here parses it or checks its
	 * format, so any text passes.
	 */
	private String cfbirth;
	private String cfdh;
	private String cfxl;
	private String cfjkz;
	private int cfgw;
	private int cfzz;
	private String cfjkzsj;
	/**
	 * cfza through cfzl are twelve String fields with identical accessor pairs and no rule between
	 * them. Adding or renaming one changes the property name that any bean-based JSON binding
	 * reads or writes.
	 */
	private String cfza;
	private String cfzb;
	private String cfzc;
	private String cfzd;
	private String cfze;
	private String cfzf;
	private String cfzg;
	private String cfzh;
	private String cfzi;
	private String cfzj;
	private String cfzk;
	private String cfzl;
	/**
	 * curl is one more free String, set and returned unchanged.
	 */
	private String curl;
	public String getCiid() {
		return ciid;
	}
	public void setCiid(String ciid) {
		this.ciid = ciid;
	}
	public String getCfname() {
		return cfname;
	}
	public void setCfname(String cfname) {
		this.cfname = cfname;
	}
	public int getCfsex() {
		return cfsex;
	}
	public void setCfsex(int cfsex) {
		this.cfsex = cfsex;
	}
	public String getCfcaid() {
		return cfcaid;
	}
	public void setCfcaid(String cfcaid) {
		this.cfcaid = cfcaid;
	}
	public String getCfbirth() {
		return cfbirth;
	}
	public void setCfbirth(String cfbirth) {
		this.cfbirth = cfbirth;
	}
	public String getCfdh() {
		return cfdh;
	}
	public void setCfdh(String cfdh) {
		this.cfdh = cfdh;
	}
	public String getCfxl() {
		return cfxl;
	}
	public void setCfxl(String cfxl) {
		this.cfxl = cfxl;
	}
	public String getCfjkz() {
		return cfjkz;
	}
	public void setCfjkz(String cfjkz) {
		this.cfjkz = cfjkz;
	}
	public int getCfgw() {
		return cfgw;
	}
	public void setCfgw(int cfgw) {
		this.cfgw = cfgw;
	}
	public int getCfzz() {
		return cfzz;
	}
	public void setCfzz(int cfzz) {
		this.cfzz = cfzz;
	}
	public String getCfjkzsj() {
		return cfjkzsj;
	}
	public void setCfjkzsj(String cfjkzsj) {
		this.cfjkzsj = cfjkzsj;
	}
	public String getCfza() {
		return cfza;
	}
	public void setCfza(String cfza) {
		this.cfza = cfza;
	}
	public String getCfzb() {
		return cfzb;
	}
	public void setCfzb(String cfzb) {
		this.cfzb = cfzb;
	}
	public String getCfzc() {
		return cfzc;
	}
	public void setCfzc(String cfzc) {
		this.cfzc = cfzc;
	}
	public String getCfzd() {
		return cfzd;
	}
	public void setCfzd(String cfzd) {
		this.cfzd = cfzd;
	}
	public String getCfze() {
		return cfze;
	}
	public void setCfze(String cfze) {
		this.cfze = cfze;
	}
	public String getCfzf() {
		return cfzf;
	}
	public void setCfzf(String cfzf) {
		this.cfzf = cfzf;
	}
	public String getCfzg() {
		return cfzg;
	}
	public void setCfzg(String cfzg) {
		this.cfzg = cfzg;
	}
	public String getCfzh() {
		return cfzh;
	}
	public void setCfzh(String cfzh) {
		this.cfzh = cfzh;
	}
	public String getCfzi() {
		return cfzi;
	}
	public void setCfzi(String cfzi) {
		this.cfzi = cfzi;
	}
	public String getCfzj() {
		return cfzj;
	}
	public void setCfzj(String cfzj) {
		this.cfzj = cfzj;
	}
	public String getCfzk() {
		return cfzk;
	}
	public void setCfzk(String cfzk) {
		this.cfzk = cfzk;
	}
	public String getCfzl() {
		return cfzl;
	}
	public void setCfzl(String cfzl) {
		this.cfzl = cfzl;
	}
	public String getCurl() {
		return curl;
	}
	public void setCurl(String curl) {
		this.curl = curl;
	}
}
