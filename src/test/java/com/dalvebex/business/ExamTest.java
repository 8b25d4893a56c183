/*
 * Runs mock exams through the app's screens, looking each shown question's title up in the
 * question bank the backend serves, so the test knows the right answer. begin opens an exam,
 * question waits for a given number to show and records its title, choose taps option rows, card
 * opens the answer-card popup, and result hands in and checks the score. The fields k, shownTitle,
 * popup and resultScreen carry state between these helpers within one test.
 */
package com.dalvebex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvebex.business.drivingtest.activity.DrivingTest;
import com.dalvebex.business.drivingtest.activity.DrivingTestHistory;
import com.dalvebex.business.drivingtest.activity.DrivingTestResult;
import com.dalvebex.business.drivingtest.activity.KaoShi;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/** The mock exam (DrivingTest → KaoShi → DrivingTestResult) and the exam history, against the backend's question bank. */
public class ExamTest extends AppTest {
	/**
	 * Option rows and their text views for A to F, indexed by letter offset, so index 0 is A.
	 */
	private static final int[] ROWS = {R.id.option_select_A, R.id.option_select_B, R.id.option_select_C,
			R.id.option_select_D, R.id.option_select_E, R.id.option_select_F};
	private static final int[] TEXTS = {R.id.option_select_a_tv, R.id.option_select_b_tv, R.id.option_select_c_tv,
			R.id.option_select_d_tv, R.id.option_select_e_tv, R.id.option_select_f_tv};
	/** The bank by question title: the user's crib sheet. */
	private final Map<String, JSONObject> bank = new HashMap<String, JSONObject>();
	private KaoShi k;

