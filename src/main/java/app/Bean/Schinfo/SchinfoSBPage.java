/*
 * Holds one record of totals, paired counts and text items as public String fields. It is filled
 * either through the setters or through the 25-argument constructor, which copies each argument
 * into the field of the same name. Because every parameter is a String, argument position is the
 * only thing linking a value to its field. Nothing is parsed or validated, unset fields stay null,
 * and the class is Serializable with a fixed identifier.
 */
package app.Bean.Schinfo;

import java.io.Serializable;

public class SchinfoSBPage implements Serializable {

    /**
     * Constant at 1L, so serialized objects keep loading after fields are added, with new fields
     * null; changing a field's type breaks reading of older streams.
     */
    private static final long serialVersionUID = 1L;
    public String aaname;// 学校阶段以上内容
    public String csname;
    /**
     * The two totals and the paired counts below are independent strings. Nothing keeps a count at
     * or below its total, so for example sbgazr "30" with xxzrshj "25" is accepted as is.
     */
    public String xxbjhj;//小学班级总和
    public String xxzrshj;//小学专任教师总和
    public String sbgabj;//小学专任教师本科以上学历班级总和
    public String sbgazr;//小学专任教师本科以上学历教师总和
    public String sbgbbj;//小学专任教师具有教师资格班级总和
    public String sbgbzr;//小学专任教师具有教师资格人员总和
    /**
     * Pairs c through f have no field notes but use the same bj/zr layout as a and b, for six
     * pairs in all, each half set on its own.
     */
    public String sbgcbj;
    public String sbgczr;
    public String sbgdbj;
    public String sbgdzr;
    public String sbgebj;
    public String sbgezr;
    public String sbgfbj;
    public String sbgfzr;
    /**
     * sbja through sbjga are free text with no length limit or format rule, stored exactly as
     * passed.
     */
    public String sbja;
    public String sbjb;
    public String sbjc;
    /**
     * sbjga is declared between sbjc and sbjd rather than in letter order, and the constructor
     * follows that order, so it is the 20th argument.
     */
    public String sbjga;
    public String sbjd;//固定资产总值（万元）
    public String sbje;//其中，百万以上大型仪器设备
    public String sbjf;//其中，百万以上大型仪器设备更新数量
    public String sbzd;
    public String sbxs;

    /**
     * Required because the full constructor removes Java's implicit no-argument one; it leaves
     * every field null until a setter or direct assignment fills it.
     */
    public SchinfoSBPage() {

    }

    /**
     * Each argument goes to the field declared in the same position: the 5th to sbgabj, the 16th
     * to sbgfzr, the 17th to sbja and the 21st to sbjd. Reordering the fields without reordering
     * the parameters would silently misfile values.
     */
    public SchinfoSBPage(String aaname, String csname, String xxbjhj, String xxzrshj, String sbgabj, String sbgazr, String sbgbbj, String sbgbzr, String sbgcbj, String sbgczr, String sbgdbj, String sbgdzr, String sbgebj, String sbgezr, String sbgfbj, String sbgfzr, String sbja, String sbjb, String sbjc, String sbjga, String sbjd, String sbje, String sbjf, String sbzd, String sbxs) {
        this.aaname = aaname;
        this.csname = csname;
        this.xxbjhj = xxbjhj;
        this.xxzrshj = xxzrshj;
        this.sbgabj = sbgabj;
        this.sbgazr = sbgazr;
        this.sbgbbj = sbgbbj;
        this.sbgbzr = sbgbzr;
        this.sbgcbj = sbgcbj;
        this.sbgczr = sbgczr;
        this.sbgdbj = sbgdbj;
        this.sbgdzr = sbgdzr;
        this.sbgebj = sbgebj;
        this.sbgezr = sbgezr;
        this.sbgfbj = sbgfbj;
        this.sbgfzr = sbgfzr;
        this.sbja = sbja;
        this.sbjb = sbjb;
        this.sbjc = sbjc;
        this.sbjga = sbjga;
        this.sbjd = sbjd;
        this.sbje = sbje;
        this.sbjf = sbjf;
        this.sbzd = sbzd;
        this.sbxs = sbxs;
    }

