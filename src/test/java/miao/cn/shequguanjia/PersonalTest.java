/*
 * Exercises the personal-centre tab and the pages it opens, checking screens against the backend's
 * staff, order, dividend and shop records. openMe creates MainActivity only once per test; on
 * later calls it blanks the username so its wait can only pass on a fresh answer. Setting main to
 * null forces a new MainActivity, which the restart test relies on. Pages opened from the centre
 * become the current activity of MyActivityGroup, so page() returns whatever was opened last.
 * Static adapter lists are cleared before each test so rows from an earlier test do not leak in.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ComponentCaller;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.time.LocalDate;

import miao.cn.shequguanjia.adapter.CaiGouDateriqiAdapter;
import miao.cn.shequguanjia.adapter.JingQiJiLuAdapter;
import miao.cn.shequguanjia.adapter.PeiSongDateriqiAdapter;
import miao.cn.shequguanjia.adapter.ShowOneCaiGouAdapter;
import miao.cn.shequguanjia.adapter.ShowOnePeiSongAdapter;
import miao.cn.shequguanjia.adapter.jinQibaijianAdapter;
import miao.cn.shequguanjia.geren.JiLuXiangQingYeMianActivity;
import miao.cn.shequguanjia.group.MyActivityGroup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre ("third" tab): profile, avatar, clock-in, order records, dividends, on-site shop location. */
public class PersonalTest extends AppTestBase {
	/**
	 * Null until openMe first runs; tests set it back to null to get a new app instance.
	 */
	private MainActivity main;

	@Before
	public void emptyLists() {
		// These adapters keep their rows in static collections that outlive any activity; without
		// clearing them, the counts checked by waitForRows would include rows from earlier tests.
		JingQiJiLuAdapter.listmap.clear();
		ShowOneCaiGouAdapter.socge.clear();
		ShowOnePeiSongAdapter.socgepeisong.clear();
		CaiGouDateriqiAdapter.listmap.clear();
		PeiSongDateriqiAdapter.listmap.clear();
		jinQibaijianAdapter.infos.clear();
	}

	/** Starts the app (once) and opens the personal centre; returns once its (re)loaded answer is on screen. */
	private MyActivity openMe() {
		if (main == null) {
			main = Robolectric.buildActivity(MainActivity.class).setup().get();
		} else {
			((TextView) group().getLocalActivityManager().getActivity("third").findViewById(R.id.username)).setText("");
		}
		main.findViewById(R.id.main_tab_message).performClick();
		MyActivity me = (MyActivity) group().getLocalActivityManager().getActivity("third");
		// The staff id is read from the saved preferences, so changing yuangongid before openMe
		// switches which backend profile the wait expects.
		String id = app.getSharedPreferences("first_haoning", 0).getString("yuangongid", "");
		JSONObject s = backend.staff(id);
		// The expected text is the zhiwu field and the name field joined by two tab characters.
		waitFor("personal centre", () -> text(me, R.id.username).equals(s.getString("zhiwu") + "\t\t" + s.getString("name")));
		return me;
	}

	private MyActivityGroup group() {
		return (MyActivityGroup) main.getLocalActivityManager().getActivity("third");
	}

	private Activity page() {
		return group().getLocalActivityManager().getCurrentActivity();
	}

	private Activity platform() {
		// The platform page is the current activity of the "first" tab group, reached through
		// MainActivity's local activity manager.
		return ((ActivityGroup) main.getLocalActivityManager().getActivity("first")).getLocalActivityManager().getCurrentActivity();
	}

