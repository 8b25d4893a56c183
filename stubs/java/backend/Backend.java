// Replacement for the app's backend server: a small HTTP server (JDK com.sun.net.httpserver) under /traffic
// keeping accounts, sessions (JSESSIONID cookie), the SMS outbox and uploads in memory, with seed data from stubs/data.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {
	public static final String CONTEXT = "/traffic";
	/** The plain body that tells the app it is not logged in. */
	public static final String UNLOGIN = "unLogin";

	/** One API call: returns the reply, a JSONObject (sent as JSON) or a String (sent as plain text). */
	public interface Route {
		Object handle(Req req) throws Exception;
	}

	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final Map<String, Boolean> needsLogin = new HashMap<String, Boolean>();
	private final Map<String, Session> sessions = new HashMap<String, Session>();
	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private final List<Sms> outbox = new ArrayList<Sms>();
	private final Map<String, Req.Part> uploads = new HashMap<String, Req.Part>();
	/** Records the areas keep per account, by kind + "/" + phone. */
	private final Map<String, List<JSONObject>> records = new HashMap<String, List<JSONObject>>();
	private final SecureRandom random = new SecureRandom();
	private HttpServer server;
	private ExecutorService executor;
	private int port;

	/** Starts the server on 127.0.0.1:port with the seed accounts and every area's calls. */
	public static Backend start(int port) {
		Backend b = new Backend();
		try {
			b.port = port;
			JSONArray seed = dataArray("users.json");
			for (int i = 0; i < seed.length(); i++) {
				b.addUser(User.fromJson(seed.getJSONObject(i)));
			}
			AccountApi.register(b);
			MineApi.register(b);
			ServiceApi.register(b);
			ReportApi.register(b);
			ExamApi.register(b);
			MainApi.register(b);
			NewsApi.register(b);
			SdkApi.register(b);
			b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			b.server.createContext(CONTEXT, b::serve);
			b.server.createContext(SdkApi.CONTEXT, b::serve);
			b.executor = Executors.newCachedThreadPool();
			b.server.setExecutor(b.executor);
			b.server.start();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		System.out.println("[backend] http://127.0.0.1:" + port + CONTEXT + " with " + b.routes.size() + " calls, "
				+ b.users.size() + " accounts, data " + dataDir().getAbsolutePath());
		return b;
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public static void main(String[] args) {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 18765);
	}

	/** Adds a call at path (below /traffic, e.g. "/app/index/login"); login: it needs a logged-in session. */
	public void on(String path, boolean login, Route route) {
		routes.put(path, route);
		needsLogin.put(path, login);
	}

	// ---------------------------------------------------------------- accounts

	public synchronized User user(String phone) {
		return phone == null ? null : users.get(phone);
	}

	public synchronized void addUser(User u) {
		users.put(u.phone, u);
	}

	/** The records of a kind ("vehicles", "blockUp"...) kept for the account of phone, in the order added; add to it to keep one. */
	public synchronized List<JSONObject> records(String kind, String phone) {
		List<JSONObject> list = records.get(kind + "/" + phone);
		if (list == null) {
			list = new ArrayList<JSONObject>();
			records.put(kind + "/" + phone, list);
		}
		return list;
	}

	// ---------------------------------------------------------------- SMS outbox

	private static class Sms {
		String purpose, phone, uniqueCode, code;
		boolean used;
	}

	/** Sends a new 6-digit code for (purpose, phone, uniqueCode) to the outbox and returns it. */
	public synchronized String sendCode(String purpose, String phone, String uniqueCode) {
		Sms s = new Sms();
		s.purpose = purpose;
		s.phone = phone;
		s.uniqueCode = uniqueCode;
		s.code = String.format("%06d", random.nextInt(1000000));
		outbox.add(s);
		System.out.println("[outbox] " + phone + " " + purpose + " code " + s.code);
		return s.code;
	}

	/** True when code is the latest unused code sent for (purpose, phone, uniqueCode); it is then used up. */
	public synchronized boolean takeCode(String purpose, String phone, String uniqueCode, String code) {
		for (int i = outbox.size() - 1; i >= 0; i--) {
			Sms s = outbox.get(i);
			if (s.purpose.equals(purpose) && s.phone.equals(phone) && s.uniqueCode.equals(uniqueCode)) {
				if (!s.used && s.code.equals(code)) {
					s.used = true;
					return true;
				}
				return false;
			}
		}
		return false;
	}

	private synchronized String latestCode(String phone) {
		for (int i = outbox.size() - 1; i >= 0; i--) {
			if (outbox.get(i).phone.equals(phone)) {
				return outbox.get(i).code;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- uploads

	/** Stores an uploaded file and returns its name, served at /traffic/files/NAME (Req.fileUrl). */
	public synchronized String saveUpload(Req.Part p) {
		String ext = "";
		if (p.filename != null && p.filename.lastIndexOf('.') >= 0) {
			ext = p.filename.substring(p.filename.lastIndexOf('.'));
		}
		String name = "u" + (uploads.size() + 1) + ext;
		uploads.put(name, p);
		return name;
	}

	private synchronized Req.Part upload(String name) {
		return uploads.get(name);
	}

	// ---------------------------------------------------------------- data files

	/** The seed data folder: system property backend.data, default stubs/data. */
	public static File dataDir() {
		return new File(System.getProperty("backend.data", "stubs/data"));
	}

	public static String readData(String name) throws IOException {
		return new String(Files.readAllBytes(new File(dataDir(), name).toPath()), StandardCharsets.UTF_8);
	}

	public static JSONObject dataObject(String name) throws IOException, JSONException {
		return new JSONObject(readData(name));
	}

	public static JSONArray dataArray(String name) throws IOException, JSONException {
		return new JSONArray(readData(name));
	}

	// ---------------------------------------------------------------- replies

	/** {STATUS, MSG, CONTENT}; content (JSONObject, JSONArray or String) is left out when null. */
	private static JSONObject reply(String status, String msg, Object content) throws JSONException {
		JSONObject o = new JSONObject();
		o.put("STATUS", status);
		o.put("MSG", msg);
		if (content != null) {
			o.put("CONTENT", content);
		}
		return o;
	}

	public static JSONObject ok(String msg) throws JSONException {
		return reply("1", msg, null);
	}

	public static JSONObject ok(String msg, Object content) throws JSONException {
		return reply("1", msg, content);
	}

	public static JSONObject fail(String msg) throws JSONException {
		return reply("0", msg, null);
	}

	/** The page the request asks for by pageNo (1-based) and pageSize; the whole list when they are absent. */
	public static <T> List<T> page(Req req, List<T> list) {
		if (req.param("pageNo") == null || req.param("pageSize") == null) {
			return list;
		}
		int size = Integer.parseInt(req.param("pageSize"));
		int from = (Integer.parseInt(req.param("pageNo")) - 1) * size;
		if (from >= list.size()) {
			return new ArrayList<T>();
		}
		return list.subList(from, Math.min(from + size, list.size()));
	}

	/** The objects of a JSON array, in order. */
	public static List<JSONObject> list(JSONArray a) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < a.length(); i++) {
			list.add(a.getJSONObject(i));
		}
		return list;
	}

	/** Sorts the records by the date text under key, newest first, and returns the list. */
	public static List<JSONObject> newestFirst(List<JSONObject> list, final String key) {
		Collections.sort(list, (x, y) -> y.optString(key).compareTo(x.optString(key)));
		return list;
	}

	/** The object of the array whose "id" is id, or null. */
	public static JSONObject byId(JSONArray a, String id) throws JSONException {
		for (int i = 0; i < a.length(); i++) {
			if (a.getJSONObject(i).getString("id").equals(id)) {
				return a.getJSONObject(i);
			}
		}
		return null;
	}

	/** True for an absent or blank form param. */
	public static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	/** The current time as the records' dates show it. */
	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	// ---------------------------------------------------------------- HTTP

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			path = path.startsWith(CONTEXT) ? path.substring(CONTEXT.length()) : path;
			Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
			if (path.equals("/outbox")) {
				String code = latestCode(query.get("phone"));
				send(ex, code == null ? 404 : 200, "text/plain; charset=UTF-8",
						(code == null ? "" : code).getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/files/") && upload(path.substring(7)) != null) {
				Req.Part p = upload(path.substring(7));
				send(ex, 200, p.contentType == null ? "application/octet-stream" : p.contentType, p.data);
			} else if (path.matches("/(pages|images)/.+") && page(path) != null) {
				File f = page(path);
				send(ex, 200, contentType(f.getName()), Files.readAllBytes(f.toPath()));
			} else if (routes.containsKey(path)) {
				call(ex, path, query);
			} else {
				send(ex, 404, "text/plain; charset=UTF-8", ("no such call: " + path).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private void call(HttpExchange ex, String path, Map<String, String> query) throws Exception {
		byte[] body = readAll(ex.getRequestBody());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		Map<String, String> params = new LinkedHashMap<String, String>(query);
		Map<String, Req.Part> files = new HashMap<String, Req.Part>();
		if (type != null && type.startsWith("multipart/form-data")) {
			parseMultipart(body, boundary(type), params, files);
		} else {
			params.putAll(parseForm(new String(body, StandardCharsets.ISO_8859_1)));
		}
		Session session = session(ex);
		String host = ex.getRequestHeaders().getFirst("Host");
		Req req = new Req(params, files, session, host == null ? "127.0.0.1:" + port : host);
		Object result;
		synchronized (this) {
			if (needsLogin.get(path) && session.user == null) {
				result = UNLOGIN;
			} else {
				result = routes.get(path).handle(req);
			}
		}
		Map<String, String> shown = new LinkedHashMap<String, String>(params);
		for (String f : files.keySet()) {
			shown.put(f, "<file " + files.get(f).data.length + " bytes>");
		}
		System.out.println("[backend] " + path + " " + shown + " -> " + result);
		if (result instanceof JSONObject) {
			send(ex, 200, "application/json; charset=UTF-8", result.toString().getBytes(StandardCharsets.UTF_8));
		} else {
			send(ex, 200, "text/plain; charset=UTF-8", String.valueOf(result).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The session named by the JSESSIONID cookie; a new one (sent with Set-Cookie) when absent or unknown. */
	private synchronized Session session(HttpExchange ex) {
		List<String> cookies = ex.getRequestHeaders().get("Cookie");
		if (cookies != null) {
			for (String header : cookies) {
				for (String c : header.split(";")) {
					String[] kv = c.trim().split("=", 2);
					if (kv.length == 2 && kv[0].equals("JSESSIONID") && sessions.containsKey(kv[1])) {
						return sessions.get(kv[1]);
					}
				}
			}
		}
		Session s = new Session(UUID.randomUUID().toString().replace("-", "").toUpperCase());
		sessions.put(s.id, s);
		ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + s.id + "; Path=" + CONTEXT);
		return s;
	}

	private static Map<String, String> parseForm(String s) throws IOException {
		Map<String, String> m = new LinkedHashMap<String, String>();
		if (s == null || s.isEmpty()) {
			return m;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0) {
				m.put(URLDecoder.decode(pair, "UTF-8"), "");
			} else {
				m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return m;
	}

	private static String boundary(String type) {
		String b = type.substring(type.indexOf("boundary=") + 9);
		if (b.indexOf(';') >= 0) {
			b = b.substring(0, b.indexOf(';'));
		}
		b = b.trim();
		if (b.startsWith("\"") && b.endsWith("\"")) {
			b = b.substring(1, b.length() - 1);
		}
		return b;
	}

	/** Splits a multipart/form-data body at "--" + boundary: text parts into params, file parts into files. */
	private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
			Map<String, Req.Part> files) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break; // closing delimiter
			}
			start = skipLineEnd(body, start);
			int next = indexOf(body, delim, start);
			if (next < 0) {
				break;
			}
			int end = next;
			if (end > start && body[end - 1] == '\n') {
				end--;
			}
			if (end > start && body[end - 1] == '\r') {
				end--;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int dataStart = headEnd + 4;
			if (headEnd < 0 || headEnd > end) {
				headEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
				dataStart = headEnd + 2;
			}
			if (headEnd >= 0 && headEnd <= end) {
				String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
				byte[] data = java.util.Arrays.copyOfRange(body, Math.min(dataStart, end), end);
				String name = headerParam(head, "name");
				String filename = headerParam(head, "filename");
				if (filename != null) {
					String ct = null;
					for (String line : head.split("\r?\n")) {
						if (line.toLowerCase().startsWith("content-type:")) {
							ct = line.substring(13).trim();
						}
					}
					files.put(name, new Req.Part(filename, ct, data));
				} else if (name != null) {
					params.put(name, new String(data, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static String headerParam(String head, String key) {
		for (String piece : head.split("[;\r\n]")) {
			piece = piece.trim();
			if (piece.startsWith(key + "=")) {
				String v = piece.substring(key.length() + 1);
				return v.startsWith("\"") ? v.substring(1, v.length() - 1) : v;
			}
		}
		return null;
	}

	private static int skipLineEnd(byte[] b, int i) {
		if (i < b.length && b[i] == '\r') {
			i++;
		}
		if (i < b.length && b[i] == '\n') {
			i++;
		}
		return i;
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = from; i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[i + j] != needle[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** The file of a path /pages/... or /images/... under the folder of that name in stubs/data, or null. */
	private static File page(String path) throws IOException {
		int slash = path.indexOf('/', 1);
		File dir = new File(dataDir(), path.substring(1, slash)).getCanonicalFile();
		File f = new File(dir, path.substring(slash + 1)).getCanonicalFile();
		return f.isFile() && f.getPath().startsWith(dir.getPath() + File.separator) ? f : null;
	}

	private static String contentType(String name) {
		String n = name.toLowerCase();
		if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html; charset=UTF-8";
		if (n.endsWith(".png")) return "image/png";
		if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
		if (n.endsWith(".gif")) return "image/gif";
		if (n.endsWith(".css")) return "text/css; charset=UTF-8";
		if (n.endsWith(".js")) return "application/javascript; charset=UTF-8";
		if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
		return "application/octet-stream";
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		boolean head = ex.getRequestMethod().equals("HEAD");
		ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
		if (!head && body.length > 0) {
			OutputStream os = ex.getResponseBody();
			os.write(body);
			os.close();
		}
	}
}
