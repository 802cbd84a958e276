/*
 * Holds one record laid out like SchinfoDPage but with eight yy/bz pairs instead of three, all as
 * public String fields with plain getters and setters. Values pass through untouched, with no
 * parsing, trimming or range checks, and fields never set stay null. The class is Serializable, so
 * the whole object, every pair included, travels through Java serialization. Direct field access
 * and the accessor calls are interchangeable, and no call order matters.
 */
package app.Bean.Schinfo;

import java.io.Serializable;

// 初中特殊教育点整体发展水平因子
public class SchinfoEPage implements Serializable {

    /**
     * Kept constant at 1L: changing a field's type makes older streams fail to read, and a removed
     * field's stored value is silently dropped, even though the identifier still matches.
     */
    private static final long serialVersionUID = 1L;
    public String dq;
    public String csname;
    public String schyear;
    /**
     * seid sits with dq, csname and schyear ahead of the paired fields; all four are free text,
     * and this class checks neither keys nor uniqueness.
     */
    public String seid;
    public String sezd;
    public String sexs;
    /**
     * Eight yy/bz pairs, lettered a through h, follow in order. Each half is stored separately, so
     * a caller that changes one half must set the other itself if the two belong together.
     */
    public String segayy;
    public String segabz;
    public String segbyy;
    public String segbbz;
    public String segcyy;
    public String segcbz;
    public String segdyy;
    public String segdbz;
    public String segeyy;
    public String segebz;
    public String segfyy;
    public String segfbz;
    public String seggyy;
    public String seggbz;
    public String seghyy;
    public String seghbz;
    /**
     * The j-prefixed fields close the record and get the same lack of checks, so null, blank and
     * any other text are kept exactly as given.
     */
    public String seja;
    public String sejd;
    public String seje;
    public String sejga;
    public String sejgb;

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

    public String getSezd() {
        return sezd;
    }

    public void setSezd(String sezd) {
        this.sezd = sezd;
    }

    public String getSexs() {
        return sexs;
    }

    public void setSexs(String sexs) {
        this.sexs = sexs;
    }

    public String getSeid() {
        return seid;
    }

    public void setSeid(String seid) {
        this.seid = seid;
    }

    public String getSegayy() {
        return segayy;
    }

    public void setSegayy(String segayy) {
        this.segayy = segayy;
    }

    public String getSegabz() {
        return segabz;
    }

    public void setSegabz(String segabz) {
        this.segabz = segabz;
    }

    public String getSegbyy() {
        return segbyy;
    }

    public void setSegbyy(String segbyy) {
        this.segbyy = segbyy;
    }

    public String getSegbbz() {
        return segbbz;
    }

    public void setSegbbz(String segbbz) {
        this.segbbz = segbbz;
    }

    public String getSegcyy() {
        return segcyy;
    }

    public void setSegcyy(String segcyy) {
        this.segcyy = segcyy;
    }

    public String getSegcbz() {
        return segcbz;
    }

    public void setSegcbz(String segcbz) {
        this.segcbz = segcbz;
    }

    public String getSegdyy() {
        return segdyy;
    }

    public void setSegdyy(String segdyy) {
        this.segdyy = segdyy;
    }

    public String getSegdbz() {
        return segdbz;
    }

    public void setSegdbz(String segdbz) {
        this.segdbz = segdbz;
    }

    public String getSegeyy() {
        return segeyy;
    }

    public void setSegeyy(String segeyy) {
        this.segeyy = segeyy;
    }

    public String getSegebz() {
        return segebz;
    }

    public void setSegebz(String segebz) {
        this.segebz = segebz;
    }

    public String getSegfyy() {
        return segfyy;
    }

    public void setSegfyy(String segfyy) {
        this.segfyy = segfyy;
    }

    public String getSegfbz() {
        return segfbz;
    }

    public void setSegfbz(String segfbz) {
        this.segfbz = segfbz;
    }

    public String getSeggyy() {
        return seggyy;
    }

    public void setSeggyy(String seggyy) {
        this.seggyy = seggyy;
    }

    public String getSeggbz() {
        return seggbz;
    }

    public void setSeggbz(String seggbz) {
        this.seggbz = seggbz;
    }

    public String getSeghyy() {
        return seghyy;
    }

    public void setSeghyy(String seghyy) {
        this.seghyy = seghyy;
    }

    public String getSeghbz() {
        return seghbz;
    }

    public void setSeghbz(String seghbz) {
        this.seghbz = seghbz;
    }

    public String getSeja() {
        return seja;
    }

    public void setSeja(String seja) {
        this.seja = seja;
    }

    public String getSejd() {
        return sejd;
    }

    public void setSejd(String sejd) {
        this.sejd = sejd;
    }

    public String getSeje() {
        return seje;
    }

    public void setSeje(String seje) {
        this.seje = seje;
    }

    public String getSejga() {
        return sejga;
    }

    public void setSejga(String sejga) {
        this.sejga = sejga;
    }

    public String getSejgb() {
        return sejgb;
    }

    public void setSejgb(String sejgb) {
        this.sejgb = sejgb;
    }

}
