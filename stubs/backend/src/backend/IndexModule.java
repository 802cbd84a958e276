package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.alibaba.fastjson.JSONObject;

import app.Path.Path;

/**
 * Stand-in for the canteen backend: the home page and the update check (module appIndex). Campus counts are
 * summed from the table campusClasses (one row per class: stage, students rs, nutrition-meal students yyrs),
 * monthly expenses from foodExpenses (one row per expense slip, fedate yyyy-MM-dd), the release from
 * appVersion (its file is stored and served under files/).
 */
public class IndexModule {
	static final String[] FEES = { "feutilities", "feenergy", "felabour", "feequipment" };
	static final String[] STAGES = { "yeyrs:幼儿园", "xxrs:小学", "czrs:初中", "gzrs:高中" };

	static void register(Backend b) {
		// the newest release: versionNumber, downloadLink (its file stored at the first ask), updatedInstructions
		b.on(Path.findAppNew_appIndex, q -> {
			List<JSONObject> v = Store.table("appVersion");
			JSONObject r = v.isEmpty() ? null : v.get(v.size() - 1);
			if (r != null && r.getString("downloadLink") == null)
				r.put("downloadLink", b.saveFile(new Req.Part("apk", "update.apk",
						("stand-in update package " + r.getString("versionNumber")).getBytes(StandardCharsets.UTF_8))));
			return Backend.ok(r);
		});
		// csid -> the counts of its classes in the newest school year ("{}" when it has none)
		b.on(Path.findCampusInfo_appindex, q -> {
			List<JSONObject> rows = Store.filter("campusClasses", q, "csid");
			String year = "";
			for (JSONObject r : rows)
				year = r.getString("schyear").compareTo(year) > 0 ? r.getString("schyear") : year;
			JSONObject c = new JSONObject();
			if (rows.isEmpty())
				return Backend.ok(c);
			String newest = year;
			rows.removeIf(r -> !r.getString("schyear").equals(newest));
			c.put("csid", rows.get(0).getString("csid"));
			c.put("csname", rows.get(0).getString("csname"));
			c.put("schyear", year);
			c.put("zrs", count(rows, "rs"));
			c.put("yyrs", count(rows, "yyrs"));
			for (String s : STAGES) {
				List<JSONObject> stage = new ArrayList<JSONObject>();
				for (JSONObject r : rows)
					if (r.getString("stage").equals(s.split(":")[1]))
						stage.add(r);
				c.put(s.split(":")[0], count(stage, "rs"));
			}
			return Backend.ok(c);
		});
		// csid, year -> one row per month with expenses: nian, yue (1..12) and the four fee sums
		b.on(Path.findFoodExpensesInfo_appindex, q -> {
			Map<String, JSONObject> months = new TreeMap<String, JSONObject>();
			for (JSONObject r : Store.filter("foodExpenses", q, "csid")) {
				String[] d = r.getString("fedate").split("-");
				if (!q.get("year").isEmpty() && !q.get("year").equals(d[0]))
					continue;
				JSONObject m = months.get(d[0] + d[1]);
				if (m == null) {
					months.put(d[0] + d[1], m = new JSONObject());
					m.put("nian", d[0]);
					m.put("yue", String.valueOf(Integer.parseInt(d[1])));
				}
				for (String f : FEES)
					m.put(f, count(Arrays.asList(m, r), f));
			}
			return Backend.ok(months.values());
		});
	}

	/** The column's sum as the app shows it: "12", "12.5". */
	static String count(List<JSONObject> rows, String column) {
		double s = Store.sum(rows, column);
		return s == (long) s ? String.valueOf((long) s) : String.valueOf(s);
	}
}
