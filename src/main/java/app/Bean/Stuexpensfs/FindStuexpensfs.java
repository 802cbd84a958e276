/*
 * Holds one set of student values as a serializable bean with thirteen public fields. Each getter
 * returns its field unchanged, and each setter stores its argument without checks, so nulls and
 * empty strings pass straight through. Because the fields are public, other code can also read or
 * write them directly and skip the accessors. It can be built empty and filled by setters, or
 * filled at once through the all-fields constructor.
 */
package app.Bean.Stuexpensfs;

import java.io.Serializable;

/*查找餐费框*/

public class FindStuexpensfs implements Serializable{

	/**
	 * Keeping this fixed lets instances serialized before a field change still be read: fields
	 * that were removed are dropped, and new fields read back as null.
	 */
	private static final long serialVersionUID = 1L;
	public String sesid;
	public String csname;/* 园所名称 */
	/**
	 * csid, year, sesgender and sesage are boxed types, so each is null until it is set, and
	 * unboxing a null one into a primitive throws a NullPointerException.
	 */
	public Long csid;/* 园所表csid 编号 */
	public Integer year;/* 学年 */
	public String sesname;/* 班级名字 */
	public Integer sesgender;/* 性别 */
	public Integer sesage;
	public String sesgead;//月龄范围
	public String sesclas;/* 班级年龄 */
	public String sesschoolnumber;/* 学生学号 */
	/**
	 * sesheight and sesweigh are kept as text, so no numeric range or unit is enforced here, and
	 * they must be parsed before any comparison.
	 */
	public String sesheight;
	public String sesweigh;/*营养水平 */
	public String rn;//阶段名称 
	
	
	public String getSesid() {
		return sesid;
	}
	public String getCsname() {
		return csname;
	}
	public Long getCsid() {
		return csid;
	}
	public Integer getYear() {
		return year;
	}
	public String getSesname() {
		return sesname;
	}
	public Integer getSesgender() {
		return sesgender;
	}
	public Integer getSesage() {
		return sesage;
	}
	public String getSesgead() {
		return sesgead;
	}
	public String getSesclas() {
		return sesclas;
	}
	public String getSesschoolnumber() {
		return sesschoolnumber;
	}
	public String getSesheight() {
		return sesheight;
	}
	public String getSesweigh() {
		return sesweigh;
	}
	
	public String getRn() {
		return rn;
	}
	
	
	public void setSesid(String sesid) {
		this.sesid = sesid;
	}
	public void setCsname(String csname) {
		this.csname = csname;
	}
	public void setCsid(Long csid) {
		this.csid = csid;
	}
	public void setYear(Integer year) {
		this.year = year;
	}
	public void setSesname(String sesname) {
		this.sesname = sesname;
	}
	public void setSesgender(Integer sesgender) {
		this.sesgender = sesgender;
	}
	public void setSesage(Integer sesage) {
		this.sesage = sesage;
	}
	public void setSesgead(String sesgead) {
		this.sesgead = sesgead;
	}
	public void setSesclas(String sesclas) {
		this.sesclas = sesclas;
	}
	public void setSesschoolnumber(String sesschoolnumber) {
		this.sesschoolnumber = sesschoolnumber;
	}
	public void setSesheight(String sesheight) {
		this.sesheight = sesheight;
	}
	public void setSesweigh(String sesweigh) {
		this.sesweigh = sesweigh;
	}
	
	public void setRn(String rn) {
		this.rn = rn;
	}
	/**
	 * Every field starts null, to be filled later through the setters or by direct assignment.
	 */
	public FindStuexpensfs() {
		super();
	}

	/**
	 * Parameters follow the field declaration order. Most are Strings, so swapping two
	 * neighbouring String arguments still compiles and silently stores values in the wrong fields.
	 */
	public FindStuexpensfs(String sesid, String csname, Long csid,
			Integer year, String sesname, Integer sesgender, Integer sesage,
			String sesgead, String sesclas, String sesschoolnumber,
			String sesheight, String sesweigh, String rn) {
		super();
		this.sesid = sesid;
		this.csname = csname;
		this.csid = csid;
		this.year = year;
		this.sesname = sesname;
		this.sesgender = sesgender;
		this.sesage = sesage;
		this.sesgead = sesgead;
		this.sesclas = sesclas;
		this.sesschoolnumber = sesschoolnumber;
		this.sesheight = sesheight;
		this.sesweigh = sesweigh;
		this.rn = rn;
	}

}
