/*
 * Holds one stock-out document as a serializable record: ID, time, recorder, document type,
 * supplier, quantity, amount and a receipt reference. Every field is public as well as reachable
 * through its getter and setter, so callers can bypass the accessors. Nothing is validated,
 * converted or cross-checked.
 */
package app.Bean.FoodStockOut;

import java.io.Serializable;

//食品出库单
public class FoodOutLibraryBean implements Serializable {

    /**
     * Fixed at 1, so Java serialization accepts stored forms of this class even after its fields
     * change; fields absent from the stored data come back null.
     */
    private static final long serialVersionUID = 1L;

    //出库单ID
    public String fsoid;

    //出库时间
    public String fsotime;

    //录用人
    public String fsolyr;

    //红字单号
    public String fsodh;

    //出库类型
    public String fsotype;

    //食品供应商
    public Long csid;
    /**
     * The supplier name sits beside csid with nothing linking them, so setting one never updates
     * the other.
     */
    public String csname;

    //出库量
    public Integer ckl;

    //出库金额
    public String ckje;
    //出库单票据
    public String fsdpid;

    public String getFsoid() {
        return fsoid;
    }

    public void setFsoid(String fsoid) {
        this.fsoid = fsoid;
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

    public String getFsodh() {
        return fsodh;
    }

    public void setFsodh(String fsodh) {
        this.fsodh = fsodh;
    }

    public String getFsotype() {
        return fsotype;
    }

    public void setFsotype(String fsotype) {
        this.fsotype = fsotype;
    }

    public Long getCsid() {
        return csid;
    }

    public void setCsid(Long csid) {
        this.csid = csid;
    }

    public String getCsname() {
        return csname;
    }

    public void setCsname(String csname) {
        this.csname = csname;
    }

    /**
     * The quantity is a boxed Integer, so an unset quantity reads as null rather than 0, and
     * unboxing it into int arithmetic throws NullPointerException.
     */
    public Integer getCkl() {
        return ckl;
    }

    public void setCkl(Integer ckl) {
        this.ckl = ckl;
    }

    /**
     * The amount is kept as text and is not derived from ckl, so any sum or comparison must parse
     * it first.
     */
    public String getCkje() {
        return ckje;
    }

    public void setCkje(String ckje) {
        this.ckje = ckje;
    }

    /**
     * This field shares its name with the receipt ID in FoodOutLibraryPicBean, and that bean
     * carries an fsoid matching this one; nothing here keeps the two in step.
     */
    public String getFsdpid() {
        return fsdpid;
    }

    public void setFsdpid(String fsdpid) {
        this.fsdpid = fsdpid;
    }
}
