/*
 * Holds one record of totals, three bj/zr count pairs, text items and amounts as public String
 * fields. It is filled either through the setters or through the 19-argument constructor, which
 * copies each argument into the same-named field. No value is converted, compared or checked, so
 * consistency between totals and pairs depends entirely on whoever sets them. The class is
 * Serializable with a fixed identifier.
 */
package app.Bean.Schinfo;

import java.io.Serializable;

//初中
public class SchinfoSCPage implements Serializable {

    /**
     * Fixed at 1L: added fields deserialize as null from older streams, while a changed field type
     * makes those streams fail to read.
     */
    private static final long serialVersionUID = 1L;
    public String aaname;// 学校阶段以上内容
    public String csname;// 评估测试名称
    /**
     * The totals are plain strings separate from the pairs below; no sum or ratio is kept in step
     * with them when either side changes.
     */
    public String czbjhj;//初中班级总和
    public String zczrshj;//初中专任教师总和
    public String scgabj;//初中专任教师本科以上学历班级总和
    public String scgazr;//初中专任教师本科以上学历教师总和
    public String scgbbj;//初中专任教师具有教师资格班级总和
    public String scgbzr;//初中专任教师具有教师资格人员总和
    public String scgcbj;//初中专任教师取得高级职务总数及比例班级总和
    public String scgczr;//初中专任教师取得高级职务总数及比例教师总和
    /**
     * scja, scjb and scjc have no length cap in this class, so any limit has to be enforced by
     * whoever sets them.
     */
    public String scja;//按要求结合，以县为单位统筹安排，均衡配置和共享各类教育资源。
    public String scjb;//学校教学仪器设备按标准建设配置，逐步实施标准化。按规定给学校及时拨付学校正常运
    public String scjc;//教学点、偏远村小、薄弱学校、寄宿制学校，给予重点扶持，各类教育资源配备
    /**
     * scjga comes after scjc and before scjd in both the field list and the constructor, so it is
     * the 14th argument, not the last of the j group.
     */
    public String scjga;
    public String scjd;//固定资产总值（万元）
    public String scje;//其中，百万以上大型仪器设备
    public String scjf;//其中，百万以上大型仪器设备更新数量
    public String sczd;
    public String scxs;

    /**
     * Restores the no-argument constructor that Java drops once the full one is declared; all
     * fields start null.
     */
    public SchinfoSCPage() {

    }

    /**
     * Arguments map by position to fields in declaration order. For example, the 11th argument
     * becomes scja, the 14th scjga and the 15th scjd, and a shifted argument would be stored in
     * the wrong field without any error.
     */
    public SchinfoSCPage(String aaname, String csname, String czbjhj, String zczrshj, String scgabj, String scgazr, String scgbbj, String scgbzr, String scgcbj, String scgczr, String scja, String scjb, String scjc, String scjga, String scjd, String scje, String scjf, String sczd, String scxs) {
        this.aaname = aaname;
        this.csname = csname;
        this.czbjhj = czbjhj;
        this.zczrshj = zczrshj;
        this.scgabj = scgabj;
        this.scgazr = scgazr;
        this.scgbbj = scgbbj;
        this.scgbzr = scgbzr;
        this.scgcbj = scgcbj;
        this.scgczr = scgczr;
        this.scja = scja;
        this.scjb = scjb;
        this.scjc = scjc;
        this.scjga = scjga;
        this.scjd = scjd;
        this.scje = scje;
        this.scjf = scjf;
        this.sczd = sczd;
        this.scxs = scxs;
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

    public String getCzbjhj() {
        return czbjhj;
    }

    public void setCzbjhj(String czbjhj) {
        this.czbjhj = czbjhj;
    }

    public String getZczrshj() {
        return zczrshj;
    }

    public void setZczrshj(String zczrshj) {
        this.zczrshj = zczrshj;
    }

    public String getScgabj() {
        return scgabj;
    }

    public void setScgabj(String scgabj) {
        this.scgabj = scgabj;
    }

    public String getScgazr() {
        return scgazr;
    }

    public void setScgazr(String scgazr) {
        this.scgazr = scgazr;
    }

    public String getScgbbj() {
        return scgbbj;
    }

    public void setScgbbj(String scgbbj) {
        this.scgbbj = scgbbj;
    }

    public String getScgbzr() {
        return scgbzr;
    }

    public void setScgbzr(String scgbzr) {
        this.scgbzr = scgbzr;
    }

    public String getScgcbj() {
        return scgcbj;
    }

    public void setScgcbj(String scgcbj) {
        this.scgcbj = scgcbj;
    }

    public String getScgczr() {
        return scgczr;
    }

    public void setScgczr(String scgczr) {
        this.scgczr = scgczr;
    }

    public String getScja() {
        return scja;
    }

    public void setScja(String scja) {
        this.scja = scja;
    }

    public String getScjb() {
        return scjb;
    }

    public void setScjb(String scjb) {
        this.scjb = scjb;
    }

    public String getScjc() {
        return scjc;
    }

    public void setScjc(String scjc) {
        this.scjc = scjc;
    }

    public String getScjga() {
        return scjga;
    }

    public void setScjga(String scjga) {
        this.scjga = scjga;
    }

    public String getScjd() {
        return scjd;
    }

    public void setScjd(String scjd) {
        this.scjd = scjd;
    }

    public String getScje() {
        return scje;
    }

    public void setScje(String scje) {
        this.scje = scje;
    }

    public String getScjf() {
        return scjf;
    }

    public void setScjf(String scjf) {
        this.scjf = scjf;
    }

    public String getSczd() {
        return sczd;
    }

    public void setSczd(String sczd) {
        this.sczd = sczd;
    }

    public String getScxs() {
        return scxs;
    }

    public void setScxs(String scxs) {
        this.scxs = scxs;
    }
}
