/*
 * Covers the platform tab, which MainActivity embeds as the current activity of its "first" group;
 * page(main) reaches it, and list, row and waitForRows read its adapter by index. Tests shape the
 * backend and saved preferences first, then act through tab clicks, pulls, the reminder service or
 * the gesture start screen. They check rows, whether the list or the off-duty image is visible,
 * toasts and backend fields. DituDingwei.loc is static, so it is cleared after every test and
 * again at the start of the location test, and no fix carries over between tests.
 */
package miao.cn.shequguanjia;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.TimeUnit;

import miao.cn.shequguanjia.group.MyActivityGroup;
import miao.cn.shequguanjia.service.MyService;
import miao.cn.shequguanjia.utils.DatePadUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The platform tab: the grabbable orders, pull to refresh, new-order reminders and the location failure report. */
public class PlatformTest extends AppTestBase {

	private static PingTaiActivity page(MainActivity main) {
		// Looked up again on each call, because a new MainActivity brings a new group and page.
		return (PingTaiActivity) ((ActivityGroup) main.getLocalActivityManager().getActivity("first")).getLocalActivityManager()
				.getCurrentActivity();
	}

	private static ListView list(PingTaiActivity page) {
		return page.findViewById(R.id.pingtai_list);
	}

	private static View row(PingTaiActivity page, int i) {
		// Binds a new row for index i with no recycled view.
		return list(page).getAdapter().getView(i, null, list(page));
	}

	private static void waitForRows(PingTaiActivity page, int n) {
		waitFor(n + " rows", () -> list(page).getAdapter() != null && list(page).getAdapter().getCount() == n);
	}

	@After
	public void forgetTheFix() {
		DituDingwei.loc = null;
	}

	@Test
	public void signedInStaffSeesTheOrdersToGrab() throws Exception {
		signedIn();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		PingTaiActivity page = page(main);
		waitForRows(page, 2);
		View r = row(page, 1);
		assertTrue(shows(r, "幸福里便利店") && shows(r, "幸福里小区5号楼2单元301") && shows(r, "2016-05-20 08:40")
				&& shows(r, "201605200001") && shows(r, "待抢单"));
		assertEquals(View.GONE, MainActivity.ligangimg.getVisibility());

		// Setting every order to status 5 leaves nothing to grab, so entering the tab again shows
		// the empty-list hints.
		for (Object o : backend.data.getJSONArray("orders")) {
			((JSONObject) o).put("status", "5");
		}
		main.findViewById(R.id.main_tab_addExam).performClick();
		waitFor("pull-down hints", () -> page.findViewById(R.id.pt_xianshi).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, page.findViewById(R.id.pt_xiala).getVisibility());

		backend.reset();
		// After the reset, a supplier (zus1 set accordingly, id 102) sees in the same list the
		// orders waiting for hand-over instead of those to grab.
		app.getSharedPreferences("first_haoning", 0).edit().putString("zus1", "供应").putString("yuangongid", "102").commit();
		main.findViewById(R.id.main_tab_addExam).performClick();
		waitForRows(page, 2);
		assertTrue(shows(row(page, 1), "201605190003") && shows(row(page, 1), "待交货"));
	}

	@Test
	public void offDutyShowsThePictureInsteadOfTheList() {
		signedIn();
		// 86400000 ms is one day, so the saved sign-in day is yesterday and does not count as
		// today: the pull shows no toast and the tab shows the off-duty image instead of the list.
		String yesterday = DatePadUtils.transferLongToDate("yyyy-MM-dd", System.currentTimeMillis() - 86400000L);
		app.getSharedPreferences("haoHingTimeDate", 0).edit().putString("qiandaoday", yesterday).commit();
		online();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		pull(page(main).findViewById(R.id.pull_refresh));
		assertNull(ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.main_tab_addExam).performClick();
		assertEquals(View.GONE, list(page(main)).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.ligangimg).getVisibility());

