/*
 * Holds one row of the app's food purchase list. It combines purchase-order data (store, buyer,
 * order number, times), the three-level food classification, the supplier and price, and delivery
 * and acceptance figures. Every value except the delivery state is a String, so quantities, prices
 * and amounts are carried as text and any arithmetic on them happens outside this class. There is
 * only the implicit no-argument constructor, so the object is populated field by field, either
 * through the public fields or through the getters and setters, which read and write those same
 * fields with no checks.
 */
package app.Bean.FoodPur;

import java.io.Serializable;

/**
 * APP 食品采购list
 */
public class AppFoodPur implements Serializable {
    /**
     * Fixed at 1 so Java serialization uses this value instead of deriving a version from the
     * class shape; changing a field's type, such as ftstate's Integer, still makes previously
     * serialized data fail to deserialize.
     */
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
     * 采购人 focgr
     */
    public String focgr;

    /**
     * 采购单号 focgdh
     */
    public String focgdh;

    /**
     * 采购时间 fotime
     */
    public String fotime;


    /**
     * 发货时间  ftstime
     */
    public String ftstime;

    /**
     * 食品分类 fgname
     */
    public String fgname;

    /**
     * 食品二级分类 flname
     */
    public String flname;

    /**
     * 食品三级分类 funame
     */
    public String funame;

    /**
     * 供货商 fdname
     */
    public String fdname;

    /**
     * 食品单价（元/元/件） fsprice
     */
    public String fsprice;

    /**
     * 采购数量 forem
     */
    public String forem;

    /**
     * 发货状态 配送状态 ftstate
     */
    public Integer ftstate;

    /**
     * 发货id  ftid
     */
    public String ftid;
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


    /**
     * Each getter and setter pair below maps one-to-one onto the public field of the same name, so
     * a value set through a setter is the same one a caller sees by reading the field directly.
     */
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

    public String getFocgr() {
        return focgr;
    }

    public void setFocgr(String focgr) {
        this.focgr = focgr;
    }

    public String getFocgdh() {
        return focgdh;
    }

    public void setFocgdh(String focgdh) {
        this.focgdh = focgdh;
    }

    public String getFotime() {
        return fotime;
    }

    public void setFotime(String fotime) {
        this.fotime = fotime;
    }

    public String getFtstime() {
        return ftstime;
    }

    public void setFtstime(String ftstime) {
        this.ftstime = ftstime;
    }

    public String getFgname() {
        return fgname;
    }

    public void setFgname(String fgname) {
        this.fgname = fgname;
    }

    public String getFlname() {
        return flname;
    }

    public void setFlname(String flname) {
        this.flname = flname;
    }

    public String getFuname() {
        return funame;
    }

    public void setFuname(String funame) {
        this.funame = funame;
    }

    public String getFdname() {
        return fdname;
    }

    public void setFdname(String fdname) {
        this.fdname = fdname;
    }

    public String getFsprice() {
        return fsprice;
    }

    public void setFsprice(String fsprice) {
        this.fsprice = fsprice;
    }

    /**
     * Returns the quantity as stored text; a null or non-numeric value comes back unchanged, so
     * callers that parse it must handle both cases.
     */
    public String getForem() {
        return forem;
    }

    public void setForem(String forem) {
        this.forem = forem;
    }

    /**
     * Uses the Integer wrapper, so an unset state reads as null rather than 0; unboxing it into an
     * int without a null check throws NullPointerException.
     */
    public Integer getFtstate() {
        return ftstate;
    }

    public void setFtstate(Integer ftstate) {
        this.ftstate = ftstate;
    }


    public String getFtid() {
        return ftid;
    }

    public void setFtid(String ftid) {
        this.ftid = ftid;
    }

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
