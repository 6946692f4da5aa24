/*
 * Robolectric tests drive the personal centre's product pages end to end against the test backend.
 * centre() opens the third tab. shop(n) passes the grant check and the shop dialog to reach one
 * shop's product list, where each test filters, searches, pages or opens the add and edit forms.
 * Backend data is changed before a page loads it, as more() does, or between steps to force a
 * reload or a failed save. centre() sets main and group and page() reads them, so centre() or
 * shop() must run first; every list check is phrased through the names rows() reads.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import miao.cn.shequguanjia.adapter.SearchDianPuAdapter;
import miao.cn.shequguanjia.entity.SearchEntitysp;
import miao.cn.shequguanjia.geren.ShangPingAddActivity;
import miao.cn.shequguanjia.geren.ShangPingUpdateActivity;
import miao.cn.shequguanjia.group.MyActivityGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product management from the personal centre: a shop's products, category filter, search, add and edit. */
public class ProductsTest extends AppTestBase {
	private MainActivity main;
	private MyActivityGroup group;

	/**
	 * Returns the group's current child, which changes whenever a row or button opens a new page,
	 * so a reference taken before such a click may point at a page that has been replaced.
	 */
	private Activity page() {
		return group.getLocalActivityManager().getCurrentActivity();
	}

	/** Opens the personal centre tab; returns its product-management row. */
	private View centre() {
		signedIn();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_message).performClick();
		// The group under tab tag "third" hosts the centre, and its pages are reached through the
		// group's own LocalActivityManager.
		group = (MyActivityGroup) main.getLocalActivityManager().getActivity("third");
		return page().findViewById(R.id.spgls);
	}

	/** Product management of the first shop picked in the shop dialog (幸福里便利店, shop 29), once it lists n rows. */
	private ListView shop(int n) {
		View row = centre();
		// The row gets a click listener only once the grant reply is handled (the staff test shows
		// it has none when not granted), so clicking earlier would do nothing.
		waitFor("granted", row::hasOnClickListeners);
		row.performClick();
		ListView shops = ShadowDialog.getLatestDialog().findViewById(R.id.dianpuListView);
		// The shop dialog's list fills in after a request, and waiting for both shops keeps the
		// item click from landing on an empty adapter.
		waitFor("shops", () -> shops.getAdapter() != null && shops.getAdapter().getCount() == 2);
		shops.performItemClick(null, 0, 0);
		ListView list = page().findViewById(R.id.listview_search);
		// Waiting on the exact count n also waits out the first load; after more(21) the first
		// page holds 20 of the shop's 26 products.
		waitFor("products", () -> rows(list).size() == n);
		return list;
	}

	/** Names of the products the list holds. */
	private static List<String> rows(ListView list) {
		List<String> names = new ArrayList<>();
		ListAdapter a = list.getAdapter();
		// The pull-to-refresh list wraps its adapter for header and footer views, and unwrapping
		// keeps those rows out of the cast to SearchEntitysp and the names in item order.
		if (a instanceof HeaderViewListAdapter) {
			a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		}
		// A null adapter yields an empty list, so a wait on rows() sees zero rows instead of
		// throwing.
		for (int i = 0; a != null && i < a.getCount(); i++) {
			names.add(((SearchEntitysp) a.getItem(i)).getMingcheng());
		}
		return names;
	}

	/** n more products in shop 29, sorted after the seed's five. */
	private void more(int n) {
		JSONArray all = backend.data.getJSONArray("products");
		for (int i = 0; i < n; i++) {
			// Each copy starts from the first seeded product and keeps its shop and other fields;
			// only the copy's keys are overwritten below.
			JSONObject p = (JSONObject) all.getJSONObject(0).clone();
			// For n = 21 this adds ids 2001 to 2021, named 商品6 to 商品26, with order values 6 to 26,
			// giving shop 29 twenty-six products: a first page of 20 and a second of 6.
			p.put("id", String.valueOf(2001 + i));
			p.put("shangpinname", "商品" + (i + 6));
			p.put("dianleipaixu", String.valueOf(i + 6));
			all.add(p);
		}
	}

	/** Scrolls to the list's end and pushes it up past the edge, then lets the list's delay pass. */
	private static void pullUp(ListView list) {
		// The drag starts from the last row so it pulls past the bottom edge, and idling first
		// lets the new selection take effect before the drag.
		list.setSelection(list.getCount() - 1);
		ShadowLooper.idleMainLooper();
		drag(list, 400, 200);
		// Two seconds of looper time let the callbacks the list posts after a pull run, and those
		// callbacks start the next load.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
	}

	/** Scrolls to the list's top and pulls it down past the edge, then lets the list's delay pass. */
	private static void pullDown(ListView list) {
		list.setSelection(0);
		ShadowLooper.idleMainLooper();
		pull(list);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
	}

	/** Taps the text of a dialog list's row (the row adapters listen on their text view). */
	private static void tapRow(ListView list, int position, int textId) {
		// Waits until the adapter has the position, then builds that row with getView and clicks
		// its text view, so the dialog's list need not be laid out.
		waitFor("row " + position, () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
		list.getAdapter().getView(position, null, list).findViewById(textId).performClick();
	}

	/**
	 * Reads the toast right after the click, so it only suits checks the page answers at once,
	 * such as form validation; replies from the server are checked with waitForToast instead.
	 */
	private static void saveSays(View save, String toast) {
		save.performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void shopProductsPageAndReload() {
		// With 26 products, page 1 shows 20, the pull-up appends the other 6, and the pull-down
		// must drop back to 20 rows with the renamed first row. That shows a reload replaces the
		// list instead of appending to it.
		more(21);
		ListView list = shop(20);
		assertEquals("农夫山泉550ml", rows(list).get(0));
		pullUp(list);
		waitFor("page 2", () -> rows(list).size() == 26);
		// After appending, the list must keep its scroll position instead of jumping back to the
		// top.
		assertTrue(list.getFirstVisiblePosition() > 0);
		// Renaming in the backend between pages shows that the pull-down fetches fresh data
		// instead of reusing the rows already loaded.
		backend.find("products", "id", "1001").put("shangpinname", "农夫山泉1L");
		pullDown(list);
		waitFor("page 1 again", () -> rows(list).size() == 20 && rows(list).get(0).equals("农夫山泉1L"));
	}

	@Test
	public void staffNotGrantedCannotManageProducts() {
		// With the grant flag off the row never gets a listener, so performClick returns false and
		// no shop dialog appears.
		backend.staff("101").put("shangpinguanli", "0");
		View row = centre();
		TextView mark = page().findViewById(R.id.shouquans);
		// Waiting for the mark ensures the grant reply has been handled before the click is tried.
		waitFor("未授权", () -> "未授权".contentEquals(mark.getText()));
		assertFalse(row.performClick());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void filterByCategory() {
		// Adds a fourth category that no product uses, so the dialog lists four; picking it at
		// position 3 leads to the empty-category toast.
		backend.find("shops", "id", "29").getJSONArray("categories").add(JSONObject.parseObject("{\"id\":\"4\",\"leibie\":\"冷饮\"}"));
		ListView list = shop(5);
		Activity a = page();
		a.findViewById(R.id.dianPuLeiBie).performClick();
		ListView cats = ShadowDialog.getLatestDialog().findViewById(R.id.dianpuFenLeiList);
		waitFor("categories", () -> cats.getAdapter() != null && cats.getAdapter().getCount() == 4);
		// Position 2 narrows the five products to the two in that category, in list order.
		cats.performItemClick(null, 2, 2);
		waitFor("日用品", () -> rows(list).equals(Arrays.asList("抽纸三包装", "薄荷牙膏")));
		a.findViewById(R.id.dianPuLeiBie).performClick();
		ListView again = ShadowDialog.getLatestDialog().findViewById(R.id.dianpuFenLeiList);
		waitFor("categories", () -> again.getAdapter() != null && again.getAdapter().getCount() == 4);
		again.performItemClick(null, 3, 3);
		waitForToast("无可显示类别");
	}

	@Test
	public void searchByName() {
		ListView list = shop(5);
		Activity a = page();
		type(a, R.id.searchnames, "可乐");
		a.findViewById(R.id.benSearch).performClick();
		waitFor("可乐", () -> rows(list).equals(Arrays.asList("可口可乐330ml")));
		type(a, R.id.searchnames, "咖啡");
		a.findViewById(R.id.benSearch).performClick();
		// A name that matches nothing gives a toast instead of an empty list.
		waitForToast("没有满足查询条件，无商品显示");
		type(a, R.id.searchnames, "");
		a.findViewById(R.id.benSearch).performClick();
		// An empty query brings back all five products.
		waitFor("whole list", () -> rows(list).size() == 5);
	}

	@Test
	public void addProduct() {
		ListView list = shop(5);
		// The title bar's right button replaces the list page with the add form inside the same
		// group.
		page().findViewById(R.id.titlebar_iv_right).performClick();
		ShangPingAddActivity add = (ShangPingAddActivity) page();
		// The add icon shows MainActivity's static photo panel, and choosing the gallery hides it
		// again, as checked below.
		add.findViewById(R.id.tx_icon_add).performClick();
		assertEquals(View.VISIBLE, MainActivity.linea.getVisibility());
		ShadowActivity device = shadowOf((Activity) main);
		Bitmap photo = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
		main.findViewById(R.id.selectImagee).performClick();
		ShadowActivity.IntentForResult gallery = device.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		// Gallery and camera both return a bitmap in the data extra, and the result goes to
		// MainActivity because it started both requests.
		device.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertEquals(View.GONE, MainActivity.linea.getVisibility());
		add.findViewById(R.id.tx_icon_add).performClick();
		main.findViewById(R.id.paizhaos).performClick();
		ShadowActivity.IntentForResult camera = device.getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		device.receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));

		// The save button lives in MainActivity's title bar, not in the add page.
		View save = main.findViewById(R.id.saveAdds);
		// Empty required fields are reported one at a time in this order: name, category, current
		// price, purchase price, sort order. The price comparison comes only after all of them.
		saveSays(save, "名称不能为空");
		type(add, R.id.addspname, "百岁山矿泉水");
		saveSays(save, "类别不能为空");
		add.findViewById(R.id.addLieBie).performClick();
		tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.leibieone), 0, R.id.haoleibie_dialog);
		saveSays(save, "现价不能为空");
		type(add, R.id.addxianjia, "3");
		saveSays(save, "采购价不能为空");
		type(add, R.id.addcaigoujia, "3.5");
		saveSays(save, "排序不能为空");
		type(add, R.id.addpaixu, "6");
		// A purchase price of 3.5 above the current price of 3 is refused without a request;
		// lowering it to 2 below lets the save go through.
		saveSays(save, "采购价格不能大于现价");
		assertEquals("饮料", ((TextView) add.findViewById(R.id.leibieId)).getText().toString());
		type(add, R.id.addcaigoujia, "2");
		add.findViewById(R.id.biaoqianLin_add).performClick();
		// Tag row 2 is what the backend later stores as biaoqian "4".
		tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.biaoqian_list_add), 2, R.id.xinpins_dialog);
		add.findViewById(R.id.fujias_add).performClick();
		Dialog fee = ShadowDialog.getLatestDialog();
		((EditText) fee.findViewById(R.id.fj_add)).setText("冰.镇费用");
		((EditText) fee.findViewById(R.id.num_jines_add)).setText("0.509");
		// The fee 0.509 is saved as 0.50, so the amount is cut to two decimals, not rounded; the
		// dot in the fee name is kept as typed.
		fee.findViewById(R.id.fujiaBtnsAdd).performClick();
		JSONArray categories = backend.find("shops", "id", "29").getJSONArray("categories");
		// Removing the drinks category from shop 29 makes the backend refuse the save. The form
		// must then stay in the group with the title bar visible so the save can be retried.
		Object drinks = categories.remove(0);
		save.performClick();
		waitForToast("商品增加失败");
		// The add page's window is still attached to the group's content view, so a failed save
		// leaves the form open.
		assertEquals(group.findViewById(android.R.id.content), add.getWindow().getDecorView().getParent());
		assertEquals(View.VISIBLE, MainActivity.rl_Titlebarssss.getVisibility());
		// Putting the category back at index 0 restores the shop's original order before the
		// retry.
		categories.add(0, drinks);
		save.performClick();
		waitForToast("商品增加成功");

		JSONObject p = backend.find("products", "shangpinname", "百岁山矿泉水");
		assertEquals("29", p.getString("dianpuid"));
		assertEquals("饮料", p.getString("leibie"));
		assertEquals("4", p.getString("biaoqian"));
		assertEquals("2.00", p.getString("caigoujia"));
		assertEquals("0.50", p.getString("fujiafeiyong_money"));
		assertEquals("冰.镇费用", p.getString("fujiafeiyong_name"));
		String pic = p.getString("canpinpic");
		// The stored picture URL ends in the name of an uploaded file, which ties the record to
		// the photo the form sent.
		assertTrue(backend.uploads.containsKey(pic.substring(pic.lastIndexOf('/') + 1)));
		// The new product appears in the list only after a pull-down reload.
		pullDown(list);
		waitFor("new product listed", () -> rows(list).contains("百岁山矿泉水"));
	}

	@Test
	public void editProduct() {
		ListView list = shop(5);
		// Row 4 opens the edit form for product 1004, whose fields fill in after a request, so the
		// wait on the 9.00 purchase price comes before the other checks.
		list.performItemClick(null, 4, 4);
		ShangPingUpdateActivity up = (ShangPingUpdateActivity) page();
		TextView caigoujia = up.findViewById(R.id.caigoujia_up);
		waitFor("form", () -> "9.00".contentEquals(caigoujia.getText()));
		assertEquals("抽纸三包装", ((TextView) up.findViewById(R.id.name_up)).getText().toString());
		assertEquals("推荐", ((TextView) up.findViewById(R.id.xinps)).getText().toString());
		assertEquals("购物袋", ((TextView) up.findViewById(R.id.gouwudais)).getText().toString());
		up.findViewById(R.id.updateShangjia).performClick();
		// Taking the product off the shelf through this dialog is saved as zhuangtai "0".
		ShadowDialog.getLatestDialog().findViewById(R.id.xiajia_dialog).performClick();
		assertEquals("下架", ((TextView) up.findViewById(R.id.shangjias)).getText().toString());
		up.findViewById(R.id.biaoqianLin).performClick();
		// Tag row 3 becomes biaoqian "5" on save.
		tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.biaoqian_list), 3, R.id.xinpins_dialog);
		up.findViewById(R.id.fujias).performClick();
		Dialog fee = ShadowDialog.getLatestDialog();
		((EditText) fee.findViewById(R.id.fj)).setText("环保袋");
		((EditText) fee.findViewById(R.id.num_jines)).setText("0.3");
		fee.findViewById(R.id.fujiaBtns).performClick();
		// An empty purchase price is refused first. Then 13, above the current price, is refused.
		// Finally 8.5 is accepted and stored as "8.50".
		type(up, R.id.caigoujia_up, "");
		up.findViewById(R.id.updateSave).performClick();
		assertEquals("现价和采购价不能为空", ShadowToast.getTextOfLatestToast());
		type(up, R.id.caigoujia_up, "13");
		up.findViewById(R.id.updateSave).performClick();
		assertEquals("采购价格不能大于现价", ShadowToast.getTextOfLatestToast());
		type(up, R.id.caigoujia_up, "8.5");
		up.findViewById(R.id.updateSave).performClick();
		waitForToast("商品修改成功");

		JSONObject p = backend.find("products", "id", "1004");
		assertEquals("0", p.getString("zhuangtai"));
		assertEquals("5", p.getString("biaoqian"));
		assertEquals("8.50", p.getString("caigoujia"));
		assertEquals("环保袋", p.getString("fujiafeiyong_name"));
		assertEquals("0.30", p.getString("fujiafeiyong_money"));
		pullDown(list);
		// After the reload, the off-shelf status is read from the adapter's static sear_listmap.
		waitFor("shown off shelf", () -> rows(list).size() == 5 && "0".equals(SearchDianPuAdapter.sear_listmap.get(3).getStatus()));
	}

	@Test
	public void xListViewActivityPagesThroughProducts() {
		more(21);
		// sear_listmap is static and lives on across tests in the same JVM, so stale entries would
		// otherwise count toward the page sizes below.
		SearchDianPuAdapter.sear_listmap.clear();
		XListViewActivity a = Robolectric.buildActivity(XListViewActivity.class, new Intent()).setup().get();
		ListView list = a.findViewById(R.id.xListView);
		waitFor("page 1", () -> rows(list).size() == 20);
		pullUp(list);
		// Page 2 appends the last 6 products, ending with 商品26, which has the highest order value
		// from more(21).
		waitFor("page 2", () -> rows(list).size() == 26 && rows(list).get(25).equals("商品26"));
		pullUp(list);
		// A third pull finds nothing beyond the 26 products and says so with a toast.
		waitForToast("无商品显示");
	}
}
