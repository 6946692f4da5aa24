/*
 * Registers the platform routes over b.data's "orders" and the staff objects. orders lists all
 * orders by "cretdate", descending as text. grabbable keeps those of the "shequ" id at the given
 * status, marking each "1" when the staff's "beiyongjin" covers its "caigouchengben".
 * gongyingDingdan keeps status 0 or 1 orders of shops whose "gongying" is the staff id. row shows
 * each status as its STAGES entry.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in endpoints of the platform tab: grabbable orders, the supplier's orders, location failure reports. */
class PlatformApi {
	static final String[] STAGES = {"待抢单", "待交货", "待收货", "配送中", "已送达", "已取消", "已评价"};

	static void install(Backend b) {
		b.route("getKQDingdan", p -> grabbable(b, p.get("yuangong.id"), p.get("status")));
		b.route("getKQNewDingdan", p -> grabbable(b, p.get("yuangong.id"), "0"));
		b.route("gongyingDingdan", p -> {
			JSONObject s = b.staff(p.get("yuangong.id"));
			if (s == null) {
				return Backend.message("1");
			}
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject o : orders(b)) {
				JSONObject shop = b.find("shops", "id", o.getString("dianpuid"));
				int stage = o.getIntValue("status");
				if (shop != null && s.getString("id").equals(shop.getString("gongying")) && stage <= 1) {
					rows.add(row(b, o, "0"));
				}
			}
			return answer(rows);
		});
		b.route("yuangongZuobiao", p -> {
			String id = p.get("yuangongid");
			String zuobiao = p.get("zuobiao");
			if (id == null || id.isEmpty() || zuobiao == null || zuobiao.isEmpty()) {
				return Backend.message("2");
			}
			JSONObject s = b.staff(id);
			if (s == null) {
				return Backend.message("3");
			}
			s.put("zuobiao", zuobiao);
			return Backend.message("1");
		});
	}

	/** The community's orders at the given stage; each may be grabbed when the staff's balance covers its cost. */
	static JSONObject grabbable(Backend b, String id, String stage) {
		JSONObject s = b.staff(id);
		if (s == null) {
			return Backend.message("1");
		}
		double balance = Double.parseDouble(s.getString("beiyongjin"));
		String shequ = b.data.getJSONObject("shequ").getString("id");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject o : orders(b)) {
			if (shequ.equals(o.getString("shequid")) && o.getString("status").equals(stage)) {
				rows.add(row(b, o, balance >= Double.parseDouble(o.getString("caigouchengben")) ? "1" : "0"));
			}
		}
		return answer(rows);
	}

	/** Orders, newest first. */
	static List<JSONObject> orders(Backend b) {
		List<JSONObject> all = new ArrayList<>();
		JSONArray arr = b.data.getJSONArray("orders");
		for (int i = 0; i < arr.size(); i++) {
			all.add(arr.getJSONObject(i));
		}
		all.sort((x, y) -> y.getString("cretdate").compareTo(x.getString("cretdate")));
		return all;
	}

	static JSONObject row(Backend b, JSONObject o, String keqiang) {
		JSONObject r = new JSONObject(true);
		r.put("shifoukeqiang", keqiang);
		r.put("shouhuodizhi", o.getString("shouhuodizhi"));
		r.put("time", o.getString("cretdate"));
		r.put("dianpulogo", o.getString("dianpuid") + ".png");
		r.put("biaoji", o.getString("biaoji"));
		r.put("danhao", o.getString("danhao"));
		r.put("shanghu", b.find("shops", "id", o.getString("dianpuid")).getString("name"));
		r.put("status", STAGES[o.getIntValue("status")]);
		return r;
	}

	static JSONObject answer(List<JSONObject> rows) {
		if (rows.isEmpty()) {
			return Backend.message("2");
		}
		JSONObject jo = Backend.message("3");
		jo.put("dingdanlist", rows);
		return jo;
	}
}
