/*
 * Describes one food line that can be issued from stock: category, type, code, name,
 * specification, production time, unit price, supplier contact and a per-specification stock
 * level. Every value is a String, stored and returned unchanged through plain accessors or, for
 * all fields but fsdnum, directly.
 */
package app.Bean.FoodStockOut;

import java.io.Serializable;

//食品出库单-食品
public class FoodOutLibraryFood implements Serializable {

    private static final long serialVersionUID = 1L;

    //出库项ID
    private String fsdnum;
    //食品供应商
    public String fskid;
    //食品种类
    public String fgname;
    //食品类型
    public String flname;
    //食品编码
    public String flurl;
    //食品名称
    public String funame;
    //规格
    public String fdname;
    //生产时间
    public String fotime;
    //单价
    public String fsprice;
    //供应商名称
    public String srname;
    //供应商联系方式
    public String srlxdh;
    //根据食品规格信息查询库存量
    public String kcl;


    /**
     * fsdnum is the only private field here, so this getter and its setter are the sole way to
     * reach it.
     */
    public String getFsdnum() {
        return fsdnum;
    }

    public void setFsdnum(String fsdnum) {
        this.fsdnum = fsdnum;
    }

    /**
     * This supplier value is a String, whereas FoodOutLibraryBean keeps its supplier as a Long
     * csid, so moving one into the other needs explicit conversion.
     */
    public String getFskid() {
        return fskid;
    }

    public void setFskid(String fskid) {
        this.fskid = fskid;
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

    public String getFlurl() {
        return flurl;
    }

    public void setFlurl(String flurl) {
        this.flurl = flurl;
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

    public String getFotime() {
        return fotime;
    }

    public void setFotime(String fotime) {
        this.fotime = fotime;
    }

    /**
     * The unit price is text, so multiplying it by a quantity means parsing it first, and a null
     * or empty string fails that parse.
     */
    public String getFsprice() {
        return fsprice;
    }

    public void setFsprice(String fsprice) {
        this.fsprice = fsprice;
    }

    public String getSrname() {
        return srname;
    }

    public void setSrname(String srname) {
        this.srname = srname;
    }

    public String getSrlxdh() {
        return srlxdh;
    }

    public void setSrlxdh(String srlxdh) {
        this.srlxdh = srlxdh;
    }

    /**
     * The stock level is also text. Comparing it with a requested count needs numeric parsing,
     * because as strings "12" sorts below "5".
     */
    public String getKcl() {
        return kcl;
    }

    public void setKcl(String kcl) {
        this.kcl = kcl;
    }
}
