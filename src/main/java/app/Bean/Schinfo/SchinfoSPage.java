/*
 * Holds 105 String values in one serializable object, with a public field and a matching get/set
 * pair for every one of them and no other logic. Data can go in by assigning a field directly or
 * through its setter, and come out through the field or its getter. Both routes use the same
 * storage, so they can be mixed freely. After two leading name fields, the fields form five blocks
 * that repeat one naming scheme: a pair ending in bjhj and zrshj, then lettered pairs ending in bj
 * and zr, then seven j-fields, then one zd and one xs field. Nothing is validated, converted or
 * computed, so any field never set stays null.
 */
package app.Bean.Schinfo;

import java.io.Serializable;

/**
 * Declares no constructor, so the implicit public no-argument constructor is the only way to
 * create an instance; every field starts null and is filled in afterward. No equals, hashCode or
 * toString is defined, so two instances holding identical text are unequal under equals and print
 * in the default Object form.
 */
public class SchinfoSPage implements Serializable {

        /**
         * Fixed at 1L so the stream identity does not depend on the value Java would otherwise
         * compute from the class shape. Adding or removing String fields leaves older streams
         * readable: absent fields come back null and extra ones are dropped. Changing a field's
         * declared type does break older streams.
         */
        private static final long serialVersionUID = 1L;
        /**
         * Public while also wrapped by accessors, so callers may bypass the setters entirely. The
         * two fields ending in name lead the record and belong to none of the five repeating
         * blocks.
         */
        public String aaname ;
        /**
         * Plain fields with no volatile or synchronization, so an instance shared across threads
         * needs outside coordination before one thread's writes are guaranteed visible to another.
         */
        public String csname ;
        /**
         * First block, 19 fields: this bjhj/zrshj-style pair (spelled yryb and yeyz), four sag
         * pairs lettered a to d, seven saj fields, then sazd and saxs.
         */
        public String yrybjhj ;
        public String yeyzrshj ;
        public String sagabj ;
        public String sagazr ;
        public String sagbbj ;
        public String sagbzr ;
        public String sagcbj ;
        public String sagczr ;

