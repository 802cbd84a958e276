/*
 * Models one district stock record for a purchased food: store key, district, purchase and
 * settlement times, category and name, unit price, supplier, goods state and a loss-or-difference
 * link id. It also holds five groups of five figures (ft, fsk, fst, fsl, syk), each group being an
 * accepted quantity, a rejected quantity, their two amounts and a subtotal. The store key is a
 * Long and every other field a String, so no figure is validated or computed here. Instances come
 * from the no-argument constructor plus setters, or from the constructor that takes every field at
 * once.
 */
package app.Bean.FoodStock;

import java.io.Serializable;

/**
 * 片区库存实体类
 */
public class FoodStock  implements Serializable {
    /**
     * Java serialization reads this value as the stream version; keeping it at 1 lets data from a
     * compatible layout load, while changing a field's type, such as csid's Long, makes old
     * serialized records fail to deserialize.
     */
    public static final long serialVersionUID = 1L;



    /**
     * 采购门店key
     */
    public Long csid;

    /**
     * 区
     */
    public String srname;

    /**
     * 采购日期
     */
    public String fotime;

    /**
     * 了解时间
     */
    public String ftstime;

    /**
     * 食品分类
     */
    public String fgname;

    /**
     * 食品二级分类
     */
    public String flname;

    /**
     * 食品名称
     */
    public String funame;

    /**
     * 食品单价（元/公斤）
     */
    public String fsprice;

    /**
     * 验收通过数量
     */
    public String ftyyc;

    /**
     * 合格数量金额
     */
    public String ftyycje;

    /**
     * 验收不通过数量
     */
    public String ftfyyc;

    /**
     * 不合格金额
     */
    public String ftfyycje;

    /**
     * 库存金额小计
     */
    public String ftjexj;

    /**
     * 验收通过数量
     */
    public String fskyyc;

    /**
     * 验收通过数量(金额)
     */
    public String yycsjje;

    /**
     * 验收不通过数量
     */
    public String fskfyyc;

    /**
     * 验收不通过数量金额
     */
    public String fyycsjje;

    /**
     * 库存金额小计
     */
    public String fskjexj;

    /**
     * 供货商ID
     */
    public String fdid;

    /**
     * 货损ID OR 差异关联ID
     */
    public String fskid;

    /**
     * 货物状态
     */
    public String ftstate;

    /**
     * 供货商
     */
    public String fdname;

    /**
     * 库存临时字段：验收通过数量
     */
    public String fstyyc;

    /**
     * 库存临时字段：验收不通过数量
     */
    public String fstfyyc;

    /**
     * 库存临时字段：验收不通过金额
     */
    public String fstfyycje;

    /**
     * 库存临时字段：确认金额
     */
    public String fstyycje;

    /**
     * 库存临时字段：补交金额
     */
    public String fstjexj;

    /**
     * 分拣临时字段：验收通过数量
     */
    public String fslyyc;

    /**
     * 分拣临时字段：验收不通过数量
     */
    public String fslfyyc;

    /**
     * 分拣临时字段：合格金额
     */
    public String fslyycje;

    /**
     * 分拣临时字段：不合格金额
     */
    public String fslfyycje;

    /**
     * 分拣临时字段：分拣金额
     */
    public String fsljexj;


    /**
     * 损益临时字段
     */
    public String sykcyyc;

    /**
     * 损益临时字段
     */
    public String sykcfyyc;

    /**
     * 损益临时字段
     */
    public String sykcyycje;

    /**
     * 损益临时字段
     */
    public String sykcfyycje;

    /**
     * 损益临时字段
     */
    public String sykcjexj;

    /**
     * csid is the only field that is not a String; as a Long wrapper it is null when unset, so
     * unboxing it to long without a check throws NullPointerException.
     */
    public Long getCsid() {
        return csid;
    }

    public void setCsid(Long csid) {
        this.csid = csid;
    }

    public String getSrname() {
        return srname;
    }

