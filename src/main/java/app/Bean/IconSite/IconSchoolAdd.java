/*
 * Input holder for a new school record with only a type and an image address as Strings; to fill
 * IconSchool's Integer instype, the type text must be converted.
 */
package app.Bean.IconSite;

import java.io.Serializable;

public class IconSchoolAdd implements Serializable {
	private static final long serialVersionUID = 1L;
	private String instype;
	private String insurl;
	public String getInstype() {
		return instype;
	}
	public void setInstype(String instype) {
		this.instype = instype;
	}
	public String getInsurl() {
		return insurl;
	}
	public void setInsurl(String insurl) {
		this.insurl = insurl;
	}
	public IconSchoolAdd() {
	}
	public IconSchoolAdd(String instype, String insurl) {
		this.instype = instype;
		this.insurl = insurl;
	}
	

}
