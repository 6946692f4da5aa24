/*
 * Robolectric tests walk the personal centre's settings flows as a signed-in user. open() logs in
 * through the gesture launcher, switches to the centre tab and clicks a row, and each test then
 * steps through the dialogs that row opens. draw(), nextDialog() and keys() act on the latest
 * dialog, so each step waits for the previous dialog to be replaced before it draws or types.
 * Results are checked through toasts, the backend's staff record, shared preferences and files on
 * external storage; open() sets main and group for later steps.
 */
package miao.cn.shequguanjia;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;

import miao.cn.shequguanjia.geren.HelpActivity;
import miao.cn.shequguanjia.geren.SettingActivity;
import miao.cn.shequguanjia.geren.YiJianActivity;
import miao.cn.shequguanjia.group.MyActivityGroup;
import miao.cn.shequguanjia.service.MyService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre's security settings, shop logos, help centre and feedback. */
public class SettingsTest extends AppTestBase {
	/**
	 * Indexed by digit: keys() maps each character c to KEYS[c - '0'], so "246810" presses the
	 * keys at indexes 2, 4, 6, 8, 1 and 0. Any non-digit throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[] KEYS = {R.id.pay_keyboard_zero, R.id.pay_keyboard_one, R.id.pay_keyboard_two,
			R.id.pay_keyboard_three, R.id.pay_keyboard_four, R.id.pay_keyboard_five, R.id.pay_keyboard_sex,
			R.id.pay_keyboard_seven, R.id.pay_keyboard_eight, R.id.pay_keyboard_nine};
	private MainActivity main;
	private MyActivityGroup group;

	/** Logs in with the gesture on the launcher, opens the personal centre tab and clicks the given row. */
	private Activity open(int row) {
		signedIn();
		ShouShiActivity a = Robolectric.buildActivity(ShouShiActivity.class).setup().get();
		// 1235 is the current gesture of staff 101 until changeLoginGesture replaces it, and
		// dialogs that ask for the current gesture are given the same pattern.
		Gestures.draw(a.findViewById(R.id.pointView), "1235");
		// The launcher starts the next activity only after the gesture is accepted, so this wait
		// also covers that reply.
		waitFor("main", () -> shadowOf(a).peekNextStartedActivity() != null);
		main = next(a, MainActivity.class);
		main.findViewById(R.id.main_tab_message).performClick();
		group = (MyActivityGroup) main.getLocalActivityManager().getActivity("third");
		group.getLocalActivityManager().getCurrentActivity().findViewById(row).performClick();
		// The clicked row replaces the centre page, so the group's current activity is now the
		// page that row opened.
		return group.getLocalActivityManager().getCurrentActivity();
	}

	/** Draws on the gesture pad of the latest dialog, once it is shown and laid out. */
	private static Dialog draw(String digits) {
		Dialog d = ShadowDialog.getLatestDialog();
		View pad = d.findViewById(R.id.setting_login_psd);
		// A zero width means the pad is not laid out yet, and a drawn pattern would have no cells
		// to land on.
		waitFor("gesture pad", () -> pad.getWidth() > 0);
		Gestures.draw(pad, digits);
		return d;
	}

	private static Dialog nextDialog(Dialog before) {
		// Compares by identity, so it waits until a different dialog object is shown.
		waitFor("next dialog", () -> ShadowDialog.getLatestDialog() != before);
		return ShadowDialog.getLatestDialog();
	}

	private static void keys(String digits) {
		Dialog d = ShadowDialog.getLatestDialog();
		for (char c : digits.toCharArray()) {
			d.findViewById(KEYS[c - '0']).performClick();
		}
	}

	@Test
	public void changeLoginGesture() {
		// The flow uses three pads: the current gesture, the new one, then a confirmation. A
		// mismatched confirmation (9874) gives an error toast and leaves the pad open for
		// redrawing.
		open(R.id.linear04).findViewById(R.id.setting01).performClick();
		Dialog check = draw("1235");
		nextDialog(check);
		Dialog second = draw("9876");
		nextDialog(second);
		draw("9874");
		assertEquals("密码绘制出错,请重新绘制", ShadowToast.getTextOfLatestToast());
		draw("9876");
		waitForToast("修改登录密码成功");
		// The new gesture replaces mima on staff 101, and a fresh launcher must then reject 1235
		// and accept 9876.
		assertEquals("9876", backend.staff("101").getString("mima"));

		ShouShiActivity again = Robolectric.buildActivity(ShouShiActivity.class).setup().get();
		Gestures.draw(again.findViewById(R.id.pointView), "1235");
		waitForToast("密码验证失败");
		Gestures.draw(again.findViewById(R.id.pointView), "9876");
		waitFor("main", () -> shadowOf(again).peekNextStartedActivity() != null);
	}

	@Test
	public void changeWithdrawalPassword() {
		open(R.id.linear04).findViewById(R.id.setting02).performClick();
		Dialog gesture = draw("1235");
		Dialog idCard = nextDialog(gesture);
		((EditText) idCard.findViewById(R.id.shengfenzheng)).setText("110101199001019999");
		// The ID number is checked against the staff record: the first number fails with a toast,
		// and the second passes and opens the keypad.
		idCard.findViewById(R.id.zhifu_xiyibu).performClick();
		waitForToast("验证失败");
		((EditText) idCard.findViewById(R.id.shengfenzheng)).setText("110101199001011234");
		idCard.findViewById(R.id.zhifu_xiyibu).performClick();
		Dialog first = nextDialog(idCard);
		// The six digits are entered on two keypad dialogs in turn, and the confirmed value
		// becomes zhifumima.
		keys("246810");
		nextDialog(first);
		keys("246810");
		waitForToast("修改提现密码成功");
		assertEquals("246810", backend.staff("101").getString("zhifumima"));
	}

