/*
 * Bundles one record of counts and amounts as public String fields, filled either field by field
 * through the setters or all at once through the 21-argument constructor. The constructor copies
 * each argument into the field of the same name, so the argument order must match the parameter
 * list exactly. Swapping two adjacent strings still compiles and silently files data in the wrong
 * field. Nothing is converted or checked, and the object is Serializable with a fixed identifier.
 */
package app.Bean.Schinfo;

import java.io.Serializable;

public class SchinfoSAPage implements Serializable {

    private static final long serialVersionUID = 1L;
    public String aaname;// 学前阶段以上内容
    public String csname;// 评估测试名称
    public String yrybjhj;//幼儿园班级总和
    public String yeyzrshj;//幼儿园专任教师总和
    /**
     * Four bj/zr pairs, lettered a to d, each hold two separate counts; no ratio or total is
     * computed from them here, and they are not checked against the totals above.
     */
    public String sagabj;
    public String sagazr;
    public String sagbbj;
    public String sagbzr;
    public String sagcbj;
    public String sagczr;
    public String sagdbj;
    public String sagdzr;
    public String saja;
    public String sajb;
    public String sajc;
    public String sajga;
    /**
     * Like every field here this is text, so a caller adding or comparing amounts must first parse
     * it and deal with null, blank or non-numeric values.
     */
    public String sajd;//固定资产总值（万元）
    public String saje;//其中，百万以上大型仪器设备
    public String sajf;//其中，百万以上大型仪器设备更新数量
    public String sazd;
    public String saxs;

    /**
     * Declaring the full constructor removes Java's implicit no-argument one, so this empty
     * constructor is what keeps new SchinfoSAPage() and reflective no-argument creation working.
     * Every field then starts as null.
     */
    public SchinfoSAPage() {

    }

    /**
     * Parameter order follows field declaration order one to one: for example, the fifth argument
     * becomes sagabj and the sixth sagazr. Because all 21 are strings, the compiler cannot catch a
     * value passed in the wrong position.
     */
    public SchinfoSAPage(String aaname, String csname, String yrybjhj, String yeyzrshj, String sagabj, String sagazr, String sagbbj, String sagbzr, String sagcbj, String sagczr, String sagdbj, String sagdzr, String saja, String sajb, String sajc, String sajga, String sajd, String saje, String sajf, String sazd, String saxs) {
        this.aaname = aaname;
        this.csname = csname;
        this.yrybjhj = yrybjhj;
        this.yeyzrshj = yeyzrshj;
        this.sagabj = sagabj;
        this.sagazr = sagazr;
        this.sagbbj = sagbbj;
        this.sagbzr = sagbzr;
        this.sagcbj = sagcbj;
        this.sagczr = sagczr;
        this.sagdbj = sagdbj;
        this.sagdzr = sagdzr;
        this.saja = saja;
        this.sajb = sajb;
        this.sajc = sajc;
        this.sajga = sajga;
        this.sajd = sajd;
        this.saje = saje;
        this.sajf = sajf;
        this.sazd = sazd;
        this.saxs = saxs;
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

    public String getYrybjhj() {
        return yrybjhj;
    }

    public void setYrybjhj(String yrybjhj) {
        this.yrybjhj = yrybjhj;
    }

    public String getYeyzrshj() {
        return yeyzrshj;
    }

    public void setYeyzrshj(String yeyzrshj) {
        this.yeyzrshj = yeyzrshj;
    }

    public String getSagabj() {
        return sagabj;
    }

    public void setSagabj(String sagabj) {
        this.sagabj = sagabj;
    }

    public String getSagazr() {
        return sagazr;
    }

    public void setSagazr(String sagazr) {
        this.sagazr = sagazr;
    }

    public String getSagbbj() {
        return sagbbj;
    }

    public void setSagbbj(String sagbbj) {
        this.sagbbj = sagbbj;
    }

    public String getSagbzr() {
        return sagbzr;
    }

    public void setSagbzr(String sagbzr) {
        this.sagbzr = sagbzr;
    }

    public String getSagcbj() {
        return sagcbj;
    }

    public void setSagcbj(String sagcbj) {
        this.sagcbj = sagcbj;
    }

    public String getSagczr() {
        return sagczr;
    }

    public void setSagczr(String sagczr) {
        this.sagczr = sagczr;
    }

    public String getSagdbj() {
        return sagdbj;
    }

    public void setSagdbj(String sagdbj) {
        this.sagdbj = sagdbj;
    }

    public String getSagdzr() {
        return sagdzr;
    }

    public void setSagdzr(String sagdzr) {
        this.sagdzr = sagdzr;
    }

    public String getSaja() { return saja;  }

    public void setSaja(String saja) { this.saja = saja;  }

    public String getSajb() { return sajb; }

    public void setSajb(String sajb) {  this.sajb = sajb;  }

    public String getSajc() {  return sajc;  }

    public void setSajc(String sajc) {   this.sajc = sajc; }

    public String getSajga() {  return sajga; }

    public void setSajga(String sajga) {    this.sajga = sajga;  }

    public String getSajd() {   return sajd;  }

    public void setSajd(String sajd) { this.sajd = sajd; }

    public String getSaje() {  return saje; }

    public void setSaje(String saje) { this.saje = saje;  }

    public String getSajf() {  return sajf;  }

    public void setSajf(String sajf) {  this.sajf = sajf; }

    public String getSazd() { return sazd; }

    public void setSazd(String sazd) {  this.sazd = sazd; }

    public String getSaxs() {  return saxs; }

    public void setSaxs(String saxs) {  this.saxs = saxs; }
}
