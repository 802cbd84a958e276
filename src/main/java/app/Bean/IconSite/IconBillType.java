/*
 * Pairs a type id inbtid with its name inbtname. IconBill declares fields with the same names and
 * types, so a pair can be carried into it through the matching setters.
 */
package app.Bean.IconSite;

import java.io.Serializable;

public class IconBillType implements Serializable {
	/**
	 * 单据类型表
	 */
	private static final long serialVersionUID = 1L;
	private String inbtid;
	private String inbtname;
	public String getInbtid() {
		return inbtid;
	}
	public void setInbtid(String inbtid) {
		this.inbtid = inbtid;
	}
	public String getInbtname() {
		return inbtname;
	}
	public void setInbtname(String inbtname) {
		this.inbtname = inbtname;
	}
	public IconBillType() {
	}
	public IconBillType(String inbtid, String inbtname) {
		this.inbtid = inbtid;
		this.inbtname = inbtname;
	}
	
}