	@Before
	public void setUp() throws Exception {
		// The bank is read from exam_questions.json relative to the working directory and keyed by
		// title; a repeated title keeps the last question.
		JSONArray qs = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/exam_questions.json")),
				"UTF-8")).getJSONArray("questions");
		for (int i = 0; i < qs.length(); i++) {
			bank.put(qs.getJSONObject(i).getString("title"), qs.getJSONObject(i));
		}
		login(PHONE, PASSWORD);
	}

	/** 9 of 10 right, one multiple choice answered in two visits (previous/next keep it): 90, passed. */
	@Test
	public void examAnsweredNineRightPassesAt90() throws Exception {
		begin(R.id.linear_km1, "科目一");
		boolean split = false;
		JSONObject q = question(1);
		for (int n = 1; n <= 10; n++) {
			// Only question 1 is answered wrong, so 9 of 10 are right, which gives the 90 that
			// result checks.
			String answer = n == 1 ? wrong(q) : q.getString("answer");
			if (!split && "2".equals(q.getString("question_type"))) {
				split = true;
				// The first multiple-choice question gets its first two letters now, e.g. "A,C" of
				// "A,C,D", and then the exam moves on and comes back to it.
				choose(answer.substring(0, 3));
				next(n + 1);
				click(k, R.id.linear_lastquestion);
				question(n);
				// Both options chosen on the first visit still show grey text after coming back.
				assertEquals(Color.GRAY, ((TextView) k.findViewById(TEXTS[answer.charAt(0) - 'A'])).getCurrentTextColor());
				assertEquals(Color.GRAY, ((TextView) k.findViewById(TEXTS[answer.charAt(2) - 'A'])).getCurrentTextColor());
				// The part after the fourth character is chosen on the second visit: "A,C,D"
				// leaves "D".
				answer = answer.substring(4);
			}
			choose(answer);
			if (n < 10) {
				q = next(n + 1);
			}
		}
		assertEquals("共10题，你已完成10题，是否确认提交？", result(90));
		assertEquals("科目一", text(resultScreen, R.id.title_k));
	}

	/** A mark and an answer show on the answer card; a question jumped to and left unanswered stays undone; 10 fails. */
	@Test
	public void answerCardShowsDoneAndMarkedAndFailBelow90() throws Exception {
		begin(R.id.linear_km4, "科目四");
		choose(question(1).getString("answer"));
		click(k, R.id.linear_ismark);
		until("marked", () -> "标记成功".equals(toast()));
		click(card().get(3));
		question(3);
		click(k, R.id.linear_nextquestion);
		question(4);
		Map<Integer, View> cells = card();
		// Only the marked question 1 shows the mark view; question 3, visited but left unanswered,
		// keeps it invisible, and the backgrounds tell answered cells from unanswered ones.
		assertEquals(View.VISIBLE, cells.get(1).findViewById(R.id.linear_bj).getVisibility());
		assertEquals(View.INVISIBLE, cells.get(3).findViewById(R.id.linear_bj).getVisibility());
		assertEquals(R.drawable.icon_ks_dadui_bg, shadowOf(cells.get(1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.icon_ks_weida_bg, shadowOf(cells.get(3).getBackground()).getCreatedFromResId());
		// popup is the card opened by the last card() call; its counter starts "(1/", meaning one
		// question is done.
		assertTrue(((TextView) popup.getContentView().findViewById(R.id.tv_yizuo_dx)).getText().toString().startsWith("(1/"));
		click(popup.getContentView().findViewById(R.id.pop_topTv_sum_linear));
		assertFalse(popup.isShowing());
		// One right answer out of ten scores 10, below 90, so the fail picture is expected.
		result(10);
	}

	/** An answer left by swiping to the next question is recorded too (done on the answer card). */
	@Test
	public void swipeRecordsTheAnswer() throws Exception {
		begin(R.id.linear_km4, "科目四");
		choose(question(1).getString("answer"));
		View all = k.findViewById(R.id.option_all);
		long t = SystemClock.uptimeMillis();
		// A 300 px drag to the left across the options area is what moves the exam to question 2
		// here.
		all.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
		all.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, 300, 0));
		all.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 300, 0));
		question(2);
		assertEquals(R.drawable.icon_ks_dadui_bg, shadowOf(card().get(1).getBackground()).getCreatedFromResId());
	}

	/** A hand-in cancelled once and then confirmed passes on each question's answer once. */
	@Test
	public void handInCancelledThenConfirmedPassesEachAnswerOnce() throws Exception {
		begin(R.id.linear_km4, "科目四");
		choose(question(1).getString("answer"));
		click(k, R.id.topTv_apply_linear1);
		// This first confirm dialog is left through exit_ks without handing in; result then opens
		// the dialog again and hands in.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.exit_ks));
		result(10);
		// strAnswers holds one ';'-separated entry per question, 10 in all, so the cancelled
		// hand-in added no extra entries.
		assertEquals(10, resultScreen.getIntent().getStringExtra("strAnswers").split(";").length);
	}

	/** The exam just handed in heads the history, with subject, score and time used. */
	@Test
	public void historyListsTheExam() throws Exception {
		begin(R.id.linear_km4, "科目四");
		choose(question(1).getString("answer"));
		result(10);
		DrivingTestHistory h = open(start(DrivingTest.class), R.id.tv_drivinghis, DrivingTestHistory.class);
		ListView list = (ListView) h.findViewById(R.id.listview_driving_test_history);
		// The history loads asynchronously, so more than one adapter item must be present before
		// row 0 is read.
		until("history", () -> list.getAdapter().getCount() > 1);
		String row = screen(list.getAdapter().getView(0, null, list));
		assertTrue(row, row.startsWith("科目四\n" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
		// The row text holds the score 10 on its own line, followed by a time used that starts
		// with "00:".
		assertTrue(row, row.contains("\n10\n00:"));
	}

	private void begin(int subject, String name) {
		shownTitle = "";
		k = open(start(DrivingTest.class), subject, KaoShi.class);
		assertEquals(name, text(k, R.id.tv_ks_top_name));
	}

	private String shownTitle = "";

	/** Waits for question n to show and returns it from the bank. */
	private JSONObject question(int n) {
		String head = "\u3000\u3000\u3000" + n + "/10 ";
		until("question " + n, () -> {
			String t = ((TextView) k.findViewById(R.id.option_title_tv)).getText().toString();
			// The title after the prefix must also differ from the last one read, so the previous
			// question's title shown under the new number is not taken for the new question.
			return t.startsWith(head) && !t.substring(head.length()).equals(shownTitle);
		});
		settle();
		shownTitle = ((TextView) k.findViewById(R.id.option_title_tv)).getText().toString().substring(head.length());
		return bank.get(shownTitle);
	}

	private JSONObject next(int n) {
		click(k, R.id.linear_nextquestion);
		return question(n);
	}

	/** Taps the options of an answer in the app's encoding: letters, "A,C", or 1/0 for true/false. */
	private void choose(String answer) {
		for (String a : answer.split(",")) {
			// True/false answers map "1" to row A and "0" to row B; letters map by their offset,
			// e.g. "C" taps row index 2.
			click(k, ROWS["1".equals(a) ? 0 : "0".equals(a) ? 1 : a.charAt(0) - 'A']);
		}
	}

	private static String wrong(JSONObject q) throws Exception {
		String a = q.getString("answer");
		// Flips a true/false answer; any other answer gets "A" when it is "B" and "B" otherwise,
		// e.g. "C" gives "B".
		return "1".equals(a) ? "0" : "0".equals(a) ? "1" : "B".equals(a) ? "A" : "B";
	}

	private PopupWindow popup;

	/** Opens the answer card; its cells by question number. */
	private Map<Integer, View> card() {
		popup = null;
		click(k, R.id.topTv_sum_linear);
		until("answer card", () -> (popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
				&& popup.isShowing());
		Map<Integer, View> cells = new HashMap<Integer, View>();
		for (int id : new int[] {R.id.card_dx_gridview, R.id.card_duox_gridview, R.id.card_pd_gridview}) {
			GridView g = (GridView) popup.getContentView().findViewById(id);
			// The last adapter item of each grid is skipped; every other cell is keyed by the
			// number in its allnum text.
			for (int i = 0; i < g.getAdapter().getCount() - 1; i++) {
				View cell = g.getAdapter().getView(i, null, g);
				cells.put(Integer.valueOf(((TextView) cell.findViewById(R.id.allnum)).getText().toString()), cell);
			}
		}
		return cells;
	}

	private static void click(View v) {
		v.performClick();
		// Unlike AppTest.click, this waits for requests and main-looper work to settle after the
		// click.
		settle();
	}

	private Activity resultScreen;

	/** Hands in through the confirm dialog; checks the score and the pass/fail picture; returns the dialog's question. */
	private String result(int score) {
		click(k, R.id.topTv_apply_linear1);
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		String asked = ((TextView) d.findViewById(R.id.dialog_ks_title)).getText().toString();
		// Tapping cancle_ks in the dialog is what starts DrivingTestResult, which next() then
		// builds.
		click(d.findViewById(R.id.cancle_ks));
		resultScreen = next(k, DrivingTestResult.class);
		TextView defen = (TextView) resultScreen.findViewById(R.id.tv_defen);
		until("score", () -> defen.getText().length() > 0);
		assertEquals(String.valueOf(score), defen.getText().toString());
		// A score of 90 or more expects the pass picture; a lower score expects the fail picture.
		assertEquals(score >= 90 ? R.drawable.icon_ks_pass : R.drawable.icon_ks_unpass,
				shadowOf(((ImageView) resultScreen.findViewById(R.id.img_ks_pass)).getDrawable()).getCreatedFromResId());
		return asked;
	}
}
