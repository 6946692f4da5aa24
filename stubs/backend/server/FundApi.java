package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Stand-in endpoints of the reserve fund: account records, bill notes, withdrawal and the Alipay order data. */
class FundApi {
	static void install(Backend b) {
		b.route("zhanghuRecord", p -> {
			String id = p.get("yuangong.id");
			if (id == null || id.isEmpty()) {
				return Backend.message("1");
			}
			JSONObject s = b.staff(id);
			List<JSONObject> list = records(b, id, null);
			if (s == null || list.isEmpty()) {
				return Backend.message("2");
			}
			JSONObject jo = Backend.message("3");
			jo.put("listzhanghu", rows(list));
			jo.put("quanxian", s.getString("zhifumima").isEmpty() ? "4" : "0".equals(s.getString("tixianquanxian")) ? "2"
					: withdrawnToday(b, id) ? "3" : "1");
			jo.put("money", s.getString("beiyongjin"));
			return jo;
		});
		b.route("zhanghuRecordByDay", p -> {
			String id = p.get("yuangong.id");
			if (id == null || id.isEmpty()) {
				return Backend.message("2");
			}
			Map<String, List<JSONObject>> days = new LinkedHashMap<>();
			for (JSONObject r : records(b, id, null)) {
				days.computeIfAbsent(r.getString("date").substring(0, 10), k -> new ArrayList<>()).add(r);
			}
			if (b.staff(id) == null || days.isEmpty()) {
				return Backend.message("3");
			}
			JSONArray list = new JSONArray();
			for (Map.Entry<String, List<JSONObject>> e : days.entrySet()) {
				double zhichu = 0, daofu = 0, cunru = 0;
				for (JSONObject r : e.getValue()) {
					double jine = r.getDoubleValue("jine");
					if ("0".equals(r.getString("type"))) {
						zhichu += jine;
					} else if ("货到付款".equals(r.getString("leimu"))) {
						daofu += jine;
					} else {
						cunru += jine;
					}
				}
				JSONObject day = new JSONObject(true);
				day.put("yue", e.getValue().get(0).getString("yue"));
				day.put("date", e.getKey());
				day.put("zhichu", String.format("%.2f", zhichu));
				day.put("daofu", String.format("%.2f", daofu));
				day.put("cunru", String.format("%.2f", cunru));
				list.add(day);
			}
			JSONObject jo = Backend.message("1");
			jo.put("zhangdanlist", list);
			jo.put("yuangongid", Integer.parseInt(id));
			return jo;
		});
		b.route("zhanghuRecordByDayInfo", p -> {
			String id = p.get("yuangong.id");
			String date = p.get("date");
			if (id == null || id.isEmpty() || date == null || date.isEmpty()) {
				return Backend.message("1");
			}
			List<JSONObject> list = records(b, id, date);
			if (list.isEmpty()) {
				return Backend.message("2");
			}
			JSONObject jo = Backend.message("3");
			jo.put("listzhanghu", rows(list));
			return jo;
		});
		b.route("shuoming", p -> {
			JSONObject r = b.find("records", "zhangdanid", p.get("zhangdanid"));
			if (r == null) {
				return Backend.message("2");
			}
			if (r.getString("shuoming").isEmpty()) {
				return Backend.message("0");
			}
			JSONObject jo = Backend.message("1");
			jo.put("shuoming", r.getString("shuoming"));
			return jo;
		});
		b.route("enterTixian", p -> {
			String id = p.get("yuangong.id");
			if (id == null || id.isEmpty()) {
				return Backend.message("1");
			}
			JSONObject s = b.staff(id);
			if (s == null) {
				return Backend.message("2");
			}
			JSONObject jo = Backend.message("3");
			jo.put("ketixianjine", String.format("%.2f", available(s)));
			jo.put("zhanghu", s.getString("tixianzhanghu"));
			jo.put("qudao", s.getString("tixianqudao"));
			return jo;
		});
		b.route("yueTixian", p -> {
			String id = p.get("yuangong.id");
			String amount = p.get("tixianjine");
			if (id == null || id.isEmpty() || amount == null || amount.isEmpty()) {
				return Backend.message("3");
			}
			JSONObject s = b.staff(id);
			if (s == null) {
				return Backend.message("4");
			}
			double jine = Double.parseDouble(amount);
			if (jine <= 0 || jine > available(s) + 0.001) {
				return Backend.message("3");
			}
			b.record(s, "余额提现", -jine, "0", "0", "提现至" + s.getString("tixianqudao") + " " + s.getString("tixianzhanghu"));
			return Backend.message("1");
		});
		b.route("zhifu", p -> {
			JSONObject zhifu = b.data.getJSONObject("shequ").getJSONObject("zhifu");
			JSONObject jo = new JSONObject(true);
			jo.put("private_key", zhifu.getString("private_key"));
			jo.put("partner", zhifu.getString("partner"));
			jo.put("seller_id", zhifu.getString("seller_id"));
			jo.put("out_trade_no", new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + (10000 + new Random().nextInt(90000)));
			return jo;
		});
	}

	/** The staff's records, newest first; only those of one day when day is given. */
	private static List<JSONObject> records(Backend b, String id, String day) {
		List<JSONObject> list = new ArrayList<>();
		for (Object o : b.data.getJSONArray("records")) {
			JSONObject r = (JSONObject) o;
			if (r.getString("yuangongid").equals(id) && (day == null || r.getString("date").startsWith(day))) {
				list.add(r);
			}
		}
		list.sort((x, y) -> y.getString("date").equals(x.getString("date"))
				? y.getIntValue("zhangdanid") - x.getIntValue("zhangdanid") : y.getString("date").compareTo(x.getString("date")));
		return list;
	}

	/** Record rows as the lists read them: the note as "1"/"0" (has one or not). */
	private static JSONArray rows(List<JSONObject> list) {
		JSONArray rows = new JSONArray();
		for (JSONObject r : list) {
			JSONObject row = new JSONObject(true);
			row.putAll(r);
			row.put("shuoming", r.getString("shuoming").isEmpty() ? "0" : "1");
			rows.add(row);
		}
		return rows;
	}

	private static boolean withdrawnToday(Backend b, String id) {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		for (JSONObject r : records(b, id, today)) {
			if ("余额提现".equals(r.getString("leimu"))) {
				return true;
			}
		}
		return false;
	}

	/** What may be withdrawn: the balance less the restricted dividend money. */
	private static double available(JSONObject s) {
		return Math.max(0, s.getDoubleValue("beiyongjin") - s.getDoubleValue("xianzhi"));
	}
}
