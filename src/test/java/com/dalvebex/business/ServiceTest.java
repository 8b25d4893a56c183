/*
 * Covers business consulting, accident handling and route guidance, logged in before each test.
 * rows builds each adapter row with getView and drops the last item, the footer, so rows are
 * checked without waiting for layout. list opens a consult list from a menu tile and returns once
 * the adapter holds more than the footer. pick plays the place picker for a route field and
 * returns the chosen name, which the route test then expects to see in that field.
 */
package com.dalvebex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.business.accidenttreatment.activity.AccidentTreatment;
import com.dalvebex.business.accidenttreatment.activity.AccidentTreatmentDetail;
import com.dalvebex.business.businessconsulting.activity.BusinessConsultAdd;
import com.dalvebex.business.businessconsulting.activity.BusinessConsultDetail;
import com.dalvebex.business.businessconsulting.activity.BusinessConsultList;
import com.dalvebex.business.businessconsulting.activity.BusinessConsulting;
import com.dalvebex.business.roadguidance.activity.AddressChoice;
import com.dalvebex.business.roadguidance.activity.RoutePlanDemo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Business consulting, accident handling, road guidance. */
public class ServiceTest extends AppTest {

	@Before
	public void logIn() {
		login(PHONE, PASSWORD);
	}

	/** The row views of a list, the footer left out. */
	private static List<View> rows(ListView lv) {
		List<View> r = new ArrayList<View>();
		// The count minus one leaves out the footer, so an adapter holding only the footer gives
		// an empty list.
		for (int i = 0; i < lv.getAdapter().getCount() - 1; i++) {
			// Rows are inflated fresh with a null convertView, so they reflect the adapter's data
			// even when the ListView has not laid them out.
			r.add(lv.getAdapter().getView(i, null, lv));
		}
		return r;
	}

	private static BusinessConsultList list(BusinessConsulting menu, int tile) {
		BusinessConsultList l = open(menu, tile, BusinessConsultList.class);
		ListView lv = (ListView) l.findViewById(R.id.listview_business_cons);
		// More than one item means at least one row besides the footer.
		until("consult rows", () -> lv.getAdapter().getCount() > 1);
		return l;
	}

	@Test
	public void questionAskedIsListedUnderMyRecordsAndOpensWithItsText() {
		BusinessConsulting menu = start(BusinessConsulting.class);
		BusinessConsultList all = list(menu, R.id.linear_other);
		BusinessConsultAdd add = open(all, R.id.tv_noanswer, BusinessConsultAdd.class);
		frame();
		// nanoTime makes the question unique per run, so the first row of My records can be
		// recognised as this one.
		String question = "电动车号牌丢了在哪里补办？" + System.nanoTime();
		type(add, R.id.et_name, "张明");
		// Eleven digits and still refused, so the phone check looks at more than the length.
		type(add, R.id.et_phone, "12345678901");
		click(add, R.id.submit_ywzx);
		assertEquals("请输入正确的手机号码！", toast());
		type(add, R.id.et_phone, "13912345678");
		type(add, R.id.et_content, question);
		click(add, R.id.submit_ywzx);
		until("question sent", () -> add.isFinishing());
		assertEquals("提交成功", toast());

		BusinessConsultList mine = list(menu, R.id.tv_wdjl);
		// My records has no search bar.
		assertEquals(View.GONE, mine.findViewById(R.id.linear_search).getVisibility());
		View row = rows((ListView) mine.findViewById(R.id.listview_business_cons)).get(0);
		// The row lists the question first, then 暂无回复 because it has no answer yet.
		assertTrue(screen(row), screen(row).startsWith(question + "\n暂无回复\n"));
		row.performClick();
		BusinessConsultDetail d = next(mine, BusinessConsultDetail.class);
		String shown = screen(d.getWindow().getDecorView());
		assertTrue(shown, shown.contains(question) && shown.contains("暂无回复"));
	}

	@Test
	public void typeListFiltersSearchesAndOpensGuidePage() throws Exception {
		BusinessConsulting menu = start(BusinessConsulting.class);
		BusinessConsultList l = list(menu, R.id.linear_sgcl);
		ListView lv = (ListView) l.findViewById(R.id.listview_business_cons);
		String shown = "";
		for (View r : rows(lv)) {
			// Every row shown by this tile must carry the same type value.
			assertEquals("5", ((TextView) r.findViewById(R.id.type)).getText().toString());
			shown += screen(r);
		}
		assertTrue(shown, shown.contains("轻微财产损失事故快速处理") && shown.contains("事故认定复核申请"));
		// Driving-licence questions are absent, which shows that the list is filtered to this
		// tile's type.
		assertFalse(shown, shown.contains("驾驶证"));

		type(l, R.id.search_con, "复核");
		click(l, R.id.img_search_bt);
		// A count of 2 is one match plus the footer.
		until("search result", () -> lv.getAdapter().getCount() == 2);
		View row = rows(lv).get(0);
		assertTrue(screen(row), screen(row).startsWith("事故认定复核申请\n"));
		row.performClick();
		// The detail screen loads a page; the page is fetched directly so its text can be checked.
		assertTrue(fetch(loadedUrl(next(l, BusinessConsultDetail.class))).contains("三日内申请复核"));
	}

