/*
 * Logs in as the seed user, builds its own MainActivity3 and drives its four tab pages: the home
 * screen with its index line, slides and tiles, the message centre with paging and channels, the
 * points page with its history, and the Mine page. Embedded pages are reached through the main
 * screen's LocalActivityManager or the pages' static act fields. Every screen they start is read
 * back from the application as an intent by started(), which consumes it, and detail pages are
 * built from those intents to check the server page their web view loads.
 */
package com.dalvebex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.business.accidenttreatment.activity.AccidentTreatment;
import com.dalvebex.business.businessconsulting.activity.BusinessConsultDetail;
import com.dalvebex.business.businessconsulting.activity.BusinessConsulting;
import com.dalvebex.business.congestionalarm.activity.CongestionAlarm;
import com.dalvebex.business.drivingtest.activity.DrivingTest;
import com.dalvebex.business.homescreen.activity.HomeScreenActivity;
import com.dalvebex.business.illegalreporting.activity.IllegalReporting;
import com.dalvebex.business.integral.activity.MyIntegralActivity;
import com.dalvebex.business.integral.activity.MyIntegralHistory;
import com.dalvebex.business.login.activity.LoginActivity;
import com.dalvebex.business.main.activity.MainActivity3;
import com.dalvebex.business.main.entity.MyViewPager;
import com.dalvebex.business.opinionssuggestions.activity.OpinionsSuggestions;
import com.dalvebex.business.policepublicity.activity.PolicePublicity;
import com.dalvebex.business.roadguidance.activity.RoutePlanDemo;
import com.dalvebex.business.safetypublicity.activity.SafetyPublicity;
import com.dalvebex.business.settingActivity.activity.MineActivity;
import com.dalvebex.business.settingActivity.activity.MyDrivingLicense;
import com.dalvebex.business.settingActivity.activity.MyInfo;
import com.dalvebex.business.settingActivity.activity.ShareDownload;
import com.dalvebex.business.settingActivity.activity.ShareDownloadPic;
import com.dalvebex.business.situationfeedback.activity.SituationFeedback;
import com.dalvebex.business.smsmove.activity.SMSmove;
import com.dalvebex.business.trafficbroadcast.activity.TrafficBroadcast;
import com.dalvebex.business.trafficbulletin.activity.TrafficBulletin;
import com.dalvebex.business.trafficcontrolnews.activity.TrafficControlNews;
import com.dalvebex.business.vehicle.activity.VehicleList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The main screen's tabs, home, message centre, points and Mine, logged in as the seed user. */
public class MainTest extends AppTest {
	private MainActivity3 main;

	@Before
	public void setUp() {
		login(PHONE, PASSWORD);
		// Consumes the intent for the main screen that the login started, so later started() calls
		// see only intents this test causes.
		started(); // the main screen the login started: this test builds its own
		main = Robolectric.buildActivity(MainActivity3.class).setup().get();
		// Waits for the pages' first requests to be answered before any test reads them.
		settle();
	}

	/** An embedded page by its LocalActivityManager key (MainActivity3 keeps its own manager). */
	private Activity page(String key) {
		// Reads the private manager field by reflection; getActivity returns the embedded page
		// stored under that key.
		return ((LocalActivityManager) ReflectionHelpers.getField(main, "manager")).getActivity(key);
	}

