/*
 * Registers the personal-centre routes, which read and change the staff objects that b.staff
 * returns and the "orders", "dividends" and "shops" data of b.data. Most order views go through
 * orders, then done. orders keeps the orders whose "jiedanren" is the staff id and sorts them by
 * "jiedandate" as text, newest first. done keeps those at status 4 or above, and only one day's
 * orders when a date prefix is given. days groups them by the first ten characters of "jiedandate"
 * in a LinkedHashMap, so the days stay newest first, and counts statuses 4, 5 and 6 for each day.
 * day and jinqiDingdan turn them into rows, whose "yongshi" is the minutes from "jiedandate" to
 * "songdadate". fenhong sums the dividend records whose date matches today, this month or last
 * month as a text prefix.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in endpoints of the personal centre: profile, clock-in, order records, dividends, shops, shop location, avatar. */
class PersonalApi {
	static void install(Backend b) {
		b.route("personalCenter", p -> {
			JSONObject s = b.staff(p.get("yuangong.id"));
			if (s == null) {
				return Backend.message("2");
			}
			double jiedan = 0;
			boolean flag = false;
			for (JSONObject o : done(b, s.getString("id"), null)) {
				flag = true;
				int stage = o.getIntValue("status");
				if ("1".equals(s.getString("show")) && stage != 5) {
					jiedan += o.getDoubleValue("shifukuan");
				} else if ("2".equals(s.getString("show")) && o.getString("jiangli").matches("[0-9.]+")) {
					jiedan += o.getDoubleValue("jiangli");
				}
			}
			JSONObject jo = Backend.message("1");
			for (String k : new String[] {"zhiwu", "beiyongjin", "tel", "name", "image", "show", "shangpinguanli", "clockstatus"}) {
				jo.put(k, s.getString(k));
			}
			jo.put("jiedan", String.format("%.2f", jiedan));
			jo.put("flag", flag ? "1" : "0");
			jo.put("yaoqingma", s.getString("yaoqingcode").isEmpty() ? "0" : "1");
			return jo;
		});
		b.route("yuangongClock", p -> {
			JSONObject s = b.staff(p.get("yuangongid"));
			String status = p.get("status");
			if (s == null || status == null || !status.matches("[1-8]")) {
				return Backend.message("2");
			}
			s.put("clockstatus", status);
			s.put("status", Integer.parseInt(status) % 2);
			return Backend.message("1");
		});
		b.route("jinqiDingdan", p -> {
			JSONObject s = b.staff(p.get("yuangong.id"));
			if (s == null) {
				return Backend.message("2");
			}
			List<JSONObject> done = done(b, s.getString("id"), null);
			if (done.isEmpty()) {
				return Backend.message("3");
			}
			int weipingjia = 0, dangqian = 0;
			for (JSONObject o : orders(b, s.getString("id"))) {
				int stage = o.getIntValue("status");
				weipingjia += stage == 4 ? 1 : 0;
				dangqian += stage >= 1 && stage <= 3 ? 1 : 0;
			}
			JSONObject jo = Backend.message("1");
			jo.put("dingdaninfo", rows(s, done));
			jo.put("weipingjia", String.valueOf(weipingjia));
			jo.put("jiedan", p.get("jiedan"));
			jo.put("dangqianjiedan", String.valueOf(dangqian));
			return jo;
		});
		b.route("fentianCaigou", p -> days(b, p.get("yuangong.id"), "shifuchengben"));
		b.route("fentian", p -> days(b, p.get("yuangong.id"), "shifukuan"));
		b.route("fentianCaigouInfo", p -> day(b, p.get("yuangong.id"), p.get("date")));
		b.route("fentianPeisongInfo", p -> day(b, p.get("yuangong.id"), p.get("date")));
		b.route("fenhong", p -> {
			JSONObject d = b.find("dividends", "yuangongid", p.get("yuangongid"));
			LocalDate today = LocalDate.now();
			String day = today.toString(), month = day.substring(0, 7), last = today.minusMonths(1).toString().substring(0, 7);
			int fans = 0, fansNew = 0;
			double sumDay = 0, sumMonth = 0, sumLast = 0, sum = 0;
			if (d != null) {
				for (Object f : d.getJSONArray("fans")) {
					fans++;
					fansNew += ((JSONObject) f).getString("date").startsWith(month) ? 1 : 0;
				}
				for (Object o : d.getJSONArray("records")) {
					String date = ((JSONObject) o).getString("date");
					double jine = ((JSONObject) o).getDoubleValue("jine");
					sum += jine;
					sumDay += date.equals(day) ? jine : 0;
					sumMonth += date.startsWith(month) ? jine : 0;
					sumLast += date.startsWith(last) ? jine : 0;
				}
			}
			JSONObject jo = new JSONObject(true);
			jo.put("fensisum", String.valueOf(fans));
			jo.put("fensinew", String.valueOf(fansNew));
			jo.put("honglinowm", String.format("%.2f", sumMonth));
			jo.put("hongliday", String.format("%.2f", sumDay));
			jo.put("honglilastm", String.format("%.2f", sumLast));
			jo.put("honglisum", String.format("%.2f", sum));
			jo.put("imagesurl", d == null ? "" : d.getString("imagesurl"));
			return jo;
		});
		b.route("enterShop", p -> {
			JSONObject s = b.staff(p.get("yuangongid"));
			JSONArray list = new JSONArray();
			for (int i = 0; s != null && i < s.getJSONArray("dianpu").size(); i++) {
				JSONObject shop = b.find("shops", "id", s.getJSONArray("dianpu").getString(i));
				JSONObject r = new JSONObject(true);
				r.put("dianpuname", shop.getString("name"));
				r.put("dianpuid", shop.getString("id"));
				list.add(r);
			}
			if (list.isEmpty()) {
				return Backend.message("0");
			}
			JSONObject jo = Backend.message("1");
			jo.put("dianpulist", list);
			return jo;
		});
		b.route("updateDianpuAddress", p -> {
			JSONObject shop = b.find("shops", "id", p.get("dianpu.id"));
			String x = p.get("dianpu.x"), y = p.get("dianpu.y");
			if (shop == null || x == null || y == null || !x.matches("-?[0-9.]+") || !y.matches("-?[0-9.]+")) {
				return Backend.message("0");
			}
			shop.put("x", Double.parseDouble(x));
			shop.put("y", Double.parseDouble(y));
			return Backend.message("1");
		});
		b.route("fileuploadyg", p -> {
			String name = p.get("fileFileName"), file = p.get("file");
			JSONObject s = name == null ? null : b.staff(name.replaceAll("\\.[^.]*$", ""));
			if (s == null || file == null || !b.uploads.containsKey(file)) {
				return new JSONObject();
			}
			s.put("image", "http://www.service.example/MshcWeb/upload/" + file);
			JSONObject jo = new JSONObject();
			jo.put("massage", "1");
			return jo;
		});
	}

