// Part of the backend replacement: an account, with the fields the register call sends.
package backend;

import org.json.JSONObject;

public class User {
	public String phone, loginPass, userName, sex, idCard;
	/** Licence photos: names of stored uploads (Req.fileUrl gives their URLs). */
	public String drivingFace, drivingCon;

	/** An account from a seed record in users.json or the register call's params, keys named like the fields. */
	static User fromJson(JSONObject o) {
		User u = new User();
		u.phone = o.optString("phone");
		u.loginPass = o.optString("loginPass");
		u.userName = o.optString("userName");
		u.sex = o.optString("sex");
		u.idCard = o.optString("idCard");
		u.drivingFace = o.optString("drivingFace");
		u.drivingCon = o.optString("drivingCon");
		return u;
	}
}
