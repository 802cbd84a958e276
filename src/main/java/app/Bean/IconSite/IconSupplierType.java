/*
 * Pairs a type id inrtid with its name inrtname. IconSupplier declares fields with the same names
 * and types, so one pair can be copied into it through the setters.
 */
package app.Bean.IconSite;

import java.io.Serializable;

public class IconSupplierType implements Serializable {
	/**
	 * 往来账类型表
	 */
	private static final long serialVersionUID = 1L;
	private String inrtid;
	private String inrtname;
	public String getInrtid() {
		return inrtid;
	}
	public void setInrtid(String inrtid) {
		this.inrtid = inrtid;
	}
	public String getInrtname() {
		return inrtname;
	}
	public void setInrtname(String inrtname) {
		this.inrtname = inrtname;
	}
	public IconSupplierType() {
	}
	public IconSupplierType(String inrtid, String inrtname) {
		this.inrtid = inrtid;
		this.inrtname = inrtname;
	}
	
}