	/** Load more, then a title search: the search shows its matches from the first page. */
	@Test
	public void searchAfterLoadMoreStartsFromFirstPage() {
		BusinessConsultList l = list(start(BusinessConsulting.class), R.id.linear_other);
		ListView lv = (ListView) l.findViewById(R.id.listview_business_cons);
		// The first page holds ten rows plus the footer.
		assertEquals(11, lv.getAdapter().getCount());
		// Pulling up on the refresh view loads the next page, which the following wait requires.
		pullUp(l.findViewById(R.id.refresh_view), lv);
		until("second page", () -> lv.getAdapter().getCount() > 11);

		type(l, R.id.search_con, "驾驶证");
		click(l, R.id.img_search_bt);
		until("matches of the search", () -> lv.getAdapter().getCount() > 0);
		String shown = "";
		for (View r : rows(lv)) {
			shown += screen(r);
		}
		// Both titles must appear; a search that carried on from the second page would miss
		// matches on the first.
		assertTrue(shown, shown.contains("驾驶证快到期了，外地可以换证吗？") && shown.contains("驾驶证记分满12分怎么处理？"));
	}

	@Test
	public void accidentCategoryOpensItsPage() throws Exception {
		AccidentTreatment menu = start(AccidentTreatment.class);
		AccidentTreatmentDetail d = open(menu, R.id.linear_sgkc, AccidentTreatmentDetail.class);
		// The title shows the tile's category name.
		assertEquals("事故快处", text(d, R.id.title_k));
		String html = fetch(loadedUrl(d));
		assertTrue(html, html.contains("<h3>事故快处</h3>") && html.contains("撤离现场"));
	}

	/** Opens the picker from a route field, searches a keyword and hands the first place back. */
	private static String pick(RoutePlanDemo route, int field, String keyword) {
		// The field starts AddressChoice for a result; the captured request is built into the real
		// picker so its result can be handed back.
		click(route, field);
		Intent request = shadowOf(route).getNextStartedActivityForResult().intent;
		AddressChoice c = Robolectric.buildActivity(AddressChoice.class, request).setup().get();
		ListView lv = (ListView) c.findViewById(R.id.listview_address_choice);
		// Before any keyword is typed, the picker lists places near the current position.
		until("places near the position", () -> lv.getAdapter().getCount() > 1);
		type(c, R.id.et_serch_content, keyword);
		// Waits for the keyword in the first row, because the nearby list stays in place until the
		// search returns.
		until("places for " + keyword, () -> screen(rows(lv).get(0)).contains(keyword));
		View row = rows(lv).get(0);
		String name = ((TextView) row.findViewById(R.id.poiName)).getText().toString();
		row.performClick();
		// The picker must finish with code 1112. The same code and result intent are then
		// delivered to the route screen.
		assertEquals(1112, shadowOf(c).getResultCode());
		shadowOf(route).receiveResult(request, 1112, shadowOf(c).getResultIntent());
		return name;
	}

	@Test
	public void routeBetweenTwoPickedPlacesIsPlannedAndStepped() {
		RoutePlanDemo route = start(RoutePlanDemo.class);
		String from = pick(route, R.id.linear_routeS, "交警大队");
		String to = pick(route, R.id.linear_routeE, "停车场");
		assertEquals(from, text(route, R.id.routeS));
		assertEquals(to, text(route, R.id.routeE));
		click(route, R.id.walk);
		// settle lets the planned walking route arrive before the steps are browsed.
		settle();
		View map = route.findViewById(R.id.map);
		click(route, R.id.next);
		// The first next shows the start step in the map's text. The second must already reach the
		// end, so these two picks need a route whose second step is the last.
		assertTrue(screen(map), screen(map).startsWith("从起点出发"));
		click(route, R.id.next);
		assertTrue(screen(map), screen(map).contains("到达终点"));
		// pre steps back to the first step.
		click(route, R.id.pre);
		assertTrue(screen(map), screen(map).startsWith("从起点出发"));
	}
}
