package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.alibaba.fastjson.JSONObject;

import app.Path.Path;

/**
 * Stand-in for the canteen backend: the ledger and the meal fees. Tables: foodOff (ledger: ffid, csid, fftime,
 * ffyy 1 是 / 2 否, spending ffa from the student supplementary fees, ffb from the teachers' meal fees, ffc from
 * the nutrition special fund), foodMoneyStu (fmsid, csid, fmstime, fmsmy, fmsbtm, fmsetm), foodMoneyTea (fmtid,
 * csid, fmtyear, fmtth, fmtmy), foodMoneySpe (fmpid, csid, fmptime, fmpmy, fmpbtm, fmpetm). Reads canteens
 * (csname). The fee lists carry the totals received (ff?sum) and the balance after the ledger's spending
 * (ff?jy) of the row's canteen (teachers: of the year).
 */
public class FundsModule {

	static void register(Backend b) {
		// csid, page, rows -> the canteen's ledger, newest first
		b.on(Path.app_listFoodOff_foodOff, q -> Backend.ok(Store.page(rows("foodOff", q, ""), q)));
		// rs (FoodOff), login_key -> a ledger row
		b.on(Path.app_addFoodOff_foodOff, q -> Backend.ok(add("foodOff", "ffid", q, "rs")));
		b.on(Path.findFoodMoneyStu_appFoodMoneyStu, q -> Backend.ok(Store.page(rows("foodMoneyStu", q, ""), q)));
		b.on(Path.addFoodMoneyStu_appFoodMoneyStu, q -> Backend.ok(add("foodMoneyStu", "fmsid", q, "rs")));
		// csid, year (fmtyear), page, rows
		b.on(Path.findFoodMoneyTea_appFoodMoneyTea, q -> Backend.ok(Store.page(rows("foodMoneyTea", q, q.get("year")), q)));
		b.on(Path.addFoodMoneyTea_appFoodMoneyTea, q -> Backend.ok(add("foodMoneyTea", "fmtid", q, "foodMonryTeaBean")));
		b.on(Path.findFoodMoneySpe_appFoodMoneySpe, q -> Backend.ok(Store.page(rows("foodMoneySpe", q, ""), q)));
		b.on(Path.addFoodMoneySpe_appFoodMoneySpe, q -> Backend.ok(add("foodMoneySpe", "fmpid", q, "rs")));
	}

	/** Inserts the bean of parameter key (csid as a number or a string) after checking login_key. */
	static JSONObject add(String table, String id, Req q, String key) {
		q.user();
		JSONObject row = q.json(key);
		if (row.getString("csid") == null)
			throw new Backend.Fail("缺少 csid");
		row.put("csid", row.getString("csid"));
		row.remove(id);
		return Store.save(table, id, row);
	}

	/** Rows of the csid (fee tables: of the year when given), newest first, with csname, rn and the balances. */
	static List<JSONObject> rows(String table, Req q, String year) {
		List<JSONObject> out = new ArrayList<JSONObject>(), all = Store.filter(table, q, "csid");
		Collections.reverse(all);
		for (JSONObject r : all)
			if (year.isEmpty() || year.equals(r.getString("fmtyear"))) {
				JSONObject o = new JSONObject(r);
				o.put("csname", csname(r.getString("csid")));
				o.put("rn", String.valueOf(out.size() + 1));
				if (table.equals("foodMoneyStu"))
					balance(o, "ffa", table, "fmsmy", null);
				else if (table.equals("foodMoneyTea"))
					balance(o, "ffb", table, "fmtmy", r.getString("fmtyear"));
				else if (table.equals("foodMoneySpe"))
					balance(o, "ffc", table, "fmpmy", null);
				out.add(o);
			}
		return out;
	}

	/** ff?sum = the fees received by the row's canteen; ff?jy = that less the ledger's spending column ff?. */
	static void balance(JSONObject o, String column, String table, String amount, String year) {
		List<JSONObject> fees = new ArrayList<JSONObject>(), spending = new ArrayList<JSONObject>();
		for (JSONObject f : Store.table(table))
			if (o.getString("csid").equals(f.getString("csid")) && (year == null || year.equals(f.getString("fmtyear"))))
				fees.add(f);
		for (JSONObject f : Store.table("foodOff"))
			if (o.getString("csid").equals(f.getString("csid"))
					&& (year == null || String.valueOf(f.getString("fftime")).startsWith(year)))
				spending.add(f);
		double in = Store.sum(fees, amount);
		o.put(column + "sum", String.format("%.2f", in));
		o.put(column + "jy", String.format("%.2f", in - Store.sum(spending, column)));
	}

	static String csname(String csid) {
		for (JSONObject c : Store.table("canteens"))
			if (c.getString("csid").equals(csid))
				return c.getString("csname");
		return "";
	}
}
