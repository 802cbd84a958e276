/*
 * A mutable serializable record of a person id and name, a time string, a year number and three
 * text values. These are exposed both as public fields and through getters and setters, and
 * nothing is derived or checked.
 */
package app.Bean.FoodOff;

import java.io.Serializable;

public class FoodOff implements Serializable {
	/**
	 * Public here, so other classes can read the serialization version directly.
	 */
	public static final long serialVersionUID = 1L;
	public String csname;
	public Long csid;
	public String fftime;
	public Integer ffyy;
	public String ffa;
	public String ffb;
	public String ffc;


	public String getCsname() {
		return csname;
	}

	public void setCsname(String csname) {
		this.csname = csname;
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
	
	
}