	/** The staff's accepted orders, newest first. */
	static List<JSONObject> orders(Backend b, String id) {
		List<JSONObject> all = new ArrayList<>();
		for (Object o : b.data.getJSONArray("orders")) {
			if (id.equals(((JSONObject) o).getString("jiedanren"))) {
				all.add((JSONObject) o);
			}
		}
		all.sort((x, y) -> y.getString("jiedandate").compareTo(x.getString("jiedandate")));
		return all;
	}

	/** The staff's finished orders (delivered, cancelled, rated), of one day when day is given. */
	static List<JSONObject> done(Backend b, String id, String day) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject o : orders(b, id)) {
			if (o.getIntValue("status") >= 4 && (day == null || o.getString("jiedandate").startsWith(day))) {
				list.add(o);
			}
		}
		return list;
	}

	static JSONArray rows(JSONObject s, List<JSONObject> orders) {
		DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
		JSONArray rows = new JSONArray();
		for (JSONObject o : orders) {
			JSONObject r = new JSONObject(true);
			r.put("time", o.getString("jiedandate"));
			r.put("jine", o.getString("shifukuan"));
			r.put("status", o.getString("status"));
			r.put("yongshi", "0".equals(o.getString("songdadate")) ? "0" : Duration.between(LocalDateTime.parse(o.getString("jiedandate"), f),
					LocalDateTime.parse(o.getString("songdadate"), f)).toMinutes() + "分钟");
			r.put("danhao", o.getString("danhao"));
			r.put("info", o.getString("1".equals(s.getString("show")) ? "pingjia" : "jiangli"));
			rows.add(r);
		}
		return rows;
	}

	/** Per-day totals of the staff's finished orders, newest day first; the amount summed is the given key. */
	static JSONObject days(Backend b, String id, String amount) {
		if (id == null || id.isEmpty()) {
			return Backend.message("2");
		}
		Map<String, List<JSONObject>> days = new LinkedHashMap<>();
		for (JSONObject o : done(b, id, null)) {
			days.computeIfAbsent(o.getString("jiedandate").substring(0, 10), k -> new ArrayList<>()).add(o);
		}
		if (days.isEmpty()) {
			return Backend.message("3");
		}
		JSONArray list = new JSONArray();
		for (Map.Entry<String, List<JSONObject>> e : days.entrySet()) {
			int[] count = new int[7];
			double jine = 0;
			for (JSONObject o : e.getValue()) {
				count[o.getIntValue("status")]++;
				jine += o.getDoubleValue(amount);
			}
			JSONObject r = new JSONObject(true);
			r.put("quxiao", String.valueOf(count[5]));
			r.put("yipingjia", String.valueOf(count[6]));
			r.put("jine", String.format("%.2f", jine));
			r.put("weipingjia", String.valueOf(count[4]));
			r.put("date", e.getKey());
			list.add(r);
		}
		JSONObject jo = Backend.message("1");
		jo.put("listinfo", list);
		return jo;
	}

	static JSONObject day(Backend b, String id, String date) {
		JSONObject s = b.staff(id);
		if (s == null || date == null || date.isEmpty()) {
			return Backend.message("2");
		}
		List<JSONObject> done = done(b, id, date);
		if (done.isEmpty()) {
			return Backend.message("3");
		}
		JSONObject jo = Backend.message("1");
		jo.put("listinfo", rows(s, done));
		return jo;
	}
}
