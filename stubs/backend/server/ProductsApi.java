/*
 * Registers the product routes over b.data's "products", "shops" and "labels". updateShangpin and
 * addShangpin check their parameters with Backend.missing, then fill writes the three prices
 * through Backend.money and a zero surcharge as "0". addShangpin gives the new product the largest
 * "id" plus one, "1" on an empty list, and accepts only a "leibie" found among the shop's
 * categories. updateShangpin sets "biaoqian" to the "biaoqianid" of the label with that name.
 * Failing that, it uses the value itself when it is "1" or a known id, and otherwise keeps the old
 * one.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** Stand-in endpoints of product management: search, filter by category, labels, categories, add and edit. */
class ProductsApi {
	static void install(Backend b) {
		b.route("shopinfo", p -> {
			String name = p.get("shangpinname");
			if (Backend.empty(p.get("dianpuid")) || Backend.empty(name)) {
				return Backend.message("0");
			}
			JSONArray list = AddProductsApi.rows(AddProductsApi.products(b, p.get("dianpuid"), s -> s.getString("shangpinname").contains(name)));
			JSONObject jo = Backend.message(list.isEmpty() ? "1" : "2");
			jo.put("listShangpin", list);
			return jo;
		});
		b.route("getDianpuShopByLeibie", p -> {
			if (Backend.empty(p.get("dianpuid")) || Backend.empty(p.get("leibie"))) {
				return Backend.message("2");
			}
			JSONArray list = AddProductsApi.rows(AddProductsApi.products(b, p.get("dianpuid"), s -> p.get("leibie").equals(s.getString("leibie"))));
			JSONObject jo = Backend.message(list.isEmpty() ? "3" : "1");
			jo.put("shoplist", list);
			return jo;
		});
		b.route("enterShangpin", p -> {
			String id = p.get("shop.id");
			if (Backend.empty(id)) {
				return Backend.message("0");
			}
			JSONObject s = b.find("products", "id", id);
			if (s == null) {
				return Backend.message("1");
			}
			JSONObject shop = new JSONObject(true);
			for (String k : new String[] {"id", "shangpinname", "canpinpic", "fujiafeiyong_money", "yuanjia", "fujiafeiyong_name",
					"zhuangtai", "dianleipaixu", "caigoujia", "xianjia", "biaoqian"}) {
				shop.put(k, s.getString(k));
			}
			JSONObject jo = Backend.message("2");
			jo.put("shop", shop);
			return jo;
		});
		b.route("updateShangpin", p -> {
			if (Backend.missing(p, "shop.id", "shop.yuanjia", "shop.xianjia", "shop.caigoujia", "shop.fujiafeiyong_money",
					"shop.fujiafeiyong_name", "shop.zhuangtai", "shop.dianleipaixu")) {
				return Backend.message("3");
			}
			JSONObject s = b.find("products", "id", p.get("shop.id"));
			if (s == null) {
				return Backend.message("2");
			}
			fill(s, p);
			s.put("zhuangtai", p.get("shop.zhuangtai"));
			String bq = p.get("biaoqian");
			JSONObject label = b.find("labels", "biaoqianname", bq);
			if (label != null) {
				s.put("biaoqian", label.getString("biaoqianid"));
			} else if ("1".equals(bq) || b.find("labels", "biaoqianid", bq) != null) {
				s.put("biaoqian", bq);
			}
			return Backend.message("1");
		});
		b.route("biaoqian", p -> {
			JSONObject jo = new JSONObject(true);
			jo.put("biaoqian", b.data.getJSONArray("labels"));
			return jo;
		});
		b.route("dianpuLeibie", p -> {
			JSONObject shop = b.find("shops", "id", p.get("dianpuid"));
			JSONObject jo = new JSONObject(true);
			jo.put("leibielist", shop == null ? new JSONArray() : shop.getJSONArray("categories"));
			return jo;
		});
		b.route("fileuploadgj", p -> {
			JSONObject jo = new JSONObject(true);
			jo.put("massage", b.uploads.containsKey(p.get("file")) ? "1" : "0");
			return jo;
		});
		b.route("addShangpin", p -> {
			if (Backend.missing(p, "shop.dianpuid", "shop.canpinpic", "shop.shangpinname", "shop.leibie", "shop.kucunshu", "shop.yuanjia",
					"shop.xianjia", "shop.caigoujia", "shop.fujiafeiyong_money", "shop.fujiafeiyong_name", "shop.dianleipaixu", "biaoqian")) {
				return Backend.message("3");
			}
			JSONObject shop = b.find("shops", "id", p.get("shop.dianpuid"));
			if (shop == null || !hasCategory(shop, p.get("shop.leibie"))) {
				return Backend.message("2");
			}
			JSONArray products = b.data.getJSONArray("products");
			int id = 0;
			for (int i = 0; i < products.size(); i++) {
				id = Math.max(id, Integer.parseInt(products.getJSONObject(i).getString("id")));
			}
			JSONObject s = new JSONObject(true);
			s.put("id", String.valueOf(id + 1));
			s.put("dianpuid", shop.getString("id"));
			s.put("leibie", p.get("shop.leibie"));
			s.put("shangpinname", p.get("shop.shangpinname"));
			s.put("canpinpic", "http://www.service.example/MshcWeb/upload/" + p.get("shop.canpinpic"));
			fill(s, p);
			s.put("zhuangtai", "1");
			s.put("biaoqian", p.get("biaoqian"));
			s.put("kucunshu", p.get("shop.kucunshu"));
			for (String k : new String[] {"xinghao", "kexuanyanse"}) {
				JSONArray none = new JSONArray();
				none.add("0");
				s.put(k, none);
			}
			for (String k : new String[] {"kexuanyansepic", "shangpinjianjie", "guanxishangpin"}) {
				s.put(k, new JSONArray());
			}
			products.add(s);
			return Backend.message("1");
		});
	}

	private static boolean hasCategory(JSONObject shop, String leibie) {
		JSONArray cats = shop.getJSONArray("categories");
		for (int i = 0; i < cats.size(); i++) {
			if (leibie.equals(cats.getJSONObject(i).getString("leibie"))) {
				return true;
			}
		}
		return false;
	}

	/** Copies the prices, surcharge and sort key the form sends into the product. */
	private static void fill(JSONObject s, Map<String, String> p) {
		for (String k : new String[] {"yuanjia", "xianjia", "caigoujia"}) {
			s.put(k, Backend.money(Double.parseDouble(p.get("shop." + k))));
		}
		String fee = p.get("shop.fujiafeiyong_money");
		s.put("fujiafeiyong_money", Double.parseDouble(fee) == 0 ? "0" : Backend.money(Double.parseDouble(fee)));
		s.put("fujiafeiyong_name", p.get("shop.fujiafeiyong_name"));
		s.put("dianleipaixu", p.get("shop.dianleipaixu"));
	}
}
