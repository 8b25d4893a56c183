// Part of the backend replacement: the report calls of the congestion alarm, illegal report, SMS move-car,
// situation feedback and opinions/suggestions screens (option lists from reports.json, photo uploads, saves kept
// per logged-in user, histories paged newest first, explanation and rule pages).
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReportApi {
	private static final String PHONE = "1[3|4|5|7|8][0-9]\\d{8}";
	private static final String EMAIL = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";

	private final Backend b;
	/** Names of the photos stored through blockUpUpload. */
	private final Set<String> photos = new HashSet<String>();

	private ReportApi(Backend b) {
		this.b = b;
	}

	static void register(Backend b) {
		final ReportApi a = new ReportApi(b);
		String p = "/app/firstPage/";
		b.on(p + "blockUpUpload", true, req -> a.upload(req));
		b.on(p + "blockUpData", true, req -> Backend.ok("获取成功", options().getJSONObject("blockUpData")));
		b.on(p + "blockUpSave", true, req -> a.blockUpSave(req));
		b.on(p + "blockUpList", true, req -> a.list(req, "blockUp"));
		b.on(p + "illegalReportData", true, req -> a.illegalReportData());
		b.on(p + "illegalReportSave", true, req -> a.illegalReportSave(req));
		b.on(p + "illegalReportList", true, req -> a.list(req, "illegal"));
		b.on(p + "illegalReportPageInfo", false, req -> illegalReportPageInfo(req));
		b.on(p + "userSmsMoveData", true, req -> Backend.ok("获取成功", options().getJSONObject("userSmsMoveData")));
		b.on(p + "userSmsMove", true, req -> a.userSmsMove(req));
		b.on(p + "integralReflectSave", true, req -> a.integralReflectSave(req));
		b.on(p + "integralReflectList", true, req -> a.list(req, "reflect"));
		b.on(p + "ruleInfo", false, req -> ruleInfo(req));
		b.on(p + "opinionSuggestData", true, req -> a.opinionSuggestData());
		b.on(p + "opinionSuggestSave", true, req -> a.opinionSuggestSave(req));
		b.on(p + "opinionSuggestList", true, req -> a.list(req, "suggest"));
	}

	private static JSONObject options() throws Exception {
		return Backend.dataObject("reports.json");
	}

	/** A photo of any report form: CONTENT is the stored name the form sends back in sufIds. */
	Object upload(Req req) throws Exception {
		Req.Part part = req.file("image");
		if (part == null || part.data.length == 0) {
			return Backend.fail("没有收到图片");
		}
		String name = b.saveUpload(part);
		photos.add(name);
		return Backend.ok("上传成功", name);
	}

	/** The photo URLs of sufIds ("u1.jpg,u2.jpg"), or null when one of them was not uploaded here. */
	private List<String> photoUrls(Req req) {
		List<String> urls = new ArrayList<String>();
		String ids = req.param("sufIds");
		if (Backend.empty(ids)) {
			return urls;
		}
		for (String id : ids.split(",")) {
			if (!photos.contains(id)) {
				return null;
			}
			urls.add(req.fileUrl(id));
		}
		return urls;
	}

	Object blockUpSave(Req req) throws Exception {
		JSONObject o = options().getJSONObject("blockUpData");
		String reason = name(o.getJSONArray("reason"), req.param("reason"));
		String roadDir = name(o.getJSONArray("roadDir"), req.param("roadDir"));
		String duration = name(o.getJSONArray("duration"), req.param("duration"));
		List<String> urls = photoUrls(req);
		if (Backend.empty(req.param("userName"))) {
			return Backend.fail("请填写报警人姓名！");
		} else if (Backend.empty(req.param("phone")) || !req.param("phone").matches(PHONE)) {
			return Backend.fail("请输入正确的手机号码！");
		} else if (Backend.empty(req.param("address"))) {
			return Backend.fail("请填写拥堵地点！");
		} else if (reason == null || roadDir == null || duration == null) {
			return Backend.fail("请选择拥堵原因、道路方向和拥堵时长！");
		} else if (urls == null) {
			return Backend.fail("图片不存在，请重新上传");
		}
		JSONObject r = new JSONObject();
		r.put("user_name", req.param("userName"));
		r.put("phone", req.param("phone"));
		r.put("address", req.param("address"));
		r.put("content", str(req.param("content")));
		r.put("reason", reason);
		r.put("road_dir", roadDir);
		r.put("duration", duration);
		r.put("fileStr", join(urls));
		r.put("block_date", Backend.now());
		unreplied(r);
		save(req, "blockUp", r);
		return Backend.ok("报警成功");
	}

	Object illegalReportData() throws Exception {
		JSONObject c = new JSONObject();
		c.put("illegalReportType", options().getJSONArray("illegalReportType"));
		return Backend.ok("获取成功", c);
	}

	/** Anonymous when userName, phone and idCard are absent (the form's real-name part is hidden). */
	Object illegalReportSave(Req req) throws Exception {
		String type = name(options().getJSONArray("illegalReportType"), req.param("type"));
		List<String> urls = photoUrls(req);
		boolean realName = req.param("phone") != null;
		if (type == null) {
			return Backend.fail("请选择违法类型");
		} else if (Backend.empty(req.param("content"))) {
			return Backend.fail("举报内容不能为空");
		} else if (Backend.empty(req.param("carNo"))) {
			return Backend.fail("违法车辆车牌号不能为空");
		} else if (Backend.empty(req.param("carColour"))) {
			return Backend.fail("违法车辆颜色不能为空");
		} else if (realName && !req.param("phone").matches(PHONE)) {
			return Backend.fail("请输入正确的手机号码！");
		} else if (realName && (Backend.empty(req.param("userName")) || Backend.empty(req.param("idCard")))) {
			return Backend.fail("实名举报须填写姓名和身份证号");
		} else if (urls == null) {
			return Backend.fail("图片不存在，请重新上传");
		} else if (urls.size() < 2) {
			return Backend.fail("至少添加两张违法车辆照片！");
		}
		JSONObject r = new JSONObject();
		r.put("user_name", str(req.param("userName")));
		r.put("phone", str(req.param("phone")));
		r.put("id_card", str(req.param("idCard")));
		r.put("type", type);
		r.put("car_no", req.param("carNo"));
		r.put("car_colour", req.param("carColour"));
		r.put("content", req.param("content"));
		r.put("fileStr", join(urls));
		r.put("illegal_date", Backend.now());
		unreplied(r);
		save(req, "illegal", r);
		return Backend.ok("举报成功");
	}

	static Object illegalReportPageInfo(Req req) throws Exception {
		JSONArray pages = options().getJSONArray("illegalReportPages");
		JSONObject c = new JSONObject();
		for (int i = 0; i < pages.length(); i++) {
			c.put("detailUrl" + (i + 1), req.url(pages.getString(i)));
		}
		return Backend.ok("获取成功", c);
	}

	Object userSmsMove(Req req) throws Exception {
		JSONObject o = options().getJSONObject("userSmsMoveData");
		String type = name(o.getJSONArray("misconductType"), req.param("misconductType"));
		String province = name(o.getJSONArray("carProvince"), req.param("carProvince"));
		List<String> urls = photoUrls(req);
		if (type == null || province == null) {
			return Backend.fail("请选择违停类型和车牌省份");
		} else if (Backend.empty(req.param("carNo"))) {
			return Backend.fail("请填写车牌号！");
		} else if (Backend.empty(req.param("parkAddress"))) {
			return Backend.fail("请填写地点！");
		} else if (urls == null) {
			return Backend.fail("图片不存在，请重新上传");
		} else if (urls.isEmpty()) {
			return Backend.fail("请上传至少一张现场图片！");
		}
		JSONObject r = new JSONObject();
		r.put("misconduct_type", type);
		r.put("car_no", province + req.param("carNo"));
		r.put("park_address", req.param("parkAddress"));
		r.put("phone", str(req.param("phone")));
		r.put("fileStr", join(urls));
		r.put("move_date", Backend.now());
		save(req, "smsMove", r);
		return Backend.ok("提交成功，已短信通知车主挪车");
	}

	/** MSG 提交成功 is what the screen waits for before it closes. */
	Object integralReflectSave(Req req) throws Exception {
		if (Backend.empty(req.param("userName"))) {
			return Backend.fail("姓名不能为空!");
		} else if (Backend.empty(req.param("phone")) || !req.param("phone").matches(PHONE)) {
			return Backend.fail("请输入正确的手机号码！");
		} else if (Backend.empty(req.param("content"))) {
			return Backend.fail("反映内容不能为空!");
		}
		JSONObject r = new JSONObject();
		r.put("user_name", req.param("userName"));
		r.put("phone", req.param("phone"));
		r.put("content", req.param("content"));
		r.put("reflect_date", Backend.now());
		unreplied(r);
		save(req, "reflect", r);
		return Backend.ok("提交成功");
	}

	static Object ruleInfo(Req req) throws Exception {
		JSONObject c = new JSONObject();
		c.put("detailUrl", req.url(options().getString("reflectRulePage")));
		return Backend.ok("获取成功", c);
	}

	Object opinionSuggestData() throws Exception {
		JSONObject o = options();
		JSONObject c = new JSONObject();
		c.put("opinionSuggestType", o.getJSONArray("opinionSuggestType"));
		c.put("opinionSuggestType1", o.getJSONArray("opinionSuggestType1"));
		c.put("opinionSuggestType2", o.getJSONArray("opinionSuggestType2"));
		return Backend.ok("获取成功", c);
	}

	/** suggestType 1 plain, 2 discussion (firstType and its child secondType), 3 lost and found (photos), 4 dispatch. */
	Object opinionSuggestSave(Req req) throws Exception {
		JSONObject o = options();
		String type = req.param("suggestType");
		String typeName = o.getJSONObject("suggestTypes").optString(str(type), null);
		String first = null, second = null;
		if ("2".equals(type)) {
			first = name(o.getJSONArray("opinionSuggestType"), req.param("firstType"));
			JSONArray children = o.optJSONArray("opinionSuggestType" + req.param("firstType"));
			second = children == null ? null : name(children, req.param("secondType"));
		}
		List<String> urls = "3".equals(type) ? photoUrls(req) : new ArrayList<String>();
		boolean needsAddress = "3".equals(type) || "4".equals(type);
		if (typeName == null) {
			return Backend.fail("建议类型不正确");
		} else if (Backend.empty(req.param("userName"))) {
			return Backend.fail("姓名不能为空！");
		} else if (Backend.empty(req.param("email")) || !req.param("email").matches(EMAIL)) {
			return Backend.fail("邮箱格式不正确！");
		} else if (Backend.empty(req.param("content"))) {
			return Backend.fail("建议不能为空！");
		} else if (needsAddress && Backend.empty(req.param("addressInfo"))) {
			return Backend.fail("地址不能为空！");
		} else if ("2".equals(type) && (first == null || second == null)) {
			return Backend.fail("请选择建议类别！");
		} else if (urls == null) {
			return Backend.fail("图片不存在，请重新上传");
		}
		JSONObject r = new JSONObject();
		r.put("user_name", req.param("userName"));
		r.put("email", req.param("email"));
		r.put("suggest_type", typeName);
		r.put("content", req.param("content"));
		r.put("address_info", needsAddress ? req.param("addressInfo") : "");
		r.put("first_type", str(first));
		r.put("second_type", str(second));
		r.put("fileStr", join(urls));
		r.put("suggest_date", Backend.now());
		unreplied(r);
		r.put("reply_date", "");
		save(req, "suggest", r);
		return Backend.ok("提交成功");
	}

	/** Keeps the record with the user's records of its kind ("blockUp", "illegal", "smsMove", "reflect", "suggest"). */
	private void save(Req req, String kind, JSONObject record) {
		b.records(kind, req.user().phone).add(record);
	}

	/** The user's records of a kind, newest first, paged; CONTENT is always an array ([] past the end). */
	Object list(Req req, String kind) throws Exception {
		List<JSONObject> mine = new ArrayList<JSONObject>(b.records(kind, req.user().phone));
		Collections.reverse(mine);
		return Backend.ok("获取成功", new JSONArray(Backend.page(req, mine)));
	}

	/** The name of the option with this id, or null. */
	private static String name(JSONArray options, String id) throws Exception {
		JSONObject o = Backend.byId(options, id);
		return o == null ? null : o.getString("name");
	}

	private static void unreplied(JSONObject r) throws Exception {
		r.put("is_reply", "0");
		r.put("reply_content", "");
	}

	private static String join(List<String> urls) {
		StringBuilder sb = new StringBuilder();
		for (String u : urls) {
			sb.append(sb.length() == 0 ? "" : ",").append(u);
		}
		return sb.toString();
	}

	private static String str(String s) {
		return s == null ? "" : s;
	}
}
