/*
 * Drives the order screens end to end under Robolectric against the backend fixture the base class
 * provides. Most tests sign in, open one order's detail, go through its drawer into the
 * add-products page or a route map, and check what reaches the order lines and totals. openDetail
 * fills the main, group and detail fields the other helpers use, so tests that call drawer or
 * addPage run it first. The page classes expose their lists as static fields, which the helpers
 * read directly. Asynchronous loads are awaited with waitFor and waitForToast; the only timed poll
 * is the HTTP cache wait in the product-detail test.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.lidroid.xutils.HttpUtils;

import java.util.Collections;
import java.util.Locale;

import miao.cn.shequguanjia.adapter.JieDanAddShangPingAdapter;
import miao.cn.shequguanjia.entity.DingDanInfo;
import miao.cn.shequguanjia.entity.JieDanAddShangPingEntity;
import miao.cn.shequguanjia.group.JieDanActivityGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding products to an order (list, search, category, quick add, product detail), the route maps and the pick details. */
public class AddProductsTest extends AppTestBase {
	/**
	 * Names the add page lists, in this order, when the fixture's products are unchanged.
	 */
	private static final String[] ON_SHELF = {"农夫山泉550ml", "可口可乐330ml", "乐事薯片", "抽纸三包装"};
	private MainActivity main;
	private JieDanActivityGroup group;
	private DingDanGuanLiActivity detail;

