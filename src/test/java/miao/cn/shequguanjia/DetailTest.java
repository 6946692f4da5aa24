/*
 * Drives the order detail screen: open signs in, opens the orders tab and taps an order's row in
 * JieDanActivity's static list, then the tests use the detail's drawer grid, dialogs and line list
 * and check screen texts, toasts, started intents and the backend's stored order and staff
 * records. Backend records are changed through find or staff before open, so the app loads the
 * changed values. Detail pages live in the tab's group, so each one is read back from the group's
 * manager after the tap that opens it.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.CallLog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import miao.cn.shequguanjia.entity.JieDanEntity;
import miao.cn.shequguanjia.group.JieDanActivityGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order detail reached from the accepted-orders list, and its drawer actions. */
public class DetailTest extends AppTestBase {
	/**
	 * Indexed by the digit's value: for '3', c - '0' is 3 and picks pay_keyboard_three.
	 */
	private static final int[] KEYS = {R.id.pay_keyboard_zero, R.id.pay_keyboard_one, R.id.pay_keyboard_two,
			R.id.pay_keyboard_three, R.id.pay_keyboard_four, R.id.pay_keyboard_five, R.id.pay_keyboard_sex,
			R.id.pay_keyboard_seven, R.id.pay_keyboard_eight, R.id.pay_keyboard_nine};
	private MainActivity main;
	private JieDanActivityGroup group;

	/** A fresh app start has this static at its first value; the test JVM keeps it between tests. */
	@After
	public void freshStatics() {
		DingDanGuanLiActivity.tijiaoshuaxin = 1;
	}

