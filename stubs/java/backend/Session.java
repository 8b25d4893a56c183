// Part of the backend replacement: one client session, named by the JSESSIONID cookie.
package backend;

import java.util.HashMap;
import java.util.Map;

public class Session {
	public final String id;
	/** The logged-in user, or null. */
	public User user;
	/** Per-session state of the area classes, by a key of their own. */
	public final Map<String, Object> attrs = new HashMap<String, Object>();

	Session(String id) {
		this.id = id;
	}
}