        /**
         * Last of the four sag bj/zr pairs. Each new letter in this scheme means two fields plus
         * two accessor pairs.
         */
        public String sagdbj ;
        public String sagdzr ;
        public String saja ;
        public String sajb ;
        public String sajc ;
        public String sajd ;
        public String saje ;
        public String sajf ;
        /**
         * Declared after sajf, but its accessors sit between those of sajc and sajd. Default
         * serialization orders object fields by name, not by declaration, so neither placement
         * changes the stream.
         */
        public String sajga ;
        public String sazd ;
        public String saxs ;
        /**
         * Second block, 23 fields: the xx pair, six sbg pairs lettered a to f, seven sbj fields,
         * then sbzd and sbxs. The opening pair uses the xx prefix while the rest use sb, so
         * searching by one prefix alone misses part of the block.
         */
        public String xxbjhj ;
        public String xxzrshj ;
        public String sbgabj ;
        public String sbgazr ;
        public String sbgbbj ;
        public String sbgbzr ;
        public String sbgcbj ;
        public String sbgczr ;
        public String sbgdbj ;
        public String sbgdzr ;
        public String sbgebj ;
        public String sbgezr ;
        public String sbgfbj ;
        public String sbgfzr ;
        public String sbja ;
        public String sbjb ;
        public String sbjc ;
        public String sbjga ;
        public String sbjd ;
        public String sbje ;
        public String sbjf ;
        public String sbzd ;
        public String sbxs ;
        /**
         * Third block, 17 fields. The opening pair is spelled czbjhj and zczrshj, without a shared
         * prefix. It is followed by three scg pairs lettered a to c, seven scj fields, then sczd
         * and scxs.
         */
        public String czbjhj ;
        public String zczrshj ;
        public String scgabj ;
        public String scgazr ;
        public String scgbbj ;
        public String scgbzr ;
        public String scgcbj ;
        public String scgczr ;
        public String scja ;
        public String scjb ;
        public String scjc ;
        public String scjga ;
        public String scjd ;
        public String scje ;
        public String scjf ;
        public String sczd ;
        public String scxs ;
        /**
         * Fourth block, same shape as the third: the gz pair, three sdg pairs, seven sdj fields,
         * then sdzd and sdxs, 17 fields.
         */
        public String gzbjhj ;
        public String gzzrshj ;
        public String sdgabj ;
        public String sdgazr ;
        public String sdgbbj ;
        public String sdgbzr ;
        public String sdgcbj ;
        public String sdgczr ;
        public String sdja ;
        public String sdjb ;
        public String sdjc ;
        public String sdjga ;
        public String sdjd ;
        public String sdje ;
        public String sdjf ;
        public String sdzd ;
        public String sdxs ;
        /**
         * Fifth and largest block, 27 fields: the tsjy pair, eight seg pairs lettered a to h,
         * seven sej fields, then sezd and sexs.
         */
        public String tsjybjhj ;
        public String tsjyzrshj ;
        public String segabj ;
        public String segazr ;
        public String segbbj ;
        public String segbzr ;
        public String segcbj ;
        public String segczr ;
        public String segdbj ;
        public String segdzr ;
        public String segebj ;
        public String segezr ;
        public String segfbj ;
        public String segfzr ;
        public String seggbj ;
        public String seggzr ;
        public String seghbj ;
        public String seghzr ;
        public String seja ;
        public String sejb ;
        public String sejc ;
        public String sejga ;
        public String sejd ;
        public String seje ;
        public String sejf ;
        public String sezd ;
        /**
         * Last field. A new field needs both a declaration and an accessor pair named by the
         * JavaBeans rule (get or set plus the name with its first letter uppercased) before
         * property-based tools can find it.
         */
        public String sexs ;
        /**
         * Accessors follow, one get/set pair per field and none holding logic. Each getter returns
         * the stored reference, or null if nothing was assigned. Each setter overwrites the field
         * unconditionally, accepting null or any text without checking length or format.
         */
        public String getAaname() {
			return aaname;
		}
		/**
		 * The parameter shadows the field, so the this qualifier is what makes the assignment
		 * reach the field. Without it the parameter would be assigned to itself and the field
		 * would stay unchanged; the same holds for every setter below.
		 */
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
		/**
		 * Accessors for the first block start here and follow its field order, except for sajga,
		 * whose pair moves up after sajc.
		 */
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
		public String getSaja() {
			return saja;
		}
		public void setSaja(String saja) {
			this.saja = saja;
		}
		public String getSajb() {
			return sajb;
		}
		public void setSajb(String sajb) {
			this.sajb = sajb;
		}
		public String getSajc() {
			return sajc;
		}
		public void setSajc(String sajc) {
			this.sajc = sajc;
		}
		/**
		 * Out of declaration order only. The bean property derived from this getter is still
		 * sajga, matching the field, so lookups by property name are unaffected.
		 */
		public String getSajga() {
			return sajga;
		}
		public void setSajga(String sajga) {
			this.sajga = sajga;
		}
		public String getSajd() {
			return sajd;
		}
		public void setSajd(String sajd) {
			this.sajd = sajd;
		}
		public String getSaje() {
			return saje;
		}
		public void setSaje(String saje) {
			this.saje = saje;
		}
		public String getSajf() {
			return sajf;
		}
		public void setSajf(String sajf) {
			this.sajf = sajf;
		}
		public String getSazd() {
			return sazd;
		}
		public void setSazd(String sazd) {
			this.sazd = sazd;
		}
		public String getSaxs() {
			return saxs;
		}
		public void setSaxs(String saxs) {
			this.saxs = saxs;
		}
		/**
		 * Second block accessors. Bean property names come from the method names, not the fields,
		 * so renaming getXxbjhj or setXxbjhj renames the property even if the field keeps its
		 * name.
		 */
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
		/**
		 * Third block accessors. The opening pair's getters are getCzbjhj and getZczrshj, so its
		 * two properties do not share a prefix either.
		 */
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
		/**
		 * Fourth block accessors: 34 methods for 17 fields, laid out like the third block's.
		 */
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
		 * Fifth block accessors, the longest run: 54 methods for 27 fields, ending the class.
		 */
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
		/**
		 * Last accessor pair. Like every setter here it returns void, so calls cannot be chained
		 * and each value must be set in its own statement.
		 */
		public void setSexs(String sexs) {
			this.sexs = sexs;
		}

}
