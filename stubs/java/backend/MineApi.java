// Part of the backend replacement: the "mine" calls of a logged-in user (my info, my driving licence with its
// photo uploads, my vehicles). Name, sex, ID card and licence photos are the account's own (User, as register
// stored them); the other licence fields seed from mine_licences.json (by phone) and change with each save;
// vehicles are kept per account. Licence classes, vehicle types and plate provinces come from mine_options.json.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MineApi {

	/** The licence fields a save sends, besides the account's own sex and userName. */
	private static final String[] LICENCE = { "drivingNo", "addressInfo", "birthDate", "firstLicensing",
			"validStartDate", "validTime", "carType" };

	private final Backend b;
	private JSONObject options;
	private final Map<String, JSONObject> licences = new HashMap<String, JSONObject>();
	private int nextCarId = 1;

	private MineApi(Backend b) {
		this.b = b;
	}

	static void register(Backend b) {
		final MineApi api = new MineApi(b);
		try {
			api.options = Backend.dataObject("mine_options.json");
			JSONObject seed = Backend.dataObject("mine_licences.json");
			for (Iterator<String> it = seed.keys(); it.hasNext();) {
				String phone = it.next();
				api.licences.put(phone, seed.getJSONObject(phone));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		b.on("/app/mycenter/myInfoDetail", true, req -> api.myInfoDetail(req));
		b.on("/app/mycenter/myInfoSave", true, req -> api.myInfoSave(req));
		b.on("/app/mycenter/quasiCarTypeData", true, req -> api.quasiCarTypeData());
		b.on("/app/mycenter/myDrivingLicense", true, req -> api.myDrivingLicense(req));
		b.on("/app/mycenter/myDrivingLicenseSave", true, req -> api.myDrivingLicenseSave(req));
		b.on("/app/mycenter/myDrivingLicenseUploadFace", true, req -> api.upload(req, true));
		b.on("/app/mycenter/myDrivingLicenseUploadCon", true, req -> api.upload(req, false));
		b.on("/app/mycenter/myCarInfoList", true, req -> api.myCarInfoList(req));
		b.on("/app/mycenter/carData", true, req -> api.carData());
		b.on("/app/mycenter/myCarInfoSave", true, req -> api.myCarInfoSave(req));
		b.on("/app/mycenter/myCarInfoDel", true, req -> api.myCarInfoDel(req));
	}

	private JSONObject licence(User u) {
		JSONObject l = licences.get(u.phone);
		if (l == null) {
			l = new JSONObject();
			licences.put(u.phone, l);
		}
		return l;
	}

	private List<JSONObject> vehicles(User u) {
		return b.records("vehicles", u.phone);
	}

	/** The name of the option with this id in a list of mine_options.json, or "" when there is none. */
	private String optionName(String list, String id) throws Exception {
		JSONObject o = Backend.byId(options.getJSONArray(list), id);
		return o == null ? "" : o.getString("name");
	}

	Object myInfoDetail(Req req) throws Exception {
		User u = req.user();
		JSONObject c = new JSONObject();
		c.put("userName", u.userName);
		c.put("phone", u.phone);
		c.put("drivingNo", licence(u).optString("drivingNo"));
		c.put("sex", u.sex);
		c.put("idCard", u.idCard);
		return Backend.ok("获取成功", c);
	}

	/** No CONTENT: MyInfo takes an object CONTENT for the detail. */
	Object myInfoSave(Req req) throws Exception {
		User u = req.user();
		u.userName = req.param("userName");
		u.sex = req.param("sex");
		u.idCard = req.param("idCard");
		return Backend.ok("保存成功");
	}

	/** The licence classes; ids are 1..n in order, as MyDrivingLicense selects carType-1. */
	Object quasiCarTypeData() throws Exception {
		JSONObject c = new JSONObject();
		c.put("quasiCarType", options.getJSONArray("quasiCarType"));
		return Backend.ok("获取成功", c);
	}

	/** Always an object without quasiCarType, which MyDrivingLicense keeps for the class list. */
	Object myDrivingLicense(Req req) throws Exception {
		User u = req.user();
		JSONObject l = licence(u);
		JSONObject c = new JSONObject();
		for (String k : LICENCE) {
			c.put(k, l.optString(k));
		}
		c.put("userName", u.userName);
		c.put("sex", u.sex);
		c.put("drivingFace", req.fileUrl(u.drivingFace));
		c.put("drivingCon", req.fileUrl(u.drivingCon));
		return Backend.ok("获取成功", c);
	}

	/** No CONTENT: MyDrivingLicense takes an object CONTENT for licence data. */
	Object myDrivingLicenseSave(Req req) throws Exception {
		User u = req.user();
		JSONObject l = licence(u);
		for (String k : LICENCE) {
			l.put(k, req.param(k));
		}
		u.userName = req.param("userName");
		u.sex = req.param("sex");
		return Backend.ok("保存成功");
	}

	/** A licence photo, stored as the account's own at once; CONTENT is its stored name. */
	Object upload(Req req, boolean face) throws Exception {
		Req.Part p = req.file("image");
		if (p == null) {
			return Backend.fail("没有收到图片");
		}
		String name = b.saveUpload(p);
		if (face) {
			req.user().drivingFace = name;
		} else {
			req.user().drivingCon = name;
		}
		return Backend.ok("上传成功", name);
	}

	Object myCarInfoList(Req req) throws Exception {
		return Backend.ok("获取成功", new JSONArray(Backend.page(req, vehicles(req.user()))));
	}

	Object carData() throws Exception {
		JSONObject c = new JSONObject();
		c.put("carType", options.getJSONArray("carType"));
		c.put("carProvince", options.getJSONArray("carProvince"));
		return Backend.ok("获取成功", c);
	}

	/** The plate is the province's name followed by carNo; no CONTENT, as VehicleAdd takes an object for the options. */
	Object myCarInfoSave(Req req) throws Exception {
		JSONObject v = new JSONObject();
		v.put("id", String.valueOf(nextCarId++));
		v.put("car_info", optionName("carProvince", req.param("carProvince")) + req.param("carNo"));
		v.put("car_type", optionName("carType", req.param("carType")));
		v.put("engine_no", req.param("engineNo"));
		vehicles(req.user()).add(v);
		return Backend.ok("保存成功");
	}

	Object myCarInfoDel(Req req) throws Exception {
		List<JSONObject> list = vehicles(req.user());
		for (JSONObject v : list) {
			if (v.getString("id").equals(req.param("carId"))) {
				list.remove(v);
				return Backend.ok("删除成功");
			}
		}
		return Backend.fail("车辆不存在");
	}
}
