package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

import app.Path.Path;

/**
 * Stand-in for the canteen backend: purchasing and stock-in. Tables: foodPro (order lines: ftstate 1
 * pending, 2 confirmed by the supplier, 3 received), foodStock (one row per received line, fskid), foodStockBgsq (change requests: bgid = ftid for fqtype 1 stock-in,
 * fsdid for fqtype 2 stock-out; fqstate 1 pending, 2 approved, 3 refused). Reads foodOffers,
 * foodTypes, canteens, canteenStaff, foodStockOutDet (fsdid, fskid, fsdnum, fsotime, fsolyr, fsotype)
 * and foodStockLoss (fskid, fslyyc, fslfyyc). The photo uploads (receipt photos of a line kept in
 * receivPics, change request photos) are MediaModule's.
 */
public class PurchaseModule {

	static void register(Backend b) {
		// offers of the canteen by category: non-nutrition (no fsyy) and nutrition (fsyy "1")
		b.on(Path.findFoodByCsid_appFoodPur, q -> Backend.ok(offers(b, q, false)));
		b.on(Path.app_findCsidAndFotime_foodPurNutrition, q -> Backend.ok(offers(b, q, true)));
		// the canteen's staff: name and phone
		b.on(Path.app_findAllCfnameByCsid_foodStockOut, q -> {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject s : Store.filter("canteenStaff", q, "csid"))
				out.add(row("cfname", s.getString("cfname"), "cfdh", s.getString("cfdh")));
			return Backend.ok(out);
		});
		b.on(Path.app_findAllFoodType_foodPro, q -> Backend.ok(Store.table("foodTypes")));
		// csid, focgr (purchaser's cfdh), rs (the offer with ftyyc/ftfyyc) -> an order line in state 1
		b.on(Path.addFoodProSubmit_appFoodPur, q -> {
			q.user();
			JSONObject rs = q.json("rs"), offer = offer(rs.getString("syid"));
			JSONObject line = copy(offer);
			line.remove("fsyy");
			line.putAll(row("ftid", "", "csid", q.need("csid"), "csname", csname(q.get("csid")), "ftyyc",
					num(rs, "ftyyc"), "ftfyyc", num(rs, "ftfyyc"), "focgdh", q.need("focgr"), "focgr",
					staffName(q.get("csid"), q.get("focgr")), "fotime", now(), "ftdtime", "", "ftstate", "1",
					"ftstime", "", "ftspel", "", "fskyyc", "", "fskfyyc", "", "funame", funame(offer)));
			return Backend.ok(Store.save("foodPro", "ftid", line));
		});
		// purchase lines: states, fgid, flname (contains), stime/etime on fotime; newest first
		b.on(Path.app_findListCountDet_foodPro, q -> {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject r : newest(Store.filter("foodPro", q, "csid", "srid", "fgid"))) {
				if (!q.get("states").isEmpty() && !q.get("states").equals(r.getString("ftstate"))
						|| !r.getString("flname").contains(q.get("flname")) || !inRange(r.getString("fotime"), q))
					continue;
				JSONObject o = line(r);
				o.put("fqsqstate", "3".equals(r.getString("ftstate")) ? String.valueOf(bgsq("1", r.getString("ftid"))) : "0");
				out.add(o);
			}
			return Backend.ok(Store.page(out, q));
		});
		// ftid, ftspel (receiver's cfdh), ftstime, fskyyc, fskfyyc -> the line received, its stock row made
		b.on(Path.app_foodProDetReceivSubmit_foodPro, q -> {
			q.user();
			JSONObject r = Store.get("foodPro", "ftid", q.need("ftid"));
			if (!"2".equals(r.getString("ftstate")))
				throw new Backend.Fail("该采购单不是待收货状态");
			r.putAll(row("ftstate", "3", "ftstime", q.need("ftstime"), "ftspel",
					staffName(r.getString("csid"), q.need("ftspel")), "fskyyc", q.need("fskyyc"), "fskfyyc",
					q.need("fskfyyc")));
			JSONObject stock = copy(r);
			stock.put("fskid", "");
			return Backend.ok(Collections.singletonList(Store.save("foodStock", "fskid", stock)));
		});
		// stock by category: srname (contains), ftstime (receipt date); quantities and amounts per stage
		b.on(Path.listFoodStock_appFoodStock, q -> {
			Map<String, List<JSONObject>> groups = new LinkedHashMap<String, List<JSONObject>>();
			for (JSONObject r : newest(Store.filter("foodStock", q, "csid")))
				if (r.getString("srname").contains(q.get("srname")) && startsWith(r.getString("ftstime"), q.get("ftstime"))) {
					if (!groups.containsKey(r.getString("fgname")))
						groups.put(r.getString("fgname"), new ArrayList<JSONObject>());
					groups.get(r.getString("fgname")).add(stock(r));
				}
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (Map.Entry<String, List<JSONObject>> g : groups.entrySet())
				out.add(row(g.getKey(), g.getValue()));
			return Backend.ok(out);
		});
		// stock-out lines of one stock item: fsotime (date or year), fsolyr (receiver name, contains)
		b.on(Path.listFoodStockOutDet_appFoodStock, q -> {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject d : Store.filter("foodStockOutDet", q, "csid", "fskid"))
				if (startsWith(d.getString("fsotime"), q.get("fsotime")) && d.getString("fsolyr").contains(q.get("fsolyr")))
					out.add(row("fsotime", d.getString("fsotime"), "fsolyr", d.getString("fsolyr"), "fsotype_name",
							mealName(d.getString("fsotype")), "fsdnum", d.getString("fsdnum")));
			return Backend.ok(Store.page(out, q));
		});
		// stock-in lines with their change request state (1 pending, 2 approved, 3 refused, 4 none yet)
		b.on(Path.app_findListCountDet_foodStorage, q -> {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject s : newest(Store.filter("foodStock", q, "csid"))) {
				JSONObject o = line(s);
				int state = bgsq("1", s.getString("ftid"));
				o.putAll(row("fskyyc", s.getString("fskyyc"), "fskfyyc", s.getString("fskfyyc"), "fqsqstate",
						state == 1 ? "4" : String.valueOf(state - 1), "dq", "", "zsl",
						fmt(dbl(s, "fskyyc") + dbl(s, "fskfyyc")), "zje",
						fmt((dbl(s, "fskyyc") + dbl(s, "fskfyyc")) * dbl(s, "fsprice"))));
				out.add(o);
			}
			return Backend.ok(Store.page(out, q));
		});
		// stock-out lines of the canteen with their change request state (null = none yet)
		b.on(Path.app_findListCountDet_foodStockOut, q -> {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject d : newest(Store.filter("foodStockOutDet", q, "csid")))
				out.add(outLine(d));
			return Backend.ok(Store.page(out, q));
		});
		// rs: bgid, fqtype, fqapplyname (cfdh), fqapplyyy, fjurl -> a pending change request
		b.on(Path.app_addFoodStockBgsq_foodStockBgsq, q -> {
			q.user();
			JSONObject rs = q.json("rs");
			String csid = rs.getString("csid");
			JSONObject r = row("fqid", "", "csid", csid, "bgid", rs.getString("bgid"), "fqtype", rs.getString("fqtype"),
					"fqapplyname", staffName(csid, rs.getString("fqapplyname")), "fqapplyyy", rs.getString("fqapplyyy"),
					"fjurl", rs.getJSONArray("fjurl"), "fqtime", now(), "fqstate", "1");
			if (r.getString("bgid") == null || r.getString("fqapplyyy") == null || rs.getJSONArray("fjurl") == null)
				throw new Backend.Fail("申请信息不完整");
			return Backend.ok(Collections.singletonList(Store.save("foodStockBgsq", "fqid", r)));
		});
		// rs: fsdid, fsdnum -> the new quantity of an approved request's line (stock-out: fsdnum; stock-in:
		// the received non-nutrition count)
		b.on(Path.app_editFoodStockOutDetByFsdid_foodStockBgsq, q -> {
			q.user();
			JSONObject rs = q.json("rs");
			String id = rs.getString("fsdid"), n = num(rs, "fsdnum");
			for (JSONObject r : Store.table("foodStockBgsq"))
				if (id.equals(r.getString("bgid")) && "2".equals(r.getString("fqstate"))) {
					if ("2".equals(r.getString("fqtype")))
						Store.get("foodStockOutDet", "fsdid", id).put("fsdnum", n);
					else
						Store.get("foodStock", "ftid", id).put("fskfyyc", n);
					return Backend.ok(null);
				}
			throw new Backend.Fail("变更申请未批准");
		});
	}

	static List<JSONObject> offers(Backend b, Req q, boolean nutrition) {
		Map<String, List<JSONObject>> groups = new LinkedHashMap<String, List<JSONObject>>();
		for (JSONObject o : Store.filter("foodOffers", q, "csid"))
			if (nutrition == "1".equals(o.getString("fsyy"))) {
				if (!groups.containsKey(o.getString("fgname")))
					groups.put(o.getString("fgname"), new ArrayList<JSONObject>());
				JSONObject p = copy(o);
				p.putAll(row("flurl", b.url(o.getString("flurl")), "funame", funame(o)));
				groups.get(o.getString("fgname")).add(p);
			}
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (Map.Entry<String, List<JSONObject>> g : groups.entrySet())
			out.add(row(g.getKey(), g.getValue()));
		return out;
	}

	static JSONObject offer(String syid) {
		return Store.get("foodOffers", "syid", syid == null ? "" : syid);
	}

	/** An order (or stock) line as the purchase lists read it. */
	static JSONObject line(JSONObject r) {
		JSONObject o = copy(r);
		double n = dbl(r, "ftyyc") + dbl(r, "ftfyyc");
		o.putAll(row("zsl", fmt(n), "zje", fmt(n * dbl(r, "fsprice"))));
		return o;
	}

	/** A stock row with its quantities and amounts: ordered, received, out, lost, remaining. */
	static JSONObject stock(JSONObject r) {
		JSONObject o = copy(r);
		String fskid = r.getString("fskid");
		double p = dbl(r, "fsprice"), out = 0, l1 = 0, l2 = 0;
		for (JSONObject d : Store.table("foodStockOutDet"))
			if (fskid.equals(d.getString("fskid")))
				out += dbl(d, "fsdnum");
		for (JSONObject l : Store.table("foodStockLoss"))
			if (fskid.equals(l.getString("fskid"))) {
				l1 += dbl(l, "fslyyc");
				l2 += dbl(l, "fslfyyc");
			}
		// stock-out takes from the nutrition-meal stock first, then from the rest
		double o1 = Math.min(out, Math.max(0, dbl(r, "fskyyc") - l1)), o2 = out - o1;
		String[][] stages = { { "ft", "ftyyc", "ftfyyc" }, { "fsk", "fskyyc", "fskfyyc" }, { "fst", "fstyyc", "fstfyyc" },
				{ "fsl", "fslyyc", "fslfyyc" }, { "sykc", "sykcyyc", "sykcfyyc" } };
		double[][] n = { { dbl(r, "ftyyc"), dbl(r, "ftfyyc") }, { dbl(r, "fskyyc"), dbl(r, "fskfyyc") }, { o1, o2 }, { l1, l2 },
				{ dbl(r, "fskyyc") - l1 - o1, dbl(r, "fskfyyc") - l2 - o2 } };
		String[][] amounts = { { "ftyycje", "ftfyycje" }, { "yycsjje", "fyycsjje" }, { "fstyycje", "fstfyycje" },
				{ "fslyycje", "fslfyycje" }, { "sykcyycje", "sykcfyycje" } };
		for (int i = 0; i < stages.length; i++) {
			o.putAll(row(stages[i][1], fmt(n[i][0]), stages[i][2], fmt(n[i][1]), amounts[i][0], fmt(n[i][0] * p),
					amounts[i][1], fmt(n[i][1] * p), stages[i][0] + "jexj", fmt((n[i][0] + n[i][1]) * p)));
		}
		return o;
	}

	/** A stock-out line with its stock item's food and supplier, amount and change request state. */
	static JSONObject outLine(JSONObject d) {
		JSONObject o = copy(d), s = new JSONObject();
		for (JSONObject r : Store.table("foodStock"))
			if (r.getString("fskid").equals(d.getString("fskid")))
				s = r;
		for (String k : new String[] { "fgname", "flname", "srname", "srlxdh", "funame", "fdname", "fsprice" })
			o.put(k, s.getString(k));
		o.put("ckje", fmt(dbl(d, "fsdnum") * dbl(s, "fsprice")));
		int state = bgsq("2", d.getString("fsdid"));
		o.put("fqsqstate", state == 1 ? null : state - 1);
		return o;
	}

	/** The latest change request's fqstate + 1 for the line (1 when there is none). */
	static int bgsq(String fqtype, String bgid) {
		int state = 1;
		for (JSONObject r : Store.table("foodStockBgsq"))
			if (fqtype.equals(r.getString("fqtype")) && String.valueOf(bgid).equals(r.getString("bgid")))
				state = Integer.parseInt(r.getString("fqstate")) + 1;
		return state;
	}

	static String staffName(String csid, String cfdh) {
		for (JSONObject s : Store.table("canteenStaff"))
			if (s.getString("cfdh").equals(cfdh) && (csid == null || csid.equals(s.getString("csid"))))
				return s.getString("cfname");
		throw new Backend.Fail("人员不存在: " + cfdh);
	}

	static String csname(String csid) {
		return Store.get("canteens", "csid", csid).getString("csname");
	}

	static String mealName(String fsotype) {
		return "1".equals(fsotype) ? "早餐" : "2".equals(fsotype) ? "中餐" : "晚餐";
	}

	static String funame(JSONObject offer) {
		return offer.getString("funame") == null ? "元" : offer.getString("funame");
	}

	/** A count from the bean: digits, else a failure reply. */
	static String num(JSONObject rs, String k) {
		String v = rs.getString(k);
		if (v == null || !v.matches("[0-9]+"))
			throw new Backend.Fail(k + " 数量格式不对");
		return v;
	}

	/** Rows with the highest id first (ids are the first column of each table). */
	static List<JSONObject> newest(List<JSONObject> rows) {
		List<JSONObject> out = new ArrayList<JSONObject>(rows);
		Collections.reverse(out);
		return out;
	}

	/** Dates compared by their digits: "2024-05-06 08:30" starts with "2024", "2024年05月06日". */
	static boolean startsWith(String value, String filter) {
		return digits(value).startsWith(digits(filter));
	}

	static boolean inRange(String value, Req q) {
		String v = digits(value), s = digits(q.get("stime")), e = digits(q.get("etime"));
		return (s.isEmpty() || v.compareTo(s) >= 0) && (e.isEmpty() || v.substring(0, Math.min(v.length(), e.length())).compareTo(e) <= 0);
	}

	static String digits(String s) {
		return s == null ? "" : s.replaceAll("\\D", "");
	}

	static double dbl(JSONObject r, String k) {
		String v = r.getString(k);
		return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
	}

	static String fmt(double d) {
		return d == Math.rint(d) ? String.valueOf((long) d) : String.format("%.2f", d);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	static JSONObject row(Object... kv) {
		JSONObject r = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2)
			r.put((String) kv[i], kv[i + 1]);
		return r;
	}

	/** A copy of the row (new JSONObject(map) would share the row's map). */
	static JSONObject copy(JSONObject r) {
		return (JSONObject) r.clone();
	}
}
