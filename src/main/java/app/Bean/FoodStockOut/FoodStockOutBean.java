/*
 * Represents one stock-out line offered for reversal. It joins the document's time and recorder,
 * the food's category, type, name and specification, supplier details, amount, unit price and a
 * count of prior reversals. fsdid and fsdnum are private; every other field is public and can be
 * set with or without the accessors. Values are kept as given, without conversion.
 */
package app.Bean.FoodStockOut;

import java.io.Serializable;

//可供红冲的出库单明细
public class FoodStockOutBean implements Serializable {

    private static final long serialVersionUID = 1L;

    //出库项ID
    private String fsdid;

    //出库时间
    public String fsotime;

    //录用人
    public String fsolyr;

    //食品种类
    public String fgname;

    //食品类型
    public String flname;

    //供应商名称
    public String srname;

    //供应商联系方式
    public String srlxdh;

    //食品单号
    private String fsdnum;

    //食品名称
    public String funame;

    //食品规格
    public String fdname;

    //出库金额
    public String ckje;

    //红冲次数
    public Integer fqsqstate;

    //食品单价
    public String fsprice;

    /**
     * This field shares its name with FoodStockOutAddBean.fsdid, so a chosen row's ID can be
     * copied into a request; nothing copies it automatically.
     */
    public String getFsdid() {
        return fsdid;
    }

    public void setFsdid(String fsdid) {
        this.fsdid = fsdid;
    }

    public String getFsotime() {
        return fsotime;
    }

    public void setFsotime(String fsotime) {
        this.fsotime = fsotime;
    }

    public String getFsolyr() {
        return fsolyr;
    }

    public void setFsolyr(String fsolyr) {
        this.fsolyr = fsolyr;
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

    public String getFsdnum() {
        return fsdnum;
    }

    public void setFsdnum(String fsdnum) {
        this.fsdnum = fsdnum;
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

    /**
     * The amount and the unit price are separate strings, so ckje is not recomputed when fsprice
     * changes.
     */
    public String getCkje() {
        return ckje;
    }

    public void setCkje(String ckje) {
        this.ckje = ckje;
    }

    public String getFsprice() {
        return fsprice;
    }

    public void setFsprice(String fsprice) {
        this.fsprice = fsprice;
    }

    /**
     * The count is a boxed Integer here, while FoodStocktStorageBean keeps a String under the same
     * name, so copying between them needs conversion. Null here means unset, not zero.
     */
    public Integer getFqsqstate() {
        return fqsqstate;
    }

    public void setFqsqstate(Integer fqsqstate) {
        this.fqsqstate = fqsqstate;
    }

}
