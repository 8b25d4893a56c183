// Part of the backend replacement: the main screen's calls (home date/weather and slides, the news lists of
// every channel with their detail pages, the user's points and points history), from the seed files
// main_weather.json, main_slides.json, news*.json and main_integral.json.
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class MainApi {
	private static final String[] WEEK = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	/** Record fields that choose a record (or hold its page text) and are not sent in a list row. */
	private static final List<String> NOT_IN_ROW = Arrays.asList("channelId", "contentType", "content");
	/** The kind of the points records kept per account (Backend.records). */
	private static final String INTEGRAL = "integral";

	static void register(final Backend b) throws IOException, JSONException {
		final List<JSONObject> news = loadNews();
		final JSONArray slides = Backend.dataArray("main_slides.json");
		// points records per phone; accounts without seed records start empty
		JSONObject seed = Backend.dataObject("main_integral.json");
		for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
			String phone = it.next();
			b.records(INTEGRAL, phone).addAll(Backend.list(seed.getJSONArray(phone)));
		}

		b.on("/app/firstPage/indexInfo", true, req -> indexInfo());
		b.on("/app/firstPage/slideShowList", true, req -> slideShowList(req, slides));
		b.on("/app/firstPage/slideShowDetailInfo", true, req -> detailInfo(req, find(Collections.<JSONObject>emptyList(), slides, req.param("contentId"))));
		b.on("/app/firstPage/newsList", true, req -> newsList(req, news));
		b.on("/app/firstPage/contentNewsInfo", true, req -> detailInfo(req, find(news, null, req.param("contentId"))));
		b.on("/app/firstPage/detailPage", false, req -> detailPage(find(news, slides, req.param("contentId"))));
		b.on("/app/integral/myIntegral", true, req -> myIntegral(b.records(INTEGRAL, req.user().phone)));
		b.on("/app/integral/myIntegralList", true, req -> Backend.ok("获取成功", new JSONArray(Backend.page(req,
				Backend.newestFirst(new ArrayList<JSONObject>(b.records(INTEGRAL, req.user().phone)), "gain_date")))));
	}

	/** Every news*.json of the data folder: one array of records, each with its channelId and contentType. */
	private static List<JSONObject> loadNews() throws IOException, JSONException {
		List<JSONObject> all = new ArrayList<JSONObject>();
		String[] names = Backend.dataDir().list();
		Arrays.sort(names);
		for (String name : names) {
			if (name.startsWith("news") && name.endsWith(".json") && new File(Backend.dataDir(), name).isFile()) {
				all.addAll(Backend.list(Backend.dataArray(name)));
			}
		}
		return all;
	}

	/** Today's date and weekday; the weather the seed gives for that weekday. */
	static Object indexInfo() throws Exception {
		Calendar now = Calendar.getInstance();
		String week = WEEK[now.get(Calendar.DAY_OF_WEEK) - 1];
		JSONObject weather = Backend.dataObject("main_weather.json");
		JSONObject content = new JSONObject();
		content.put("todayDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now.getTime()));
		content.put("week", week);
		content.put("weather", weather.getString("city") + " " + weather.getJSONObject("week").getString(week));
		return Backend.ok("获取成功", content);
	}

	static Object slideShowList(Req req, JSONArray slides) throws Exception {
		JSONArray rows = new JSONArray();
		for (int i = 0; i < slides.length(); i++) {
			rows.put(row(req, slides.getJSONObject(i)));
		}
		return Backend.ok("获取成功", rows);
	}

	/** The news of the channel and content type the caller names, newest first, one page of it. */
	static Object newsList(Req req, List<JSONObject> news) throws Exception {
		List<JSONObject> chosen = new ArrayList<JSONObject>();
		for (JSONObject n : news) {
			if (matches(req, n, "channelId") && matches(req, n, "contentType")) {
				chosen.add(n);
			}
		}
		JSONArray rows = new JSONArray();
		for (JSONObject n : Backend.page(req, Backend.newestFirst(chosen, "release_date"))) {
			rows.put(row(req, n));
		}
		return Backend.ok("获取成功", rows);
	}

	private static boolean matches(Req req, JSONObject record, String key) {
		return req.param(key) == null || req.param(key).equals(record.optString(key));
	}

	/** CONTENT {detailUrl} of a news item or slide; no CONTENT for an unknown id. */
	static Object detailInfo(Req req, JSONObject record) throws Exception {
		if (record == null) {
			return Backend.fail("内容不存在");
		}
		JSONObject content = new JSONObject();
		content.put("detailUrl", req.url("/app/firstPage/detailPage?contentId=" + record.getString("id")));
		return Backend.ok("获取成功", content);
	}

	/** The page a detailUrl shows: the item's title, date and text. */
	static Object detailPage(JSONObject record) {
		if (record == null) {
			return "内容不存在";
		}
		return record.optString("title") + "\n" + record.optString("release_date") + "\n\n" + record.optString("content");
	}

	static Object myIntegral(List<JSONObject> records) throws Exception {
		int sum = 0;
		for (JSONObject r : records) {
			sum += Integer.parseInt(r.getString("integral_num"));
		}
		JSONObject content = new JSONObject();
		content.put("integralReserve", String.valueOf(sum));
		return Backend.ok("获取成功", content);
	}

	/** A record as a list row: its own fields but the choosing ones, seed paths ("/pages/...") made absolute. */
	private static JSONObject row(Req req, JSONObject record) throws Exception {
		JSONObject row = new JSONObject();
		for (Iterator<String> it = record.keys(); it.hasNext(); ) {
			String key = it.next();
			if (!NOT_IN_ROW.contains(key)) {
				Object v = record.get(key);
				row.put(key, v instanceof String && ((String) v).startsWith("/pages/") ? req.url((String) v) : v);
			}
		}
		return row;
	}

	private static JSONObject find(List<JSONObject> news, JSONArray slides, String id) throws Exception {
		for (JSONObject n : news) {
			if (n.getString("id").equals(id)) {
				return n;
			}
		}
		return slides == null ? null : Backend.byId(slides, id);
	}
}