	/** Signs in, opens the orders tab and the detail of this order from its row. */
	private DingDanGuanLiActivity open(String danhao) {
		signedIn();
		online();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_myExam).performClick();
		// The orders tab runs inside MainActivity's LocalActivityManager under the id second.
		group = (JieDanActivityGroup) main.getLocalActivityManager().getActivity("second");
		return detail(danhao);
	}

	/** Taps the order's row on the list and waits for the detail to load. */
	private DingDanGuanLiActivity detail(String danhao) {
		DingDanGuanLiActivity page = tapRow(danhao);
		// The page exists before its data arrives, so the shr field is polled until it is filled
		// instead of being read at once.
		waitFor("detail " + danhao, () -> ((TextView) page.findViewById(R.id.shr)).getText().length() > 0);
		return page;
	}

	private DingDanGuanLiActivity tapRow(String danhao) {
		waitFor("row " + danhao, () -> row(danhao) != null);
		// A new row view is built through the adapter, so its click listener is bound to this
		// order even when the row is not on screen.
		row(danhao).findViewById(R.id.jinrudianpu_guanli).performClick();
		// The click replaces the group's current activity, so the detail is read from the group
		// rather than from main.
		return (DingDanGuanLiActivity) group.getLocalActivityManager().getCurrentActivity();
	}

	private static View row(String danhao) {
		ListAdapter a = JieDanActivity.jiedanList.getAdapter();
		// Before the list loads the adapter is null, the loop stops at once and null is returned,
		// which tapRow keeps polling on.
		for (int i = 0; a != null && i < a.getCount(); i++) {
			if (danhao.equals(((JieDanEntity) a.getItem(i)).getDanhao())) {
				return a.getView(i, null, JieDanActivity.jiedanList);
			}
		}
		return null;
	}

	private JSONObject order(String danhao) {
		// find returns the backend's own record, so a put on it changes what the app loads and
		// what later checks read.
		return backend.find("orders", "danhao", danhao);
	}

	private static void drawer(DingDanGuanLiActivity page, int item) {
		GridView grid = page.findViewById(R.id.gridviewContents);
		// Positions as the tests use them: 0 edits the surcharge, 1 refunds, 2 calls the hotline,
		// 3 cancels and 4 submits.
		grid.performItemClick(grid.getAdapter().getView(item, null, grid), item, item);
	}

	/** Types into the latest dialog's field and taps its button. */
	private static void enter(int field, String text, int button) {
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(field)).setText(text);
		d.findViewById(button).performClick();
	}

	private static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** The next started activity of this class or action, skipping others. */
	private Intent started(String what) {
		// Intents that do not match are consumed and lost; a match is by action or, only when the
		// intent names a component, by class name, since && binds before ||.
		for (Intent i; (i = shadowOf((Activity) main).getNextStartedActivity()) != null; ) {
			if (what.equals(i.getAction()) || i.getComponent() != null && what.equals(i.getComponent().getClassName())) {
				return i;
			}
		}
		return null;
	}

	@Test
	public void detailShowsTheOrderOnceItLoads() {
		// The record is changed before open, so the detail loads these values; a delivery fee of
		// 0.00 goes with the GONE check on ycpeisongfei below.
		order("201605200010").put("fapiao", "幸福里物业");
		order("201605200010").put("peisongfei", "0.00");
		order("201605200010").put("dindanbeizhu", "请放门口");
		DingDanGuanLiActivity page = open("201605200010");
		View v = page.getWindow().getDecorView();
		for (String s : new String[] {"201605200010", "备注：请放门口", "13900000013", "在线支付", "2016-05-20 07:50",
				"陈女士", "2016-05-20 09:00-10:00", "幸福里小区2号楼3单元101", "幸福里物业", "满减：满30减5", "优惠:5.00元",
				"10.00", "5.0", "5.00", "0.50", "28.30", "30.3", "34.80"}) {
			assertTrue(s, shows(v, s));
		}
		assertEquals(View.GONE, v.findViewById(R.id.ycpeisongfei).getVisibility());
		assertEquals(View.VISIBLE, v.findViewById(R.id.ycyouhuiquan).getVisibility());
		ListView lines = page.findViewById(R.id.baijianxq);
		assertEquals(3, lines.getAdapter().getCount());
		View line = lines.getAdapter().getView(1, null, lines);
		assertTrue(shows(line, "乐事薯片") && shows(line, "黄瓜味") && shows(line, "￥5.00") && shows(line, "3"));
		assertEquals("游客在线支付不能提交修改", ShadowToast.getTextOfLatestToast());
		Intent guide = started(YingDaoDialog.class.getName());
		assertEquals("choutihou", guide.getStringExtra("panduans"));
		Robolectric.buildActivity(YingDaoDialog.class, guide).setup();

		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitFor("row", () -> row("201605190004") != null);
		// Removing the order after its row is listed makes the detail load fail, so the error
		// toast shows and no guide is started this time.
		backend.data.getJSONArray("orders").remove(order("201605190004"));
		tapRow("201605190004");
		waitForToast("加载失败!返回上一页");
		assertNull(started(YingDaoDialog.class.getName()));
	}

	@Test
	public void editingTheSurchargeRecomputesTheTotals() {
		DingDanGuanLiActivity page = open("201605190003");
		drawer(page, 0);
		// The asserted figures keep the actual amount 3.00 above the payable one: with the
		// surcharge raised from 0.50 to 2.00 they read 18.20 and 21.20.
		assertEquals("当前附加费：0.50", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.update_money)).getHint());
		enter(R.id.update_money, "2", R.id.updateMoneyBtns);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("2.00", text(page, R.id.fjfei));
		assertEquals("18.20", text(page, R.id.yinfujine));
		assertEquals("21.20", text(page, R.id.shifukuans));
	}

	@Test
	public void changingOrDeletingALineRecomputesTheTotals() {
		backend.find("shops", "id", "31").put("gongying", "101");
		DingDanGuanLiActivity page = open("201605190005");
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page = detail("201605190003");
		ListView lines = page.findViewById(R.id.baijianxq);
		// The long-click listener is called directly at position 0 with no view, which opens that
		// line's edit dialog.
		lines.getOnItemLongClickListener().onItemLongClick(lines, null, 0, 0);
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.shurujines)).setText("6.00");
		assertEquals("数量:2.00", ((TextView) d.findViewById(R.id.shuliangs)).getText().toString());
		d.findViewById(R.id.baosunUpdates).performClick();
		// After saving 6.00 the line's quantity reads 2.0000 and the order count 3.00; payable
		// 15.50 is goods 15.00 plus the 0.50 surcharge, as the submit test stores.
		assertTrue(shows(lines.getAdapter().getView(0, null, lines), "2.0000"));
		assertEquals("3.00", text(page, R.id.jisuandeNums));
		assertEquals("15.50", text(page, R.id.yinfujine));
		assertEquals("18.50", text(page, R.id.shifukuans));

		lines.getAdapter().getView(1, null, lines).findViewById(R.id.holder).performClick();
		assertEquals(1, lines.getAdapter().getCount());
		assertEquals("2.00", text(page, R.id.jisuandeNums));
		assertEquals("6.50", text(page, R.id.yinfujine));
		assertEquals("9.50", text(page, R.id.shifukuans));
	}

	@Test
	public void submittingStoresTheChangedOrder() {
		DingDanGuanLiActivity page = open("201605190003");
		ListView lines = page.findViewById(R.id.baijianxq);
		lines.getOnItemLongClickListener().onItemLongClick(lines, null, 0, 0);
		enter(R.id.shurujines, "6.00", R.id.baosunUpdates);
		drawer(page, 4);
		// The backend is read only after the success toast, so the stored order is checked once
		// the submit has run.
		waitForToast("提交修改成功");
		JSONObject d = order("201605190003");
		JSONArray shop = d.getJSONArray("shoplist");
		assertEquals(Arrays.asList("1002", "2.0000", "3.60"), Arrays.asList(shop.getJSONObject(0).getString("shopid"),
				shop.getJSONObject(0).getString("shuliang"), shop.getJSONObject(0).getString("total_money")));
		assertEquals(Arrays.asList("3.00", "15.00", "0.50", "15.50", "18.50", "12.60"), Arrays.asList(d.getString("shuliang"),
				d.getString("jine"), d.getString("fujiafei"), d.getString("yingfujines"), d.getString("shifukuan"),
				d.getString("caigouchengben")));
		assertEquals("56.70", backend.staff("101").getString("beiyongjin"));
		assertTrue(JieDanActivity.jiedanList.isShown());
	}

	@Test
	public void submitRefusesGuestsOnlineAndARiseBeyondTheBalance() {
		DingDanGuanLiActivity page = open("201605200010");
		drawer(page, 4);
		waitForToast("不能提交修改");
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page = detail("201605190004");
		assertEquals("0.0", text(page, R.id.guanliyouhui));
		drawer(page, 0);
		// A surcharge of 60 makes the rise larger than staff 101's 53.10 balance, so submit is
		// refused and the stored surcharge stays 0.00.
		enter(R.id.update_money, "60", R.id.updateMoneyBtns);
		drawer(page, 4);
		waitForToast("余额不足不可以修改订单");
		assertEquals("0.00", order("201605190004").getString("fujiafei"));
	}

	@Test
	public void refundAsksThePayPasswordAndTheAmount() {
		DingDanGuanLiActivity page = open("201605190003");
		drawer(page, 1);
		for (char c : "111111".toCharArray()) {
			// Six wrong digits fail the password check; the six right ones then lead on to the
			// amount dialog.
			ShadowDialog.getLatestDialog().findViewById(KEYS[c - '0']).performClick();
		}
		waitForToast("密码验证失败");
		for (char c : "123456".toCharArray()) {
			ShadowDialog.getLatestDialog().findViewById(KEYS[c - '0']).performClick();
		}
		waitFor("amount dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.wang_tuikuan_jine) != null);
		// The hint gives 2.5 as the reference: 3 is above it and rejected, 2 is accepted.
		assertEquals("参考值为:2.5", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.wang_tuikuan_jine)).getHint());
		enter(R.id.wang_tuikuan_jine, "3", R.id.wang_tuikuan_btn);
		assertEquals("输入的金额不符合退款金额", ShadowToast.getTextOfLatestToast());
		enter(R.id.wang_tuikuan_jine, "2", R.id.wang_tuikuan_btn);
		waitForToast("差额提交成功");
		JSONObject d = order("201605190003");
		// The stored difference is -2.00 and the actual amount drops by it from 19.70 to 17.70; a
		// second refund on the same order is then refused.
		assertEquals(Arrays.asList("-2.00", "17.70", "0"), Arrays.asList(d.getString("chae"), d.getString("shifukuan"),
				d.getString("dingdanshoucha")));
		drawer(page, 1);
		assertEquals("当前订单不符合退差条件", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelDirectlyOrApplyWithAReason() {
		DingDanGuanLiActivity page = open("201605190003");
		drawer(page, 3);
		// The second tap is refused with a toast at once, while the first request still finishes
		// with the success toast.
		drawer(page, 3);
		assertEquals("不能多次操作", ShadowToast.getTextOfLatestToast());
		waitForToast("取消订单成功");
		// A direct cancel of the order ending 0003 stores status 5; the order ending 0004 below
		// instead needs a reason and only becomes a request with status 2.
		assertEquals("5", order("201605190003").getString("status"));
		assertEquals("69.30", backend.staff("101").getString("beiyongjin"));

		page = detail("201605190004");
		drawer(page, 3);
		waitFor("reason dialog", () -> ShadowDialog.getLatestDialog() != null);
		enter(R.id.quxiaodingdan_edi, "顾客不要了", R.id.quxiaodingdan_btn);
		waitFor("applied", () -> "订单已申请取消".equals(order("201605190004").getString("dindanbeizhu")));
		assertEquals("顾客不要了", order("201605190004").getString("quxiaoyuanyin"));
		assertEquals("2", order("201605190004").getString("status"));
		page = detail("201605190004");
		drawer(page, 3);
		waitForToast("订单已申请取消");
	}

	@Test
	public void hotlineAndCustomerPhoneStartACall() {
		DingDanGuanLiActivity page = open("201605190003");
		RoboCursor log = new RoboCursor();
		log.setColumnNames(Arrays.asList(CallLog.Calls.DURATION, CallLog.Calls.TYPE, CallLog.Calls.DATE));
		// One outgoing call of 60 seconds in the call log is what the toast after the customer
		// call reports as a single call.
		log.setResults(new Object[][] {{60L, CallLog.Calls.OUTGOING_TYPE, 1463620000000L}});
		shadowOf(page.getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, log);
		drawer(page, 2);
		assertEquals("tel:01088880029", started(Intent.ACTION_CALL).getDataString());
		page.findViewById(R.id.tel).performClick();
		assertEquals("tel:13900000013", started(Intent.ACTION_CALL).getDataString());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("共计 1次通话"));
	}
}
