// Part of the backend replacement: the account calls of the login, register and forget-password screens
// (version check, login, SMS codes, register with licence photo uploads, password reset, user agreement).
package backend;

import org.json.JSONObject;

public class AccountApi {

	static void register(final Backend b) {
		b.on("/app/mycenter/androidVersion", false, req -> androidVersion(req));
		b.on("/app/index/login", false, req -> login(b, req));
		b.on("/app/index/registerSendCode", false, req -> registerSendCode(b, req));
		b.on("/app/index/register", false, req -> register(b, req));
		b.on("/app/index/backSendCode", false, req -> backSendCode(b, req));
		b.on("/app/index/getBackPwd", false, req -> getBackPwd(b, req));
		b.on("/app/index/userAgreementInfo", false, req -> userAgreementInfo(req));
		b.on("/app/index/myDrivingLicenseUploadFace", false, req -> upload(b, req));
		b.on("/app/index/myDrivingLicenseUploadCon", false, req -> upload(b, req));
	}

	/** The app version the server offers (app.json); an oss_file_url starting with "/" is below /traffic. */
	static Object androidVersion(Req req) throws Exception {
		JSONObject app = Backend.dataObject("app.json");
		String apk = app.getString("oss_file_url");
		JSONObject content = new JSONObject();
		content.put("version_no", app.getString("version_no"));
		content.put("oss_file_url", apk.startsWith("/") ? req.url(apk) : apk);
		return Backend.ok("获取成功", content);
	}

	/** No CONTENT: LoginActivity would take an object CONTENT for version info. */
	static Object login(Backend b, Req req) throws Exception {
		User u = b.user(req.param("phone"));
		if (u == null || !u.loginPass.equals(req.param("loginPass"))) {
			return Backend.fail("用户名或密码错误");
		}
		req.session.user = u;
		return Backend.ok("登录成功");
	}

	static Object registerSendCode(Backend b, Req req) throws Exception {
		if (b.user(req.param("phone")) != null) {
			return Backend.fail("该手机号已注册");
		}
		b.sendCode("register", req.param("phone"), req.param("uniqueCode"));
		return Backend.ok("验证码已发送");
	}

	static Object register(Backend b, Req req) throws Exception {
		if (b.user(req.param("phone")) != null) {
			return Backend.fail("该手机号已注册");
		}
		if (!b.takeCode("register", req.param("phone"), req.param("uniqueCode"), req.param("randomCode"))) {
			return Backend.fail("验证码错误");
		}
		b.addUser(User.fromJson(new JSONObject(req.params)));
		return Backend.ok("注册成功");
	}

	static Object backSendCode(Backend b, Req req) throws Exception {
		if (b.user(req.param("phone")) == null) {
			return Backend.fail("该手机号未注册");
		}
		b.sendCode("back", req.param("phone"), req.param("uniqueCode"));
		return Backend.ok("验证码已发送");
	}

	static Object getBackPwd(Backend b, Req req) throws Exception {
		User u = b.user(req.param("phone"));
		if (u == null) {
			return Backend.fail("该手机号未注册");
		}
		if (!b.takeCode("back", req.param("phone"), req.param("uniqueCode"), req.param("randomCode"))) {
			return Backend.fail("验证码错误");
		}
		u.loginPass = req.param("newPwd");
		return Backend.ok("修改密码成功");
	}

	static Object userAgreementInfo(Req req) throws Exception {
		JSONObject content = new JSONObject();
		content.put("detailUrl", req.url("/pages/agreement.html"));
		return Backend.ok("获取成功", content);
	}

	/** A licence photo of the register screen (no session yet): CONTENT is the stored name it sends back in register. */
	static Object upload(Backend b, Req req) throws Exception {
		Req.Part p = req.file("image");
		if (p == null) {
			return Backend.fail("没有收到图片");
		}
		return Backend.ok("上传成功", b.saveUpload(p));
	}
}