	@Test
	public void changeRegisteredDevice() {
		open(R.id.linear04).findViewById(R.id.setting03).performClick();
		// A wrong gesture only fails with a toast and leaves the pad for another try.
		draw("1478");
		waitForToast("更换注册设备失败");
		draw("1235");
		// A correct gesture clears shebei on the backend, removes szh1 from the first_haoning
		// preferences and finishes the whole group.
		waitFor("device forgotten", () -> group.isFinishing());
		assertEquals("", backend.staff("101").getString("shebei"));
		assertFalse(app.getSharedPreferences("first_haoning", 0).contains("szh1"));
	}

	@Test
	public void reminderSwitch() {
		SettingActivity s = (SettingActivity) open(R.id.linear04);
		// mCheckSwithcButton is a static field of SettingActivity, so it is reached without the
		// page reference.
		SettingActivity.mCheckSwithcButton.performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// The ten option is stored as fenzhong 4 and the switch as save 1, and saving also starts
		// MyService.
		d.findViewById(R.id.setting_time_ten).performClick();
		d.findViewById(R.id.saveTimeBtan).performClick();
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, MainActivity.preferencesGeren.getInt("save", 0));
		assertEquals(4, MainActivity.preferencesGeren.getInt("fenzhong", 0));
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(MyService.class.getName(), service.getComponent().getClassName());
		MyActivityGroup.fenzhongs = 0; // as after a restart: the dialog opens on the saved 4 minutes
		s.findViewById(R.id.xitongtiixng).performClick();
		// Saving without picking an option keeps the stored 4 instead of writing the cleared
		// static value.
		ShadowDialog.getLatestDialog().findViewById(R.id.saveTimeBtan).performClick();
		assertEquals(4, MainActivity.preferencesGeren.getInt("fenzhong", 0));
		// Turning the switch off writes save 0 and sets ischeckeds false in first_linxue.
		SettingActivity.mCheckSwithcButton.performClick();
		assertEquals(0, MainActivity.preferencesGeren.getInt("save", 1));
		assertFalse(s.getSharedPreferences("first_linxue", 0).getBoolean("ischeckeds", true));
	}

	@Test
	public void updateShopLogos() throws Exception {
		// Logos are written to external storage, so it must be mounted and writable before the
		// download starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		open(R.id.linear04).findViewById(R.id.gengxingDianPuLogo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.qw2).performClick();
		waitFor("download", () -> "下载完成！".equals(ShadowToast.getTextOfLatestToast()));
		byte[] png = Files.readAllBytes(Paths.get("stubs/backend/placeholder.png"));
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/miao.cn.shequguanjia/dianpulogo");
		// Files are named by shop id. Matching the placeholder's length for shops 29 and 31 shows
		// both downloads finished, and one file is then compared byte for byte.
		waitFor("both logos", () -> new File(dir, "29.png").length() == png.length && new File(dir, "31.png").length() == png.length);
		assertArrayEquals(png, Files.readAllBytes(new File(dir, "31.png").toPath()));

		// The platform tab's list must then show a downloaded logo in its first row.
		main.findViewById(R.id.main_tab_addExam).performClick();
		ListView rows = PingTaiActivity.pingtaiList;
		waitFor("platform rows", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		ImageView logo = rows.getAdapter().getView(0, null, rows).findViewById(R.id.picname_hospital_s);
		waitFor("logo shown", () -> logo.getDrawable() != null);
	}

	@Test
	public void helpCentre() throws Exception {
		HelpActivity help = (HelpActivity) open(R.id.linear_yewuzhidao);
		// The page is read straight from the URL the WebView loaded, because Robolectric's shadow
		// WebView records the URL but renders nothing.
		String url = shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl();
		try (InputStream in = new URL(url).openStream()) {
			String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(page.contains("冻结金额是什么？") && page.contains("冻结金额是抢单时所扣的金额"));
		}
		// shuju() fills the static jiance groups, and the sixth entry of group 2 is that question
		// with a Q: prefix.
		help.shuju();
		assertEquals("Q:冻结金额是什么？", HelpActivity.jiance[2].getList().get(5));
		help.findViewById(R.id.titlebar_iv_right).performClick();
		assertTrue(group.getLocalActivityManager().getCurrentActivity() instanceof YiJianActivity);
	}

	@Test
	public void feedback() {
		// The help page's title bar button opens the feedback form in the same group.
		open(R.id.linear_yewuzhidao).findViewById(R.id.titlebar_iv_right).performClick();
		YiJianActivity f = (YiJianActivity) group.getLocalActivityManager().getCurrentActivity();
		f.findViewById(R.id.yijianBtns).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) f.findViewById(R.id.editNames)).setText("夜里也想接单");
		f.findViewById(R.id.draw_btn).performClick();
		((EditText) f.findViewById(R.id.editphone)).setText("1281234567");
		// The ten-digit number is refused, and the eleven-digit one after it passes.
		f.findViewById(R.id.yijianBtns).performClick();
		assertEquals("输入的手机号码不正确", ShadowToast.getTextOfLatestToast());
		((EditText) f.findViewById(R.id.editphone)).setText("13912345678");
		f.findViewById(R.id.yijianBtns).performClick();
		assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
		// A second toast follows once the submission is handled.
		waitForToast("感谢您的介意");
		// The saved record is read from index 1 of the feedback array and holds the account, the
		// content and the phone.
		JSONObject saved = backend.data.getJSONArray("feedback").getJSONObject(1);
		assertEquals(Arrays.asList("101", "夜里也想接单", "13912345678"),
				Arrays.asList(saved.getString("zhanghao"), saved.getString("content"), saved.getString("tel")));
	}
}
