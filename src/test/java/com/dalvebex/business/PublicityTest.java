package com.dalvebex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.dalvebex.business.businessconsulting.activity.BusinessConsultDetail;
import com.dalvebex.business.congestionalarm.activity.ShowPic;
import com.dalvebex.business.policepublicity.activity.PolicePublicity;
import com.dalvebex.business.safetypublicity.activity.SafetyLectureHall;
import com.dalvebex.business.safetypublicity.activity.SafetyPublicity;
import com.dalvebex.business.safetypublicity.activity.SafetyPublicityDetail;
import com.dalvebex.business.safetypublicity.activity.VehicleRegistration;
import com.dalvebex.business.safetypublicity.activity.WebViewDetail;
import com.dalvebex.business.trafficbroadcast.activity.TrafficBroadcast;
import com.dalvebex.business.trafficbulletin.activity.TrafficBulletin;
import com.dalvebex.business.trafficcontrolnews.activity.TrafficControlNews;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Police publicity, traffic bulletin and broadcast, traffic control news, safety publicity. */
public class PublicityTest extends AppTest {

	@Before
	public void setUp() {
		login(PHONE, PASSWORD);
	}

	/** The categories come first with 全部; a category shows only its items, 全部 all of the first page again. */
	@Test
	public void policeCategoryFiltersList() {
		PolicePublicity p = start(PolicePublicity.class);
		AdapterView<?> list = p.findViewById(R.id.listview_policepublicity);
		Spinner spinner = p.findViewById(R.id.spinner_jwgk);
		until("first page", () -> list.getCount() == 11);
		assertEquals("全部", spinner.getAdapter().getItem(0));
		assertEquals(4, spinner.getAdapter().getCount());
		// Under Robolectric a programmatic selection may notify the listener twice; each reply then appends.
		spinner.setSelection(2); // 执法公开: pp2, pp5, pp9, pp12
		until("filtered", () -> list.getCount() >= 5 && row(list, 3) != null
				&& "第一季度交通违法曝光台\n2024-04-02\n".equals(screen(row(list, 3))));
		assertEquals("6月份交通违法行为处罚情况公示\n2024-06-25\n", screen(row(list, 0)));
		spinner.setSelection(0);
		until("all again", () -> row(list, 0) != null
				&& "市交警支队开展夏季道路交通安全整治行动\n2024-06-28\n".equals(screen(row(list, 0))));
	}

	/** Pulling up at the end appends the next page; past the last page nothing is added. */
	@Test
	public void policeLoadMoreAppendsNextPage() {
		PolicePublicity p = start(PolicePublicity.class);
		AdapterView<?> list = p.findViewById(R.id.listview_policepublicity);
		until("first page", () -> list.getCount() == 11);
		pullUp(p.findViewById(R.id.refresh_view), list);
		until("second page", () -> list.getCount() == 14);
		assertEquals("春季农村道路交通安全宣传进村入户\n2024-03-25\n", screen(row(list, 12)));
		pullUp(p.findViewById(R.id.refresh_view), list);
		until("no more", () -> "没有更多数据了！".equals(toast()));
		assertEquals(14, list.getCount());
	}

	/** A row opens its own page (guideInfoInfo). */
	@Test
	public void policeRowOpensItsPage() throws Exception {
		PolicePublicity p = start(PolicePublicity.class);
		AdapterView<?> list = p.findViewById(R.id.listview_policepublicity);
		until("first page", () -> list.getCount() == 11);
		row(list, 2).performClick();
		String page = detailPage(p, "机动车驾驶证期满换证办理指南");
		assertTrue(page, page.endsWith("/pages/publicity/police/pp3.html"));
		assertTrue(fetch(page).contains("机动车驾驶证期满换证办理指南"));
	}

	/** The bulletin channel lists its notices; a row opens its page. */
	@Test
	public void bulletinListsAndOpensPage() throws Exception {
		newsListOpensPage(start(TrafficBulletin.class), R.id.listview_trafficbulletin, "关于机动车检验标志电子化的公告");
	}

	/** The broadcast channel lists its news; a row opens its page. */
	@Test
	public void broadcastListsAndOpensPage() throws Exception {
		newsListOpensPage(start(TrafficBroadcast.class), R.id.listview_trafficbroadcast, "早高峰路况播报");
	}

	private void newsListOpensPage(Activity a, int listId, String first) throws Exception {
		AdapterView<?> list = a.findViewById(listId);
		until("list", () -> list.getCount() == 4);
		assertTrue(screen(row(list, 0)).startsWith(first + "\n"));
		row(list, 0).performClick();
		assertTrue(fetch(detailPage(a, first)).startsWith(first + "\n"));
	}

	/** The newest news heads the page, the others are listed and paged; both open their page. */
	@Test
	public void controlNewsHeadlineAndList() throws Exception {
		TrafficControlNews n = start(TrafficControlNews.class);
		AdapterView<?> list = n.findViewById(R.id.listview_trafficnews);
		TextView head = n.findViewById(R.id.head_title);
		until("list", () -> list.getCount() == 11);
		assertEquals("交警支队召开2024年上半年工作总结会", head.getText().toString());
		assertEquals("全市开展电动自行车头盔佩戴专项整治\n2024-06-22\n", screen(row(list, 0)));
		click(n, R.id.relative_head);
		assertTrue(fetch(detailPage(n, "交警支队召开2024年上半年工作总结会")).startsWith("交警支队召开2024年上半年工作总结会\n"));
		row(list, 1).performClick();
		assertTrue(fetch(detailPage(n, "交警进校园开展暑期交通安全教育")).startsWith("交警进校园开展暑期交通安全教育\n"));
		pullUp(n.findViewById(R.id.refresh_view), list);
		until("second page", () -> list.getCount() == 13);
		assertEquals("交警支队召开2024年上半年工作总结会", head.getText().toString());
	}