    public void setSrname(String srname) {
        this.srname = srname;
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

    public String getFsprice() {
        return fsprice;
    }

    public void setFsprice(String fsprice) {
        this.fsprice = fsprice;
    }

    /**
     * ftyyc through ftjexj form the first group of five. Each value is stored as independent text,
     * so the subtotal is not recomputed when a quantity or amount changes; for example, setting
     * ftyyc to 10 leaves ftyycje and ftjexj as they were.
     */
    public String getFtyyc() {
        return ftyyc;
    }

    public void setFtyyc(String ftyyc) {
        this.ftyyc = ftyyc;
    }

    public String getFtyycje() {
        return ftyycje;
    }

    public void setFtyycje(String ftyycje) {
        this.ftyycje = ftyycje;
    }

    public String getFtfyyc() {
        return ftfyyc;
    }

    public void setFtfyyc(String ftfyyc) {
        this.ftfyyc = ftfyyc;
    }

    public String getFtfyycje() {
        return ftfyycje;
    }

    public void setFtfyycje(String ftfyycje) {
        this.ftfyycje = ftfyycje;
    }

    public String getFtjexj() {
        return ftjexj;
    }

    public void setFtjexj(String ftjexj) {
        this.ftjexj = ftjexj;
    }

    /**
     * The fsk group follows the same pattern, but its two amount fields are named yycsjje and
     * fyycsjje rather than carrying the fsk prefix, so any code that maps the groups by prefix
     * must list these two by name.
     */
    public String getFskyyc() {
        return fskyyc;
    }

    public void setFskyyc(String fskyyc) {
        this.fskyyc = fskyyc;
    }

    public String getYycsjje() {
        return yycsjje;
    }

    public void setYycsjje(String yycsjje) {
        this.yycsjje = yycsjje;
    }

    public String getFskfyyc() {
        return fskfyyc;
    }

    public void setFskfyyc(String fskfyyc) {
        this.fskfyyc = fskfyyc;
    }

    public String getFyycsjje() {
        return fyycsjje;
    }

    public void setFyycsjje(String fyycsjje) {
        this.fyycsjje = fyycsjje;
    }

    public String getFskjexj() {
        return fskjexj;
    }

    public void setFskjexj(String fskjexj) {
        this.fskjexj = fskjexj;
    }

    public String getFdid() {
        return fdid;
    }

    public void setFdid(String fdid) {
        this.fdid = fdid;
    }

    /**
     * fskid may hold either a loss id or a difference link id, and nothing in this class records
     * which, so the caller must know the context; FoodStockLoss has a field of the same name.
     */
    public String getFskid() {
        return fskid;
    }

    public void setFskid(String fskid) {
        this.fskid = fskid;
    }

    /**
     * Unlike AppFoodPur, where ftstate is an Integer, this state is a String, so a value copied
     * between the two types needs an explicit conversion.
     */
    public String getFtstate() {
        return ftstate;
    }

    public void setFtstate(String ftstate) {
        this.ftstate = ftstate;
    }

    public String getFdname() {
        return fdname;
    }

    public void setFdname(String fdname) {
        this.fdname = fdname;
    }

    /**
     * In the fst group the rejected amount comes before the accepted amount, both in these
     * accessors and in the all-field constructor, which takes fstfyycje before fstyycje;
     * positional arguments must follow that order.
     */
    public String getFstyyc() {
        return fstyyc;
    }

    public void setFstyyc(String fstyyc) {
        this.fstyyc = fstyyc;
    }

    public String getFstfyyc() {
        return fstfyyc;
    }

    public void setFstfyyc(String fstfyyc) {
        this.fstfyyc = fstfyyc;
    }

    public String getFstfyycje() {
        return fstfyycje;
    }

    public void setFstfyycje(String fstfyycje) {
        this.fstfyycje = fstfyycje;
    }

    public String getFstyycje() {
        return fstyycje;
    }

    public void setFstyycje(String fstyycje) {
        this.fstyycje = fstyycje;
    }

    public String getFstjexj() {
        return fstjexj;
    }

    public void setFstjexj(String fstjexj) {
        this.fstjexj = fstjexj;
    }

    /**
     * The fsl group orders its fields as accepted quantity, rejected quantity, accepted amount,
     * rejected amount, subtotal, both here and in the constructor; the ft group instead alternates
     * each quantity with its amount.
     */
    public String getFslyyc() {
        return fslyyc;
    }

    public void setFslyyc(String fslyyc) {
        this.fslyyc = fslyyc;
    }

    public String getFslfyyc() {
        return fslfyyc;
    }

    public void setFslfyyc(String fslfyyc) {
        this.fslfyyc = fslfyyc;
    }

    public String getFslyycje() {
        return fslyycje;
    }

    public void setFslyycje(String fslyycje) {
        this.fslyycje = fslyycje;
    }

    public String getFslfyycje() {
        return fslfyycje;
    }

    public void setFslfyycje(String fslfyycje) {
        this.fslfyycje = fslfyycje;
    }

    public String getFsljexj() {
        return fsljexj;
    }

    public void setFsljexj(String fsljexj) {
        this.fsljexj = fsljexj;
    }

    /**
     * The syk group repeats the fsl ordering and, like the other groups, holds unvalidated text.
     */
    public String getSykcyyc() {
        return sykcyyc;
    }

    public void setSykcyyc(String sykcyyc) {
        this.sykcyyc = sykcyyc;
    }

    public String getSykcfyyc() {
        return sykcfyyc;
    }

    public void setSykcfyyc(String sykcfyyc) {
        this.sykcfyyc = sykcfyyc;
    }

    public String getSykcyycje() {
        return sykcyycje;
    }

    public void setSykcyycje(String sykcyycje) {
        this.sykcyycje = sykcyycje;
    }

    public String getSykcfyycje() {
        return sykcfyycje;
    }

    public void setSykcfyycje(String sykcfyycje) {
        this.sykcfyycje = sykcfyycje;
    }

    public String getSykcjexj() {
        return sykcjexj;
    }

    public void setSykcjexj(String sykcjexj) {
        this.sykcjexj = sykcjexj;
    }

    /**
     * Leaves every field null, including csid, so callers filling the object through setters must
     * set each figure they later read.
     */
    public FoodStock() {
    }

    /**
     * Takes all 37 fields by position and assigns each one unchanged, so swapping two String
     * arguments still compiles; for example, passing a rejected quantity where ftyycje is expected
     * stores it as the accepted amount. The order is csid, the seven descriptive fields, the ft
     * and fsk groups, then fdid, fskid, ftstate and fdname, and finally the fst, fsl and syk
     * groups.
     */
    public FoodStock(Long csid, String srname, String fotime, String ftstime, String fgname, String flname, String funame, String fsprice, String ftyyc, String ftyycje, String ftfyyc, String ftfyycje, String ftjexj, String fskyyc, String yycsjje, String fskfyyc, String fyycsjje, String fskjexj, String fdid, String fskid, String ftstate, String fdname, String fstyyc, String fstfyyc, String fstfyycje, String fstyycje, String fstjexj, String fslyyc, String fslfyyc, String fslyycje, String fslfyycje, String fsljexj, String sykcyyc, String sykcfyyc, String sykcyycje, String sykcfyycje, String sykcjexj) {
        this.csid = csid;
        this.srname = srname;
        this.fotime = fotime;
        this.ftstime = ftstime;
        this.fgname = fgname;
        this.flname = flname;
        this.funame = funame;
        this.fsprice = fsprice;
        this.ftyyc = ftyyc;
        this.ftyycje = ftyycje;
        this.ftfyyc = ftfyyc;
        this.ftfyycje = ftfyycje;
        this.ftjexj = ftjexj;
        this.fskyyc = fskyyc;
        this.yycsjje = yycsjje;
        this.fskfyyc = fskfyyc;
        this.fyycsjje = fyycsjje;
        this.fskjexj = fskjexj;
        this.fdid = fdid;
        this.fskid = fskid;
        this.ftstate = ftstate;
        this.fdname = fdname;
        this.fstyyc = fstyyc;
        this.fstfyyc = fstfyyc;
        this.fstfyycje = fstfyycje;
        this.fstyycje = fstyycje;
        this.fstjexj = fstjexj;
        this.fslyyc = fslyyc;
        this.fslfyyc = fslfyyc;
        this.fslyycje = fslyycje;
        this.fslfyycje = fslfyycje;
        this.fsljexj = fsljexj;
        this.sykcyyc = sykcyyc;
        this.sykcfyyc = sykcfyyc;
        this.sykcyycje = sykcyycje;
        this.sykcfyycje = sykcfyycje;
        this.sykcjexj = sykcjexj;
    }
}
