/*
 * Holds one record with the same shape as IconBill: an id, a type as the text id instid and the
 * integer instype, a time and an image address as strings, a Long csid, an integer source, a type
 * name and a location. Unlike IconBill it has no srid field. Values enter through the
 * nine-argument constructor or through setters, and getters return them unchanged. No field is
 * checked, so any of them can be null.
 */
package app.Bean.IconSite;

import java.io.Serializable;

public class IconSchool implements Serializable {
	/**
	 * 学校证件表
	 */
	private static final long serialVersionUID = 1L;
	private String insid;
	private String instid;
	/**
	 * IconSchoolAdd holds the type as a String, so it has to be parsed to fill this Integer; null
	 * means unset.
	 */
	private Integer instype;
	private String instime;
	private String insurl;
	/**
	 * As a Long, csid is null rather than 0 when missing, and unboxing it without a check throws
	 * NullPointerException.
	 */
	private Long csid;
	private Integer inssource;
	private String instname;
	private String insshootloc;
	public String getInsid() {
		return insid;
	}

	public void setInsid(String insid) {
		this.insid = insid;
	}

	public String getInstid() {
		return instid;
	}

	public void setInstid(String instid) {
		this.instid = instid;
	}

	public Integer getInstype() {
		return instype;
	}

	public void setInstype(Integer instype) {
		this.instype = instype;
	}

	public String getInstime() {
		return instime;
	}

	public void setInstime(String instime) {
		this.instime = instime;
	}

	public String getInsurl() {
		return insurl;
	}

	public void setInsurl(String insurl) {
		this.insurl = insurl;
	}

	public Long getCsid() {
		return csid;
	}

	public void setCsid(Long csid) {
		this.csid = csid;
	}

	public Integer getInssource() {
		return inssource;
	}

	public void setInssource(Integer inssource) {
		this.inssource = inssource;
	}

	public String getInstname() {
		return instname;
	}

	public void setInstname(String instname) {
		this.instname = instname;
	}

	public String getInsshootloc() {
		return insshootloc;
	}

	public void setInsshootloc(String insshootloc) {
		this.insshootloc = insshootloc;
	}

	/**
	 * The order differs from IconBill's constructor: here csid comes sixth, after insurl, so
	 * argument lists cannot be reused between the two types.
	 */
	public IconSchool(String insid, String instid, Integer instype, String instime, String insurl, Long csid,
			Integer inssource, String instname, String insshootloc) {
		this.insid = insid;
		this.instid = instid;
		this.instype = instype;
		this.instime = instime;
		this.insurl = insurl;
		this.csid = csid;
		this.inssource = inssource;
		this.instname = instname;
		this.insshootloc = insshootloc;
	}

	public IconSchool() {
	}
}
