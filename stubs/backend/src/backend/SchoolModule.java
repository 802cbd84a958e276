package backend;

import static backend.PurchaseModule.dbl;
import static backend.PurchaseModule.digits;
import static backend.PurchaseModule.fmt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import com.alibaba.fastjson.JSONObject;

import app.Path.Path;

/**
 * Stand-in for the canteen backend: school statistics (tables schInfoA..schInfoE, one per school level:
 * preschool, primary, junior middle, high/vocational, special; csid = the user's scope) and the supplier's
 * side of the order lines in foodPro (ftstate 1 pending, 2 confirmed with the expected arrival ftdtime,
 * 3 received), which the purchasing module writes.
 */
public class SchoolModule {
	static final String[] LEVELS = { "A", "B", "C", "D", "E" };

	static void register(Backend b) {
		// csid, schyear, csname (contains), page, rows
		String[] paths = { Path.app_findListCount_schInfoAManage, Path.app_findListCount_schInfoBManage,
				Path.app_findListCount_schInfoCManage, Path.app_findListCount_schInfoDManage, Path.app_findListCount_schInfoEManage };
		for (int i = 0; i < LEVELS.length; i++) {
			final String t = "schInfo" + LEVELS[i];
			b.on(paths[i], q -> {
				List<JSONObject> out = new ArrayList<JSONObject>();
				for (JSONObject r : Store.filter(t, q, "csid", "schyear"))
					if (r.getString("csname").contains(q.get("csname")))
						out.add(r);
				return Backend.ok(Store.page(out, q));
			});
		}
		// csid -> the years that have statistics, sorted
		b.on(Path.app_findYearAll, q -> {
			TreeSet<String> years = new TreeSet<String>();
			for (String l : LEVELS)
				for (JSONObject r : Store.filter("schInfo" + l, q, "csid"))
					years.add(r.getString("schyear"));
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (String y : years)
				out.add(new JSONObject(Collections.<String, Object>singletonMap("year", y)));
			return Backend.ok(out);
		});
		// srid, csname (contains), sfotime/fotime on the order time; newest first
		b.on(Path.app_findListCount_foodProManage, q -> {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject r : lines(q, "sfotime", "fotime"))
				out.add(order(r));
			return Backend.ok(Store.page(out, q));
		});
		// ftid, ftdtime, login_key -> the supplier's pending line confirmed with its expected arrival time
		b.on(Path.app_submitFoodProManageConfirm_foodProManage, q -> {
			JSONObject u = q.user(), r = Store.get("foodPro", "ftid", q.need("ftid"));
			if (!"2".equals(u.getString("uslv")) || !u.getString("uslvid").equals(r.getString("srid")))
				throw new Backend.Fail("不是该供货商的订单");
			if (!"1".equals(r.getString("ftstate")))
				throw new Backend.Fail("该订单不是待确认状态");
			r.put("ftdtime", q.need("ftdtime"));
			r.put("ftstate", "2");
			return Backend.ok(null);
		});
		// the same filters; quantities and amounts summed per product (flname)
		b.on(Path.app_findListCountFoodProManageCount_foodProManage, q -> {
			Map<String, double[]> sums = new LinkedHashMap<String, double[]>();
			String[] cols = { "ftyyc", "ftfyyc", "zje", "fskyyc", "fskfyyc", "dzje" };
			for (JSONObject r : lines(q, "sfotime", "fotime")) {
				JSONObject o = order(r);
				if (!sums.containsKey(r.getString("flname")))
					sums.put(r.getString("flname"), new double[cols.length]);
				for (int i = 0; i < cols.length; i++)
					sums.get(r.getString("flname"))[i] += dbl(o, cols[i]);
			}
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (Map.Entry<String, double[]> e : sums.entrySet()) {
				JSONObject o = new JSONObject(true);
				o.put("pname", e.getKey());
				for (int i = 0; i < cols.length; i++)
					o.put(cols[i], fmt(e.getValue()[i]));
				out.add(o);
			}
			return Backend.ok(Store.page(out, q));
		});
		// srid, startTime/endTime -> per food: quantity ordered, waiting (state 1), sent (confirmed or received)
		b.on(Path.app_findListCountFoodProStatic_appFoodPro, q -> {
			Map<String, double[]> counts = new LinkedHashMap<String, double[]>();
			for (JSONObject r : lines(q, "startTime", "endTime")) {
				if (!counts.containsKey(r.getString("flname")))
					counts.put(r.getString("flname"), new double[3]);
				double[] c = counts.get(r.getString("flname"));
				double n = dbl(r, "ftyyc") + dbl(r, "ftfyyc");
				c[0] += n;
				c["1".equals(r.getString("ftstate")) ? 1 : 2] += n;
			}
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (Map.Entry<String, double[]> e : counts.entrySet()) {
				JSONObject o = new JSONObject(true);
				o.put("foodName", e.getKey());
				o.put("totalNum", fmt(e.getValue()[0]));
				o.put("waitNum", fmt(e.getValue()[1]));
				o.put("alreadyNum", fmt(e.getValue()[2]));
				out.add(o);
			}
			return Backend.ok(out);
		});
	}

	/** The supplier's order lines (srid), csname contains, order time between the two date parameters; newest first. */
	static List<JSONObject> lines(Req q, String from, String to) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		String s = digits(q.get(from)), e = digits(q.get(to));
		for (JSONObject r : Store.filter("foodPro", q, "srid")) {
			String t = digits(r.getString("fotime"));
			if (String.valueOf(r.getString("csname")).contains(q.get("csname")) && (s.isEmpty() || t.compareTo(s) >= 0)
					&& (e.isEmpty() || t.substring(0, Math.min(t.length(), e.length())).compareTo(e) <= 0))
				out.add(0, r);
		}
		return out;
	}

	/** An order line as the supplier's list reads it: region, expected arrival (ftstime), quantity, amounts. */
	static JSONObject order(JSONObject r) {
		JSONObject o = (JSONObject) r.clone();
		double p = dbl(r, "fsprice");
		o.put("dq", "");
		for (String l : LEVELS)
			for (JSONObject s : Store.table("schInfo" + l))
				if (s.getString("csname").equals(r.getString("csname")))
					o.put("dq", s.getString("dq"));
		o.put("ftstime", r.getString("ftdtime"));
		o.put("forem", fmt(dbl(r, "ftyyc") + dbl(r, "ftfyyc")));
		o.put("zje", fmt((dbl(r, "ftyyc") + dbl(r, "ftfyyc")) * p));
		o.put("dzje", fmt((dbl(r, "fskyyc") + dbl(r, "fskfyyc")) * p));
		return o;
	}
}
