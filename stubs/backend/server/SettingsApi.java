/*
 * Registers the security, logo, help and feedback routes over the staff objects and b.data.
 * updateShebei and checkZhifuPwd accept the sent value only when it equals Backend.hash of the
 * staff's "zhanghao" and "mima", and updatePwd replaces "mima". saveFeedback appends to
 * "feedback", storing absent fields as empty strings. guanjiawenti.jsp returns HTML built from
 * "help".
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Stand-in endpoints of the security settings, shop logos, help page and feedback. */
class SettingsApi {
	static void install(Backend b) {
		b.route("updatePwd", p -> {
			if (Backend.missing(p, "yuangong.id", "yuangong.chushimima")) {
				return Backend.message("0");
			}
			JSONObject s = b.staff(p.get("yuangong.id"));
			if (s == null) {
				return Backend.message("2");
			}
			s.put("mima", p.get("yuangong.chushimima"));
			return Backend.message("1");
		});
		b.route("updateShebei", p -> {
			if (Backend.missing(p, "yuangong.id", "yuangong.chushimima")) {
				return Backend.message("0");
			}
			JSONObject s = b.staff(p.get("yuangong.id"));
			if (!gesture(s, p.get("yuangong.chushimima"))) {
				return Backend.message("2");
			}
			s.put("shebei", "");
			return Backend.message("1");
		});
		b.route("checkZhifuPwd", p -> {
			if (Backend.missing(p, "yuangong.id", "yuangong.chushimima", "yuangong.shenfenzheng")) {
				return Backend.message("0");
			}
			JSONObject s = b.staff(p.get("yuangong.id"));
			boolean ok = gesture(s, p.get("yuangong.chushimima"))
					&& s.getString("shenfenzheng").equals(p.get("yuangong.shenfenzheng"));
			return Backend.message(ok ? "1" : "2");
		});
		b.route("updateZhiFuPwd", p -> {
			if (Backend.missing(p, "yuangong.id", "yuangong.gonghao")) {
				return Backend.message("0");
			}
			JSONObject s = b.staff(p.get("yuangong.id"));
			if (s == null) {
				return Backend.message("2");
			}
			s.put("zhifumima", p.get("yuangong.gonghao"));
			return Backend.message("1");
		});
		b.route("getDianpuLogo", p -> {
			if (Backend.missing(p, "shequid")) {
				return Backend.message("2");
			}
			JSONArray logos = new JSONArray();
			JSONArray shops = b.data.getJSONArray("shops");
			for (int i = 0; i < shops.size(); i++) {
				JSONObject shop = shops.getJSONObject(i);
				if (p.get("shequid").equals(shop.getString("shequid"))) {
					JSONObject jo = new JSONObject(true);
					jo.put("dianpulogo", shop.getString("logo"));
					jo.put("dianpuid", Integer.parseInt(shop.getString("id")));
					logos.add(jo);
				}
			}
			if (logos.isEmpty()) {
				return Backend.message("3");
			}
			JSONObject jo = Backend.message("1");
			jo.put("dianpuLogo", logos);
			return jo;
		});
		b.route("saveFeedback", p -> {
			if (Backend.missing(p, "feedback.content")) {
				return Backend.message("0");
			}
			JSONObject f = new JSONObject(true);
			for (String k : new String[] {"appid", "role", "zhanghao", "city", "content", "tel"}) {
				f.put(k, p.getOrDefault("feedback." + k, ""));
			}
			f.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			b.data.getJSONArray("feedback").add(f);
			return Backend.message("1");
		});
		b.route("guanjiawenti.jsp", p -> {
			StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>常见问题</title></head><body>");
			JSONArray help = b.data.getJSONArray("help");
			for (int i = 0; i < help.size(); i++) {
				JSONObject h = help.getJSONObject(i);
				html.append("<h3>").append(h.getString("title")).append("</h3><p>").append(h.getString("content")).append("</p>");
			}
			return html.append("</body></html>").toString();
		});
	}

	/** Whether the hash is the staff's current gesture, hashed as the app does. */
	private static boolean gesture(JSONObject s, String hash) {
		return s != null && Backend.hash(s.getString("zhanghao"), s.getString("mima")).equals(hash);
	}
}