	/** What the app started last (the embedded pages start through the main screen). */
	private static Intent started() {
		// Each call removes the intent it returns; when nothing has started since, it returns
		// null, as the coming-soon tiles expect.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the detail page an intent asks for and returns the server's page its WebView loads. */
	private static String detailUrl(Intent i) {
		return loadedUrl(Robolectric.buildActivity(BusinessConsultDetail.class, i).setup().get());
	}

	/** The bottom bar switches the four pages, each showing its content. */
	@Test
	public void tabsSwitchPages() {
		MyViewPager pager = (MyViewPager) main.findViewById(R.id.myViewPager1);
		click(main, R.id.linear_plan);
		// linear_plan selects pager item 1, linear_setting1 item 3 and linear_train item 0; the
		// points tab is checked through its balance instead.
		assertEquals(1, pager.getCurrentItem());
		until("news", () -> screen(page("StudyPlanActivity").getWindow().getDecorView()).contains("市区新增六处电子警察抓拍点"));
		click(main, R.id.linear_dynamic);
		// The points page is read through MyIntegralActivity.act once its balance shows 29.
		until("points", () -> text(MyIntegralActivity.act, R.id.myIntegral).equals("29"));
		click(main, R.id.linear_setting1);
		assertEquals(3, pager.getCurrentItem());
		assertTrue(screen(MineActivity.actM.getWindow().getDecorView()).contains("v1.0"));
		click(main, R.id.linear_train);
		assertEquals(0, pager.getCurrentItem());
		assertTrue(main.findViewById(R.id.linear_train).isSelected());
		assertFalse(main.findViewById(R.id.linear_setting1).isSelected());
		// Returning home puts focus on the index line, and the bar marks only the home tab as
		// selected.
		assertTrue(HomeScreenActivity.act.findViewById(R.id.tv_intro).isFocused());
	}

	/** Date, week and weather; slides and a tapped slide's page; every tile's screen or the coming-soon dialog. */
	@Test
	public void homeShowsIndexSlidesAndTiles() throws Exception {
		HomeScreenActivity home = HomeScreenActivity.act;
		JSONObject weather = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/main_weather.json")), "UTF-8"));
		// The full weekday name in the Chinese locale is also the key into the week object of
		// main_weather.json.
		String week = new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date());
		until("index", () -> text(home, R.id.tv_intro).length() > 0);
		// Expected intro: today's date, two spaces, the weekday, two spaces, "本市 " and that day's
		// weather text from the file.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "  " + week + "  本市 "
				+ weather.getJSONObject("week").getString(week), text(home, R.id.tv_intro));

		ViewGroup slides = (ViewGroup) home.findViewById(R.id.cycle_viewPager);
		until("slides", () -> slides.getChildCount() > 0);
		assertEquals(3, ((ViewGroup) home.findViewById(R.id.dot_layout)).getChildCount());
		slides.getChildAt(0).performClick();
		Intent i = started();
		// A slide opens the news detail page with newsFlag "3"; message-centre rows below use "1".
		assertEquals("3", i.getStringExtra("newsFlag"));
		JSONArray seed = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/data/main_slides.json")), "UTF-8"));
		String id = null;
		// Finds the seed slide whose title matches the started intent's title to get the expected
		// id; if none matches, id stays null and the assertion compares against null.
		for (int n = 0; n < seed.length(); n++) {
			if (seed.getJSONObject(n).getString("title").equals(i.getStringExtra("titleStr"))) {
				id = seed.getJSONObject(n).getString("id");
			}
		}
		assertEquals(id, i.getStringExtra("id"));
		assertTrue(detailUrl(i).endsWith("/traffic/app/firstPage/detailPage?contentId=" + id));

