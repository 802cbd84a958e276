package backend;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the canteen backend: in-memory tables (a list of JSON rows per table), seeded from
 * stubs/backend/seed.json (class path resource seed.json, else the file). Ids are strings of numbers.
 */
public class Store {
	public static final Map<String, List<JSONObject>> tables = new LinkedHashMap<String, List<JSONObject>>();
	/** login_key issued by the login -> user row */
	public static final Map<String, JSONObject> keys = new HashMap<String, JSONObject>();

	static {
		try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
			byte[] b = in != null ? Backend.read(in) : Files.readAllBytes(new File("stubs/backend/seed.json").toPath());
			JSONObject seed = JSON.parseObject(new String(b, "UTF-8"));
			for (String t : seed.keySet())
				table(t).addAll(((JSONArray) seed.get(t)).toJavaList(JSONObject.class));
		} catch (Exception e) {
			throw new IllegalStateException("seed.json", e);
		}
	}

	public static synchronized List<JSONObject> table(String t) {
		List<JSONObject> rows = tables.get(t);
		if (rows == null)
			tables.put(t, rows = new ArrayList<JSONObject>());
		return rows;
	}

	/** Rows of table t whose columns equal the request's parameters of the same names (missing/empty = no filter). */
	public static List<JSONObject> filter(String t, Req q, String... columns) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject r : table(t)) {
			boolean keep = true;
			for (String c : columns)
				keep &= q.get(c).isEmpty() || q.get(c).equals(r.getString(c));
			if (keep)
				out.add(r);
		}
		return out;
	}

	/** The page "page" (1-based) of "rows" rows; all rows when either is missing. */
	public static List<JSONObject> page(List<JSONObject> rows, Req q) {
		if (q.get("page").isEmpty() || q.get("rows").isEmpty())
			return rows;
		int n = Integer.parseInt(q.get("rows")), from = Math.max(0, (Integer.parseInt(q.get("page")) - 1) * n);
		return new ArrayList<JSONObject>(rows.subList(Math.min(from, rows.size()), Math.min(from + n, rows.size())));
	}

	/** The row of table t with column idColumn = id; a failure reply when there is none. */
	public static JSONObject get(String t, String idColumn, String id) {
		for (JSONObject r : table(t))
			if (id.equals(r.getString(idColumn)))
				return r;
		throw new Backend.Fail("记录不存在: " + id);
	}

	public static String nextId(String t, String idColumn) {
		long max = 0;
		for (JSONObject r : table(t))
			try {
				max = Math.max(max, Long.parseLong(r.getString(idColumn)));
			} catch (NumberFormatException e) {
			}
		return String.valueOf(max + 1);
	}

	/** Updates the row with row's id (unknown id = failure reply), or inserts it under a new id. */
	public static JSONObject save(String t, String idColumn, JSONObject row) {
		String id = row.getString(idColumn);
		if (id != null && !id.isEmpty()) {
			JSONObject r = get(t, idColumn, id);
			r.putAll(row);
			return r;
		}
		row.put(idColumn, nextId(t, idColumn));
		table(t).add(row);
		return row;
	}

	public static void remove(String t, String idColumn, String id) {
		table(t).remove(get(t, idColumn, id));
	}

	/** Sum of a numeric column (missing/empty = 0). */
	public static double sum(List<JSONObject> rows, String column) {
		double s = 0;
		for (JSONObject r : rows) {
			String v = r.getString(column);
			s += v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
		}
		return s;
	}
}
