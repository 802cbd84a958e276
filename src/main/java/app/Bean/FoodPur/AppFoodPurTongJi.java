/*
 * Holds one food's totals for the purchasing office's order statistics: the food name, two pairs
 * of accepted and rejected quantities, a total amount and an amount still to be paid. Every field
 * is a String and there is no explicit constructor, so an instance starts with all fields null and
 * is filled through the public fields or the setters.
 */
package app.Bean.FoodPur;

import java.io.Serializable;

/**
 * 采购处总订单的统计接口
 */

public class AppFoodPurTongJi implements Serializable {
    private static final long serialVersionUID = 1L;


    /**
     * 食品名字 pname
     */
    public String pname;

    /**
     * 验收通过数量  ftyyc
     */
    public String ftyyc;
    /**
     * 验收不通过数量 ftfyyc
     */
    public String ftfyyc;
    /**
     * 总金额 zje
     */
    public String zje;

    /**
     * 验收通过数量
     */
    public String fskyyc;
    /**
     * 验收不通过数量
     */
    public String fskfyyc;
    /**
     * 待支付金额
     */
    public String dzje;

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    /**
     * The ftyyc/ftfyyc pair and the fskyyc/fskfyyc pair hold the same kind of counts in separate
     * fields; nothing here relates them, so each pair must be set on its own.
     */
    public String getFtyyc() {
        return ftyyc;
    }

    public void setFtyyc(String ftyyc) {
        this.ftyyc = ftyyc;
    }

    public String getFtfyyc() {
        return ftfyyc;
    }

    public void setFtfyyc(String ftfyyc) {
        this.ftfyyc = ftfyyc;
    }

    public String getZje() {
        return zje;
    }

    public void setZje(String zje) {
        this.zje = zje;
    }

    public String getFskyyc() {
        return fskyyc;
    }

    public void setFskyyc(String fskyyc) {
        this.fskyyc = fskyyc;
    }

    public String getFskfyyc() {
        return fskfyyc;
    }

    public void setFskfyyc(String fskfyyc) {
        this.fskfyyc = fskfyyc;
    }

    public String getDzje() {
        return dzje;
    }

    public void setDzje(String dzje) {
        this.dzje = dzje;
    }

}
