/*
 * Holds three private string fields reached only through their getters and setters, unlike the
 * public fields of the sibling beans. No constructor is declared, so only the default one exists
 * and all fields start null.
 */
package app.Bean.index;

import java.io.Serializable;

public class FoodSmall implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String flname;// 细份项目平均名称
	private String jine;// 金额
	private String zj;// 总价
	public String getFlname() {
		return flname;
	}
	public void setFlname(String flname) {
		this.flname = flname;
	}
	public String getJine() {
		return jine;
	}
	public void setJine(String jine) {
		this.jine = jine;
	}
	public String getZj() {
		return zj;
	}
	public void setZj(String zj) {
		this.zj = zj;
	}

}
