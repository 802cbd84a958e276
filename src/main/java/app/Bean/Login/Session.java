/*
 * Holds a login key and seven other String values for one user session. They are set through the
 * eight-argument constructor or setters and read back unchanged. Nothing here creates, checks or
 * expires the key.
 */
package app.Bean.Login;

import java.io.Serializable;

public class Session implements Serializable {
	/**
	 *	用户会话表
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * This name has an underscore, unlike the other fields, so its accessors are getLogin_key and
	 * setLogin_key, and bean-property tools see the property login_key.
	 */
	private String login_key;
	private String usaaid;
	private String uscyid;
	/**
	 * uslv and uslvid are independent strings; nothing in this class keeps them consistent with
	 * each other.
	 */
	private String uslv;
	private String uslvid;
	private String uspeid;
	private String ustnid;
	private String uspurl;
	

	public String getLogin_key() {
		return login_key;
	}

	public void setLogin_key(String login_key) {
		this.login_key = login_key;
	}

	public String getUsaaid() {
		return usaaid;
	}

	public void setUsaaid(String usaaid) {
		this.usaaid = usaaid;
	}

	public String getUscyid() {
		return uscyid;
	}

	public void setUscyid(String uscyid) {
		this.uscyid = uscyid;
	}

	public String getUslv() {
		return uslv;
	}

	public void setUslv(String uslv) {
		this.uslv = uslv;
	}

	public String getUslvid() {
		return uslvid;
	}

	public void setUslvid(String uslvid) {
		this.uslvid = uslvid;
	}

	public String getUspeid() {
		return uspeid;
	}

	public void setUspeid(String uspeid) {
		this.uspeid = uspeid;
	}

	public String getUstnid() {
		return ustnid;
	}

	public void setUstnid(String ustnid) {
		this.ustnid = ustnid;
	}

	public String getUspurl() {
		return uspurl;
	}

	public void setUspurl(String uspurl) {
		this.uspurl = uspurl;
	}

	/**
	 * All eight parameters are Strings in field order, so a call with two arguments swapped
	 * compiles and stores values in the wrong fields.
	 */
	public Session(String login_key, String usaaid, String uscyid, String uslv, String uslvid, String uspeid,
			String ustnid, String uspurl) {
		this.login_key = login_key;
		this.usaaid = usaaid;
		this.uscyid = uscyid;
		this.uslv = uslv;
		this.uslvid = uslvid;
		this.uspeid = uspeid;
		this.ustnid = ustnid;
		this.uspurl = uspurl;
	}

	public Session() {
	}

	
	
	
}
