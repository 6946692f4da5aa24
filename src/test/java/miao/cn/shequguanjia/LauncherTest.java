/*
 * Tests the launcher flows by building ShouShiActivity or SheBeiActivity against the first_haoning
 * and first_wang preferences and the backend's staff records, then following started intents,
 * toasts and dialogs. registered prepares both sides of a device seen before; tests that leave
 * parts out check where the launcher sends a device that lacks them.
 */
package miao.cn.shequguanjia;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's jobs: device check, registration, gesture login, update check and the guide. */
public class LauncherTest extends AppTestBase {

	private SharedPreferences prefs() {
		return app.getSharedPreferences("first_haoning", 0);
	}

	/** A device registered before: the app has the account, the server knows the IMEI, the guide was seen. */
	private void registered() {
		// Binds staff 101 on the server side, matching the account the next line stores on the
		// device.
		backend.staff("101").put("shebei", IMEI);
		prefs().edit().putBoolean("nm", false).putString("szh1", "13800000001").commit();
		// With this key present the guide counts as seen; the guide test leaves it out.
		app.getSharedPreferences("first_wang", 0).edit().putString("yingdaodialog", "chouti").commit();
	}

	private ShouShiActivity launch() {
		ShouShiActivity a = Robolectric.buildActivity(ShouShiActivity.class).setup().get();
		return a;
	}

	@Test
	public void firstLaunchOpensRegistration() {
		ShouShiActivity a = launch();
		SheBeiActivity reg = next(a, SheBeiActivity.class);
		// With no stored account the launcher goes straight to registration and passes the
		// device's IMEI as shenfen.
		assertEquals(IMEI, reg.getIntent().getStringExtra("shenfen"));
	}

	@Test
	public void unknownDeviceIsSentToRegistration() {
		// The device has an account, but no staff record is bound to its IMEI, so the launcher
		// sends it to registration.
		prefs().edit().putBoolean("nm", false).putString("szh1", "13800000001").commit();
		ShouShiActivity a = launch();
		waitFor("registration", () -> shadowOf(a).peekNextStartedActivity() != null
				&& shadowOf(a).peekNextStartedActivity().getComponent().getClassName().endsWith("SheBeiActivity"));
	}

	@Test
	public void registrationChecksTheStaffAndBindsTheDevice() {
		// Staff 102 starts out holding this IMEI, so a successful registration must move the
		// binding to 101 and clear it from 102.
		backend.staff("102").put("shebei", IMEI);
		SheBeiActivity reg = Robolectric.buildActivity(SheBeiActivity.class,
				new Intent().putExtra("shenfen", IMEI)).setup().get();
		TextView ok = reg.findViewById(R.id.registerSheBeiId);
		ok.performClick();
		assertEquals("数据不能为空", ShadowToast.getTextOfLatestToast());

		((EditText) reg.findViewById(R.id.zhanghaoId)).setText("13800000001");
		((EditText) reg.findViewById(R.id.zhiwuId)).setText("配送");
		((EditText) reg.findViewById(R.id.nameId)).setText("王强");
		((EditText) reg.findViewById(R.id.psdIds)).setText("9999");
		ok.performClick();
		// With every field filled, 9999 is refused as an invalid identity, while 1235 below is
		// accepted.
		waitForToast("注册设备身份无效");

		((EditText) reg.findViewById(R.id.psdIds)).setText("1235");
		ok.performClick();
		waitFor("gesture screen", () -> shadowOf(reg).peekNextStartedActivity() != null);
		next(reg, ShouShiActivity.class);
		assertEquals(IMEI, backend.staff("101").getString("shebei"));
		assertEquals("", backend.staff("102").getString("shebei"));
		// Registration also writes the device side: nm false, the account and nus 1.
		assertFalse(prefs().getBoolean("nm", true));
		assertEquals("13800000001", prefs().getString("szh1", ""));
		assertEquals(1, prefs().getInt("nus", 0));
	}