		// Each tile id is paired with the activity its click must start; the four ShareDownload
		// tiles are also checked for their typeFlag.
		Object[][] tiles = { { R.id.linear_ncqz, SMSmove.class }, { R.id.linear_jkmn, DrivingTest.class },
				{ R.id.linear_lkdh, RoutePlanDemo.class }, { R.id.linear_wfjb, IllegalReporting.class },
				{ R.id.linear_ydbj, CongestionAlarm.class }, { R.id.linear_jwgk, PolicePublicity.class },
				{ R.id.linear_jtgg, TrafficBulletin.class }, { R.id.linear_jgxw, TrafficControlNews.class },
				{ R.id.linear_aqxc, SafetyPublicity.class }, { R.id.linear_yjjy, OpinionsSuggestions.class },
				{ R.id.linear_qkfy, SituationFeedback.class }, { R.id.linear_ywzx, BusinessConsulting.class },
				{ R.id.linear_sjcl, AccidentTreatment.class }, { R.id.linear_jtbb, TrafficBroadcast.class },
				{ R.id.linear_jtwf, ShareDownload.class }, { R.id.linear_jqx, ShareDownload.class },
				{ R.id.linear_jg12, ShareDownload.class }, { R.id.linear_jjkt, ShareDownload.class } };
		for (Object[] t : tiles) {
			click(home, (Integer) t[0]);
			Intent started = started();
			assertEquals(((Class<?>) t[1]).getName(), started.getComponent().getClassName());
			if (t[1] == ShareDownload.class) {
				// the other apps are not installed: their download page, "1" for the freight app
				assertEquals((Integer) t[0] == R.id.linear_jjkt ? "1" : "0", started.getStringExtra("typeFlag"));
			}
		}
		// These two tiles start nothing; they show a coming-soon dialog that is closed through its
		// img view.
		for (int tile : new int[] { R.id.linear_cxts, R.id.linear_bmfw }) {
			click(home, tile);
			Dialog d = ShadowDialog.getLatestDialog();
			assertTrue(d.isShowing());
			assertTrue(screen(d.getWindow().getDecorView()).contains("敬请期待"));
			d.findViewById(R.id.img).performClick();
			assertFalse(d.isShowing());
			assertEquals(null, started());
		}
	}

	/** Three channels, six news a page, pull-up loads the next page, then no more; a row opens its page; a channel
	 * shows only its own news, also when tapped while another channel's are on their way. */
	@Test
	public void messageCentrePagesLoadsMoreAndOpensRow() {
		click(main, R.id.linear_plan);
		Activity mc = page("StudyPlanActivity");
		ListView list = (ListView) mc.findViewById(R.id.listview_message);
		View layout = mc.findViewById(R.id.refresh_view);
		until("first page", () -> list.getCount() == 7); // 6 news and the footer
		assertEquals(View.GONE, mc.findViewById(R.id.loading_layout).getVisibility());
		pullUp(layout, list);
		// After one pull-up the list holds 8 news and the footer, so the second page brought two.
		until("second page", () -> list.getCount() == 9);
		pullUp(layout, list);
		// A third page is empty: the toast says there is no more data and the count stays at 9.
		until("no more", () -> "没有更多数据了！".equals(toast()));
		assertEquals(9, list.getCount());

		// Title and id are read from the first shown row to match them against the intent and the
		// detail URL.
		View row = list.getChildAt(0);
		String title = ((TextView) row.findViewById(R.id.news_title)).getText().toString();
		String id = ((TextView) row.findViewById(R.id.id)).getText().toString();
		row.performClick();
		Intent i = started();
		assertEquals(title, i.getStringExtra("titleStr"));
		assertEquals("1", i.getStringExtra("newsFlag"));
		assertTrue(detailUrl(i).endsWith("detailPage?contentId=" + id));

		mc.findViewById(R.id.linear_hd).performClick(); // 通知 is tapped before the news of 活动 arrive
		click(mc, R.id.linear_tz);
		settle();
		// Only 通知's three items remain once all replies are delivered, so the late 活动 reply did
		// not replace them.
		assertEquals(3, list.getCount());
		assertEquals("关于部分道路临时交通管制的通知", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.news_title)).getText().toString());
		assertEquals(View.VISIBLE, mc.findViewById(R.id.tv_tz_line).getVisibility());
		assertEquals(View.INVISIBLE, mc.findViewById(R.id.tv_zx_line).getVisibility());
	}

	/** A load-more the server can't be reached for ends as failed, with the loading view hidden. */
	@Test
	public void messageCentreLoadMoreFailsWhileServerIsDown() {
		click(main, R.id.linear_plan);
		Activity mc = page("StudyPlanActivity");
		ListView list = (ListView) mc.findViewById(R.id.listview_message);
		until("first page", () -> list.getCount() == 7);
		// The pull happens while the backend is stopped; serverDown restarts it from its seed data
		// afterwards, even if the wait fails.
		serverDown(() -> {
			pullUp(mc.findViewById(R.id.refresh_view), list);
			until("load failed", () -> "加载失败".equals(text(mc, R.id.loadstate_tv)));
		});
		assertEquals(View.GONE, mc.findViewById(R.id.loading_layout).getVisibility());
	}

	/** A news id the server doesn't know: the detail page says there is nothing to show. */
	@Test
	public void unknownNewsShowsNoData() {
		// An id the backend has no news for, with the extras a message-centre row would pass.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), BusinessConsultDetail.class)
				.putExtra("id", "gone").putExtra("titleStr", "已删除").putExtra("newsFlag", "1");
		BusinessConsultDetail d = Robolectric.buildActivity(BusinessConsultDetail.class, i).setup().get();
		until("no data", () -> text(d, R.id.content).equals("暂时无数据"));
		assertEquals(null, shadowOf((WebView) d.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	/** The balance is the sum of the user's records; the history shows five at a time, newest first, and its
	 * footer loads the rest. */
	@Test
	public void pointsBalanceAndHistory() {
		click(main, R.id.linear_dynamic);
		until("points", () -> text(MyIntegralActivity.act, R.id.myIntegral).equals("29"));
		click(MyIntegralActivity.act, R.id.toprightButton);
		Intent i = started();
		assertEquals(MyIntegralHistory.class.getName(), i.getComponent().getClassName());
		MyIntegralHistory h = Robolectric.buildActivity(MyIntegralHistory.class, i).setup().get();
		ListView list = (ListView) h.findViewById(R.id.listview_myintegral_history);
		// Six items: the first five records and the footer.
		until("history", () -> list.getCount() == 6);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("每日签到", ((TextView) first.findViewById(R.id.integral_type)).getText().toString());
		assertEquals("+2", ((TextView) first.findViewById(R.id.integral_num)).getText().toString());
		// Row 0 must be the newest record in the seed data.
		assertEquals("2024-05-06 07:50", ((TextView) first.findViewById(R.id.gain_date)).getText().toString());
		assertEquals("积分历史", text(h, R.id.title_k));
		// Item 5 is the footer; its load_more_btn fetches the next page, and a count of 8 means
		// two more records arrived.
		list.getAdapter().getView(5, null, list).findViewById(R.id.load_more_btn).performClick();
		until("next page", () -> list.getCount() == 8);
	}

	/** Mine's rows, version check, cache size and clearing, the avatar through MainActivity3's results, log out. */
	@Test
	public void mineRowsVersionCacheAvatarLogout() throws Exception {
		click(main, R.id.linear_setting1);
		MineActivity mine = MineActivity.actM;
		Object[][] rows = { { R.id.linear_wdzl, MyInfo.class }, { R.id.linear_wdjz, MyDrivingLicense.class },
				{ R.id.linear_tjcl, VehicleList.class }, { R.id.linear_share, ShareDownloadPic.class } };
		for (Object[] r : rows) {
			click(mine, (Integer) r[0]);
			// started() consumes each intent, so the check for the next row reads only that row's
			// own intent.
			assertEquals(((Class<?>) r[1]).getName(), started().getComponent().getClassName());
		}
		assertEquals("v1.0", text(mine, R.id.tv_version));
		click(mine, R.id.linear_version);
		until("version checked", () -> "当前已是最新版本".equals(toast()));

		// Writes one 2048-byte file into the image cache directory under external storage.
		File cache = new File(Environment.getExternalStorageDirectory(), "khl/image/cacheFile");
		cache.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(cache, "a.png"))) {
			out.write(new byte[2048]);
		}
		// Switching to home and back makes Mine show the cache size again, now 2048 bytes as
		// formatted for the device.
		click(main, R.id.linear_train);
		click(main, R.id.linear_setting1);
		assertEquals(Formatter.formatFileSize(mine, 2048), text(mine, R.id.tv_filesize));
		click(mine, R.id.linear_qchc);
		assertEquals(Formatter.formatFileSize(mine, 0), text(mine, R.id.tv_filesize));
		assertEquals(0, cache.list().length);

		// avatar: pick a photo (request 0), its crop (request 2) comes back through MainActivity3
		photoMenu(mine, R.id.linear_head, R.id.pickPhotoBtn);
		// The picker is started through main, so the request and its result are read and delivered
		// on main, not on mine.
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		// Delivering the picked uri makes the app start a crop of that same uri.
		Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(Uri.parse("content://media/1"), crop.getData());
		Bitmap photo = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		// The crop result carries the bitmap in the data extra, and handling it writes avatar.jpg
		// into the files directory.
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertTrue(new File(mine.getFilesDir(), "avatar.jpg").isFile());

		click(mine, R.id.exit_sys);
		Intent i = started();
		// Logging out starts the login screen with the extra key set to "1", and Mine finishes.
		assertEquals("1", i.getStringExtra("key"));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, i).setup().get();
		assertEquals("", text(login, R.id.pswField2)); // remembered, yet blanked after logging out
		assertTrue(mine.isFinishing());
	}
}
