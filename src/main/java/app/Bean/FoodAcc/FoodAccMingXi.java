/*
 * Serializable bean for one line of food accounting detail: three String fields, fcdtime, fcdmy
 * and fcdpeo, set and returned unchanged, with null until set.
 */
package app.Bean.FoodAcc;

import java.io.Serializable;

public class FoodAccMingXi implements Serializable {
	/**
	 *	食材报账明细
	 */
	private static final long serialVersionUID = 1L;
	private String fcdtime;
	private String fcdmy;
	private String fcdpeo;
	public String getFcdtime() {
		return fcdtime;
	}
	public void setFcdtime(String fcdtime) {
		this.fcdtime = fcdtime;
	}
	public String getFcdmy() {
		return fcdmy;
	}
	public void setFcdmy(String fcdmy) {
		this.fcdmy = fcdmy;
	}
	public String getFcdpeo() {
		return fcdpeo;
	}
	public void setFcdpeo(String fcdpeo) {
		this.fcdpeo = fcdpeo;
	}
}
