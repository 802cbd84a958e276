/*
 * Serializable bean carrying a canteen staff name (cfname) and cfdh as two Strings, with plain
 * accessors and no checks.
 */
package app.Bean.FoodStockOut;

import java.io.Serializable;

public class FoodOutQuery implements Serializable {
	/**
	 *	食堂人员（名称、电话）
	 */
	private static final long serialVersionUID = 1L;
	private String cfname;
	private String cfdh;
	public String getCfname() {
		return cfname;
	}
	public void setCfname(String cfname) {
		this.cfname = cfname;
	}
	public String getCfdh() {
		return cfdh;
	}
	public void setCfdh(String cfdh) {
		this.cfdh = cfdh;
	}
}