    public String getAaname() {
        return aaname;
    }

    public void setAaname(String aaname) {
        this.aaname = aaname;
    }

    public String getCsname() {
        return csname;
    }

    public void setCsname(String csname) {
        this.csname = csname;
    }

    public String getXxbjhj() {
        return xxbjhj;
    }

    public void setXxbjhj(String xxbjhj) {
        this.xxbjhj = xxbjhj;
    }

    public String getXxzrshj() {
        return xxzrshj;
    }

    public void setXxzrshj(String xxzrshj) {
        this.xxzrshj = xxzrshj;
    }

    public String getSbgabj() {
        return sbgabj;
    }

    public void setSbgabj(String sbgabj) {
        this.sbgabj = sbgabj;
    }

    public String getSbgazr() {
        return sbgazr;
    }

    public void setSbgazr(String sbgazr) {
        this.sbgazr = sbgazr;
    }

    public String getSbgbbj() {
        return sbgbbj;
    }

    public void setSbgbbj(String sbgbbj) {
        this.sbgbbj = sbgbbj;
    }

    public String getSbgbzr() {
        return sbgbzr;
    }

    public void setSbgbzr(String sbgbzr) {
        this.sbgbzr = sbgbzr;
    }

    public String getSbgcbj() {
        return sbgcbj;
    }

    public void setSbgcbj(String sbgcbj) {
        this.sbgcbj = sbgcbj;
    }

    public String getSbgczr() {
        return sbgczr;
    }

    public void setSbgczr(String sbgczr) {
        this.sbgczr = sbgczr;
    }

    public String getSbgdbj() {
        return sbgdbj;
    }

    public void setSbgdbj(String sbgdbj) {
        this.sbgdbj = sbgdbj;
    }

    public String getSbgdzr() {
        return sbgdzr;
    }

    public void setSbgdzr(String sbgdzr) {
        this.sbgdzr = sbgdzr;
    }

    public String getSbgebj() {
        return sbgebj;
    }

    public void setSbgebj(String sbgebj) {
        this.sbgebj = sbgebj;
    }

    public String getSbgezr() {
        return sbgezr;
    }

    public void setSbgezr(String sbgezr) {
        this.sbgezr = sbgezr;
    }

    public String getSbgfbj() {
        return sbgfbj;
    }

    public void setSbgfbj(String sbgfbj) {
        this.sbgfbj = sbgfbj;
    }

    public String getSbgfzr() {
        return sbgfzr;
    }

    public void setSbgfzr(String sbgfzr) {
        this.sbgfzr = sbgfzr;
    }

    public String getSbja() {
        return sbja;
    }

    public void setSbja(String sbja) {
        this.sbja = sbja;
    }

    public String getSbjb() {
        return sbjb;
    }

    public void setSbjb(String sbjb) {
        this.sbjb = sbjb;
    }

    public String getSbjc() {
        return sbjc;
    }

    public void setSbjc(String sbjc) {
        this.sbjc = sbjc;
    }

    public String getSbjga() {
        return sbjga;
    }

    public void setSbjga(String sbjga) {
        this.sbjga = sbjga;
    }

    public String getSbjd() {
        return sbjd;
    }

    public void setSbjd(String sbjd) {
        this.sbjd = sbjd;
    }

    public String getSbje() {
        return sbje;
    }

    public void setSbje(String sbje) {
        this.sbje = sbje;
    }

    public String getSbjf() {
        return sbjf;
    }

    public void setSbjf(String sbjf) {
        this.sbjf = sbjf;
    }

    public String getSbzd() {
        return sbzd;
    }

    public void setSbzd(String sbzd) {
        this.sbzd = sbzd;
    }

    public String getSbxs() {
        return sbxs;
    }

    public void setSbxs(String sbxs) {
        this.sbxs = sbxs;
    }
}