	/** The comics tile lists the comics; a comic opens ShowPic with its picture. */
	@Test
	public void comicOpensShowPic() {
		SafetyPublicity hub = start(SafetyPublicity.class);
		SafetyLectureHall hall = open(hub, R.id.linear_aqxcmh, SafetyLectureHall.class);
		assertEquals("安全宣传漫画", text(hall, R.id.title_k));
		AdapterView<?> grid = hall.findViewById(R.id.gv_safetylecturehall);
		until("comics", () -> grid.getCount() == 4);
		row(grid, 0).performClick();
		Intent show = shadowOf(hall).getNextStartedActivity();
		assertEquals(ShowPic.class.getName(), show.getComponent().getClassName());
		assertTrue(show.getStringExtra("imgPath").endsWith("/pages/publicity/img/mh1.png"));
		ShowPic pic = Robolectric.buildActivity(ShowPic.class, show).setup().get();
		ImageView img = pic.findViewById(R.id.img_path);
		until("picture", () -> img.getDrawable() != null);
	}

	/** The lecture hall and the three video lists; a video opens the player with its URL and description. */
	@Test
	public void videoOpensPlayer() throws Exception {
		SafetyPublicity hub = start(SafetyPublicity.class);
		SafetyLectureHall hall = open(hub, R.id.linear_aqdjt, SafetyLectureHall.class);
		AdapterView<?> lectures = hall.findViewById(R.id.gv_safetylecturehall);
		until("lectures", () -> lectures.getCount() == 4);
		assertEquals("第一讲：道路交通安全法要点\n", screen(row(lectures, 0)));
		SafetyLectureHall videos = open(hub, R.id.linear_aqspxx, SafetyLectureHall.class);
		AdapterView<?> third = videos.findViewById(R.id.gv_infolist3);
		until("videos", () -> third.getCount() == 3);
		assertEquals(View.GONE, videos.findViewById(R.id.linear_one).getVisibility());
		row(third, 1).performClick();
		SafetyPublicityDetail d = next(videos, SafetyPublicityDetail.class);
		String url = shadowOf((VideoView) d.findViewById(R.id.video_view)).getVideoURIString();
		assertTrue(url, url.endsWith("/pages/publicity/video/v6.mp4"));
		assertEquals("车辆故障时开启危险报警闪光灯，人员撤离到护栏外。", text(d, R.id.tv_sm));
		assertTrue(fetch(url).length() > 0);
	}

	/** The official-account tile opens the page guanzhuwxInfo names, the micro-blog tile its address; 专题活动 is coming soon. */
	@Test
	public void hubTilesOpenTheirPages() throws Exception {
		SafetyPublicity hub = start(SafetyPublicity.class);
		settle(); // the account's page address (guanzhuwxInfo), which nothing shows
		String url = loadedUrl(open(hub, R.id.linear_wxgzh, WebViewDetail.class));
		assertTrue(url, url.endsWith("/pages/publicity/wx.html"));
		assertTrue(fetch(url).contains("便民服务微信公众号"));
		assertEquals("https://social.example/u/account", loadedUrl(open(hub, R.id.linear_jjwb, WebViewDetail.class)));
		click(hub, R.id.linear_zthd);
		Dialog soon = ShadowDialog.getLatestDialog();
		assertTrue(soon.isShowing());
		soon.findViewById(R.id.img).performClick();
		assertFalse(soon.isShowing());
	}

	/** A registration without a name is refused on the screen; a full one is saved (成功) and closes it. */
	@Test
	public void registrationRefusesEmptyNameAndSaves() {
		SafetyPublicity hub = start(SafetyPublicity.class);
		VehicleRegistration r = open(hub, R.id.linear_lkyw, VehicleRegistration.class);
		Spinner companies = r.findViewById(R.id.spinner_type);
		until("companies", () -> companies.getAdapter() != null && companies.getAdapter().getCount() == 3);
		type(r, R.id.car_num, "320102199001011234");
		type(r, R.id.license_num, "苏A12345");
		click(r, R.id.submit_cldj);
		assertEquals("姓名不能为空！", toast());
		settle();
		assertFalse(r.isFinishing());
		companies.setSelection(1);
		type(r, R.id.user_name, "李强");
		click(r, R.id.submit_cldj);
		until("saved", () -> r.isFinishing());
		assertEquals("成功", toast());
	}

	/** The on-screen view of an adapter position, laid out as the user sees it. */
	private static View row(AdapterView<?> list, int pos) {
		if (pos < list.getFirstVisiblePosition() || pos > list.getLastVisiblePosition()) {
			list.setSelection(pos);
		}
		until("row " + pos, () -> pos >= list.getFirstVisiblePosition() && pos <= list.getLastVisiblePosition());
		return list.getChildAt(pos - list.getFirstVisiblePosition());
	}

	/** Opens the BusinessConsultDetail the screen just started and returns the URL its web view loads. */
	private static String detailPage(Activity from, String title) {
		BusinessConsultDetail d = next(from, BusinessConsultDetail.class);
		assertEquals(title, text(d, R.id.title));
		return loadedUrl(d);
	}
}
