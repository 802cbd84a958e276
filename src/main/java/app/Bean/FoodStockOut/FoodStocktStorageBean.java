/*
 * Holds one stock-in line: supplier, food, quantities at four stages, price, totals, status,
 * times, applicant, reversal flag, location IDs and supply channel. Every field is a public
 * String, so numeric and date values get no type checks. The bean can be built empty and filled
 * through setters, or filled in one step by the 26-argument constructor. Each getter and setter
 * just returns or assigns one field.
 */
package app.Bean.FoodStockOut;

import java.io.Serializable;

//入库单对应明细
public class FoodStocktStorageBean implements Serializable {

    private static final long serialVersionUID = 1L;

    //入库项ID
    public String ftid;

    //供应商名称
    public String srname;

    //供应商联系方式
    public String srlxdh;

    //食品种类
    public String fgname;

    //食品类型
    public String flname;

    //应到数量
    public String ftyyc;

    //放入数量
    public String ftfyyc;

    //合格数量
    public String fskyyc;

    //放行数量
    public String fskfyyc;

    //食品名称/品牌
    public String funame;

    //食品单价
    public String fsprice;

    //总数量
    public String zsl;

    //总金额
    public String zje;

    //入库状态
    public String ftstate;

    //食品规格
    public String fdname;

    //到货时间
    public String ftdtime;

    //上传时间
    public String ftstime;

    //申请人
    public String ftspel;

    //申请状态（是否申请过红冲）
    public String fqsqstate;

    //地区id
    public String dq;

    //供应商唯一标识
    public String peid;

    //城镇id
    public String cyid;

    //小区Id
    public String aaid;

    //是否圈内供应商
    public String tnid;

    //供应渠道id
    public String csid;

    //食品供应渠道
    public String csname;

    public String getFtid() {
        return ftid;
    }

    public String getSrname() {
        return srname;
    }

    public String getSrlxdh() {
        return srlxdh;
    }

    public String getFgname() {
        return fgname;
    }

    public String getFlname() {
        return flname;
    }

    /**
     * The four stage quantities are independent strings, and nothing checks that, for example, the
     * qualified count stays at or below the put-in count.
     */
    public String getFtyyc() {
        return ftyyc;
    }

    public String getFtfyyc() {
        return ftfyyc;
    }

    public String getFskyyc() {
        return fskyyc;
    }

    public String getFskfyyc() {
        return fskfyyc;
    }

    public String getFuname() {
        return funame;
    }

    public String getFsprice() {
        return fsprice;
    }

    /**
     * zsl and zje are stored, not derived. With fsprice "2.50" and zsl "4", zje still returns
     * whatever was set, not "10.00", unless the caller computed it.
     */
    public String getZsl() {
        return zsl;
    }

    public String getZje() {
        return zje;
    }

    public String getFtstate() {
        return ftstate;
    }

    public String getFdname() {
        return fdname;
    }

    public String getFtdtime() {
        return ftdtime;
    }

    public String getFtstime() {
        return ftstime;
    }

    public String getFtspel() {
        return ftspel;
    }

    /**
     * This flag is a String here but an Integer in FoodStockOutBean, and nothing here interprets
     * its text.
     */
    public String getFqsqstate() {
        return fqsqstate;
    }

    public String getDq() {
        return dq;
    }

    public String getPeid() {
        return peid;
    }

    public String getCyid() {
        return cyid;
    }

    public String getAaid() {
        return aaid;
    }

    public String getTnid() {
        return tnid;
    }

    /**
     * The channel ID is a String here but a Long in FoodOutLibraryBean and FoodStockOutAddBean, so
     * Long.valueOf on it throws NumberFormatException for empty or non-digit text.
     */
    public String getCsid() {
        return csid;
    }

    public String getCsname() {
        return csname;
    }

    /**
     * The setters return nothing, so calls can't be chained, and they accept null and empty
     * strings.
     */
    public void setFtid(String ftid) {
        this.ftid = ftid;
    }

    public void setSrname(String srname) {
        this.srname = srname;
    }

    public void setSrlxdh(String srlxdh) {
        this.srlxdh = srlxdh;
    }

    public void setFgname(String fgname) {
        this.fgname = fgname;
    }

    public void setFlname(String flname) {
        this.flname = flname;
    }

    public void setFtyyc(String ftyyc) {
        this.ftyyc = ftyyc;
    }

    public void setFtfyyc(String ftfyyc) {
        this.ftfyyc = ftfyyc;
    }

    public void setFskyyc(String fskyyc) {
        this.fskyyc = fskyyc;
    }

    public void setFskfyyc(String fskfyyc) {
        this.fskfyyc = fskfyyc;
    }

    public void setFuname(String funame) {
        this.funame = funame;
    }

    public void setFsprice(String fsprice) {
        this.fsprice = fsprice;
    }

    public void setZsl(String zsl) {
        this.zsl = zsl;
    }

    public void setZje(String zje) {
        this.zje = zje;
    }

    public void setFtstate(String ftstate) {
        this.ftstate = ftstate;
    }

    public void setFdname(String fdname) {
        this.fdname = fdname;
    }

    public void setFtdtime(String ftdtime) {
        this.ftdtime = ftdtime;
    }

    public void setFtstime(String ftstime) {
        this.ftstime = ftstime;
    }

    public void setFtspel(String ftspel) {
        this.ftspel = ftspel;
    }

    public void setFqsqstate(String fqsqstate) {
        this.fqsqstate = fqsqstate;
    }

    public void setDq(String dq) {
        this.dq = dq;
    }

    public void setPeid(String peid) {
        this.peid = peid;
    }

    public void setCyid(String cyid) {
        this.cyid = cyid;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setTnid(String tnid) {
        this.tnid = tnid;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public void setCsname(String csname) {
        this.csname = csname;
    }

    /**
     * Declaring the full constructor removes Java's implicit no-argument one, so this explicit
     * empty constructor keeps plain instantiation possible. Every field then starts as null.
     */
    public FoodStocktStorageBean() {

    }

    /**
     * All 26 parameters are Strings in field-declaration order, so the compiler can't catch
     * swapped arguments. For example, passing fskyyc before ftfyyc silently stores the qualified
     * count as the put-in count.
     */
    public FoodStocktStorageBean(String ftid, String srname, String srlxdh, String fgname, String flname, String ftyyc, String ftfyyc, String fskyyc, String fskfyyc
            , String funame, String fsprice, String zsl, String zje, String ftstate, String fdname, String ftdtime, String ftstime, String ftspel, String fqsqstate, String dq
                                                , String peid, String cyid, String aaid, String tnid, String csid, String csname) {
        this.ftid = ftid;
        this.srname = srname;
        this.srlxdh = srlxdh;
        this.fgname = fgname;
        this.flname = flname;
        this.ftyyc = ftyyc;
        this.ftfyyc = ftfyyc;
        this.fskyyc = fskyyc;
        this.fskfyyc = fskfyyc;
        this.funame = funame;
        this.fsprice = fsprice;
        this.zsl = zsl;
        this.zje = zje;
        this.ftstate = ftstate;
        this.fdname = fdname;
        this.ftdtime = ftdtime;
        this.ftstime = ftstime;

        this.ftspel = ftspel;
        this.fqsqstate = fqsqstate;
        this.dq = dq;
        this.peid = peid;
        this.cyid = cyid;
        this.aaid = aaid;
        this.tnid = tnid;
        this.csid = csid;
        this.csname = csname;

    }
}
