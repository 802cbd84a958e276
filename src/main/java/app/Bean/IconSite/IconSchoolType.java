/*
 * Holds one school-site type. AddAudioAndVideoActivity.addTypes parses the server's obj list into
 * these, then appends instname to its name list and instid to its id list at the same index.
 */
package app.Bean.IconSite;

import java.io.Serializable;

public class IconSchoolType implements Serializable {
	/**
	 *	学校现场类型
	 */
	private static final long serialVersionUID = 1L;
	private String instid;
	private String instname;
	public String getInstid() {
		return instid;
	}
	public void setInstid(String instid) {
		this.instid = instid;
	}
	public String getInstname() {
		return instname;
	}
	public void setInstname(String instname) {
		this.instname = instname;
	}
}
