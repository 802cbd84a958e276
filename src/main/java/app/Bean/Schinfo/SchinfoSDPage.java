/*
 * Holds one record of nineteen text values in a serializable bean. It is filled either all at once
 * through the nineteen-argument constructor, or field by field through the setters after the
 * no-argument constructor. Getters and setters read and write the public fields directly with no
 * checks or conversion, so any value stored through either path, including null or an empty
 * string, comes back unchanged.
 */
package app.Bean.Schinfo;

import java.io.Serializable;

public class SchinfoSDPage implements Serializable {
	/**
	 * Fixed at 1 so Java serialization keeps treating the class as compatible when fields are
	 * added or removed; a field missing from an older stream is then read back as null.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every field is public, so code may assign it directly without going through its setter; both
	 * routes have the same effect because no setter adds any logic.
	 */
	public String aaname;
	public String csname;
	public String gzbjhj;
	public String gzzrshj;
	public String sdgabj;
	public String sdgazr;
	public String sdgbbj;
	public String sdgbzr;
	public String sdgcbj;
	public String sdgczr;
	public String sdja;
	public String sdjb;
	public String sdjc;
	public String sdjga;
	public String sdjd;
	public String sdje;
	public String sdjf;
	public String sdzd;
	public String sdxs;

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

	public String getGzbjhj() {
		return gzbjhj;
	}

	public void setGzbjhj(String gzbjhj) {
		this.gzbjhj = gzbjhj;
	}

	public String getGzzrshj() {
		return gzzrshj;
	}

	public void setGzzrshj(String gzzrshj) {
		this.gzzrshj = gzzrshj;
	}

	public String getSdgabj() {
		return sdgabj;
	}

	public void setSdgabj(String sdgabj) {
		this.sdgabj = sdgabj;
	}

	public String getSdgazr() {
		return sdgazr;
	}

	public void setSdgazr(String sdgazr) {
		this.sdgazr = sdgazr;
	}

	public String getSdgbbj() {
		return sdgbbj;
	}

	public void setSdgbbj(String sdgbbj) {
		this.sdgbbj = sdgbbj;
	}

	public String getSdgbzr() {
		return sdgbzr;
	}

	public void setSdgbzr(String sdgbzr) {
		this.sdgbzr = sdgbzr;
	}

	public String getSdgcbj() {
		return sdgcbj;
	}

	public void setSdgcbj(String sdgcbj) {
		this.sdgcbj = sdgcbj;
	}

	public String getSdgczr() {
		return sdgczr;
	}

	public void setSdgczr(String sdgczr) {
		this.sdgczr = sdgczr;
	}

	public String getSdja() {
		return sdja;
	}

	public void setSdja(String sdja) {
		this.sdja = sdja;
	}

	public String getSdjb() {
		return sdjb;
	}

	public void setSdjb(String sdjb) {
		this.sdjb = sdjb;
	}

	public String getSdjc() {
		return sdjc;
	}

	public void setSdjc(String sdjc) {
		this.sdjc = sdjc;
	}

	public String getSdjga() {
		return sdjga;
	}

	public void setSdjga(String sdjga) {
		this.sdjga = sdjga;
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

	public String getSdjf() {
		return sdjf;
	}

	public void setSdjf(String sdjf) {
		this.sdjf = sdjf;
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

	/**
	 * All parameters are Strings matched by position, so two swapped arguments still compile and
	 * silently fill the wrong fields. The order follows the field declarations, with sdjga placed
	 * between sdjc and sdjd, and callers must match it exactly. For example, the fifth argument
	 * lands in sdgabj and the sixth in sdgazr.
	 */
	public SchinfoSDPage(String aaname, String csname, String gzbjhj,
			String gzzrshj, String sdgabj, String sdgazr, String sdgbbj,
			String sdgbzr, String sdgcbj, String sdgczr, String sdja,
			String sdjb, String sdjc, String sdjga, String sdjd, String sdje,
			String sdjf, String sdzd, String sdxs) {
		super();
		this.aaname = aaname;
		this.csname = csname;
		this.gzbjhj = gzbjhj;
		this.gzzrshj = gzzrshj;
		this.sdgabj = sdgabj;
		this.sdgazr = sdgazr;
		this.sdgbbj = sdgbbj;
		this.sdgbzr = sdgbzr;
		this.sdgcbj = sdgcbj;
		this.sdgczr = sdgczr;
		this.sdja = sdja;
		this.sdjb = sdjb;
		this.sdjc = sdjc;
		this.sdjga = sdjga;
		this.sdjd = sdjd;
		this.sdje = sdje;
		this.sdjf = sdjf;
		this.sdzd = sdzd;
		this.sdxs = sdxs;
	}

	/**
	 * Leaves every field null until a setter or direct assignment fills it, for code that creates
	 * the bean empty and populates it field by field.
	 */
	public SchinfoSDPage() {
		super();
	}

}
