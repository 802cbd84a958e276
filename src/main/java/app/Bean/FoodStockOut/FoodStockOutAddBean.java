/*
 * Carries the input for one reversal or return request: supplier, request kind, applicant, reason,
 * organisation code, attachment list, and the quantity and specification ID being reversed. Most
 * fields are private and reached only through accessors, and none is validated here.
 */
package app.Bean.FoodStockOut;

import java.io.Serializable;
import java.util.List;

public class FoodStockOutAddBean implements Serializable {

    private static final long serialVersionUID = 1L;

    //红冲食品供应商
    public Long csid;

    //0红冲, 1退货
    private Integer fqtype;

    //红冲申请人
    private String fqapplyname;

    //红冲原因
    private String fqapplyyy;

    //医院编码
    private String bgid;

    //红冲申请票据
    private List<String> fjurl;

    //申请号冲的食品数量
    private String fsdnum;

    //申请红冲的食品规格Id
    private String fsdid;


    public Long getCsid() {
        return csid;
    }

    public void setCsid(Long csid) {
        this.csid = csid;
    }

    /**
     * The field comment names 0 and 1 as the two kinds, but any Integer, or null, is accepted
     * here, so callers must check the value before branching on it.
     */
    public Integer getFqtype() {
        return fqtype;
    }

    public void setFqtype(Integer fqtype) {
        this.fqtype = fqtype;
    }

    public String getFqapplyname() {
        return fqapplyname;
    }

    public void setFqapplyname(String fqapplyname) {
        this.fqapplyname = fqapplyname;
    }

    public String getFqapplyyy() {
        return fqapplyyy;
    }

    public void setFqapplyyy(String fqapplyyy) {
        this.fqapplyyy = fqapplyyy;
    }

    public String getBgid() {
        return bgid;
    }

    public void setBgid(String bgid) {
        this.bgid = bgid;
    }

    /**
     * The list is stored and returned as the same reference, so later changes the caller makes to
     * it show up here. Serialization also needs the assigned List instance to be serializable
     * itself.
     */
    public List<String> getFjurl() {
        return fjurl;
    }

    public void setFjurl(List<String> fjurl) {
        this.fjurl = fjurl;
    }

    public String getFsdnum() {
        return fsdnum;
    }

    public void setFsdnum(String fsdnum) {
        this.fsdnum = fsdnum;
    }

    public String getFsdid() {
        return fsdid;
    }

    public void setFsdid(String fsdid) {
        this.fsdid = fsdid;
    }
}
