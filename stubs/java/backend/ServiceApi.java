// Part of the backend replacement: business consulting (questions and guides), accident handling pages.
// Questions seed from consult_questions.json and grow with each busiConsultSave (kept with the asking account);
// guides per business type come from consult_guides.json, accident channels from accident_channels.json,
// their pages from pages/consult/ and pages/accident/.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ServiceApi {

	/** The wire fields of a consultation row (BusinessConsultClass). */
	private static final String[] ROW = { "id", "type", "title", "content", "consult_date", "user_name", "phone",
			"is_reply", "reply_content" };

	private final List<JSONObject> questions = new ArrayList<JSONObject>();
	private final List<JSONObject> guides = new ArrayList<JSONObject>();
	private final List<JSONObject> channels = new ArrayList<JSONObject>();
	private int nextId;

	static void register(Backend b) {
		final ServiceApi api = new ServiceApi();
		try {
			api.questions.addAll(Backend.list(Backend.dataArray("consult_questions.json")));
			api.guides.addAll(Backend.list(Backend.dataArray("consult_guides.json")));
			api.channels.addAll(Backend.list(Backend.dataArray("accident_channels.json")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		api.nextId = api.questions.size() + 1;
		b.on("/app/firstPage/busiConsultListAll", false, req -> api.list(req, api.questions));
		b.on("/app/firstPage/busiConsultGuideInfo", false, req -> api.list(req, api.ofType(req.param("type"))));
		b.on("/app/firstPage/busiConsultList", true, req -> api.list(req, api.ofOwner(req.user().phone)));
		b.on("/app/firstPage/busiConsultSave", true, req -> api.save(req));
		b.on("/app/firstPage/contentInfo", false, req -> api.guidePage(req));
		b.on("/app/firstPage/eListInfo", false, req -> api.channelPage(req));
	}

	private List<JSONObject> ofType(String type) {
		List<JSONObject> r = new ArrayList<JSONObject>();
		for (JSONObject g : guides) {
			if (g.optString("type").equals(type)) {
				r.add(g);
			}
		}
		return r;
	}

	private List<JSONObject> ofOwner(String phone) {
		List<JSONObject> r = new ArrayList<JSONObject>();
		for (JSONObject q : questions) {
			if (q.optString("owner").equals(phone)) {
				r.add(q);
			}
		}
		return r;
	}

	/** The rows whose title or question holds the title param, newest first, paged. */
	Object list(Req req, List<JSONObject> rows) throws Exception {
		String title = req.param("title");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject r : rows) {
			if (title == null || r.optString("title").contains(title) || r.optString("content").contains(title)) {
				found.add(r);
			}
		}
		JSONArray out = new JSONArray();
		for (JSONObject r : Backend.page(req, Backend.newestFirst(found, "consult_date"))) {
			JSONObject o = new JSONObject();
			for (String k : ROW) {
				if (r.has(k)) {
					o.put(k, r.get(k));
				}
			}
			out.put(o);
		}
		return Backend.ok("查询成功", out);
	}

	/** Stores the question for the logged-in account, unanswered. */
	Object save(Req req) throws Exception {
		String type = req.param("type");
		if (type == null || !type.matches("[1-7]")) {
			return Backend.fail("请选择业务类别");
		}
		if (Backend.empty(req.param("userName")) || Backend.empty(req.param("phone")) || Backend.empty(req.param("content"))) {
			return Backend.fail("请填写姓名、手机号和咨询内容");
		}
		JSONObject q = new JSONObject();
		q.put("id", "q" + nextId++);
		q.put("type", type);
		q.put("content", req.param("content"));
		q.put("consult_date", Backend.now());
		q.put("user_name", req.param("userName"));
		q.put("phone", req.param("phone"));
		q.put("is_reply", "0");
		q.put("reply_content", "");
		q.put("owner", req.user().phone);
		questions.add(q);
		return Backend.ok("提交成功");
	}

	/** contentInfo for a guide row: its page. */
	Object guidePage(Req req) throws Exception {
		for (JSONObject g : guides) {
			if (g.optString("id").equals(req.param("contentId"))) {
				return pageReply(req, g);
			}
		}
		return Backend.fail("内容不存在");
	}

	/** eListInfo: the page of the channel. */
	Object channelPage(Req req) throws Exception {
		for (JSONObject c : channels) {
			if (c.optString("channelId").equals(req.param("channelId"))
					&& c.optString("contentType").equals(req.param("contentType"))) {
				return pageReply(req, c);
			}
		}
		return Backend.fail("栏目不存在");
	}

	private static Object pageReply(Req req, JSONObject item) throws Exception {
		if (!new File(new File(Backend.dataDir(), "pages"), item.optString("page")).isFile()) {
			return Backend.fail("暂无内容");
		}
		JSONObject o = new JSONObject();
		o.put("id", item.optString("id"));
		o.put("title", item.optString("title"));
		o.put("detailUrl", req.url("/pages/" + item.optString("page")));
		return Backend.ok("查询成功", o);
	}
}
