/*
 * Registers four routes that read and change the order objects in b.data's "orders" array in
 * place. getDingdan lists the orders that button gives a value for, joined with their shop and
 * their "jiedanren" staff. jiaohuo, shouhuo and songda move "status" from "1" to "2", "3" and "4"
 * in turn, each checking the current stage and the staff first. songda also passes
 * "caigouchengben" to b.record.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** Stand-in endpoints of the accepted-orders tab: the staff's running orders and their hand-over, receipt and delivery. */
class OrdersApi {
	static void install(Backend b) {
		b.route("getDingdan", p -> {
			String id = p.get("yuangong.id");
			if (id == null || id.isEmpty()) {
				return Backend.message("0");
			}
			JSONArray list = new JSONArray();
			for (Object o : b.data.getJSONArray("orders")) {
				JSONObject d = (JSONObject) o;
				String button = button(b, d, id);
				if (button == null) {
					continue;
				}
				JSONObject shop = b.find("shops", "id", d.getString("dianpuid"));
				JSONObject accepter = b.staff(d.getString("jiedanren"));
				JSONObject row = new JSONObject(true);
				row.put("dianpulogo", d.getString("dianpuid") + ".png");
				row.put("button", button);
				row.put("chuliren", accepter == null ? "0" : accepter.getString("name"));
				row.put("address", d.getString("shouhuodizhi"));
				row.put("shouhuodate", d.getString("shouhuodate"));
				row.put("jiaohuodate", d.getString("jiaohuodate"));
				row.put("jiedandate", d.getString("jiedandate"));
				row.put("type", d.getString("type"));
				row.put("date", d.getString("cretdate"));
				row.put("caigouchengben", d.getDoubleValue("caigouchengben"));
				row.put("danhao", d.getString("danhao"));
				row.put("shanghu", shop.getString("name"));
				row.put("chae", d.getString("chae"));
				row.put("zhifufangshi", d.getString("zhifufangshi"));
				row.put("dianpuleixing", shop.getString("type"));
				row.put("quhuotime", d.getString("quhuotime"));
				list.add(row);
			}
			if (list.isEmpty()) {
				return Backend.message("1");
			}
			JSONObject jo = Backend.message("2");
			jo.put("orders", list);
			return jo;
		});
		b.route("jiaohuo", p -> {
			JSONObject d = order(b, p);
			if (d == null || p.get("shifujine") == null) {
				return Backend.message("0");
			}
			if (!"3".equals(button(b, d, p.get("yuangong.id")))) {
				return Backend.message("2");
			}
			d.put("status", "2");
			d.put("jiaohuodate", Backend.now());
			d.put("shifuchengben", String.format("%.2f", Double.parseDouble(p.get("shifujine"))));
			return Backend.message("1");
		});
		b.route("shouhuo", p -> {
			JSONObject d = order(b, p);
			if (d == null || p.get("shifujine") == null) {
				return Backend.message("0");
			}
			if (!d.getString("jiedanren").equals(p.get("yuangong.id")) || !"2".equals(d.getString("status"))) {
				return Backend.message("2");
			}
			d.put("status", "3");
			d.put("shouhuodate", Backend.now());
			double paid = Double.parseDouble(p.get("shifujine"));
			if (paid > 0) {
				d.put("shifuchengben", String.format("%.2f", paid));
			}
			return Backend.message("1");
		});
		b.route("songda", p -> {
			JSONObject d = order(b, p);
			JSONObject s = b.staff(p.get("yuangong.id"));
			if (d == null || s == null || !d.getString("jiedanren").equals(s.getString("id")) || !"3".equals(d.getString("status"))) {
				return Backend.message("0");
			}
			String date = Backend.now();
			d.put("status", "4");
			d.put("songdadate", date);
			double cost = d.getDoubleValue("caigouchengben");
			b.record(s, "1".equals(d.getString("zhifufangshi")) ? "货到付款" : "送达解冻", cost, "0", d.getString("danhao"), "");
			return Backend.message("1");
		});
	}

	/** The row button a staff sees on an order at stage 1–3 (see API.md, Stages), or null when it isn't his. */
	static String button(Backend b, JSONObject d, String id) {
		String supplier = b.find("shops", "id", d.getString("dianpuid")).getString("gongying");
		String stage = d.getString("status");
		if (id == null || id.isEmpty() || !stage.matches("[123]")) {
			return null;
		}
		if (supplier.equals(id)) {
			return "1".equals(stage) ? "3" : "7";
		}
		if (!d.getString("jiedanren").equals(id)) {
			return null;
		}
		return "1".equals(stage) ? (supplier.isEmpty() ? "3" : "5") : "2".equals(stage) ? "4" : "6";
	}

	private static JSONObject order(Backend b, Map<String, String> p) {
		return b.find("orders", "danhao", p.get("danhao"));
	}
}
