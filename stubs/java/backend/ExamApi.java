// Part of the backend replacement: the mock driving exam (KaoShi, DrivingTestResult, DrivingTestHistory).
// Questions come from exam_questions.json; an exam is drawn per login on comeType=1, answers are recorded per
// question, the submit scores the recorded answers against the bank and keeps the exam in the user's history.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ExamApi {

	/** One drawn exam: its questions in order, the answers and marks recorded, and the result once handed in. */
	static class Exam {
		String id, type, startDate;
		long start;
		User user;
		List<JSONObject> questions = new ArrayList<JSONObject>();
		Map<String, String> answers = new HashMap<String, String>();
		Map<String, Boolean> marks = new HashMap<String, Boolean>();
		boolean submitted;
		int score, haoshi, correct;
	}

	private final Map<String, Exam> exams = new LinkedHashMap<String, Exam>();
	private final Random random = new Random();
	private int nextId = 1;

	static void register(Backend b) {
		final ExamApi api = new ExamApi();
		b.on("/app/driveTest/driveTestQuestion", true, req -> api.question(req));
		b.on("/app/driveTest/driveTestPritice", true, req -> api.practice(req));
		b.on("/app/driveTest/driveTestMark", true, req -> api.mark(req));
		b.on("/app/driveTest/driveTestScantron", true, req -> api.scantron(req));
		b.on("/app/driveTest/driveTestSubmit", true, req -> api.submit(req));
		b.on("/app/driveTest/driveTestList", true, req -> api.list(req));
	}

	/** The exam named by examId if it is the user's, else the session's current exam; null when neither. */
	private Exam exam(Req req) {
		Exam e = exams.get(req.param("examId") == null ? "" : req.param("examId"));
		if (e != null && e.user == req.user()) {
			return e;
		}
		e = (Exam) req.session.attrs.get("exam");
		return e != null && e.user == req.user() ? e : null;
	}

	/** comeType=1 draws a new exam of examType; the question at seqnum (1-based) with the answer given so far. */
	Object question(Req req) throws Exception {
		Exam e;
		if ("1".equals(req.param("comeType"))) {
			e = draw(req.user(), req.param("examType"));
			if (e == null) {
				return Backend.fail("没有该科目的试题");
			}
			req.session.attrs.put("exam", e);
		} else {
			e = exam(req);
			if (e == null) {
				return Backend.fail("请先开始考试");
			}
		}
		int seq = Integer.parseInt(req.param("seqnum"));
		if (seq < 1 || seq > e.questions.size()) {
			return Backend.fail("没有第" + seq + "题");
		}
		JSONObject q = e.questions.get(seq - 1);
		JSONArray items = new JSONArray();
		JSONArray titles = q.getJSONArray("items");
		JSONArray pictures = q.optJSONArray("pictures");
		for (int i = 0; i < titles.length(); i++) {
			JSONObject item = new JSONObject();
			item.put("title", titles.getString(i));
			item.put("download_url", pictures == null ? "" : req.url("/pages/" + pictures.getString(i)));
			items.put(item);
		}
		String answer = e.answers.get(q.getString("id"));
		JSONObject c = new JSONObject();
		c.put("id", q.getString("id"));
		c.put("examId", e.id);
		c.put("title", q.getString("title"));
		c.put("question_type", q.getString("question_type"));
		c.put("itemInfo", items);
		c.put("answer", q.getString("answer"));
		c.put("analyze", q.getString("analyze"));
		c.put("myanswer", answer == null ? "" : answer);
		c.put("questionUrl", q.has("picture") ? req.url("/pages/" + q.getString("picture")) : "");
		c.put("allcount", String.valueOf(e.questions.size()));
		c.put("question_score", String.valueOf(100 / e.questions.size()));
		JSONObject r = Backend.ok("成功", c);
		r.put("ALLCOUNT", String.valueOf(e.questions.size()));
		return r;
	}

	/** Draws examSize questions of the subject, ordered single, multiple, true/false, shuffled within each type. */
	private Exam draw(User u, String type) throws Exception {
		JSONObject bank = Backend.dataObject("exam_questions.json");
		JSONArray all = bank.getJSONArray("questions");
		List<JSONObject> pool = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("subject").equals(type)) {
				pool.add(all.getJSONObject(i));
			}
		}
		if (pool.isEmpty()) {
			return null;
		}
		Collections.shuffle(pool, random);
		List<JSONObject> drawn = new ArrayList<JSONObject>(pool.subList(0, Math.min(bank.getInt("examSize"), pool.size())));
		Collections.sort(drawn, (a, b) -> a.optString("question_type").compareTo(b.optString("question_type")));
		Exam e = new Exam();
		e.id = String.valueOf(nextId++);
		e.type = type;
		e.user = u;
		e.start = System.currentTimeMillis();
		e.startDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(e.start));
		e.questions = drawn;
		exams.put(e.id, e);
		return e;
	}

	private static JSONObject find(Exam e, String questionId) throws Exception {
		for (JSONObject q : e.questions) {
			if (q.getString("id").equals(questionId)) {
				return q;
			}
		}
		return null;
	}

	/** Records myAnswer for the question; the client's isTrue is not trusted, the submit compares with the bank. */
	Object practice(Req req) throws Exception {
		Exam e = exam(req);
		if (e == null) {
			return Backend.fail("请先开始考试");
		}
		if (e.submitted) {
			return Backend.fail("本次考试已交卷");
		}
		if (find(e, req.param("questionId")) == null) {
			return Backend.fail("试题不在本次考试中");
		}
		e.answers.put(req.param("questionId"), req.param("myAnswer"));
		return Backend.ok("答案已保存");
	}

	Object mark(Req req) throws Exception {
		Exam e = exam(req);
		if (e == null) {
			return Backend.fail("请先开始考试");
		}
		if (find(e, req.param("questionId")) == null) {
			return Backend.fail("试题不在本次考试中");
		}
		e.marks.put(req.param("questionId"), true);
		return Backend.ok("标记成功");
	}

	/** The answer card: one entry per question in exam order, with question_type, iswork (answered) and ismark. */
	Object scantron(Req req) throws Exception {
		Exam e = exam(req);
		if (e == null) {
			return Backend.fail("请先开始考试");
		}
		JSONArray card = new JSONArray();
		for (JSONObject q : e.questions) {
			String id = q.getString("id");
			String a = e.answers.get(id);
			JSONObject c = new JSONObject();
			c.put("id", id);
			c.put("question_type", q.getString("question_type"));
			c.put("iswork", a != null && !a.isEmpty() ? "1" : "0");
			c.put("ismark", e.marks.containsKey(id) ? "1" : "0");
			card.put(c);
		}
		return Backend.ok("成功", card);
	}

	/** Scores the recorded answers (100 points shared by the questions) and the time used, once per exam. */
	Object submit(Req req) throws Exception {
		Exam e = exam(req);
		if (e == null) {
			return Backend.fail("请先开始考试");
		}
		if (!e.submitted) {
			e.correct = 0;
			for (JSONObject q : e.questions) {
				if (q.getString("answer").equals(e.answers.get(q.getString("id")))) {
					e.correct++;
				}
			}
			e.score = Math.round(e.correct * 100f / e.questions.size());
			e.haoshi = (int) ((System.currentTimeMillis() - e.start) / 1000);
			e.submitted = true;
			req.session.attrs.remove("exam");
		}
		JSONObject c = new JSONObject();
		c.put("total_score", String.valueOf(e.score));
		c.put("haoshi", String.valueOf(e.haoshi));
		c.put("zongfen", "100");
		c.put("errorCount", String.valueOf(e.questions.size() - e.correct));
		return Backend.ok("交卷成功", c);
	}

	/** The user's handed-in exams, newest first, paged. */
	Object list(Req req) throws Exception {
		List<Exam> mine = new ArrayList<Exam>();
		for (Exam e : exams.values()) {
			if (e.user == req.user() && e.submitted) {
				mine.add(0, e);
			}
		}
		JSONArray rows = new JSONArray();
		for (Exam e : Backend.page(req, mine)) {
			JSONObject r = new JSONObject();
			r.put("id", e.id);
			r.put("type", e.type);
			r.put("start_date", e.startDate);
			r.put("score", String.valueOf(e.score));
			r.put("haoshi", String.valueOf(e.haoshi));
			rows.put(r);
		}
		return Backend.ok("成功", rows);
	}
}
