/*
 * Holds one record of twenty-nine text values in a serializable bean. It is filled either at once
 * through the twenty-nine-argument constructor, or field by field through the setters after the
 * no-argument constructor. Each getter and setter reads or writes its public field directly, with
 * no validation, trimming or conversion. Null or empty values are stored and returned as given.
 * The fields after the first four come as eight adjacent pairs ending in bj and zr, lettered a
 * through h, followed by a further run of single values. Any new field needs matching changes to
 * the declarations, the accessors and the full constructor.
 */
package app.Bean.Schinfo;

import java.io.Serializable;

public class SchinfoSEPage implements Serializable {
	/**
	 * Fixed at 1 so Java serialization keeps accepting streams written before fields were added or
	 * removed; fields absent from such a stream are read back as null.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Public fields let other code assign values without calling the setters; since the setters do
	 * nothing beyond assignment, both routes leave the object in the same state.
	 */
	public String aaname;
	public String csname;
	public String tsjybjhj;
	public String tsjyzrshj;
	/**
	 * The eight pairs from segabj/segazr through seghbj/seghzr are declared next to each other.
	 * Both the accessors and the constructor parameters keep this pairwise order, which makes a
	 * missing or misplaced partner easy to spot.
	 */
	public String segabj;
	public String segazr;
	public String segbbj;
	public String segbzr;
	public String segcbj;
	public String segczr;
	public String segdbj;
	public String segdzr;
	public String segebj;
	public String segezr;
	public String segfbj;
	public String segfzr;
	public String seggbj;
	public String seggzr;
	public String seghbj;
	public String seghzr;
	public String seja;
	public String sejb;
	public String sejc;
	public String sejga;
	public String sejd;
	public String seje;
	public String sejf;
	public String sezd;
	public String sexs;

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

	public String getTsjybjhj() {
		return tsjybjhj;
	}

	public void setTsjybjhj(String tsjybjhj) {
		this.tsjybjhj = tsjybjhj;
	}

	public String getTsjyzrshj() {
		return tsjyzrshj;
	}

	public void setTsjyzrshj(String tsjyzrshj) {
		this.tsjyzrshj = tsjyzrshj;
	}

	public String getSegabj() {
		return segabj;
	}

	public void setSegabj(String segabj) {
		this.segabj = segabj;
	}

	public String getSegazr() {
		return segazr;
	}

	public void setSegazr(String segazr) {
		this.segazr = segazr;
	}

	public String getSegbbj() {
		return segbbj;
	}

	public void setSegbbj(String segbbj) {
		this.segbbj = segbbj;
	}

	public String getSegbzr() {
		return segbzr;
	}

	public void setSegbzr(String segbzr) {
		this.segbzr = segbzr;
	}

	public String getSegcbj() {
		return segcbj;
	}

	public void setSegcbj(String segcbj) {
		this.segcbj = segcbj;
	}

	public String getSegczr() {
		return segczr;
	}

	public void setSegczr(String segczr) {
		this.segczr = segczr;
	}

	public String getSegdbj() {
		return segdbj;
	}

	public void setSegdbj(String segdbj) {
		this.segdbj = segdbj;
	}

	public String getSegdzr() {
		return segdzr;
	}

	public void setSegdzr(String segdzr) {
		this.segdzr = segdzr;
	}

	public String getSegebj() {
		return segebj;
	}

	public void setSegebj(String segebj) {
		this.segebj = segebj;
	}

	public String getSegezr() {
		return segezr;
	}

	public void setSegezr(String segezr) {
		this.segezr = segezr;
	}

	public String getSegfbj() {
		return segfbj;
	}

	public void setSegfbj(String segfbj) {
		this.segfbj = segfbj;
	}

	public String getSegfzr() {
		return segfzr;
	}

	public void setSegfzr(String segfzr) {
		this.segfzr = segfzr;
	}

	public String getSeggbj() {
		return seggbj;
	}

	public void setSeggbj(String seggbj) {
		this.seggbj = seggbj;
	}

	public String getSeggzr() {
		return seggzr;
	}

	public void setSeggzr(String seggzr) {
		this.seggzr = seggzr;
	}

	public String getSeghbj() {
		return seghbj;
	}

	public void setSeghbj(String seghbj) {
		this.seghbj = seghbj;
	}

	public String getSeghzr() {
		return seghzr;
	}

	public void setSeghzr(String seghzr) {
		this.seghzr = seghzr;
	}

	public String getSeja() {
		return seja;
	}

	public void setSeja(String seja) {
		this.seja = seja;
	}

	public String getSejb() {
		return sejb;
	}

	public void setSejb(String sejb) {
		this.sejb = sejb;
	}

	public String getSejc() {
		return sejc;
	}

	public void setSejc(String sejc) {
		this.sejc = sejc;
	}

	public String getSejga() {
		return sejga;
	}

	public void setSejga(String sejga) {
		this.sejga = sejga;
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

	public String getSejf() {
		return sejf;
	}

	public void setSejf(String sejf) {
		this.sejf = sejf;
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

	/**
	 * Leaves all twenty-nine fields null until they are set, so code that reads a field it never
	 * filled gets null rather than an empty string.
	 */
	public SchinfoSEPage() {
		super();
	}

	/**
	 * Every parameter is a String matched by position, so a swapped pair compiles without
	 * complaint and stores values in the wrong fields. The order is aaname, csname, tsjybjhj,
	 * tsjyzrshj, then the eight bj/zr pairs a through h, then seja, sejb, sejc, sejga, sejd, seje,
	 * sejf, sezd, sexs. For example, the fifth and sixth arguments go to segabj and segazr, and
	 * the twentieth goes to seghzr.
	 */
	public SchinfoSEPage(String aaname, String csname, String tsjybjhj,
			String tsjyzrshj, String segabj, String segazr, String segbbj,
			String segbzr, String segcbj, String segczr, String segdbj,
			String segdzr, String segebj, String segezr, String segfbj,
			String segfzr, String seggbj, String seggzr, String seghbj,
			String seghzr, String seja, String sejb, String sejc, String sejga,
			String sejd, String seje, String sejf, String sezd, String sexs) {
		super();
		this.aaname = aaname;
		this.csname = csname;
		this.tsjybjhj = tsjybjhj;
		this.tsjyzrshj = tsjyzrshj;
		this.segabj = segabj;
		this.segazr = segazr;
		this.segbbj = segbbj;
		this.segbzr = segbzr;
		this.segcbj = segcbj;
		this.segczr = segczr;
		this.segdbj = segdbj;
		this.segdzr = segdzr;
		this.segebj = segebj;
		this.segezr = segezr;
		this.segfbj = segfbj;
		this.segfzr = segfzr;
		this.seggbj = seggbj;
		this.seggzr = seggzr;
		this.seghbj = seghbj;
		this.seghzr = seghzr;
		this.seja = seja;
		this.sejb = sejb;
		this.sejc = sejc;
		this.sejga = sejga;
		this.sejd = sejd;
		this.seje = seje;
		this.sejf = sejf;
		this.sezd = sezd;
		this.sexs = sexs;
	}

}
