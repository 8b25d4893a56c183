// Stand-in for the marketing SDK's ad service (unnamed.ApiUrls.baseUrl, served under /hezi on the backend's port).
// Its activation check checkApp is an expiry check that knows no valid key: every key is answered expired. As the
// SDK then blocks its later requests, the trigger answer (the activity page) is never reached from the app.
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SdkApi {
	static final String CONTEXT = "/hezi";
	/** The key and IV of the SDK's request encryption (unnamed.Encryptor). */
	private static final String KEY = "hdhzSdk2.4.3Key!", IV = "hdhzSdkIvVector0";

	static void register(Backend b) {
		b.on(CONTEXT + "/sdk/checkApp", false, req -> checkApp(query(req)));
		b.on(CONTEXT + "/sdk/trigger", false, req -> trigger(req, query(req)));
		b.on(CONTEXT + "/sdk/log/upload", false, req -> logUpload(req));
	}

	/** The key is past its validity period: {"content":{"key":..,"active":"1"}} ("1" = expired). */
	static Object checkApp(Map<String, String> q) throws JSONException {
		JSONObject content = new JSONObject();
		content.put("key", q.get("key"));
		content.put("active", "1");
		return new JSONObject().put("content", content);
	}

	/** The activity page for the event: {"content":{"url":..}}. */
	static Object trigger(Req req, Map<String, String> q) throws Exception {
		JSONObject content = new JSONObject();
		content.put("event", q.get("event"));
		content.put("url", req.url("/pages/hezi/box.html?event=" + URLEncoder.encode(q.get("event"), "UTF-8")));
		return new JSONObject().put("content", content);
	}

	/** data is a plain JSON array of log entries: {"error":0}; anything else {"error":1}. */
	static Object logUpload(Req req) throws JSONException {
		try {
			new JSONArray(req.param("data"));
		} catch (Exception e) {
			return new JSONObject().put("error", 1);
		}
		return new JSONObject().put("error", 0);
	}

	/** The pairs of the request's data field: AES/CBC/PKCS5Padding, Base64, of "k=urlenc(v)&...". */
	static Map<String, String> query(Req req) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
				new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
		String plain = new String(cipher.doFinal(Base64.getDecoder().decode(req.param("data"))), StandardCharsets.UTF_8);
		Map<String, String> q = new HashMap<String, String>();
		for (String pair : plain.split("&")) {
			int eq = pair.indexOf('=');
			q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return q;
	}
}
