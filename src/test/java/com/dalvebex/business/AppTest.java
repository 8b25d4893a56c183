package com.dalvebex.business;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvebex.business.login.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Runs the app's screens under Robolectric against the backend replacement on the address the strings name. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	public static final String BASE = "http://127.0.0.1:18765/traffic";
	/** An account from the backend's seed data. */
	public static final String PHONE = "13800000000", PASSWORD = "123456";

	@BeforeClass
	public static void startBackend() {
		try (Socket s = new Socket("127.0.0.1", 18765)) {
			return; // already running (another test class or the README's command)
		} catch (Exception notRunning) {
			Backend.start(18765);
		}
	}

	/** Idles the main looper until the condition holds: background requests post their results there. */
	public static void until(String what, BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				break;
			}
		}
		fail("timed out waiting for " + what);
	}

	/** Gives background work a moment and delivers what it posted. */
	public static void settle() {
		for (int i = 0; i < 10; i++) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public static <T extends Activity> T start(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs in through LoginActivity, as a user does; the session cookie then serves the other screens. */
	public static void login(String phone, String password) {
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity a = c.get();
		type(a, R.id.nameField, phone);
		type(a, R.id.pswField2, password);
		click(a, R.id.login);
		until("login", () -> a.isFinishing());
	}

	/** Scrolls the list to its end and pulls its refresh layout up, as a finger does; the screens wait 3 s before loading. */
	public static void pullUp(View refreshView, AdapterView<?> list) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // an earlier pull settles back
		list.setSelection(list.getCount() - 1);
		settle();
		long t = SystemClock.uptimeMillis();
		float x = refreshView.getWidth() / 2f, y = refreshView.getHeight() - 20;
		refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 20; i++) {
			refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
		}
		refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - 600, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/** What a screen shows: the text of its visible TextViews (and EditTexts), one per line. */
	public static String screen(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append(((TextView) v).getText()).append('\n');
		} else if (v instanceof EditText && ((EditText) v).getHint() != null) {
			sb.append('[').append(((EditText) v).getHint()).append("]\n");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	/** The SMS outbox of the backend, where a user reads the latest code sent to a phone. */
	public static String outbox(String phone) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(BASE + "/outbox?phone=" + phone).openConnection();
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8").trim();
		}
	}
}