	@Test
	public void registeredDeviceStoresStaffAndCommunity() {
		registered();
		launch();
		// The staff id, community name and community id are written by the launcher from the
		// server's record of the bound staff.
		waitFor("staff id", () -> "101".equals(prefs().getString("yuangongid", "")));
		assertEquals("幸福里社区", prefs().getString("shequmingcheng", ""));
		assertEquals("7", prefs().getString("shequid", ""));
	}

	@Test
	public void gestureLoginOpensTheTabs() {
		registered();
		ShouShiActivity a = launch();
		waitFor("staff id", () -> "101".equals(prefs().getString("yuangongid", "")));
		// Calling the pattern callback with an empty string gives the drawing-error toast straight
		// away.
		a.onPatterChange("");
		assertEquals("绘制错误", ShadowToast.getTextOfLatestToast());
		Gestures.draw(a.findViewById(R.id.pointView), "1478");
		waitForToast("密码验证失败");
		// 1235 is the password accepted at registration; drawn as dots 1, 2, 3, 5 it opens
		// MainActivity.
		Gestures.draw(a.findViewById(R.id.pointView), "1235");
		waitFor("main", () -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void forgottenPasswordShowsTheHint() {
		registered();
		ShouShiActivity a = launch();
		View shoushi = a.findViewById(R.id.shoushi);
		// The forgot-password link is taken as the last child of the shoushi container.
		TextView forgot = (TextView) ((android.view.ViewGroup) shoushi).getChildAt(((android.view.ViewGroup) shoushi).getChildCount() - 1);
		assertEquals("忘记密码", forgot.getText().toString());
		forgot.performClick();
		assertEquals("请联系社区管理员修改登陆密码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void optionalUpdateShowsNotesThenDownloads() {
		registered();
		// Raising banbenhao to 2 makes the launcher offer an update, optional while jibie keeps
		// its value.
		backend.data.getJSONObject("version").put("banbenhao", 2);
		ShouShiActivity a = launch();
		waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) d.findViewById(R.id.shengjiName)).getText().toString().contains("修复了若干问题\n提升了稳定性"));
		d.findViewById(R.id.btnsUpdate).performClick();
		Dialog download = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, download.findViewById(R.id.yewutiaoshi).getVisibility());
		// The stand-in's package is not signed like the installed app, so the installer is not handed it.
		waitForToast("安装包校验失败");
		assertEquals("下载进度:100 %", ((TextView) download.findViewById(R.id.jingdu_guanjia)).getText().toString());
		// After the failed check no installer or other activity has been started.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void forcedUpdateDownloadsAtOnce() {
		registered();
		backend.data.getJSONObject("version").put("banbenhao", 2);
		// With jibie 1 the update is forced: the first dialog seen is already the download one,
		// with its progress bar and yewutiaoshi shown.
		backend.data.getJSONObject("version").put("jibie", "1");
		launch();
		waitFor("download dialog", () -> ShadowDialog.getLatestDialog() != null);
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull(d.findViewById(R.id.progressBarLogos_guanjia));
		assertEquals(View.VISIBLE, d.findViewById(R.id.yewutiaoshi).getVisibility());
	}

	@Test
	public void noUpdateShowsNoDialog() {
		registered();
		launch();
		waitFor("staff id", () -> "101".equals(prefs().getString("yuangongid", "")));
		// No dialog at all has been created by the time the launcher stores the staff id.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void guideShowsOnceThenNotAgain() {
		prefs().edit().putBoolean("nm", false).putString("szh1", "13800000001").commit();
		backend.staff("101").put("shebei", IMEI);
		ShouShiActivity a = launch();
		// Without the first_wang key the launcher starts the guide, whose picture is set only
		// after a wait.
		YingDaoDialog guide = next(a, YingDaoDialog.class);
		ImageView picture = guide.findViewById(R.id.yindao_dianpu_img);
		waitFor("guide picture", () -> picture.getDrawable() != null);
		ShouShiActivity again = launch();
		waitFor("staff id", () -> "101".equals(prefs().getString("yuangongid", "")));
		// The second launch starts nothing, since the guide has already been shown once.
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