		// Removing the key entirely gives the same off-duty result on a new MainActivity, even
		// before the tab is clicked.
		app.getSharedPreferences("haoHingTimeDate", 0).edit().remove("qiandaoday").commit();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.ligangimg).getVisibility());
		main.findViewById(R.id.main_tab_addExam).performClick();
		assertEquals(View.GONE, list(page(main)).getVisibility());
	}

	@Test
	public void pullingReloadsTheListWhenOnline() {
		signedIn();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		PingTaiActivity page = page(main);
		waitForRows(page, 2);
		pull(page.findViewById(R.id.pull_refresh));
		// Offline, the pull only shows the no-network toast; once online, the order moved to
		// status 1 drops out of the reload, leaving one row.
		waitForToast("当前没有网络或者流量未开启");

		online();
		backend.find("orders", "danhao", "201605200002").put("status", "1");
		pull(page.findViewById(R.id.pull_refresh));
		waitForRows(page, 1);
		assertTrue(shows(row(page, 0), "201605200001"));

		backend.staff("101").put("beiyongjin", "?"); // the server fails on it
		pull(page.findViewById(R.id.pull_refresh));
		waitForToast("网络异常");
	}

	@Test
	public void reminderAtTheSavedIntervalShowsNewOrders() {
		signedIn();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		PingTaiActivity page = page(main);
		waitForRows(page, 2);
		main.findViewById(R.id.main_tab_message).performClick();
		ActivityGroup my = (ActivityGroup) main.getLocalActivityManager().getActivity("third");
		my.getLocalActivityManager().getCurrentActivity().findViewById(R.id.linear04).performClick();
		my.getLocalActivityManager().getCurrentActivity().findViewById(R.id.mCheckSwithcButton).performClick();
		Dialog interval = ShadowDialog.getLatestDialog();
		interval.findViewById(R.id.setting_time_five).performClick();
		interval.findViewById(R.id.saveTimeBtan).performClick();
		// The chosen option is saved as fenzhong 2 in haoHingTimeDate, and the switch starts
		// MyService.
		assertEquals(2, app.getSharedPreferences("haoHingTimeDate", 0).getInt("fenzhong", 0));
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(MyService.class.getName(), started.getComponent().getClassName());
		// Robolectric records startService without running it, so the service is created and given
		// one start command here.
		Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);

		JSONObject order = (JSONObject) backend.find("orders", "danhao", "201605200001").clone();
		order.put("danhao", "201605200011");
		order.put("cretdate", "2016-05-20 09:30");
		backend.data.getJSONArray("orders").add(order);
		// After one minute of main-looper time the list still has two rows; only after a second
		// minute does the new order appear, at the top.
		ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
		assertEquals(2, list(page).getAdapter().getCount());
		ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
		waitForRows(page, 3);
		assertTrue(shows(row(page, 0), "201605200011"));

		new Instrumentation().callActivityOnDestroy(page);
		// Destroying the page must leave no receiver registered for the com.jone.broad action.
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent("com.jone.broad")).isEmpty());
	}

	@Test
	public void locationFailureOpensTheDialogAndIsReported() {
		forgetTheFix();
		signedIn();
		backend.staff("101").put("zhiwu", "管理");
		app.getSharedPreferences("first_haoning", 0).edit().putString("zus1", "管理").commit();
		ShouShiActivity start = Robolectric.buildActivity(ShouShiActivity.class).setup().get();
		waitFor("staff id", () -> "101".equals(app.getSharedPreferences("first_haoning", 0).getString("yuangongid", "")));
		Gestures.draw(start.findViewById(R.id.pointView), "1235");
		waitFor("main", () -> shadowOf(start).peekNextStartedActivity() != null);
		MainActivity main = next(start, MainActivity.class);
		main.findViewById(R.id.main_tab_message).performClick();
		MyActivityGroup.MY_GROUP.getLocalActivityManager().getCurrentActivity().findViewById(R.id.linear_dingwei).performClick();
		ListView shops = ShadowDialog.getLatestDialog().findViewById(R.id.dianpuListView);
		waitFor("shops", () -> shops.getAdapter() != null && shops.getAdapter().getCount() > 0);
		// Only the position matters, so a null view is passed; the location type stored in
		// DituDingwei.loc is then checked.
		shops.performItemClick(null, 0, 0);
		assertEquals(167, DituDingwei.loc.getLocType());

		// A new MainActivity finds the failure reported to the backend as zuobiao 1 and shows the
		// dialog; one button only toasts and keeps the dialog open, and the other opens the
		// app-details settings page for this package.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor("failure recorded", () -> "1".equals(backend.staff("101").getString("zuobiao")));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_gengxin).performClick();
		assertEquals("请开启定位权限", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_jujue).performClick();
		Intent settings = shadowOf((android.app.Activity) again).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:miao.cn.shequguanjia", settings.getData().toString());
	}
}
