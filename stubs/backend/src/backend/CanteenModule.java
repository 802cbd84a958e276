package backend;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.alibaba.fastjson.JSONObject;

import app.Path.Path;

/**
 * Stand-in for the canteen backend: canteens (canteens) and their staff (canteenStaff), student health
 * records (stuexpensfs) and the supplier's site photos/videos (supplierSites: srid owner, inrtid type of
 * supplierSiteTypes, inrtype 1 photo / 2 video, inrurl, inrshootloc, inrtime; listed and deleted by the
 * media area). The photo uploads are MediaModule's.
 */
public class CanteenModule {

	static void register(Backend b) {
		// csid -> the school's canteens
		b.on(Path.findCanteen_appFoodProIndex, q -> Backend.ok(Store.filter("canteens", q, "csid")));
		// rs = Canteen (csid, names, phones, cicb 1 contracted / 2 not, cixkz licence URL) -> a new canteen
		b.on(Path.addCanteenInfo_appCanteenManage, q -> {
			q.user();
			JSONObject rs = need(q.json("rs"), "csid", "ciname", "cigname", "cigdh", "cixkz");
			rs.put("ciid", "");
			rs.put("csid", rs.getString("csid"));
			rs.put("csname", csname(rs.getString("csid")));
			return Backend.ok(Store.save("canteens", "ciid", rs));
		});
		// ciid -> the canteen's staff
		b.on(Path.findCanteenStaff_appFoodProIndex, q -> Backend.ok(Store.filter("canteenStaff", q, "ciid")));
		// rs = CanteenStaff of a canteen (ciid) with its photo curl and health certificate cfjkz -> a new person
		b.on(Path.addCanteenStaff_appCanteenStaff, q -> {
			q.user();
			JSONObject rs = need(q.json("rs"), "ciid", "cfname", "cfcaid", "cfdh", "curl", "cfjkz");
			rs.put("cfid", "");
			rs.put("csid", Store.get("canteens", "ciid", rs.getString("ciid")).getString("csid"));
			return Backend.ok(Store.save("canteenStaff", "cfid", rs));
		});
		// csid, year, page, rows -> the school's health records of the year
		b.on(Path.findStuexpensfs_appStuexpensfs, q -> Backend.ok(Store.page(Store.filter("stuexpensfs", q, "csid", "year"), q)));
		// rs = FindStuexpensfs -> a new record
		b.on(Path.app_addStuexpensfs, q -> {
			q.user();
			JSONObject rs = need(q.json("rs"), "csid", "year", "sesname", "sesgender");
			rs.put("sesid", "");
			rs.put("csname", csname(rs.getString("csid")));
			return Backend.ok(Store.save("stuexpensfs", "sesid", rs));
		});
		b.on(Path.findAllIconSrType_appSupplierSite, q -> Backend.ok(Store.table("supplierSiteTypes")));
		// rs = IconSupplier (srid, inrtid, inrtype, inrurl, inrshootloc) -> a new site record
		b.on(Path.submitSupplierSiteAdd_appSupplierSite, q -> {
			q.user();
			JSONObject rs = need(q.json("rs"), "srid", "inrtid", "inrtype", "inrurl");
			rs.put("inrid", "");
			rs.put("inrtname", Store.get("supplierSiteTypes", "inrtid", rs.getString("inrtid")).getString("inrtname"));
			rs.put("inrtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			return Backend.ok(Store.save("supplierSites", "inrid", rs));
		});
	}

	/** The row; a failure reply naming the first of the fields that is missing or empty. */
	static JSONObject need(JSONObject rs, String... fields) {
		for (String f : fields)
			if (rs.getString(f) == null || rs.getString(f).trim().isEmpty())
				throw new Backend.Fail("缺少 " + f);
		return rs;
	}

	/** The school's name as its canteens carry it ("" when it has none). */
	static String csname(String csid) {
		for (JSONObject c : Store.table("canteens"))
			if (csid.equals(c.getString("csid")))
				return c.getString("csname");
		return "";
	}
}
