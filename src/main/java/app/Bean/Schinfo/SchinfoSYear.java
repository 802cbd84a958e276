/*
 * Serializable bean holding one school year as a single String, set and returned unchanged.
 */
package app.Bean.Schinfo;

import java.io.Serializable;

public class SchinfoSYear implements Serializable {
	/**
	 *	学年
	 */
	private static final long serialVersionUID = 1L;
	private String year;
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
}
