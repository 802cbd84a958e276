/*
 * Describes one stock loss or difference claim raised from the app. It holds the linked stock id,
 * the claimed quantity and amount, the applicant, time and reason, the figures set during review
 * on the PC side, and a list of evidence entries. All single values are Strings, so nothing here
 * checks that the reviewed figures stay within the claimed ones.
 */
package app.Bean.FoodStock;

import java.io.Serializable;
import java.util.List;

/**
 * APP 库存货损（差异）实体类
 */
public class FoodStockLoss  implements Serializable {
    public static final long serialVersionUID = 1L;


    /**
     * 关联库存id
     */
    public String fskid;

    /**
     * 货损单价 货损数量
     */
    public String fslyyc;

    /**
     * 货损金额
     */
    public String fslfyyc;

    /**
     * 申请人
     */
    public String fslbsr;

    /**
     * 申请时间
     */
    public String fsltime;

    /**
     * 货损原因
     */
    public String fslyy;

    /**
     * PC端审核货损数量
     */
    public String yyckcl;

    /**
     * PC端审核货损金额
     */
    public String fyyckcl;

    /**
     * 货损凭证集合
     */
    public List<String> imgurl;

    public String getFskid() {
        return fskid;
    }

    public void setFskid(String fskid) {
        this.fskid = fskid;
    }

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

    public String getFslbsr() {
        return fslbsr;
    }

    public void setFslbsr(String fslbsr) {
        this.fslbsr = fslbsr;
    }

    public String getFsltime() {
        return fsltime;
    }

    public void setFsltime(String fsltime) {
        this.fsltime = fsltime;
    }

    public String getFslyy() {
        return fslyy;
    }

    public void setFslyy(String fslyy) {
        this.fslyy = fslyy;
    }

    public String getYyckcl() {
        return yyckcl;
    }

    public void setYyckcl(String yyckcl) {
        this.yyckcl = yyckcl;
    }

    public String getFyyckcl() {
        return fyyckcl;
    }

    public void setFyyckcl(String fyyckcl) {
        this.fyyckcl = fyyckcl;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it also changes
     * this object's evidence list; the value is null until it is set.
     */
    public List<String> getImgurl() {
        return imgurl;
    }

    public void setImgurl(List<String> imgurl) {
        this.imgurl = imgurl;
    }

    public FoodStockLoss() {
    }

    /**
     * Assigns the given list reference directly, so the caller and this object share one list from
     * then on.
     */
    public FoodStockLoss(String fskid, String fslyyc, String fslfyyc, String fslbsr, String fsltime, String fslyy, String yyckcl, String fyyckcl, List<String> imgurl) {
        this.fskid = fskid;
        this.fslyyc = fslyyc;
        this.fslfyyc = fslfyyc;
        this.fslbsr = fslbsr;
        this.fsltime = fsltime;
        this.fslyy = fslyy;
        this.yyckcl = yyckcl;
        this.fyyckcl = fyyckcl;
        this.imgurl = imgurl;
    }
}
