/*
 * Holds one record like IconBill and IconSchool, but tied to srid and with no csid field. It
 * carries an id, a type as the text id inrtid and the integer inrtype, a time and an image address
 * as strings, an integer source, a type name and a location. Values come in through the
 * nine-argument constructor or setters and leave unchanged through getters. No field is validated.
 */
package app.Bean.IconSite;

import java.io.Serializable;

public class IconSupplier implements Serializable {
	/**
	 * 往来账表
	 */
	private static final long serialVersionUID = 1L;
	private String inrid;
	private String inrtid;
	/**
	 * IconSupplierAdd stores this type as a String, so a conversion is needed between the two;
	 * null means unset.
	 */
	private Integer inrtype;
	private String inrtime;
	private String inrurl;
	/**
	 * srid is a String here as in IconBill, so values from both records compare with equals, not
	 * ==.
	 */
	private String srid;
	private Integer inrsource;
	private String inrtname;
	private String inrshootloc;
	public String getInrshootloc() {
		return inrshootloc;
	}
	public void setInrshootloc(String inrshootloc) {
		this.inrshootloc = inrshootloc;
	}
	public String getInrid() {
		return inrid;
	}
	public void setInrid(String inrid) {
		this.inrid = inrid;
	}
	public String getInrtid() {
		return inrtid;
	}
	public void setInrtid(String inrtid) {
		this.inrtid = inrtid;
	}
	public Integer getInrtype() {
		return inrtype;
	}
	public void setInrtype(Integer inrtype) {
		this.inrtype = inrtype;
	}
	public String getInrtime() {
		return inrtime;
	}
	public void setInrtime(String inrtime) {
		this.inrtime = inrtime;
	}
	public String getInrurl() {
		return inrurl;
	}
	public void setInrurl(String inrurl) {
		this.inrurl = inrurl;
	}
	public String getSrid() {
		return srid;
	}
	public void setSrid(String srid) {
		this.srid = srid;
	}
	public Integer getInrsource() {
		return inrsource;
	}
	public void setInrsource(Integer inrsource) {
		this.inrsource = inrsource;
	}
	public String getInrtname() {
		return inrtname;
	}
	public void setInrtname(String inrtname) {
		this.inrtname = inrtname;
	}
	/**
	 * The order matches field declaration order, with inrshootloc last. That is not the order of
	 * IconSchool's constructor, where the link id sits in the sixth place instead of srid.
	 */
	public IconSupplier(String inrid, String inrtid, Integer inrtype, String inrtime, String inrurl, String srid,
			Integer inrsource, String inrtname,String inrshootloc) {
		this.inrid = inrid;
		this.inrtid = inrtid;
		this.inrtype = inrtype;
		this.inrtime = inrtime;
		this.inrurl = inrurl;
		this.srid = srid;
		this.inrsource = inrsource;
		this.inrtname = inrtname;
		this.inrshootloc=inrshootloc;
	}
	public IconSupplier() {
	}
	
}
