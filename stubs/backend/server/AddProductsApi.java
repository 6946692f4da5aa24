package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/** Stand-in endpoints for adding products to an order: a shop's products paged, by name, by category, and one product's detail. */
class AddProductsApi {
	static void install(Backend b) {
		b.route("enterDianpuGuanjia", p -> page(b, p.get("dianpuid"), true, p.get("pageNum"), p.get("pageSize")));
		b.route("enterDianpu", p -> page(b, p.get("dianpuid"), false, p.get("pageNum"), p.get("pageSize")));
		b.route("shopinfoGuanjia", p -> {
			String name = p.get("shangpinname");
			if (Backend.empty(p.get("dianpuid")) || Backend.empty(name)) {
				return Backend.message("0");
			}
			JSONArray list = rows(products(b, p.get("dianpuid"), s -> onShelf(s) && s.getString("shangpinname").contains(name)));
			JSONObject jo = Backend.message(list.isEmpty() ? "1" : "2");
			jo.put("listShangpin", list);
			return jo;
		});
		b.route("getDianpuLeibie", p -> {
			if (Backend.empty(p.get("dianpuid"))) {
				return Backend.message("2");
			}
			JSONObject shop = b.find("shops", "id", p.get("dianpuid"));
			if (shop == null || shop.getJSONArray("categories").isEmpty()) {
				return Backend.message("3");
			}
			JSONObject jo = Backend.message("1");
			jo.put("leibielist", shop.getJSONArray("categories"));
			return jo;
		});
		b.route("getLeibieShop", p -> {
			String leibie = p.get("leibie");
			if (Backend.empty(p.get("dianpuid")) || Backend.empty(leibie)) {
				return Backend.message("2");
			}
			JSONArray list = rows(products(b, p.get("dianpuid"), s -> onShelf(s) && leibie.equals(s.getString("leibie"))));
			JSONObject jo = Backend.message(list.isEmpty() ? "3" : "1");
			jo.put("shoplist", list);
			return jo;
		});
		b.route("shopInfo", p -> {
			JSONObject s = b.find("products", "id", p.get("shopid"));
			JSONObject jo = new JSONObject(true);
			if (s == null) {
				return jo;
			}
			JSONObject xq = new JSONObject(true);
			xq.put("shangpinid", Integer.parseInt(s.getString("id")));
			xq.put("shangpinname", s.getString("shangpinname"));
			xq.put("canpinpic", s.getString("canpinpic"));
			xq.put("yuanjia", price(s, "yuanjia"));
			xq.put("xianjia", price(s, "xianjia"));
			xq.put("caigoujia", price(s, "caigoujia"));
			xq.put("fujiafei", price(s, "fujiafeiyong_money"));
			for (String k : new String[] {"xinghao", "kexuanyanse", "kexuanyansepic", "shangpinjianjie"}) {
				xq.put(k, s.getJSONArray(k));
			}
			String[] keys = {"guanlianpic", "guanxishangpin", "shopname", "shopcaigoujia", "shopxianjia", "shopfujiafei"};
			for (String k : keys) {
				xq.put(k, new JSONArray());
			}
			for (Object id : s.getJSONArray("guanxishangpin")) {
				JSONObject c = b.find("products", "id", (String) id);
				xq.getJSONArray("guanlianpic").add(c.getString("canpinpic"));
				xq.getJSONArray("guanxishangpin").add(c.getString("id"));
				xq.getJSONArray("shopname").add(c.getString("shangpinname"));
				xq.getJSONArray("shopcaigoujia").add(price(c, "caigoujia"));
				xq.getJSONArray("shopxianjia").add(price(c, "xianjia"));
				xq.getJSONArray("shopfujiafei").add(price(c, "fujiafeiyong_money"));
			}
			if (xq.getJSONArray("guanlianpic").isEmpty()) {
				xq.getJSONArray("guanlianpic").add("0");
			}
			jo.put("shpxiangping", xq);
			return jo;
		});
	}

	/**
	 * One page of a shop's products (on shelf only, or all), by sort key; "0" when the page is empty. Without paging
	 * (loopj 1.4.4 drops the Integer values the order screens put) the whole list.
	 */
	private static JSONObject page(Backend b, String dianpuid, boolean onShelfOnly, String pageNum, String pageSize) {
		if (Backend.empty(dianpuid)) {
			return Backend.message("0");
		}
		List<JSONObject> all = products(b, dianpuid, s -> !onShelfOnly || onShelf(s));
		int size = Backend.empty(pageSize) ? Math.max(1, all.size()) : Integer.parseInt(pageSize);
		int from = Backend.empty(pageNum) ? 0 : (Integer.parseInt(pageNum) - 1) * size;
		if (from < 0 || from >= all.size()) {
			return Backend.message("0");
		}
		JSONObject jo = Backend.message("1");
		jo.put("shangpinList", rows(all.subList(from, Math.min(from + size, all.size()))));
		return jo;
	}

	static List<JSONObject> products(Backend b, String dianpuid, Predicate<JSONObject> keep) {
		List<JSONObject> found = new ArrayList<>();
		JSONArray products = b.data.getJSONArray("products");
		for (int i = 0; i < products.size(); i++) {
			JSONObject s = products.getJSONObject(i);
			if (dianpuid.equals(s.getString("dianpuid")) && keep.test(s)) {
				found.add(s);
			}
		}
		found.sort(Comparator.comparingDouble(s -> Double.parseDouble(s.getString("dianleipaixu"))));
		return found;
	}

	static JSONArray rows(List<JSONObject> products) {
		JSONArray list = new JSONArray();
		for (JSONObject s : products) {
			JSONObject row = new JSONObject(true);
			row.put("shangpinid", s.getString("id"));
			row.put("mingcheng", s.getString("shangpinname"));
			row.put("caigoujia", s.getString("caigoujia"));
			row.put("fujiafei", s.getString("fujiafeiyong_money"));
			row.put("xianjia", s.getString("xianjia"));
			row.put("status", s.getString("zhuangtai"));
			row.put("image", s.getString("canpinpic"));
			list.add(row);
		}
		return list;
	}

	private static boolean onShelf(JSONObject s) {
		return "1".equals(s.getString("zhuangtai"));
	}

	/** A price as the detail sends it: a plain decimal ("2.5", "0.0" for none). */
	private static String price(JSONObject s, String key) {
		return String.valueOf(Double.parseDouble(s.getString(key)));
	}
}
