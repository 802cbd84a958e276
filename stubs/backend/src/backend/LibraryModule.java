package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

import app.Path.Path;

import static backend.PurchaseModule.*;

/**
 * Stand-in for the canteen backend: stock-out, losses and food reimbursements. Tables: foodStockOut
 * (orders: fsoid, csid, fsotime, fsolyr = issuer's name, fsotype 1/2/3), foodStockOutDet (their lines:
 * fsdid, fsoid, csid, fskid, fsdnum, fsotime, fsolyr, fsotype), foodStockLoss (fslid, fskid, csid, fslyyc,
 * fslfyyc, fslbsr, fsltime, fslyy, yyckcl, fyyckcl, imgurl), foodAcc (reimbursements of a canteen and a
 * supplier; fcdebt is computed) and foodAccDet (their payment lines by fcid). Reads foodStock, whose
 * remaining stock (PurchaseModule.stock) stock-out and loss rows lower.
 */
public class LibraryModule {

	static void register(Backend b) {
		// stock-out orders of csid, fsobtime..fsoetime (dates, "" = open), newest first, with quantity and amount
		b.on(Path.app_findListCount_foodStockOut, q -> {
			List<JSONObject> out = new ArrayList<JSONObject>();
			String from = day(q.get("fsobtime")), to = day(q.get("fsoetime"));
			for (JSONObject o : newest(Store.filter("foodStockOut", q, "csid"))) {
				String d = day(o.getString("fsotime"));
				if (d.compareTo(from) < 0 || !to.isEmpty() && d.compareTo(to) > 0)
					continue;
				int n = 0;
				double je = 0;
				for (JSONObject l : Store.filter("foodStockOutDet", q, "csid"))
					if (o.getString("fsoid").equals(l.getString("fsoid"))) {
						n += (int) dbl(l, "fsdnum");
						je += dbl(outLine(l), "ckje");
					}
				JSONObject r = copy(o);
				r.putAll(row("csid", Long.valueOf(o.getString("csid")), "csname", csname(o.getString("csid")), "fsodh",
						"CK" + d + String.format("%04d", Integer.valueOf(o.getString("fsoid"))), "ckl", n, "ckje", fmt(je)));
				out.add(r);
			}
			return Backend.ok(Store.page(out, q));
		});
		// the lines of order fsoid, flname (contains)
		b.on(Path.app_findListCountDetNew_foodStockOut, q -> {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject l : Store.filter("foodStockOutDet", q, "fsoid"))
				if (outLine(l).getString("flname").contains(q.get("flname")))
					out.add(outLine(l));
			return Backend.ok(Store.page(out, q));
		});
		// the stock of csid received by fsotime, with stock left, by category (any item serves any meal fsotype)
		b.on(Path.app_findKcByFsotimeAndCsidFsotype_foodOutLibrary, q -> {
			Map<String, List<JSONObject>> groups = new LinkedHashMap<String, List<JSONObject>>();
			for (JSONObject s : Store.filter("foodStock", q, "csid")) {
				double left = left(s);
				if (left <= 0 || !q.get("fsotime").isEmpty() && day(s.getString("ftstime")).compareTo(day(q.get("fsotime"))) > 0)
					continue;
				if (!groups.containsKey(s.getString("fgname")))
					groups.put(s.getString("fgname"), new ArrayList<JSONObject>());
				JSONObject f = row("kcl", fmt(left), "flurl", b.url(s.getString("flurl")));
				for (String k : new String[] { "fskid", "fgname", "flname", "funame", "fdname", "fotime", "fsprice", "srname", "srlxdh" })
					f.put(k, s.getString(k));
				groups.get(s.getString("fgname")).add(f);
			}
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (Map.Entry<String, List<JSONObject>> g : groups.entrySet())
				out.add(row(g.getKey(), g.getValue()));
			return Backend.ok(out);
		});
		// csid, fsolyr (issuer's cfdh), fsotype, rs (the stock item with fsdnum) -> a line of today's order of
		// that issuer and meal (made when there is none)
		b.on(Path.app_addFoodStockOutSubmit_foodStockOut, q -> {
			q.user();
			String csid = q.need("csid"), who = staffName(csid, q.need("fsolyr")), type = q.need("fsotype"), now = now();
			JSONObject rs = q.json("rs"), s = Store.get("foodStock", "fskid", String.valueOf(rs.getString("fskid")));
			String n = num(rs, "fsdnum");
			if (!csid.equals(s.getString("csid")) || Integer.parseInt(n) > left(s))
				throw new Backend.Fail("库存不足");
			JSONObject order = null;
			for (JSONObject o : Store.filter("foodStockOut", q, "csid"))
				if (day(o.getString("fsotime")).equals(day(now)) && who.equals(o.getString("fsolyr")) && type.equals(o.getString("fsotype")))
					order = o;
			if (order == null)
				order = Store.save("foodStockOut", "fsoid", row("fsoid", "", "csid", csid, "fsotime", now, "fsolyr", who, "fsotype", type));
			return Backend.ok(Store.save("foodStockOutDet", "fsdid", row("fsdid", "", "fsoid", order.getString("fsoid"), "csid", csid,
					"fskid", s.getString("fskid"), "fsdnum", n, "fsotime", now, "fsolyr", who, "fsotype", type)));
		});
		// loss reports of stock fskid in csid: fsltime (date or year), fslbsr (reporter's name, contains)
		b.on(Path.listFoodStockLoss_appFoodStock, q -> {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject l : newest(Store.filter("foodStockLoss", q, "csid", "fskid")))
				if (startsWith(l.getString("fsltime"), q.get("fsltime")) && l.getString("fslbsr").contains(q.get("fslbsr")))
					out.add(l);
			return Backend.ok(Store.page(out, q));
		});
		// rs: fskid, fslyyc, fslfyyc, fslbsr, fsltime, fslyy, yyckcl, fyyckcl, imgurl -> a loss report
		b.on(Path.addFoodStockLoss_appFoodStock, q -> {
			q.user();
			JSONObject rs = q.json("rs"), s = Store.get("foodStock", "fskid", String.valueOf(rs.getString("fskid")));
			JSONObject l = row("fslid", "", "fskid", s.getString("fskid"), "csid", s.getString("csid"), "fslyyc", num(rs, "fslyyc"),
					"fslfyyc", num(rs, "fslfyyc"), "yyckcl", rs.getString("yyckcl"), "fyyckcl", rs.getString("fyyckcl"), "imgurl",
					rs.getJSONArray("imgurl"));
			for (String k : new String[] { "fslbsr", "fsltime", "fslyy" })
				if (rs.getString(k) == null || rs.getString(k).isEmpty())
					throw new Backend.Fail("缺少 " + k);
				else
					l.put(k, rs.getString(k));
			return Backend.ok(Store.save("foodStockLoss", "fslid", l));
		});
		// reimbursements: csid or srid, fcyear, fcth, area ids; csname, srname (contains); fcdebt = fcmy - paid
		b.on(Path.app_listFoodAcc_foodAcc, q -> {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject a : Store.filter("foodAcc", q, "csid", "srid", "fcyear", "fcth", "peid", "cyid", "aaid", "tnid"))
				if (a.getString("csname").contains(q.get("csname")) && a.getString("srname").contains(q.get("srname"))) {
					JSONObject r = copy(a);
					r.putAll(row("fcurl", b.url(a.getString("fcurl")), "fcdebt", fmt(dbl(a, "fcmy") - paid(a.getString("fcid")))));
					out.add(r);
				}
			return Backend.ok(Store.page(out, q));
		});
		// the payment lines of reimbursement fcid (within the area ids)
		b.on(Path.app_listFoodAccDet_foodAcc, q -> Backend.ok(Store.filter("foodAcc", q, "fcid", "peid", "cyid", "aaid", "tnid").isEmpty()
				? new ArrayList<JSONObject>() : Store.filter("foodAccDet", q, "fcid")));
	}

	/** Stock left of a stock row: both remaining counts. */
	static double left(JSONObject s) {
		JSONObject k = stock(s);
		return dbl(k, "sykcyyc") + dbl(k, "sykcfyyc");
	}

	static double paid(String fcid) {
		double p = 0;
		for (JSONObject d : Store.table("foodAccDet"))
			if (fcid.equals(d.getString("fcid")))
				p += dbl(d, "fcdmy");
		return p;
	}

	/** The date digits yyyyMMdd of a date text ("" when none). */
	static String day(String s) {
		String d = digits(s);
		return d.substring(0, Math.min(8, d.length()));
	}
}
