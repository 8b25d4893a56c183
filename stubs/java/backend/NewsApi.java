// Part of the backend replacement: the publicity calls of the police publicity, traffic control news and
// safety publicity screens (categories, paged lists, detail pages, videos, the "两客一危" registration).
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class NewsApi {
	/** The channel of the traffic control news records in news_publicity.json. */
	static final String CONTROL_NEWS = "traffic-control-news";

	static void register(final Backend b) {
		b.on("/app/firstPage/policePublishClassifyData", false, req -> policePublishClassifyData());
		b.on("/app/firstPage/policePublishList", false, req -> policePublishList(req));
		b.on("/app/firstPage/guideInfoInfo", false, req -> guideInfoInfo(req));
		b.on("/app/firstPage/trafficControlNews", true, req -> trafficControlNews(req));
		b.on("/app/firstPage/guanzhuwxInfo", false, req -> guanzhuwxInfo(req));
		b.on("/app/firstPage/videoStudy", false, req -> videoStudy(req));
		b.on("/app/firstPage/twoGuestDeptData", false, req -> twoGuestDeptData());
		b.on("/app/firstPage/twoGuestDeptSave", true, req -> twoGuestDeptSave(b, req));
	}

	/** The seed data of these calls. */
	static JSONObject data() throws Exception {
		return Backend.dataObject("publicity.json");
	}

	/** An object CONTENT with the category list: PolicePublicity reads it as BlockUpData.getPolicePublishType(). */
	static Object policePublishClassifyData() throws Exception {
		JSONObject content = new JSONObject();
		content.put("policePublishType", data().getJSONArray("policePublishType"));
		return Backend.ok("获取成功", content);
	}

	/** A page of the police publicity items of category type ("" or absent: all). */
	static Object policePublishList(Req req) throws Exception {
		String type = req.param("type");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject o : Backend.list(data().getJSONArray("policePublish"))) {
			if (type == null || type.isEmpty() || type.equals(o.getString("type"))) {
				found.add(o);
			}
		}
		JSONArray content = new JSONArray();
		for (JSONObject o : Backend.page(req, found)) {
			JSONObject row = new JSONObject();
			row.put("id", o.getString("id"));
			row.put("title", o.getString("title"));
			row.put("exec_date", o.getString("exec_date"));
			content.put(row);
		}
		return Backend.ok("获取成功", content);
	}

	/** The page of police publicity item contentId. */
	static Object guideInfoInfo(Req req) throws Exception {
		JSONObject o = Backend.byId(data().getJSONArray("policePublish"), req.param("contentId"));
		if (o == null) {
			return Backend.fail("该信息不存在");
		}
		JSONObject content = new JSONObject();
		content.put("detailUrl", req.url("/pages/" + o.getString("page")));
		return Backend.ok("获取成功", content);
	}

	/**
	 * Traffic control news, newest first: the newest is the headline, the others are paged. CONTENT is the
	 * headline object with the page of rows under "dataList" (RegistData gives both). Items and their pages
	 * are news records (news_publicity.json, contentNewsInfo of MainApi).
	 */
	static Object trafficControlNews(Req req) throws Exception {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject o : Backend.list(Backend.dataArray("news_publicity.json"))) {
			if (CONTROL_NEWS.equals(o.getString("channelId"))) {
				found.add(o);
			}
		}
		Backend.newestFirst(found, "release_date");
		if (found.isEmpty()) {
			return Backend.ok("获取成功", new JSONArray());
		}
		JSONObject content = newsRow(req, found.get(0));
		JSONArray rows = new JSONArray();
		for (JSONObject o : Backend.page(req, found.subList(1, found.size()))) {
			rows.put(newsRow(req, o));
		}
		content.put("dataList", rows);
		return Backend.ok("获取成功", content);
	}

	private static JSONObject newsRow(Req req, JSONObject o) throws Exception {
		JSONObject row = new JSONObject();
		row.put("id", o.getString("id"));
		row.put("title", o.getString("title"));
		row.put("release_date", o.getString("release_date"));
		row.put("oss_file_url", req.url(o.getString("oss_file_url")));
		return row;
	}

	/** The page of the official account. */
	static Object guanzhuwxInfo(Req req) throws Exception {
		JSONObject content = new JSONObject();
		content.put("detailUrl", req.url("/pages/" + data().getJSONObject("guanzhuwx").getString("page")));
		return Backend.ok("获取成功", content);
	}

	/** The three video lists in one object (SafetyClass infoList, infoList1, infoList2), URLs on this server. */
	static Object videoStudy(Req req) throws Exception {
		JSONObject lists = data().getJSONObject("videoStudy");
		JSONObject content = new JSONObject();
		for (String key : new String[] { "infoList", "infoList1", "infoList2" }) {
			JSONArray items = lists.getJSONArray(key);
			JSONArray out = new JSONArray();
			for (int i = 0; i < items.length(); i++) {
				JSONObject o = new JSONObject(items.getJSONObject(i).toString());
				o.put("oss_file_url", req.url(o.getString("oss_file_url")));
				o.put("oss_video_url", req.url(o.getString("oss_video_url")));
				out.put(o);
			}
			content.put(key, out);
		}
		return Backend.ok("获取成功", content);
	}

	/** An object CONTENT with the transport companies: VehicleRegistration reads it as VehicleAddClass.getTwoGuestDept(). */
	static Object twoGuestDeptData() throws Exception {
		JSONObject content = new JSONObject();
		content.put("twoGuestDept", data().getJSONArray("twoGuestDept"));
		return Backend.ok("获取成功", content);
	}

	/** Stores a registration of the logged-in user; no CONTENT, so the screen doesn't take it for the company list. */
	static Object twoGuestDeptSave(Backend b, Req req) throws Exception {
		JSONObject dept = Backend.byId(data().getJSONArray("twoGuestDept"), req.param("dictDeptCode"));
		if (dept == null) {
			return Backend.fail("请选择运输企业");
		}
		for (String key : new String[] { "name", "drivingNo", "carNo" }) {
			if (Backend.empty(req.param(key))) {
				return Backend.fail("登记信息不完整");
			}
		}
		JSONObject r = new JSONObject();
		r.put("dictDeptCode", dept.getString("id"));
		r.put("deptName", dept.getString("name"));
		r.put("name", req.param("name"));
		r.put("drivingNo", req.param("drivingNo"));
		r.put("carNo", req.param("carNo"));
		b.records("twoGuestDept", req.user().phone).add(r);
		return Backend.ok("成功");
	}
}