	/** Waits until the avatar from the profile's URL has replaced the placeholder. */
	private static ImageView waitForAvatar(MyActivity me) {
		ImageView avatar = me.findViewById(R.id.tx_icon);
		// The placeholder is also a BitmapDrawable, so the type check alone is not enough; the
		// wait passes only once the shadow bitmap's description no longer names the placeholder
		// resource.
		waitFor("avatar", () -> avatar.getDrawable() instanceof BitmapDrawable
				&& !shadowOf(((BitmapDrawable) avatar.getDrawable()).getBitmap()).getDescription().contains("dianpuwuwang_icon"));
		return avatar;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static View row(ListView list, int i) {
		// Passes a null convertView, so each call binds a new row.
		return list.getAdapter().getView(i, null, list);
	}

	private static ListView waitForRows(Activity a, int id, int n) {
		return waitForRows((ListView) a.findViewById(id), n);
	}

	private static ListView waitForRows(ListView list, int n) {
		// The adapter can still be null just after the page opens, so it is checked before the
		// count.
		waitFor(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == n);
		return list;
	}

	@Test
	public void personalCentreShowsTheStaffProfile() {
		signedIn();
		MyActivity me = openMe();
		// Staff 101 gets a masked phone number, a balance and a visible dividends row; staff 103
		// below has no balance, so that field shows a prompt text, the order-figure label changes
		// and the dividends row is hidden.
		assertEquals("138*****01", text(me, R.id.telephone));
		assertEquals("53.10", text(me, R.id.beiYongJin_money));
		assertEquals("3.00", text(me, R.id.jiedannums));
		assertEquals("接单奖", text(me, R.id.jiedanname));
		assertEquals("第一时段：签到", text(me, R.id.qiandaola));
		assertEquals(View.VISIBLE, me.findViewById(R.id.linear06s).getVisibility());
		assertEquals("", text(me, R.id.shouquans));
		waitForAvatar(me);

		// commit writes synchronously, so the openMe that follows already reads the new id.
		app.getSharedPreferences("first_haoning", 0).edit().putString("yuangongid", "103").commit();
		openMe();
		assertEquals("去充值", text(me, R.id.beiYongJin_money));
		assertEquals("接单额", text(me, R.id.jiedanname));
		assertEquals("0.00", text(me, R.id.jiedannums));
		assertEquals("签到", text(me, R.id.qiandaola));
		assertEquals(View.GONE, me.findViewById(R.id.linear06s).getVisibility());
		assertEquals("未授权", text(me, R.id.shouquans));
		// For staff 103 the records entry has nothing to show, so a toast appears instead of a new
		// page.
		me.findViewById(R.id.linear03).performClick();
		waitForToast("暂无可显示信息");
	}

	private static ShadowActivity shadow(Activity a) {
		return Shadow.extract(a);
	}

	/** Hands a camera/gallery result to the tab host for its embedded "third" group, as the system does. */
	private void deliver(ShadowActivity.IntentForResult request, Intent data) {
		// dispatchActivityResult is not public, so it is called reflectively with the embedded
		// group's id "third", the "photo" tag and a null ComponentCaller; MainActivity's
		// LocalActivityManager then passes the result to the group.
		ReflectionHelpers.callInstanceMethod(main, "dispatchActivityResult", ClassParameter.from(String.class, "third"),
				ClassParameter.from(int.class, request.requestCode), ClassParameter.from(int.class, Activity.RESULT_OK),
				ClassParameter.from(Intent.class, data), ClassParameter.from(ComponentCaller.class, null),
				ClassParameter.from(String.class, "photo"));
	}

	@Test
	public void aPhotoFromCameraOrGalleryBecomesTheUploadedAvatar() throws Exception {
		signedIn();
		MyActivity me = openMe();
		ImageView avatar = waitForAvatar(me);
		avatar.performClick();
		// Tapping the avatar shows the photo panel on MainActivity rather than inside the group,
		// so its buttons are looked up through main.
		assertEquals(View.VISIBLE, main.findViewById(R.id.lineartouxiang).getVisibility());

		main.findViewById(R.id.touxiangPaiZhao).performClick();
		ShadowActivity.IntentForResult camera = shadow(main).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Bitmap shot = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		deliver(camera, new Intent().putExtra("data", shot));
		// The camera result comes from the data extra and is shown as is, so the very same Bitmap
		// instance ends up in the ImageView.
		assertSame(shot, ((BitmapDrawable) avatar.getDrawable()).getBitmap());

		main.findViewById(R.id.touxiangTukus).performClick();
		ShadowActivity.IntentForResult gallery = shadow(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// The picked URI is backed by a registered stream of a real PNG file, so the gallery path
		// has image bytes to decode.
		shadowOf(app.getContentResolver()).registerInputStream(picked, new FileInputStream("stubs/backend/placeholder.png"));
		deliver(gallery, new Intent().setData(picked));
		assertNotSame(shot, ((BitmapDrawable) avatar.getDrawable()).getBitmap());

		main.findViewById(R.id.touxiangShangchuan).performClick();
		waitForToast("上传成功");
		assertEquals(View.GONE, main.findViewById(R.id.lineartouxiang).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_tab_group).getVisibility());
		assertEquals("http://www.service.example/MshcWeb/upload/101.png", backend.staff("101").getString("image"));
		// The uploaded bytes must equal the file the group wrote before uploading, and the stored
		// image URL is built from staff id 101.
		assertArrayEquals(Files.readAllBytes(MyActivityGroup.file.toPath()), backend.uploads.get("101.png"));
	}

	@Test
	public void clockingInAndOutDrivesThePlatformList() {
		signedIn();
		// clockstatus 0 and nus 0 leave the staff off duty with no clock-in recorded, and
		// clockstus is a static field, so it is cleared to drop any value set by an earlier test.
		backend.staff("101").put("clockstatus", "0");
		backend.staff("101").put("status", 0);
		app.getSharedPreferences("first_haoning", 0).edit().putInt("nus", 0).commit();
		MyActivity.clockstus = null; // as on a fresh start: unknown until the profile answers
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_message).performClick();
		// This click happens before the profile has answered, while clockstus is still null; the
		// dialog checked below comes from the later click.
		group().getLocalActivityManager().getActivity("third").findViewById(R.id.linear_zuoyeqiandao).performClick();
		MyActivity me = openMe();
		assertEquals("签到", text(me, R.id.qiandaola));
		// Each confirmed clock toggles state: the first gives clockstatus 1, status 1 and nus 1,
		// and the platform list loads; the second gives clockstatus 2, status 0 and nus 0, and the
		// list is hidden behind the off-duty image.
		me.findViewById(R.id.linear_zuoyeqiandao).performClick();
		TextView state = ShadowDialog.getLatestDialog().findViewById(R.id.dakastate);
		assertEquals("状态:第一时段 签到", state.getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.dakaqueding).performClick();
		assertEquals("第一时段 签到", text(me, R.id.qiandaola));
		waitFor("on duty", () -> app.getSharedPreferences("first_haoning", 0).getInt("nus", 0) == 1);
		assertEquals("1", backend.staff("101").getString("clockstatus"));
		assertEquals(1, backend.staff("101").getIntValue("status"));
		main.findViewById(R.id.main_tab_addExam).performClick();
		waitForRows(platform(), R.id.pingtai_list, 2);
		assertEquals(View.VISIBLE, platform().findViewById(R.id.pingtai_list).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.ligangimg).getVisibility());

