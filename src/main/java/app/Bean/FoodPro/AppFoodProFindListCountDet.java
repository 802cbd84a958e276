/*
 * Groups nine text values, several of them ids, into one serializable object. It can be filled by
 * the nine-argument constructor or the setters and is read back unchanged. No value is parsed,
 * trimmed or checked, so empty strings and nulls reach whoever reads them.
 */
package app.Bean.FoodPro;

import java.io.Serializable;

public class AppFoodProFindListCountDet implements Serializable {

	private static final long serialVersionUID = 1L;

	public String peid;
	public String cyid;
	public String aaid;
	public String tnid;
	public String csid;
	public String states;
	public String flname;
	/**
	 * Stored as plain text with no limit on allowed values; readers must handle null, since
	 * neither constructor sets a default.
	 */
	public String order;
	public String sort;
	public String getPeid() {
		return peid;
	}
	public String getCyid() {
		return cyid;
	}
	public String getAaid() {
		return aaid;
	}
	public String getTnid() {
		return tnid;
	}
	public String getCsid() {
		return csid;
	}
	public String getStates() {
		return states;
	}
	public String getFlname() {
		return flname;
	}
	public String getOrder() {
		return order;
	}
	public String getSort() {
		return sort;
	}
	public void setPeid(String peid) {
		this.peid = peid;
	}
	public void setCyid(String cyid) {
		this.cyid = cyid;
	}
	public void setAaid(String aaid) {
		this.aaid = aaid;
	}
	public void setTnid(String tnid) {
		this.tnid = tnid;
	}
	public void setCsid(String csid) {
		this.csid = csid;
	}
	public void setStates(String states) {
		this.states = states;
	}
	public void setFlname(String flname) {
		this.flname = flname;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public AppFoodProFindListCountDet() {
		super();
	}
	/**
	 * Every parameter is a String taken by position, so a swapped order still compiles; keep
	 * callers in step with this sequence.
	 */
	public AppFoodProFindListCountDet(String peid, String cyid, String aaid,
			String tnid, String csid, String states, String flname,
			String order, String sort) {
		super();
		this.peid = peid;
		this.cyid = cyid;
		this.aaid = aaid;
		this.tnid = tnid;
		this.csid = csid;
		this.states = states;
		this.flname = flname;
		this.order = order;
		this.sort = sort;
	}
	
}
