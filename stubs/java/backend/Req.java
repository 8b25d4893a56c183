// Part of the backend replacement: one API call as an area class sees it (form params, uploaded files, session, user).
package backend;

import java.util.Map;

public class Req {
	/** An uploaded file part of a multipart/form-data request. */
	public static class Part {
		public final String filename, contentType;
		public final byte[] data;

		public Part(String filename, String contentType, byte[] data) {
			this.filename = filename;
			this.contentType = contentType;
			this.data = data;
		}
	}

	/** Form params (url-encoded body, text parts of a multipart body, and the query string). */
	public final Map<String, String> params;
	/** File parts by field name, e.g. "image". */
	public final Map<String, Part> files;
	public final Session session;
	private final String host;

	Req(Map<String, String> params, Map<String, Part> files, Session session, String host) {
		this.params = params;
		this.files = files;
		this.session = session;
		this.host = host;
	}

	/** A form param, or null when the request doesn't carry it. */
	public String param(String name) {
		return params.get(name);
	}

	public Part file(String name) {
		return files.get(name);
	}

	/** The logged-in user of the session, or null. */
	public User user() {
		return session.user;
	}

	/** The absolute URL of a path below /traffic, on the address the client used, e.g. url("/pages/agreement.html"). */
	public String url(String path) {
		return "http://" + host + Backend.CONTEXT + path;
	}

	/** The URL of a stored upload (a name from Backend.saveUpload), or "" for none. */
	public String fileUrl(String name) {
		return name == null || name.isEmpty() ? "" : url("/files/" + name);
	}
}