		openMe().findViewById(R.id.linear_zuoyeqiandao).performClick();
		assertEquals("状态:第一时段 离岗", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dakastate)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.dakaqueding).performClick();
		waitFor("off duty", () -> app.getSharedPreferences("first_haoning", 0).getInt("nus", 1) == 0);
		assertEquals("2", backend.staff("101").getString("clockstatus"));
		assertEquals(0, backend.staff("101").getIntValue("status"));
		main.findViewById(R.id.main_tab_addExam).performClick();
		assertEquals(View.GONE, platform().findViewById(R.id.pingtai_list).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.ligangimg).getVisibility());

		backend.staff("101").put("clockstatus", "8");
		openMe().findViewById(R.id.linear_zuoyeqiandao).performClick();
		// With clockstatus set to 8, the click ends in a toast rather than a confirm dialog.
		waitForToast("今日签到已满");
	}

	@Test
	public void deliveryRecordsOpenTheirDaysAndOrders() {
		signedIn();
		openMe().findViewById(R.id.linear03).performClick();
		JieDanNumActivity records = (JieDanNumActivity) page();
		// The records page fills two lists, per-order rows in jiedanList and per-day totals in
		// jiedanListriqis; the summary fields come from the same backend answer.
		ListView orders = waitForRows(records, R.id.jiedanList, 3);
		View r = row(orders, 0);
		assertTrue(shows(r, "201605180007") && shows(r, "2016-05-18 09:02") && shows(r, "20.40") && shows(r, "39分钟")
				&& shows(r, "奖励：1.00"));
		assertTrue(shows(row(orders, 1), "201605170009") && shows(row(orders, 2), "201605170008"));
		assertEquals("3.00", text(records, R.id.cgje));
		assertEquals("5", text(records, R.id.dqjd));
		assertEquals("1", text(records, R.id.pjtext));
		ListView days = waitForRows(records, R.id.jiedanListriqis, 2);
		assertTrue(shows(row(days, 0), "2016-05-18") && shows(row(days, 0), "金额:20.40"));
		assertTrue(shows(row(days, 1), "金额:42.80") && shows(row(days, 1), "说明: 已评价1, 未评价0, 取消1"));

		// Clicking position 1 opens the second day; the page it starts becomes the group's current
		// activity and is read back through page().
		days.performItemClick(row(days, 1), 1, 1);
		PeiSongZhanghuJiluDateActivity day = (PeiSongZhanghuJiluDateActivity) page();
		assertEquals("2016-05-17", text(day, R.id.titlebar_tv));
		ListView dayOrders = waitForRows(day, R.id.mingxiList, 2);
		assertTrue(shows(row(dayOrders, 1), "201605170008") && shows(row(dayOrders, 1), "55分钟")
				&& shows(row(dayOrders, 1), "奖励：2.00"));

		// The click goes to a view inside the row, so the row's own listener opens the detail
		// rather than the list's item listener.
		row(dayOrders, 1).findViewById(R.id.peisongjiludate).performClick();
		JiLuXiangQingYeMianActivity detail = (JiLuXiangQingYeMianActivity) page();
		ListView lines = waitForRows(detail, R.id.baijianxq_jingqi, 2);
		assertTrue(shows(row(lines, 0), "香蕉(斤)") && shows(row(lines, 1), "红富士苹果(斤)"));
		assertEquals("鲜果坊", text(detail, R.id.nameDianPu_jingqi));
		assertEquals("￥20.80", text(detail, R.id.shifukauns_jingqi));
	}

	@Test
	public void recordsOpenedAgainAfterARestartListEachOrderOnceAndNoOrdersStopTheSpinner() {
		signedIn();
		openMe().findViewById(R.id.linear03).performClick();
		waitForRows(page(), R.id.jiedanList, 3);
		// Setting main to null makes openMe build a new MainActivity; the count must stay at 3, so
		// orders are not listed twice when the records page is filled again.
		main = null;
		openMe().findViewById(R.id.linear03).performClick();
		waitForRows(page(), R.id.jiedanList, 3);

		main = null;
		MyActivity me = openMe();
		// With no orders at all the page has nothing to fill, so the only sign the load finished
		// is the progress view being hidden.
		backend.data.getJSONArray("orders").clear();
		me.findViewById(R.id.linear03).performClick();
		Activity records = page();
		waitFor("spinner stops", () -> records.findViewById(R.id.jiedanPro).getVisibility() == View.GONE);
	}

	@Test
	public void purchaseRecordsTotalCostsPerDay() {
		signedIn();
		// show set to 1 switches the records page to purchase records: the days show cost totals
		// of 17.40 and 17.80, and the header total is checked on its own.
		backend.staff("101").put("show", "1");
		openMe().findViewById(R.id.linear03).performClick();
		JieDanNumActivity records = (JieDanNumActivity) page();
		ListView days = waitForRows(records, R.id.jiedanListriqis, 2);
		assertTrue(shows(row(days, 0), "金额:17.40") && shows(row(days, 1), "金额:17.80"));
		assertEquals("41.20", text(records, R.id.cgje));

		days.performItemClick(row(days, 1), 1, 1);
		CaiGouZhanghuJiluDateActivity day = (CaiGouZhanghuJiluDateActivity) page();
		ListView dayOrders = waitForRows(day, R.id.mingxiList, 2);
		assertTrue(shows(row(dayOrders, 0), "201605170009") && shows(row(dayOrders, 1), "评价：送货及时，服务很好"));
	}

	@Test
	public void dividendsShowTheSixFiguresAndThePicture() {
		signedIn();
		// Entries are added for today and for one month back, so the page's day- and month-based
		// figures get known inputs; fenhong6 reaching 28.50 is used as the sign that the answer
		// has arrived.
		LocalDate today = LocalDate.now();
		JSONObject d = backend.find("dividends", "yuangongid", "101");
		d.getJSONArray("fans").add(new JSONObject().fluentPut("name", "孙女士").fluentPut("date", today.toString()));
		d.getJSONArray("records").add(new JSONObject().fluentPut("date", today.toString()).fluentPut("jine", "3.00"));
		d.getJSONArray("records").add(new JSONObject().fluentPut("date", today.minusMonths(1).toString()).fluentPut("jine", "5.00"));
		openMe().findViewById(R.id.linear06s).performClick();
		FenHongActivity page = (FenHongActivity) page();
		waitFor("dividends", () -> text(page, R.id.fenhong6).equals("￥28.50"));
		assertEquals("1", text(page, R.id.fenhong1));
		assertEquals("4", text(page, R.id.fenhong2));
		assertEquals("￥3.00", text(page, R.id.fenhong3));
		assertEquals("￥3.00", text(page, R.id.fenhong4));
		assertEquals("￥5.00", text(page, R.id.fenhong5));
		ImageView picture = page.findViewById(R.id.img_fenhong);
		waitFor("picture", () -> picture.getDrawable() != null);
	}

	@Test
	public void aManagerStoresTheCurrentLocationForAShop() {
		signedIn();
		backend.staff("101").put("zhiwu", "管理");
		// The manager role is set both in the backend profile and in the saved zus1 preference the
		// app reads locally, and the location entry then shows.
		app.getSharedPreferences("first_haoning", 0).edit().putString("zus1", "管理").commit();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.92);
		fix.setLongitude(116.41);
		fix.setTime(System.currentTimeMillis());
		// The shadow LocationManager returns this fix as the last known GPS location; the chosen
		// shop then stores the longitude as x and the latitude as y, compared to within 1e-9.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		MyActivity me = openMe();
		assertEquals(View.VISIBLE, me.findViewById(R.id.linear_dingwei).getVisibility());
		me.findViewById(R.id.linear_dingwei).performClick();
		ListView shops = waitForRows((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dianpuListView), 2);
		assertTrue(shows(row(shops, 0), "幸福里便利店") && shows(row(shops, 1), "鲜果坊"));
		// Row 1 selects shop 31, whose record receives the coordinates.
		shops.performItemClick(row(shops, 1), 1, 1);
		waitForToast("现场定位成功");
		JSONObject shop = backend.find("shops", "id", "31");
		assertEquals(116.41, shop.getDoubleValue("x"), 1e-9);
		assertEquals(39.92, shop.getDoubleValue("y"), 1e-9);
	}
}
