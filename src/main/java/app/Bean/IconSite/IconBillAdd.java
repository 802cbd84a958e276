/*
 * Carries only a type and an image address, both as Strings, for a new bill record; either
 * constructor or the setters fill it, with no checking.
 */
package app.Bean.IconSite;

import java.io.Serializable;

public class IconBillAdd implements Serializable {
	private static final long serialVersionUID = 1L;
	private String inbtype;
	private String inburl;
	public String getInbtype() {
		return inbtype;
	}
	public void setInbtype(String inbtype) {
		this.inbtype = inbtype;
	}
	public String getInburl() {
		return inburl;
	}
	public void setInburl(String inburl) {
		this.inburl = inburl;
	}
	public IconBillAdd() {
	}
	public IconBillAdd(String inbtype, String inburl) {
		this.inbtype = inbtype;
		this.inburl = inburl;
	}
	
}
