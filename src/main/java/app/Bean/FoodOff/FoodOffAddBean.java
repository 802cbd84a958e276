/*
 * Has the same shape as FoodOff but holds a record id in place of the name. With no declared
 * constructor, instances start with every field null and are filled through the setters or the
 * public fields.
 */
package app.Bean.FoodOff;

import java.io.Serializable;

public class FoodOffAddBean implements Serializable {
	public static final long serialVersionUID = 1L;
	/**
	 * This is the only private field, so it can be reached solely through its getter and setter.
	 */
	private String ffid;
	public String ffa;
	public String ffb;
	public String ffc;
	public Long csid;
	public String fftime;
	public Integer ffyy;

	public String getFfid() {
		return ffid;
	}


	public void setFfid(String ffid) {
		this.ffid = ffid;
	}


	public String getFfa() {
		return ffa;
	}


	public void setFfa(String ffa) {
		this.ffa = ffa;
	}


	public String getFfb() {
		return ffb;
	}


	public void setFfb(String ffb) {
		this.ffb = ffb;
	}


	public String getFfc() {
		return ffc;
	}


	public void setFfc(String ffc) {
		this.ffc = ffc;
	}


	public Long getCsid() {
		return csid;
	}


	public void setCsid(Long csid) {
		this.csid = csid;
	}


	public String getFftime() {
		return fftime;
	}


	public void setFftime(String fftime) {
		this.fftime = fftime;
	}


	public Integer getFfyy() {
		return ffyy;
	}


	public void setFfyy(Integer ffyy) {
		this.ffyy = ffyy;
	}

}
