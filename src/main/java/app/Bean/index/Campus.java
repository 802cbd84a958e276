/*
 * Describes one campus as a flat serializable bean of twenty-five public fields, each with a
 * getter and setter that only read or store the reference. It declares no constructor, so only the
 * implicit no-argument one exists. Every field therefore starts null and is filled through the
 * setters or by direct assignment.
 */
package app.Bean.index;

import java.io.Serializable;

/**
 * 园所信息.
 *
 */
public class Campus implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * csid is a boxed Long, so it can be null. Comparing two ids with == tests identity rather
	 * than value once they fall outside the small range that Long.valueOf caches (-128 to 127).
	 */
	public Long csid;
	public String dq;//地区
	public String csname;//幼儿园名称
	public String csschid;//学校ID
	/**
	 * Only the codes 0 and 1 are described, but any Integer or null is accepted, and nothing in
	 * this class rejects other values.
	 */
	public Integer cstype;//学校类型 0幼儿园 1小学
	public String csalias;//园所简称
	public String csxztype;//园所性质 公立 民办 企业办 其他
	/**
	 * Held as free text such as "300平方米", so any arithmetic on the area first needs the number
	 * parsed out of the string.
	 */
	public String csyesornonursery;//占地面积 300平方米
	public Integer year;//学年
	/**
	 * The phone, QQ, email and zip fields are plain strings, and this class checks none of them
	 * for format.
	 */
	public String csphone;//园所固定电话
	public String csxz;//学长
	public String csxzphone;//学长电话
	public String csfgxm;//配餐负责人姓名
	public String csfgzw;//配餐负责人职务
	public String csfgdh;//配餐负责人电话
	public String cslegalperson;//法人
	public String cslegalphone;//法人电话号码
	public String cslegalqq;//法人QQ号码
	public String csglxm;//园所管理者姓名
	public String csglzw;//园所管理者职务
	public String cssite;//园所所在街道
	/**
	 * Latitude and longitude are strings, so the ranges -90 to 90 and -180 to 180 are not enforced
	 * here, and each must be parsed before any map or distance use.
	 */
	public String cswd;//纬度
	public String csjd;//经度
	public String csemail;//园所电子邮箱地址
	public String cszip;//邮编
	public String csjj;//简介
	
	
	public Long getCsid() {
		return csid;
	}
	public void setCsid(Long csid) {
		this.csid = csid;
	}
	public String getDq() {
		return dq;
	}
	public void setDq(String dq) {
		this.dq = dq;
	}
	public String getCsname() {
		return csname;
	}
	public void setCsname(String csname) {
		this.csname = csname;
	}
	public String getCsschid() {
		return csschid;
	}
	public void setCsschid(String csschid) {
		this.csschid = csschid;
	}
	public Integer getCstype() {
		return cstype;
	}
	public void setCstype(Integer cstype) {
		this.cstype = cstype;
	}
	public String getCsalias() {
		return csalias;
	}
	public void setCsalias(String csalias) {
		this.csalias = csalias;
	}
	public String getCsxztype() {
		return csxztype;
	}
	public void setCsxztype(String csxztype) {
		this.csxztype = csxztype;
	}
	public String getCsyesornonursery() {
		return csyesornonursery;
	}
	public void setCsyesornonursery(String csyesornonursery) {
		this.csyesornonursery = csyesornonursery;
	}
	public Integer getYear() {
		return year;
	}
	public void setYear(Integer year) {
		this.year = year;
	}
	public String getCsphone() {
		return csphone;
	}
	public void setCsphone(String csphone) {
		this.csphone = csphone;
	}
	public String getCsxz() {
		return csxz;
	}
	public void setCsxz(String csxz) {
		this.csxz = csxz;
	}
	public String getCsxzphone() {
		return csxzphone;
	}
	public void setCsxzphone(String csxzphone) {
		this.csxzphone = csxzphone;
	}
	public String getCsfgxm() {
		return csfgxm;
	}
	public void setCsfgxm(String csfgxm) {
		this.csfgxm = csfgxm;
	}
	public String getCsfgzw() {
		return csfgzw;
	}
	public void setCsfgzw(String csfgzw) {
		this.csfgzw = csfgzw;
	}
	public String getCsfgdh() {
		return csfgdh;
	}
	public void setCsfgdh(String csfgdh) {
		this.csfgdh = csfgdh;
	}
	public String getCslegalperson() {
		return cslegalperson;
	}
	public void setCslegalperson(String cslegalperson) {
		this.cslegalperson = cslegalperson;
	}
	public String getCslegalphone() {
		return cslegalphone;
	}
	public void setCslegalphone(String cslegalphone) {
		this.cslegalphone = cslegalphone;
	}
	public String getCslegalqq() {
		return cslegalqq;
	}
	public void setCslegalqq(String cslegalqq) {
		this.cslegalqq = cslegalqq;
	}
	public String getCsglxm() {
		return csglxm;
	}
	public void setCsglxm(String csglxm) {
		this.csglxm = csglxm;
	}
	public String getCsglzw() {
		return csglzw;
	}
	public void setCsglzw(String csglzw) {
		this.csglzw = csglzw;
	}
	public String getCssite() {
		return cssite;
	}
	public void setCssite(String cssite) {
		this.cssite = cssite;
	}
	public String getCswd() {
		return cswd;
	}
	public void setCswd(String cswd) {
		this.cswd = cswd;
	}
	public String getCsjd() {
		return csjd;
	}
	public void setCsjd(String csjd) {
		this.csjd = csjd;
	}
	public String getCsemail() {
		return csemail;
	}
	public void setCsemail(String csemail) {
		this.csemail = csemail;
	}
	public String getCszip() {
		return cszip;
	}
	public void setCszip(String cszip) {
		this.cszip = cszip;
	}
	public String getCsjj() {
		return csjj;
	}
	public void setCsjj(String csjj) {
		this.csjj = csjj;
	}

}
