/*
 * Records one month's expense figures as a serializable bean in which the year, the month and
 * every amount are strings. The getters, setters and both constructors store values exactly as
 * given. Formatting, parsing and any totals are left to code outside this class.
 */
package app.Bean.index;

import java.io.Serializable;

public class FoodExpensesInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Year and month are separate strings, so a plain text sort puts "10" before "9" unless the
	 * months are zero-padded.
	 */
	public String nian;/* 年份 */
	public String yue;/* 月份 */
	/**
	 * The amounts are text, so summing feutilities, feenergy, felabour and feequipment means
	 * parsing each one and deciding what to do with null or non-numeric entries.
	 */
	public String feutilities;/* 耗材，水电费，燃气费 */
	public String feenergy;/* 调味品 */
	public String felabour;/* 劳务费 */
	public String feequipment;/* 设备更新 */
	
	public String getNian() {
		return nian;
	}
	public String getYue() {
		return yue;
	}
	public String getFeutilities() {
		return feutilities;
	}
	public String getFeenergy() {
		return feenergy;
	}
	public String getFelabour() {
		return felabour;
	}
	public String getFeequipment() {
		return feequipment;
	}
	
	public void setNian(String nian) {
		this.nian = nian;
	}
	public void setYue(String yue) {
		this.yue = yue;
	}
	public void setFeutilities(String feutilities) {
		this.feutilities = feutilities;
	}
	public void setFeenergy(String feenergy) {
		this.feenergy = feenergy;
	}
	public void setFelabour(String felabour) {
		this.felabour = felabour;
	}
	public void setFeequipment(String feequipment) {
		this.feequipment = feequipment;
	}
	public FoodExpensesInfo() {
		super();
	}
	public FoodExpensesInfo(String nian, String yue, String feutilities,
			String feenergy, String felabour, String feequipment) {
		super();
		this.nian = nian;
		this.yue = yue;
		this.feutilities = feutilities;
		this.feenergy = feenergy;
		this.felabour = felabour;
		this.feequipment = feequipment;
	}

}
