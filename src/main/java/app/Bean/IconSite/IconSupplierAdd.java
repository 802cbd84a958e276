/*
 * Input holder for a new supplier record with only a type and an image address as Strings, filled
 * by either constructor or the setters without checks.
 */
package app.Bean.IconSite;

import java.io.Serializable;

public class IconSupplierAdd implements Serializable {
	private static final long serialVersionUID = 1L;
	private String inrtype;
	private String inrurl;
	public String getInrtype() {
		return inrtype;
	}
	public void setInrtype(String inrtype) {
		this.inrtype = inrtype;
	}
	public String getInrurl() {
		return inrurl;
	}
	public void setInrurl(String inrurl) {
		this.inrurl = inrurl;
	}
	public IconSupplierAdd() {
	}
	public IconSupplierAdd(String inrtype, String inrurl) {
		this.inrtype = inrtype;
		this.inrurl = inrurl;
	}
	
}
