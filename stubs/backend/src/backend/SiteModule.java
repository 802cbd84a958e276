package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.alibaba.fastjson.JSONObject;

import app.Path.Path;

/**
 * Stand-in for the canteen backend: the site and voucher pictures and videos. School sites (schoolSites:
 * csid owner, instid type of schoolSiteTypes, instype 1 picture / 2 video, insurl, insshootloc, instime),
 * vouchers (billSites: csid or srid owner, inbtid type of billSiteTypes, inbtype, inburl, inbshootloc, inbtime)
 * and the lists and deletes of the supplier sites that CanteenModule stores (supplierSites). Lists filter by
 * owner, type, media type and the day range (yyyy-MM-dd), newest first, with the URLs made absolute.
 */
public class SiteModule {

	static void register(final Backend b) {
		// sinstime, einstime, instid, instype, csid -> the school's site pictures or videos
		b.on(Path.findListCount_appSchoolSite, q -> list(b, "schoolSites", q, "instime", "insurl", "sinstime", "einstime",
				"csid", "csid", "instid", "instid", "instype", "instype"));
		b.on(Path.findAllIconSchType_appSchoolSite, q -> Backend.ok(Store.table("schoolSiteTypes")));
		b.on(Path.delSchoolSite_appSchoolSite, q -> del("schoolSites", "insid", q));
		// rs = IconSchool (instid, instype, insurl, insshootloc, csid) -> a new site record
		b.on(Path.submitSchoolSiteAdd_appSchoolSite, q -> add("schoolSites", "ins", "schoolSiteTypes", q));
		// the supplier's own sites: the app sends the supplier as csid and the type names of the school list
		b.on(Path.findListCount_appSupplierSite, q -> list(b, "supplierSites", q, "inrtime", "inrurl", "sinrtime", "einrtime",
				"csid", "srid", "instid", "inrtid", "instype", "inrtype"));
		b.on(Path.delSupplierSite_appSupplierSite, q -> del("supplierSites", "inrid", q));
		// csid (a school) or srid (a supplier), sinbtime, einbtime, inbtid, inbtype -> vouchers
		b.on(Path.findListCount_appBillSite, q -> list(b, "billSites", q, "inbtime", "inburl", "sinbtime", "einbtime",
				"csid", "csid", "srid", "srid", "inbtid", "inbtid", "inbtype", "inbtype"));
		b.on(Path.findAllIconBillType_appBillSite, q -> Backend.ok(Store.table("billSiteTypes")));
		b.on(Path.delBillSite_appBillSite, q -> del("billSites", "inbid", q));
		// rs = IconBill (inbtid, inbtype, inburl, inbshootloc, csid or srid) -> a new voucher
		b.on(Path.submitBillSiteAdd_appBillSite, q -> add("billSites", "inb", "billSiteTypes", q));
	}

	/**
	 * Rows whose columns equal the given parameters (pairs: parameter, column; missing/empty = no filter) and
	 * whose time lies in the day range [start, end], newest first.
	 */
	static Object list(Backend b, String table, Req q, String time, String url, String start, String end, String... pairs) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject r : Store.table(table)) {
			boolean keep = after(r.getString(time), q.get(start)) && after(q.get(end), r.getString(time));
			for (int i = 0; i < pairs.length; i += 2)
				keep &= q.get(pairs[i]).isEmpty() || q.get(pairs[i]).equals(r.getString(pairs[i + 1]));
			if (keep) {
				JSONObject row = (JSONObject) r.clone();
				row.put(url, b.url(r.getString(url)));
				out.add(row);
			}
		}
		out.sort((x, y) -> y.getString(time).compareTo(x.getString(time)));
		return Backend.ok(Store.page(out, q));
	}

	/** a is on or after b, comparing as many characters as both have ("" = open end). */
	static boolean after(String a, String b) {
		int n = Math.min(a.length(), b.length());
		return n == 0 || a.substring(0, n).compareTo(b.substring(0, n)) >= 0;
	}

	static Object del(String table, String id, Req q) {
		q.user();
		Store.remove(table, id, q.need(id));
		return Backend.ok(null);
	}

	/** A new row from rs with the type's name and the time of now; prefix "ins"/"inb" names the columns. */
	static Object add(String table, String p, String types, Req q) {
		q.user();
		JSONObject rs = q.json("rs");
		for (String f : new String[] { p + "tid", p + "type", p + "url" })
			if (rs.getString(f) == null || rs.getString(f).isEmpty())
				throw new Backend.Fail("缺少 " + f);
		rs.put(p + "id", "");
		rs.put(p + "tname", Store.get(types, p + "tid", rs.getString(p + "tid")).getString(p + "tname"));
		rs.put(p + "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		return Backend.ok(Store.save(table, p + "id", rs));
	}
}