	/** Signs in, opens the orders tab and the detail of order 0003 (shop 29: cola ×4, tissues ×1 white). */
	private void openDetail() {
		signedIn();
		online();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Tapping the second tab shows the group registered under "second", which lists the
		// orders.
		main.findViewById(R.id.main_tab_myExam).performClick();
		group = (JieDanActivityGroup) main.getLocalActivityManager().getActivity("second");
		// The fixture has five orders; the row showing this order number is the one whose
		// management button is tapped.
		waitFor("orders", () -> JieDanActivity.jiedanList.getAdapter() != null && JieDanActivity.jiedanList.getAdapter().getCount() == 5);
		ListAdapter a = JieDanActivity.jiedanList.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			View row = a.getView(i, null, JieDanActivity.jiedanList);
			if (shows(row, "201605190003")) {
				row.findViewById(R.id.jinrudianpu_guanli).performClick();
			}
		}
		detail = (DingDanGuanLiActivity) group.getLocalActivityManager().getCurrentActivity();
		// The detail counts as loaded once the payable amount shows the fixture's 16.7 for this
		// order.
		waitFor("detail", () -> text(detail, R.id.yinfujine).equals("16.7"));
	}

	/** Opens the drawer and taps its item. */
	private void drawer(int item) {
		// The drawer is opened before the grid item is clicked; the index is the grid position,
		// for example 5 for the add page and 6 and 8 for the two route maps.
		DingDanGuanLiActivity.sd.open();
		AdapterView<?> grid = detail.findViewById(R.id.gridviewContents);
		grid.performItemClick(null, item, item);
	}

	private JieDanAddSearchShangPingActivity addPage() {
		drawer(5);
		return (JieDanAddSearchShangPingActivity) group.getLocalActivityManager().getCurrentActivity();
	}

	private static ListView list() {
		// The list is the refreshable view inside the page's static pull-to-refresh wrapper.
		return JieDanAddSearchShangPingActivity.listview_search.getRefreshableView();
	}

	/** Waits until the product list shows exactly these names, in order. */
	private static void waitForProducts(String... names) {
		// Row i has to show names[i]; any other count or order keeps the wait going.
		waitFor(String.join(",", names), () -> {
			ListAdapter a = list().getAdapter();
			if (a == null || a.getCount() != names.length) {
				return false;
			}
			for (int i = 0; i < names.length; i++) {
				if (!shows(a.getView(i, null, list()), names[i])) {
					return false;
				}
			}
			return true;
		});
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private void search(JieDanAddSearchShangPingActivity page, String name) {
		((EditText) page.findViewById(R.id.searchnames1)).setText(name);
		page.findViewById(R.id.benSearch1).performClick();
	}

	@Test
	public void addProductsListsTheShopsProductsOnShelf() throws Exception {
		// With every product's zhuangtai set to "0", the add page lists nothing and shows the
		// no-products toast.
		JSONArray products = backend.data.getJSONArray("products");
		for (int i = 0; i < products.size(); i++) {
			products.getJSONObject(i).put("zhuangtai", "0");
		}
		openDetail();
		JieDanAddSearchShangPingActivity page = addPage();
		// The bottom tab bar is hidden while the add page is open.
		assertEquals(View.GONE, MainActivity.main_tab_group.getVisibility());
		waitForToast("没有可显示的商品");
		page.findViewById(R.id.titlebar_iv_left).performClick();
		// Going back has to put the detail's decor view back inside the group's content frame.
		assertEquals(group.findViewById(android.R.id.content), detail.getWindow().getDecorView().getParent());

		// After reset, the original products are listed again and the first row shows its price of
		// 1.20.
		backend.reset();
		addPage();
		waitForProducts(ON_SHELF);
		View row = list().getAdapter().getView(0, null, list());
		assertTrue(shows(row, "1.20"));
	}

	@Test
	public void searchByNameAndEmptySearchShowsTheListAgain() {
		openDetail();
		JieDanAddSearchShangPingActivity page = addPage();
		waitForProducts(ON_SHELF);
		// A name fragment narrows the list to its match, an unmatched name gives the no-results
		// toast, and an empty search restores the full list.
		search(page, "可乐");
		waitForProducts("可口可乐330ml");
		search(page, "牙膏");
		waitForToast("没有满足查询条件,无商品显示");
		search(page, "");
		waitForProducts(ON_SHELF);
	}

	@Test
	public void categoryDialogFiltersTheProducts() {
		openDetail();
		JieDanAddSearchShangPingActivity page = addPage();
		waitForProducts(ON_SHELF);
		// The old adapter is kept to confirm that opening the categories also reloads the list.
		ListAdapter before = list().getAdapter();
		page.findViewById(R.id.dianPuLeiBie1).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		ListView cats = d.findViewById(R.id.dianpuFenLeiList);
		// Waits for three categories, a new list adapter and five entries in the adapter's static
		// search map.
		waitFor("categories and reload", () -> cats.getAdapter() != null && cats.getAdapter().getCount() == 3
				&& list().getAdapter() != before && JieDanAddShangPingAdapter.sear_listmap.size() == 5);
		assertTrue(shows(cats.getAdapter().getView(2, null, cats), "日用品"));
		// Picking the third category closes the dialog and leaves only the tissues.
		cats.performItemClick(null, 2, 2);
		assertTrue(!d.isShowing());
		waitForProducts("抽纸三包装");
	}

	@Test
	public void quickAddJoinsTheOrderAndRaisesTheQuantity() {
		openDetail();
		JieDanAddSearchShangPingActivity page = addPage();
		waitForProducts(ON_SHELF);
		// Tapping p4 on the first row adds one unit to the order as a third line. The item count
		// goes from 5 (4 cola and 1 tissues) to 6, and the payable goes from 16.70 to 17.90, up by
		// that product's 1.20.
		list().getAdapter().getView(0, null, list()).findViewById(R.id.p4).performClick();
		assertEquals("增加商品成功", ShadowToast.getTextOfLatestToast());
		page.findViewById(R.id.titlebar_iv_left).performClick();
		assertEquals(3, DingDanGuanLiActivity.listmap_infos.size());
		assertEquals("1", DingDanGuanLiActivity.listmap_infos.get(2).getShuliang());
		assertEquals("6.00", text(detail, R.id.jisuandeNums));
		assertEquals("17.90", text(detail, R.id.yinfujine));
		assertEquals("20.90", text(detail, R.id.shifukuans));

		// A second quick add of the same product raises that line to 2.0 instead of adding a line,
		// and the payable rises by another 1.20 to 19.10.
		page = addPage();
		waitForProducts(ON_SHELF);
		list().getAdapter().getView(0, null, list()).findViewById(R.id.p4).performClick();
		assertEquals(3, DingDanGuanLiActivity.listmap_infos.size());
		assertEquals("2.0", DingDanGuanLiActivity.listmap_infos.get(2).getShuliang());
		assertEquals("19.10", text(detail, R.id.yinfujine));
	}

	@Test
	public void productDetailAddsTheChosenColourModelQuantityAndCompanion() throws Exception {
		// The tissues get four colours, two models and one related product, 1003, so every option
		// section of the detail screen appears.
		JSONObject tissues = backend.find("products", "id", "1004");
		tissues.put("kexuanyanse", JSONArray.parseArray("[\"白色\",\"粉色\",\"蓝色\",\"黄色\"]"));
		tissues.put("xinghao", JSONArray.parseArray("[\"三层\",\"四层\"]"));
		tissues.put("guanxishangpin", JSONArray.parseArray("[\"1003\"]"));
		openDetail();
		JieDanAddSearchShangPingActivity page = addPage();
		waitForProducts(ON_SHELF);
		list().getAdapter().getView(3, null, list()).findViewById(R.id.btnsLinesgous).performClick();
		JieDanXiangQingActivity xq = (JieDanXiangQingActivity) group.getLocalActivityManager().getCurrentActivity();
		waitFor("product", () -> text(xq, R.id.shangpin_name).equals("抽纸三包装"));
		assertEquals("现价:12.9", text(xq, R.id.shangpin_xianjia_tv));
		assertEquals("￥15.0", text(xq, R.id.yuanjias));
		assertEquals(View.VISIBLE, xq.findViewById(R.id.xinghao2).getVisibility());
		assertEquals(View.VISIBLE, xq.findViewById(R.id.ll_qinmi).getVisibility());

		// Tapping colour 4 and then colour 2 leaves only the second colour's frame showing; the
		// second model and two plus taps then bring the quantity to 3.
		xq.findViewById(R.id.img_yanse04).performClick();
		xq.findViewById(R.id.img_yanse02).performClick();
		assertEquals(View.GONE, xq.findViewById(R.id.img_kuang04).getVisibility());
		assertEquals(View.VISIBLE, xq.findViewById(R.id.img_kuang02).getVisibility());
		xq.findViewById(R.id.xinghao2).performClick();
		xq.findViewById(R.id.imageView1_xiangqing).performClick();
		xq.findViewById(R.id.imageView1_xiangqing).performClick();
		assertEquals("3", text(xq, R.id.imageView1_text_numBuy_xiangqing));
		// qingmi01 ticks the related product, so the add puts it on the order as a separate line
		// with no extra fee.
		xq.findViewById(R.id.qingmi01).performClick();
		xq.findViewById(R.id.shop_onclick_img_xiangqing).performClick();
		assertEquals("商品添加成功", ShadowToast.getTextOfLatestToast());

		assertEquals(4, DingDanGuanLiActivity.listmap_infos.size());
		DingDanInfo line = DingDanGuanLiActivity.listmap_infos.get(2);
		// The tissues line carries quantity 3, the pink colour, the four-layer model and a line
		// total of 27.0.
		assertEquals("1004 3 粉色 四层 27.0", line.getShopid() + " " + line.getShuliang() + " " + line.getYanse() + " "
				+ line.getXinghao() + " " + line.getTotal_money());
		assertEquals("1003", DingDanGuanLiActivity.listmap_infos.get(3).getShopid());
		assertEquals("0.0", DingDanGuanLiActivity.listmap_infos.get(3).getFujiafei_money());
		xq.findViewById(R.id.titlebar_iv_left).performClick();

		// The first product is answered but not yet handled when the next one's screen opens and waits for its answer.
		list().getAdapter().getView(0, null, list()).findViewById(R.id.btnsLinesgous).performClick();
		// Waits up to 20 seconds for the HTTP cache to hold the answer for the first product's
		// screen.
		for (long end = System.currentTimeMillis() + 20000; HttpUtils.sHttpCache.isEmpty() && System.currentTimeMillis() < end;) {
			Thread.sleep(10);
		}
		JieDanXiangQingActivity next;
		// Inside the block synchronised on the backend, the test goes back, opens the second
		// product and idles the main looper so the pending first answer is handled. The new screen
		// must not show the first product's name, and its add button leaves the order at four
		// lines.
		synchronized (backend) {
			group.getLocalActivityManager().getCurrentActivity().findViewById(R.id.titlebar_iv_left).performClick();
			list().getAdapter().getView(1, null, list()).findViewById(R.id.btnsLinesgous).performClick();
			next = (JieDanXiangQingActivity) group.getLocalActivityManager().getCurrentActivity();
			ShadowLooper.idleMainLooper();
			assertNotEquals("农夫山泉550ml", text(next, R.id.shangpin_name));
			next.findViewById(R.id.shop_onclick_img_xiangqing).performClick();
		}
		assertEquals(4, DingDanGuanLiActivity.listmap_infos.size());
		next.findViewById(R.id.titlebar_iv_left).performClick();
		page.findViewById(R.id.titlebar_iv_left).performClick();
		// Back on the detail, the added lines bring the extra fee to 2.00 and the payable to
		// 50.20.
		assertEquals("2.00", text(detail, R.id.fjfei));
		assertEquals("50.20", text(detail, R.id.yinfujine));
	}

	@Test
	public void productLookupByIdGetsItsName() {
		// The lookup hands back the entity straight away and fills it in later, so the name is
		// waited for.
		JieDanAddShangPingEntity p = JieDanActivityGroup.Shangpinxiangqing("1004");
		waitFor("name", () -> "抽纸三包装".equals(p.getMingcheng()));
	}

	@Test
	public void routeMapsGeocodeTheCustomerAndUseTheSavedLocation() throws Exception {
		openDetail();
		// With no known location, the delivery map closes at once with a location-failure toast.
		drawer(8);
		assertTrue(next(main, DituSonghuo.class).isFinishing());
		assertEquals("定位失败", ShadowToast.getTextOfLatestToast());

		// A GPS fix and a geocoder result for the customer are then injected through the shadows.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.910);
		here.setLongitude(116.400);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		Address customer = new Address(Locale.CHINA);
		customer.setLatitude(39.914);
		customer.setLongitude(116.403);
		shadowOf(MKSearch.geocoder(app)).setFromLocation(Collections.singletonList(customer));

		drawer(6);
		// The pickup route runs from 39.915,116.404 to the geocoded customer; the delivery route
		// below runs from the injected GPS fix to that same 39.915,116.404.
		DituQuhuo quhuo = next(main, DituQuhuo.class);
		MKRoute route = waitForRoute(quhuo);
		assertNear(39.915, 116.404, route.start);
		assertNear(39.914, 116.403, route.end);

		drawer(8);
		DituSonghuo songhuo = next(main, DituSonghuo.class);
		route = waitForRoute(songhuo);
		assertNear(39.910, 116.400, route.start);
		assertNear(39.915, 116.404, route.end);

		// An empty geocoder result makes the pickup map toast that the address was not found.
		shadowOf(MKSearch.geocoder(app)).setFromLocation(Collections.emptyList());
		drawer(6);
		next(main, DituQuhuo.class);
		waitForToast("没有搜索到该地址");
	}

	private static MKRoute waitForRoute(Activity map) {
		MapView view = map.findViewById(R.id.bmapView);
		// The first overlay is taken as the route as soon as any overlay appears.
		waitFor("route", () -> !view.getOverlays().isEmpty());
		return ((RouteOverlay) view.getOverlays().get(0)).route;
	}

	private static void assertNear(double lat, double lng, GeoPoint p) {
		// GeoPoint stores microdegrees, so dividing by 1e6 gives degrees, compared to within 1e-5.
		assertEquals(lat, p.getLatitudeE6() / 1e6, 1e-5);
		assertEquals(lng, p.getLongitudeE6() / 1e6, 1e-5);
	}

	@Test
	public void pickDetailsShowTheLinesWithModelAndNote() {
		// Puts a note on order 201605200001 and opens it from the platform tab's second row. The
		// pick details should show the number and note, hide the invoice section, show no model on
		// the first line, and show the crisps, flavour, quantity 2 and 10.00 on the second.
		backend.find("orders", "danhao", "201605200001").put("dindanbeizhu", "请尽快送达");
		signedIn();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView platform = ((ActivityGroup) main.getLocalActivityManager().getActivity("first")).getLocalActivityManager()
				.getCurrentActivity().findViewById(R.id.pingtai_list);
		waitFor("platform rows", () -> platform.getAdapter() != null && platform.getAdapter().getCount() == 2);
		platform.getAdapter().getView(1, null, platform).findViewById(R.id.qiangdan_zongs).performClick();
		PeiHuoXiangQingActivity pick = next(main, PeiHuoXiangQingActivity.class);
		ListView lines = pick.findViewById(R.id.phxq_listview);
		waitFor("lines", () -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2);
		assertEquals("201605200001", text(pick, R.id.phxq_danhao));
		assertEquals("请尽快送达", text(pick, R.id.phxq_beizhus));
		assertEquals(View.VISIBLE, pick.findViewById(R.id.phxq_llbeizhu).getVisibility());
		assertEquals(View.GONE, pick.findViewById(R.id.phxq_llfapiao).getVisibility());
		View row = lines.getAdapter().getView(0, null, lines);
		assertEquals(View.GONE, row.findViewById(R.id.phxq_xinghao).getVisibility());
		// Passing the first row's view back in checks that the adapter refills a recycled row
		// correctly.
		row = lines.getAdapter().getView(1, row, lines);
		assertTrue(shows(row, "乐事薯片") && shows(row, "原味") && shows(row, "数量:2") && shows(row, "10.00"));
	}
}
