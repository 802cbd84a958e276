/*
 * Holds one record that links an image address (inburl) to the ids csid and srid. It also carries
 * a type given both as the text id inbtid and the integer inbtype, a time string, an integer
 * source, a type name and a location string. Values go in through the ten-argument constructor, or
 * through setters after the empty constructor, and getters hand back the stored references.
 * Nothing is validated, so any field may hold null.
 */
package app.Bean.IconSite;

import java.io.Serializable;

public class IconBill implements Serializable {
	/**
	 * 收据信息表
	 */
	private static final long serialVersionUID = 1L;
	private String inbid;
	private Long csid;
	private String srid;
	private String inbtid;
	/**
	 * inbtype is an Integer while IconBillAdd keeps the type as a String, so a value moving
	 * between them must be converted; null means the type was never set.
	 */
	private Integer inbtype;
	private String inburl;
	/**
	 * The time is free text; nothing here enforces a format, so sorting or comparing these values
	 * is plain string comparison.
	 */
	private String inbtime;
	private Integer inbsource;
	private String inbtname;
	private String inbshootloc;
	public String getInbshootloc() {
		return inbshootloc;
	}
	public void setInbshootloc(String inbshootloc) {
		this.inbshootloc = inbshootloc;
	}
	public String getInbid() {
		return inbid;
	}
	public void setInbid(String inbid) {
		this.inbid = inbid;
	}
	public Long getCsid() {
		return csid;
	}
	public void setCsid(Long csid) {
		this.csid = csid;
	}
	public String getSrid() {
		return srid;
	}
	public void setSrid(String srid) {
		this.srid = srid;
	}
	public String getInbtid() {
		return inbtid;
	}
	public void setInbtid(String inbtid) {
		this.inbtid = inbtid;
	}
	public Integer getInbtype() {
		return inbtype;
	}
	public void setInbtype(Integer inbtype) {
		this.inbtype = inbtype;
	}
	public String getInburl() {
		return inburl;
	}
	public void setInburl(String inburl) {
		this.inburl = inburl;
	}
	public String getInbtime() {
		return inbtime;
	}
	public void setInbtime(String inbtime) {
		this.inbtime = inbtime;
	}
	public Integer getInbsource() {
		return inbsource;
	}
	public void setInbsource(Integer inbsource) {
		this.inbsource = inbsource;
	}
	public String getInbtname() {
		return inbtname;
	}
	public void setInbtname(String inbtname) {
		this.inbtname = inbtname;
	}
	public IconBill() {
	}
	/**
	 * Parameters follow field declaration order. Several neighbours are Strings, so swapping two
	 * of them, for example inburl and inbtime, still compiles and silently stores each value in
	 * the wrong field.
	 */
	public IconBill(String inbid, Long csid, String srid, String inbtid, Integer inbtype, String inburl, String inbtime,
			Integer inbsource, String inbtname,String inbshootloc) {
		this.inbid = inbid;
		this.csid = csid;
		this.srid = srid;
		this.inbtid = inbtid;
		this.inbtype = inbtype;
		this.inburl = inburl;
		this.inbtime = inbtime;
		this.inbsource = inbsource;
		this.inbtname = inbtname;
		this.inbshootloc=inbshootloc;
	}
	
}
