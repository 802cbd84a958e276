/*
 * Carries one record as plain public String fields with matching getters and setters, and is
 * Serializable so the whole object can go through Java serialization. Nothing is parsed, validated
 * or derived: every value, numeric-looking or not, stays the exact text it was set to, and an
 * unset field is null. Fields can be read or written directly or through the accessors with the
 * same effect, so no call order is required.
 */
package app.Bean.Schinfo;

import java.io.Serializable;

// 小学特殊教育点整体发展水平因子
public class SchinfoDPage implements Serializable {

    /**
     * The fixed identifier keeps older serialized objects readable after fields are added, and a
     * field absent from an older stream comes back as null.
     */
    private static final long serialVersionUID = 1L;
    public String dq;
    public String csname;
    public String schyear;
    public String sdid;
    public String sdzd;
    public String sdxs;
    /**
     * Three yy/bz pairs follow, lettered a to c, and each half is set and read on its own, so
     * nothing keeps the two halves of a pair consistent.
     */
    public String sdgayy;
    public String sdgabz;
    public String sdgbyy;
    public String sdgbbz;
    public String sdgcyy;
    public String sdgcbz;
    /**
     * The j-prefixed fields have no format rule either; an empty string and null are both accepted
     * and stay distinct, so a reader must handle both.
     */
    public String sdja;
    public String sdjd;
    public String sdje;
    public String sdjga;
    public String sdjgb;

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

    public String getSchyear() {
        return schyear;
    }

    public void setSchyear(String schyear) {
        this.schyear = schyear;
    }

    public String getSdzd() {
        return sdzd;
    }

    public void setSdzd(String sdzd) {
        this.sdzd = sdzd;
    }

    public String getSdxs() {
        return sdxs;
    }

    public void setSdxs(String sdxs) {
        this.sdxs = sdxs;
    }

    public String getSdid() {
        return sdid;
    }

    public void setSdid(String sdid) {
        this.sdid = sdid;
    }

    public String getSdgayy() {
        return sdgayy;
    }

    public void setSdgayy(String sdgayy) {
        this.sdgayy = sdgayy;
    }

    public String getSdgabz() {
        return sdgabz;
    }

    public void setSdgabz(String sdgabz) {
        this.sdgabz = sdgabz;
    }

    public String getSdgbyy() {
        return sdgbyy;
    }

    public void setSdgbyy(String sdgbyy) {
        this.sdgbyy = sdgbyy;
    }

    public String getSdgbbz() {
        return sdgbbz;
    }

    public void setSdgbbz(String sdgbbz) {
        this.sdgbbz = sdgbbz;
    }

    public String getSdgcyy() {
        return sdgcyy;
    }

    public void setSdgcyy(String sdgcyy) {
        this.sdgcyy = sdgcyy;
    }

    public String getSdgcbz() {
        return sdgcbz;
    }

    public void setSdgcbz(String sdgcbz) {
        this.sdgcbz = sdgcbz;
    }

    public String getSdja() {
        return sdja;
    }

    public void setSdja(String sdja) {
        this.sdja = sdja;
    }

    public String getSdjd() {
        return sdjd;
    }

    public void setSdjd(String sdjd) {
        this.sdjd = sdjd;
    }

    public String getSdje() {
        return sdje;
    }

    public void setSdje(String sdje) {
        this.sdje = sdje;
    }

    public String getSdjga() {
        return sdjga;
    }

    public void setSdjga(String sdjga) {
        this.sdjga = sdjga;
    }

    public String getSdjgb() {
        return sdjgb;
    }

    public void setSdjgb(String sdjgb) {
        this.sdjgb = sdjgb;
    }
}
