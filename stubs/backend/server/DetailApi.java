package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;


/** Stand-in endpoints of the order detail: the detail itself, cancelling, editing, refunding and the pay-password check. */
class DetailApi {
	static void install(Backend b) {
		b.route("dingdanInfo", p -> {
			String danhao = p.get("danhao");
			if (danhao == null || danhao.isEmpty()) {
				return Backend.message("0");
			}
			JSONObject d = b.find("orders", "danhao", danhao);
			if (d == null) {
				return Backend.message("1");
			}
			JSONObject shop = b.find("shops", "id", d.getString("dianpuid"));
			String button = OrdersApi.button(b, d, d.getString("jiedanren"));
			JSONObject xq = new JSONObject(true);
			for (String k : new String[] {"quxiaoquanxian", "dindanbeizhu", "tel", "identity", "cretdate", "shouhuoren",
					"yuyuesongda", "shouhuodizhi", "fapiao", "fujiafei", "shuliang", "yingfujines", "dianpuid", "shifukuan",
					"shifuchengben", "youhui", "address_x", "address_y", "youhuiquan", "dingdanshoucha", "huodongleixing",
					"goumaimoney", "jianmoney", "jine", "peisongfei", "shoplist"}) {
				xq.put(k, d.get(k));
			}
			xq.put("zhifufangshi", "1".equals(d.getString("zhifufangshi")) ? "货到付款" : "在线支付");
			xq.put("shanghurexian", shop.getString("tel"));
			xq.put("buttonstatus", button == null ? "0" : button);
			xq.put("dianpu_x", shop.get("x"));
			xq.put("dianpu_y", shop.get("y"));
			xq.put("dinapuname", shop.getString("name"));
			xq.put("dingdanhao", danhao);
			JSONObject jo = Backend.message("3");
			jo.put("dingdanxq", xq);
			return jo;
		});
		b.route("quxiaoDingdan", p -> {
			JSONObject d = b.find("orders", "danhao", p.get("danhao"));
			if (d == null || !d.getString("status").matches("[0123]")) {
				return Backend.message("2");
			}
			JSONObject s = b.staff(d.getString("jiedanren"));
			if (s != null) {
				b.record(s, "取消退回", d.getDoubleValue("caigouchengben"), "0", d.getString("danhao"), "订单取消，冻结金额退回");
			}
			d.put("status", "5");
			return Backend.message("1");
		});
		b.route("quxiaoShenhe", p -> {
			String reason = p.get("quxiaoyuanyin");
			if (p.get("danhao") == null || reason == null || reason.isEmpty()) {
				return Backend.message("3");
			}
			JSONObject d = b.find("orders", "danhao", p.get("danhao"));
			if (d == null || !d.getString("status").matches("[0123]")) {
				return Backend.message("2");
			}
			d.put("dindanbeizhu", "订单已申请取消");
			d.put("quxiaoyuanyin", reason);
			return Backend.message("1");
		});
		b.route("checkBalance", p -> {
			JSONObject s = b.staff(p.get("yuangong.id"));
			JSONObject d = b.find("orders", "danhao", p.get("danhao"));
			boolean ok = s != null && d != null && p.get("money") != null
					&& Double.parseDouble(p.get("money")) <= s.getDoubleValue("beiyongjin");
			return Backend.message(ok ? "1" : "0");
		});
		b.route("saveDingdan", p -> {
			JSONObject d = b.find("orders", "danhao", p.get("danhao"));
			if (d == null || "0".equals(d.getString("type")) || !d.getString("status").matches("[123]") || p.get("shangpinid") == null) {
				return Backend.message("0");
			}
			String[] ids = p.get("shangpinid").split(","), counts = p.get("shuliang").split(","),
					colours = p.get("yanse").split(","), models = p.get("xinghao").split(",");
			if (counts.length != ids.length || colours.length != ids.length || models.length != ids.length) {
				return Backend.message("0");
			}
			JSONArray lines = new JSONArray();
			double count = 0, cost = 0;
			for (int i = 0; i < ids.length; i++) {
				JSONObject pr = b.find("products", "id", ids[i]);
				if (pr == null || !pr.getString("dianpuid").equals(d.getString("dianpuid"))) {
					return Backend.message("0");
				}
				double q = Double.parseDouble(counts[i]);
				double total = q * pr.getDoubleValue("caigoujia");
				JSONObject line = new JSONObject(true);
				line.put("shopid", ids[i]);
				line.put("shopname", pr.getString("shangpinname"));
				line.put("shopimg", pr.getString("canpinpic"));
				line.put("shuliang", counts[i]);
				line.put("yanse", colours[i]);
				line.put("xinghao", models[i]);
				line.put("jiage", pr.getString("caigoujia"));
				line.put("xianjia", pr.getString("xianjia"));
				line.put("total_money", Backend.money(total));
				line.put("fujiafei_money", Backend.money(q * pr.getDoubleValue("fujiafeiyong_money")));
				lines.add(line);
				count += q;
				cost += total;
			}
			double fee = Double.parseDouble(p.get("fudongfei"));
			d.put("shoplist", lines);
			d.put("shuliang", Backend.money(count));
			d.put("jine", Backend.money(Double.parseDouble(p.get("jine"))));
			d.put("youhui", Backend.money(Double.parseDouble(p.get("youhui"))));
			d.put("fujiafei", Backend.money(fee));
			d.put("yingfujines", Backend.money(Double.parseDouble(p.get("yingfujine")) + fee));
			d.put("shifukuan", Backend.money(Double.parseDouble(p.get("shifukuan"))));
			double rise = Double.parseDouble(Backend.money(cost)) - d.getDoubleValue("caigouchengben");
			d.put("caigouchengben", Backend.money(cost));
			JSONObject s = b.staff(d.getString("jiedanren"));
			if (s != null && rise != 0) {
				b.record(s, rise > 0 ? "改单冻结" : "改单退回", -rise, rise > 0 ? "1" : "0", d.getString("danhao"), "");
			}
			return Backend.message("1");
		});
		b.route("chae", p -> {
			JSONObject d = b.find("orders", "danhao", p.get("danhao"));
			if (d == null || p.get("chae") == null || !d.getString("jiedanren").equals(p.get("yuangongid"))) {
				return Backend.message("2");
			}
			double amount = Double.parseDouble(p.get("chae"));
			if (amount <= 0 || amount > Math.abs(d.getDoubleValue("dingdanshoucha"))) {
				return Backend.message("2");
			}
			d.put("chae", Backend.money(-amount));
			d.put("shifukuan", Backend.money(d.getDoubleValue("shifukuan") - amount));
			d.put("dingdanshoucha", "0");
			return Backend.message("1");
		});
		b.route("checkZhifu", p -> {
			String id = p.get("yuangong.id"), pwd = p.get("zhifupwd");
			if (id == null || id.isEmpty() || pwd == null || pwd.isEmpty()) {
				return Backend.message("0");
			}
			JSONObject s = b.staff(id);
			boolean ok = s != null && !s.getString("zhifumima").isEmpty()
					&& Backend.hash(s.getString("zhanghao"), s.getString("zhifumima")).equals(pwd);
			return Backend.message(ok ? "1" : "2");
		});
	}
}
