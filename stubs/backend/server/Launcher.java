package server;

import com.alibaba.fastjson.JSONObject;

/** Stand-in endpoints of the launcher: device check, registration, gesture login, update check and package. */
class Launcher {
	static void install(Backend b) {
		b.route("checkShebei", p -> {
			String imei = p.get("yuangong.shebeishenfen");
			if (imei == null || imei.isEmpty()) {
				return Backend.message("2");
			}
			JSONObject s = b.find("staff", "shebei", imei);
			if (s == null) {
				return Backend.message("0");
			}
			JSONObject jo = Backend.message("1");
			jo.put("shequname", b.data.getJSONObject("shequ").getString("name"));
			jo.put("shequid", b.data.getJSONObject("shequ").getString("id"));
			jo.put("yuangongid", s.getString("id"));
			return jo;
		});
		b.route("guanjiaRegister", p -> {
			if (Backend.missing(p, "yuangong.shebeishenfen", "yuangong.zhanghao", "yuangong.zhiwu", "yuangong.name", "yuangong.chushimima")) {
				return Backend.message("2");
			}
			JSONObject s = b.find("staff", "zhanghao", p.get("yuangong.zhanghao"));
			if (s == null || !s.getString("zhiwu").equals(p.get("yuangong.zhiwu")) || !s.getString("name").equals(p.get("yuangong.name"))
					|| !Backend.hash(s.getString("zhanghao"), s.getString("mima")).equals(p.get("yuangong.chushimima"))) {
				return Backend.message("0");
			}
			for (JSONObject other; (other = b.find("staff", "shebei", p.get("yuangong.shebeishenfen"))) != null; ) {
				other.put("shebei", "");
			}
			s.put("shebei", p.get("yuangong.shebeishenfen"));
			JSONObject jo = Backend.message("1");
			jo.put("status", s.getIntValue("status"));
			return jo;
		});
		b.route("checkLogin", p -> {
			String id = p.get("yuangong.id");
			String mima = p.get("yuangong.chushimima");
			if (id == null || id.isEmpty() || mima == null || mima.isEmpty()) {
				return Backend.message("0");
			}
			JSONObject s = b.staff(id);
			boolean ok = s != null && Backend.hash(s.getString("zhanghao"), s.getString("mima")).equals(mima);
			return Backend.message(ok ? "1" : "2");
		});
		b.route("banbengj", p -> {
			String have = p.get("banbenhao");
			if (have == null || have.isEmpty()) {
				return Backend.message("1");
			}
			JSONObject v = b.data.getJSONObject("version");
			if (v.getIntValue("banbenhao") <= Integer.parseInt(have)) {
				return Backend.message("2");
			}
			JSONObject jo = Backend.message("3");
			jo.put("jibie", v.getString("jibie"));
			jo.put("shuoming", v.getString("shuoming"));
			return jo;
		});
		b.route("androidPackage", p -> {
			JSONObject jo = new JSONObject();
			jo.put("packageUrl", "http://www.guanjia-server.example/Guanjia/SheQuGuanJia.apk");
			return jo;
		});
		b.route("SheQuGuanJia.apk", p -> {
			byte[] apk = new byte[b.data.getJSONObject("version").getIntValue("size")];
			for (int i = 0; i < apk.length; i++) {
				apk[i] = (byte) i;
			}
			return apk;
		});
	}
}
