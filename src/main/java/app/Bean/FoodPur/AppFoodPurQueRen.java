/*
 * Carries the data used to confirm a purchase: the district and store, the purchase date, the
 * actual completion time and the delivery id, all as text. It has only the implicit no-argument
 * constructor, and each public field has a matching getter and setter that read and write it
 * unchanged.
 */
package app.Bean.FoodPur;

import java.io.Serializable;

/**
 * 采购数据的确认接口
 */

public class AppFoodPurQueRen implements Serializable {
    private static final long serialVersionUID = 1L;


    /**
     * 区  dq
     */
    public String dq;

    /**
     * 采购门店 csname
     */
    public String csname;

    /**
     * 采购日期 fotime
     */
    public String fotime;


    /**
     * 实际了结时间 ftdtime
     */
    public String ftdtime;

    /**
     * 发货id  ftid
     */
    public String ftid;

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

    public String getFotime() {
        return fotime;
    }

    public void setFotime(String fotime) {
        this.fotime = fotime;
    }

    public String getFtdtime() {
        return ftdtime;
    }

    public void setFtdtime(String ftdtime) {
        this.ftdtime = ftdtime;
    }

    public String getFtid() {
        return ftid;
    }

    /**
     * The id is a plain String, so neither its format nor its presence is enforced here.
     */
    public void setFtid(String ftid) {
        this.ftid = ftid;
    }

}
