/*
 * Drives the reserve-fund pages reached from the personal-centre tab: centre signs in and waits
 * for the balance in a static view of MyActivity, records opens the account page inside
 * MyActivityGroup, and the tests read list rows built through their adapters, type on the password
 * keypad dialog and check toasts and the backend's staff record. Each page opened from the centre
 * replaces the group's current activity, so later pages are read through current.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import miao.cn.shequguanjia.geren.CunRuActivity;
import miao.cn.shequguanjia.geren.YueTiXianActivity;
import miao.cn.shequguanjia.group.MyActivityGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reserve fund: account records, bill notes, withdrawal, Alipay top-up, the deposit page. */
public class FundTest extends AppTestBase {
	/**
	 * Indexed by digit value, as type uses it: for '5', c - '0' is 5.
	 */
	private static final int[] KEYS = { R.id.pay_keyboard_zero, R.id.pay_keyboard_one, R.id.pay_keyboard_two,
			R.id.pay_keyboard_three, R.id.pay_keyboard_four, R.id.pay_keyboard_five, R.id.pay_keyboard_sex,
			R.id.pay_keyboard_seven, R.id.pay_keyboard_eight, R.id.pay_keyboard_nine };
	private MyActivityGroup group;

	/** The personal centre of staff 101, its figures loaded. */
	private void centre() {
		signedIn();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_message).performClick();
		group = (MyActivityGroup) main.getLocalActivityManager().getActivity("third");
		// 53.10 is staff 101's balance in the backend data, so the centre counts as loaded once
		// the static view shows it.
		waitFor("centre", () -> "53.10".equals(MyActivity.beiYongJinMoney.getText().toString()));
	}

	/** The reserve-fund row opens the account records; waits until both lists are loaded. */
	private BeiYongJinActivity records() {
		MyActivity.linear01.performClick();
		BeiYongJinActivity page = (BeiYongJinActivity) group.getLocalActivityManager().getCurrentActivity();
		waitFor("records", () -> ((ListView) page.findViewById(R.id.listivew_zhanghujilu2)).getAdapter() != null);
		return page;
	}

	private static View row(Activity page, int list, int i) {
		ListView lv = page.findViewById(list);
		// getView with no view to reuse builds a new row bound to item i, whether or not it is on
		// screen.
		return lv.getAdapter().getView(i, null, lv);
	}

	private static void type(Dialog keypad, String digits) {
		for (char c : digits.toCharArray()) {
			// The same dialog object is tapped for every digit, so a wrong code and then a right
			// one can be typed on one keypad.
			keypad.findViewById(KEYS[c - '0']).performClick();
		}
	}

	private Activity current() {
		return group.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void recordsShowRowsAndDays() {
		centre();
		BeiYongJinActivity page = records();
		View content = page.getWindow().getDecorView();
		assertTrue(shows(content, "53.10元"));
		assertEquals(14, ((ListView) page.findViewById(R.id.listivew_zhanghujilu)).getAdapter().getCount());
		View first = row(page, R.id.listivew_zhanghujilu, 0);
		assertTrue(shows(first, "抢单冻结") && shows(first, "-￥34.80") && shows(first, "16-05-20 07:52") && shows(first, "201605200010"));
		assertEquals(R.drawable.dong_numnber2, shadowOf(((ImageView) first.findViewById(R.id.xianimg1)).getDrawable()).getCreatedFromResId());
		View dividend = row(page, R.id.listivew_zhanghujilu, 6);
		assertTrue(shows(dividend, "+￥10.00") && shows(dividend, "210.00"));
		assertEquals(R.drawable.xian_number1, shadowOf(((ImageView) dividend.findViewById(R.id.xianimg1)).getDrawable()).getCreatedFromResId());
		View settled = row(page, R.id.listivew_zhanghujilu, 7);
		assertEquals(View.GONE, settled.findViewById(R.id.xianimg1).getVisibility());
		ListView rows = page.findViewById(R.id.listivew_zhanghujilu);
		// Reusing row 7's view for row 0 checks that the adapter turns the icon back on for a
		// recycled view, not only for a new one.
		rows.getAdapter().getView(0, settled, rows);
		assertEquals(View.VISIBLE, settled.findViewById(R.id.xianimg1).getVisibility());

		ListView days = page.findViewById(R.id.listivew_zhanghujilu2);
		assertEquals(5, days.getAdapter().getCount());
		View day = row(page, R.id.listivew_zhanghujilu2, 3);
		// Each day row shows that day's balance and a note of the sums paid out, paid on delivery
		// and deposited.
		assertTrue(shows(day, "2016-05-17") && shows(day, "余额:200.00") && shows(day, "说明: 支出35.80, 到付17.80, 存入18.00"));
		days.performItemClick(day, 3, 3);
		ZhanghuJiluDateActivity date = (ZhanghuJiluDateActivity) current();
		assertTrue(shows(date.getWindow().getDecorView(), "2016-05-17"));
		waitFor("day rows", () -> ZhanghuJiluDateActivity.mingXiList.getAdapter() != null);
		assertEquals(4, ZhanghuJiluDateActivity.mingXiList.getAdapter().getCount());
		View paid = row(date, R.id.mingxiList, 2);
		assertTrue(shows(paid, "货到付款"));
		// The same recycling check on the day page, whose list is a static field of
		// ZhanghuJiluDateActivity.
		ZhanghuJiluDateActivity.mingXiList.getAdapter().getView(1, paid, ZhanghuJiluDateActivity.mingXiList);
		assertEquals(View.VISIBLE, paid.findViewById(R.id.xianimg12).getVisibility());
	}

	@Test
	public void noteIconOpensTheBillNote() {
		centre();
		BeiYongJinActivity page = records();
		// Only some rows carry the note icon: it is hidden on the first row, while the withdrawal
		// row at position 4 opens the note dialog.
		assertEquals(View.GONE, row(page, R.id.listivew_zhanghujilu, 0).findViewById(R.id.xianimg2).getVisibility());
		View withdrawal = row(page, R.id.listivew_zhanghujilu, 4);
		withdrawal.findViewById(R.id.xianimg2).performClick();
		waitFor("note", () -> ShadowDialog.getLatestDialog() != null
				&& shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提现至支付宝 138****0001"));
		// Calling the static dialog helper directly with id 5014 reaches the case where the stored
		// note is empty.
		MyActivityGroup.ZhangDanShuomingdialog("5014", page);
		waitForToast("说明为空");
	}

	@Test
	public void withdrawalChecksThePasswordAndLowersTheBalance() {
		centre();
		BeiYongJinActivity page = records();
		page.findViewById(R.id.yueTixian).performClick();
		Dialog keypad = ShadowDialog.getLatestDialog();
		type(keypad, "111111");
		waitForToast("密码验证失败");
		type(keypad, "123456");
		waitFor("withdrawal page", () -> current() instanceof YueTiXianActivity);
		YueTiXianActivity tixian = (YueTiXianActivity) current();
		View form = tixian.getWindow().getDecorView();
		// The withdrawable 43.10 is 10.00 below the 53.10 balance, so 43.11 is the smallest amount
		// refused below as too large.
		assertTrue(shows(form, "43.10") && shows(form, "渠道:支付宝") && shows(form, "账户:138****0001"));
		EditText amount = tixian.findViewById(R.id.editjines_tixian);
		View ok = tixian.findViewById(R.id.tixianbtns);
		ok.performClick();
		waitForToast("金额不能为空或点");
		amount.setText("0");
		ok.performClick();
		waitForToast("金额不能为0");
		amount.setText("43.11");
		ok.performClick();
		waitForToast("输入的金额不能大于可提现金额");
		amount.setText("20");
		ok.performClick();
		waitForToast("余额提醒成功");
		// Withdrawing 20 leaves 53.10 - 20 = 33.10, shown on the records page, stored for staff
		// 101 and listed as the newest row.
		waitFor("new balance", () -> shows(page.getWindow().getDecorView(), "33.10元"));
		assertEquals("33.10", backend.staff("101").getString("beiyongjin"));
		View first = row(page, R.id.listivew_zhanghujilu, 0);
		assertTrue(shows(first, "余额提现") && shows(first, "-￥20.00") && shows(first, "33.10"));
		page.findViewById(R.id.yueTixian).performClick();
		// A second withdrawal on the same day is refused at once with a toast.
		assertEquals("今天已提现", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void otherPermissionCodesShowTheirMessages() {
		// An empty zhifumima makes opening the records show the set-password toast, whose text
		// ends in a space that waitForToast must match exactly.
		backend.staff("101").put("zhifumima", "");
		centre();
		records();
		waitForToast("请设置提现密码 ");
		backend.staff("101").put("zhifumima", "123456");
		backend.staff("101").put("tixianquanxian", "0");
		// Going back and reopening the records makes the app read the changed tixianquanxian,
		// which now refuses the withdrawal.
		current().findViewById(R.id.titlebar_iv_left).performClick();
		waitFor("centre again", () -> "53.10".equals(MyActivity.beiYongJinMoney.getText().toString()));
		records().findViewById(R.id.yueTixian).performClick();
		waitForToast("未授权提现");
	}

	@Test
	public void topUpSignsTheOrderAndHandsItToAlipay() {
		centre();
		BeiYongJinActivity page = records();
		for (boolean paid : new boolean[] { false, true }) {
			// Cleared each round so the wait below sees the key fetched for this dialog rather
			// than one left from the round before.
			MyActivityGroup.privateKey = null;
			page.findViewById(R.id.chongzhi).performClick();
			Dialog d = ShadowDialog.getLatestDialog();
			waitFor("order data", () -> MyActivityGroup.privateKey != null);
			EditText amount = d.findViewById(R.id.zhifubaojines);
			if (paid) {
				backend.staff("101").put("beiyongjin", "253.10"); // Alipay's notice reached the server
			} else {
				// An empty field and then 100 are both refused before 200 is tried.
				d.findViewById(R.id.zhifubaobtns).performClick();
				waitForToast("金额不能为空");
				amount.setText("100");
				d.findViewById(R.id.zhifubaobtns).performClick();
				waitForToast("充值金额不能少于当前金额");
			}
			amount.setText("200");
			PayTask.setAnswerPaid(paid);
			try {
				d.findViewById(R.id.zhifubaobtns).performClick();
				waitForToast(paid ? "支付成功" : "支付失败");
				if (!paid) {
					assertEquals("53.10", MyActivity.beiYongJinMoney.getText().toString());
				}
			} finally {
				// Reset in finally so a failed assertion cannot leave a paid answer for the next
				// round or test.
				PayTask.setAnswerPaid(false);
			}
		}
		// The centre reaches 253.10, 53.10 plus the 200 top-up, only from the balance raised in
		// the backend during the paid round.
		waitFor("refreshed centre", () -> "253.10".equals(MyActivity.beiYongJinMoney.getText().toString()));
	}

	@Test
	public void depositPageShowsItsTitleAndGoesBack() {
		centre();
		// The deposit page is started through the group's manager and its window's decor view is
		// set as the group's content directly.
		group.replaceContentView(group.getLocalActivityManager()
				.startActivity("CunRuActivity", new Intent(group, CunRuActivity.class)).getDecorView());
		assertTrue(shows(current().getWindow().getDecorView(), "存入资金"));
		current().findViewById(R.id.titlebar_iv_left).performClick();
		View shown = group.getWindow().getDecorView();
		assertTrue(shows(shown, "个人中心") && !shows(shown, "存入资金"));
	}
}
