/*
 * Serializable bean for one canteen record. It has ten private fields, each read and written only
 * through its plain getter and setter, with no validation, defaults or derived values. Values are
 * kept exactly as set, and the String fields stay null until a setter is called.
 */
package app.Bean.Canteen;

import java.io.Serializable;

public class Canteen implements Serializable {
	/**
	 *	食堂信息
	 */
	private static final long serialVersionUID = 1L;
	private String ciid;
	/**
	 * csid is a long and cicb an int, so an unset value reads as 0 rather than null.
	 */
	private long csid;
	private String ciname;
	private String cigname;
	private String cigzw;
	private String cigdh;
	private int cicb;
	private String cicbname;
	private String cicbdh;
	private String cixkz;
	public String getCiid() {
		return ciid;
	}
	public void setCiid(String ciid) {
		this.ciid = ciid;
	}
	public long getCsid() {
		return csid;
	}
	public void setCsid(long csid) {
		this.csid = csid;
	}
	public String getCiname() {
		return ciname;
	}
	public void setCiname(String ciname) {
		this.ciname = ciname;
	}
	public String getCigname() {
		return cigname;
	}
	public void setCigname(String cigname) {
		this.cigname = cigname;
	}
	public String getCigzw() {
		return cigzw;
	}
	public void setCigzw(String cigzw) {
		this.cigzw = cigzw;
	}
	public String getCigdh() {
		return cigdh;
	}
	public void setCigdh(String cigdh) {
		this.cigdh = cigdh;
	}
	public int getCicb() {
		return cicb;
	}
	public void setCicb(int cicb) {
		this.cicb = cicb;
	}
	public String getCicbname() {
		return cicbname;
	}
	public void setCicbname(String cicbname) {
		this.cicbname = cicbname;
	}
	public String getCicbdh() {
		return cicbdh;
	}
	public void setCicbdh(String cicbdh) {
		this.cicbdh = cicbdh;
	}
	public String getCixkz() {
		return cixkz;
	}
	public void setCixkz(String cixkz) {
		this.cixkz = cixkz;
	}
}
