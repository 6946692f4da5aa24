/*
 * Drives the orders tab end to end under Robolectric against the base class's in-memory backend.
 * Each test edits backend records, opens the tab through openOrders, then clicks row buttons or
 * dialog buttons and checks both the redrawn rows and the backend records. Rows are found by order
 * number through the list's adapter rather than by screen position, and row, position and
 * rowWithButton re-read the adapter on every call, so they pick up reloads. The list, pull view
 * and hints are static fields on JieDanActivity, so the tab must be opened before they are
 * touched.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import miao.cn.shequguanjia.DB.Dingdan_db;
import miao.cn.shequguanjia.entity.JieDanEntity;
import miao.cn.shequguanjia.group.JieDanActivityGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The orders tab: the accepted-orders list and its row actions (hand over, receive, delivered, detail). */
public class OrdersTest extends AppTestBase {
	/**
	 * Set by openOrders; only the detail-page test uses it, to reach the embedded list activity
	 * and the group's content frame.
	 */
	private JieDanActivityGroup group;

	/** Signs in, opens the orders tab and waits until the list holds this many rows. */
	private void openOrders(int rows) {
		signedIn();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_myExam).performClick();
		group = (JieDanActivityGroup) main.getLocalActivityManager().getActivity("second");
		waitFor(rows + " orders", () -> JieDanActivity.jiedanList.getAdapter().getCount() == rows);
		// The row count can be reached before every request has answered, so a fixed 300 ms grace
		// period follows; without it a late answer could redraw rows while assertions run.
		long settled = System.currentTimeMillis() + 300;
		waitFor("both loads answered", () -> System.currentTimeMillis() > settled);
	}

	private JSONObject order(String danhao) {
		// Returns the backend's live record, so put calls made before openOrders change what the
		// app loads, and later reads see what the app wrote.
		return backend.find("orders", "danhao", danhao);
	}

	/** The shown row of an order, as the list's adapter draws it, or null. */
	private static View row(String danhao) {
		ListAdapter a = JieDanActivity.jiedanList.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			if (danhao.equals(((JieDanEntity) a.getItem(i)).getDanhao())) {
				// Passes a null convertView, so every call binds a new view from the entity's
				// current state.
				return a.getView(i, null, JieDanActivity.jiedanList);
			}
		}
		return null;
	}

	private static int position(String danhao) {
		ListAdapter a = JieDanActivity.jiedanList.getAdapter();
		int i = 0;
		// The loop stops only on a match, so callers must pass an order that is in the adapter.
		while (!danhao.equals(((JieDanEntity) a.getItem(i)).getDanhao())) {
			i++;
		}
		return i;
	}

	private static int icon(View row, int id) {
		// Compares icons by the resource id the shadow drawable was created from, so assertions
		// use R.drawable ids rather than pixels.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Waits until the order's row shows this action button. */
	private static View rowWithButton(String danhao, int button) {
		// Both row and icon are evaluated again on each check, because a status change reloads the
		// adapter; the null check covers the moment the order is not listed.
		waitFor(danhao + " button", () -> row(danhao) != null && icon(row(danhao), R.id.querenSonDaImgs) == button);
		return row(danhao);
	}

	private static void enterAmount(String amount) {
		Dialog d = ShadowDialog.getLatestDialog();
		// The hand-over and receive dialogs use different edit and button ids, and whichever id
		// exists in the latest dialog is used, so one helper serves both flows.
		EditText edit = d.findViewById(d.findViewById(R.id.jiaohuoedit) != null ? R.id.jiaohuoedit : R.id.shouhuotankuang_jine);
		edit.setText(amount);
		d.findViewById(d.findViewById(R.id.btnjiaohuos) != null ? R.id.btnjiaohuos : R.id.btnshouhuo_tankuang).performClick();
	}

	@Test
	public void listShowsRunningOrdersAndPullReloads() {
		// A positive and a negative difference are drawn differently: 5.00 appears as 5.0 under
		// one label, and -2.50 appears as 2.5 without its sign under another.
		order("201605190004").put("chae", "5.00");
		order("201605190005").put("chae", "-2.50");
		openOrders(5);
		View r = row("201605190004");
		for (String text : new String[] {"201605190004", "幸福里便利店", "幸福里小区5号楼2单元301", "2016-05-19 09:30",
				"2016-05-19 09:31", "2016-05-19 09:50", "补差:5.0", "王强"}) {
			assertTrue(text, shows(r, text));
		}
		assertEquals(R.drawable.ziyin, icon(r, R.id.ruzhu));
		assertEquals(R.drawable.chulizhongredicons, icon(r, R.id.img_jiaohuo));
		assertEquals(R.drawable.peisongzhonggreenicons, icon(r, R.id.img_shouhuo));
		assertEquals(R.drawable.a2, icon(r, R.id.querenSonDaImgs));
		r = row("201605190005");
		assertTrue(shows(r, "退差2.5"));
		assertEquals(R.drawable.ruzhu, icon(r, R.id.ruzhu));
		assertEquals(R.drawable.querensongda, icon(r, R.id.querenSonDaImgs));
		assertTrue(shows(row("201605190003"), "10:30前取货"));
		assertEquals(R.drawable.a1, icon(row("201605190003"), R.id.querenSonDaImgs));

		online();
		// Clearing every order's jiedanren while online makes the reload return nothing, so the
		// pull hints appear and the adapter drops to zero rows.
		for (Object o : backend.data.getJSONArray("orders")) {
			((JSONObject) o).put("jiedanren", "");
		}
		pull(JieDanActivity.pullRefreh);
		waitFor("pull hints", () -> JieDanActivity.jd_xiala.getVisibility() == View.VISIBLE
				&& JieDanActivity.jd_xianshi.getVisibility() == View.VISIBLE);
		assertEquals(0, JieDanActivity.jiedanList.getAdapter().getCount());
		// Giving one order back to staff 101 lets the second pull fill the list again and hide the
		// pull hint.
		order("201605180006").put("jiedanren", "101");
		pull(JieDanActivity.pullRefreh);
		waitFor("reloaded", () -> row("201605180006") != null);
		assertEquals(View.GONE, JieDanActivity.jd_xiala.getVisibility());
	}

	@Test
	public void handOverChecksTheAmountAndMovesTheOrderOn() {
		openOrders(5);
		row("201605180006").findViewById(R.id.querenSonDaImgs).performClick();
		// An empty amount and 20.01, which is above the purchase amount, are both rejected by a
		// toast and leave the backend status at 1; only 19.5 goes through, stored as 19.50 with
		// status 2.
		enterAmount("");
		assertEquals("收货金额不能为空", ShadowToast.getTextOfLatestToast());
		enterAmount("20.01");
		assertEquals("输入的金额只能小于等于采购金额", ShadowToast.getTextOfLatestToast());
		assertEquals("1", order("201605180006").getString("status"));
		enterAmount("19.5");
		waitForToast("交货成功");
		assertEquals("2", order("201605180006").getString("status"));
		assertEquals("19.50", order("201605180006").getString("shifuchengben"));
		View r = rowWithButton("201605180006", R.drawable.a2);
		assertEquals(R.drawable.chulizhongredicons, icon(r, R.id.img_jiaohuo));
		assertTrue(shows(r, order("201605180006").getString("jiaohuodate")));
	}

	@Test
	public void receiveDirectlyOrWithTheAmount() {
		// With status 2 the row's button receives the order without an amount dialog; the backend
		// then records status 3 and a cost of 0.00.
		order("201605180006").put("status", "2");
		openOrders(5);
		row("201605180006").findViewById(R.id.querenSonDaImgs).performClick();
		rowWithButton("201605180006", R.drawable.querensongda);
		assertEquals("3", order("201605180006").getString("status"));
		assertEquals("0.00", order("201605180006").getString("shifuchengben"));

		// Clearing the recorded toasts means the next toast check can only match the second
		// receive flow.
		ShadowToast.reset();
		row("201605190004").findViewById(R.id.querenSonDaImgs).performClick();
		enterAmount("17.5");
		waitForToast("收货成功");
		View r = rowWithButton("201605190004", R.drawable.querensongda);
		assertEquals("17.50", order("201605190004").getString("shifuchengben"));
		assertEquals(R.drawable.peisongzongicons, icon(r, R.id.img_shouhuo));
	}

	@Test
	public void deliveredUnfreezesTheCostAndDropsTheLocalRow() {
		// Seeds a local guanjias row for the order; delivering it must delete that row, which is
		// checked below through the same database.
		SQLiteDatabase db = new Dingdan_db(app, "guanjia", null, 1).getWritableDatabase();
		db.execSQL("insert into guanjias (danhao) values (?)", new Object[] {"201605190005"});
		db.close();
		openOrders(5);
		View done = row("201605190005");
		row("201605190004");
		// The view kept in done is the one clicked and the one checked afterwards, so the
		// delivered icon is asserted on that same instance.
		done.findViewById(R.id.querenSonDaImgs).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.queren_shoukuan).performClick();
		waitForToast("送达成功");
		assertEquals(R.drawable.yisongdaicons, icon(done, R.id.img_yisongda));
		assertEquals("4", order("201605190005").getString("status"));
		assertEquals("71.00", backend.staff("101").getString("beiyongjin"));
		JSONArray records = backend.data.getJSONArray("records");
		// The cash delivery appends a record with one leimu value, and the online order below
		// appends another; both are read as the last entry of records.
		assertEquals("货到付款", records.getJSONObject(records.size() - 1).getString("leimu"));
		waitFor("row gone", () -> row("201605190005") == null && JieDanActivity.jiedanList.getAdapter().getCount() == 4);
		db = new Dingdan_db(app, "guanjia", null, 1).getReadableDatabase();
		Cursor c = db.rawQuery("select * from guanjias where danhao=?", new String[] {"201605190005"});
		assertEquals(0, c.getCount());
		c.close();
		db.close();

		// This order completes without a confirm dialog, so the test waits on the backend status
		// rather than on a toast.
		row("201605200010").findViewById(R.id.querenSonDaImgs).performClick();
		waitFor("online order delivered", () -> "4".equals(order("201605200010").getString("status")));
		JSONObject last = records.getJSONObject(records.size() - 1);
		assertEquals("送达解冻", last.getString("leimu"));
		assertEquals("105.80", last.getString("yue"));
	}

	@Test
	public void reusedRowShowsTheSuppliersHandedOverOrder() {
		// Making staff 101 the supplier of shop 29 switches that shop's rows to the supplier's
		// view, which the recycled-view checks below depend on.
		backend.find("shops", "id", "29").put("gongying", "101");
		openOrders(5);
		ListAdapter a = JieDanActivity.jiedanList.getAdapter();
		View r = a.getView(position("201605190003"), null, JieDanActivity.jiedanList);
		a.getView(position("201605180006"), null, JieDanActivity.jiedanList);
		// r is inflated for one order and then passed as convertView for others, so these checks
		// show the adapter resets icons and texts when it rebinds a recycled view, not only when
		// it inflates a new one.
		a.getView(position("201605190005"), r, JieDanActivity.jiedanList);
		assertEquals(R.drawable.yisongdagreenicons, icon(r, R.id.img_yisongda));
		a.getView(position("201605190004"), r, JieDanActivity.jiedanList);
		assertEquals(R.drawable.c1, icon(r, R.id.querenSonDaImgs));
		assertFalse(shows(r, "2016-05-19 10:40"));
		// Capturing the latest dialog before the click and comparing it afterwards shows that the
		// supplier's button opens no new dialog.
		Dialog shown = ShadowDialog.getLatestDialog();
		r.findViewById(R.id.querenSonDaImgs).performClick();
		assertSame(shown, ShadowDialog.getLatestDialog());
	}

	@Test
	public void rowOpensTheDetailInTheGroupAndBackReturns() {
		openOrders(5);
		// The content frame's first child is the decor view of the activity the group shows, so
		// comparing it tells which page is on screen.
		ViewGroup content = group.findViewById(android.R.id.content);
		Activity list = group.getLocalActivityManager().getActivity("seconds");
		row("201605190004").findViewById(R.id.jinrudianpu_guanli).performClick();
		Activity page = group.getLocalActivityManager().getCurrentActivity();
		assertTrue(page instanceof DingDanGuanLiActivity);
		assertEquals("201605190004", page.getIntent().getStringExtra("danhaoyijie"));
		assertSame(page.getWindow().getDecorView(), content.getChildAt(0));
		assertEquals(View.GONE, MainActivity.main_tab_group.getVisibility());
		// Back is sent to the detail page itself; the group must put the list back and show the
		// main tab bar again.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertSame(list.getWindow().getDecorView(), content.getChildAt(0));
		assertEquals(View.VISIBLE, MainActivity.main_tab_group.getVisibility());
	}
}
