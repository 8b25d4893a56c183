package com.dalvebex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.business.login.activity.LoginActivity;
import com.dalvebex.sdk.thread.ThreadPoolFactory;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Runs the app's screens under Robolectric against the backend replacement on the address the strings name. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	public static final String BASE = "http://127.0.0.1:18765/traffic";
	/** An account from the backend's seed data. */
	public static final String PHONE = "13800000000", PASSWORD = "123456";
	/** The server these tests started. */
	private static Backend backend;

	@BeforeClass
	public static void startBackend() {
		try (Socket s = new Socket("127.0.0.1", 18765)) {
			return; // already running (another test class or the README's command)
		} catch (Exception notRunning) {
			backend = Backend.start(18765);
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

	/** Waits until no request of the app (DataDao's pool) is running and their replies are delivered, twice in a row. */
	public static void settle() {
		ThreadPoolExecutor pool = ReflectionHelpers.getField(ThreadPoolFactory.getInstance(), "pool");
		int[] quiet = { 0 };
		until("requests answered", () -> {
			quiet[0] = pool.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0;
			return quiet[0] == 2;
		});
	}

	/** The server is down while step runs, so each request is refused; it then starts again afresh, from its seed data. */
	public static void serverDown(Runnable step) {
		settle();
		backend.stop();
		try {
			step.run();
		} finally {
			backend = Backend.start(18765);
		}
	}

	/** Lets a frame pass, so views are laid out (spinners report their selection, lists make rows). */
	public static void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The screen from started last, built from the Intent it started. */
	public static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	/** The screen a click on view id of from opens. */
	public static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
		click(from, id);
		return next(from, cls);
	}

	/** Waits for the screen's web view (R.id.webview) to load a page and returns its URL. */
	public static String loadedUrl(Activity a) {
		WebView w = (WebView) a.findViewById(R.id.webview);
		until("page loaded", () -> shadowOf(w).getLastLoadedUrl() != null);
		return shadowOf(w).getLastLoadedUrl();
	}

	public static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** A picture in the gallery: a small PNG file of one colour. */
	public static Uri picture(String name, int color) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		Bitmap bm = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bm.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(f)) {
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(f);
	}

	/** Taps a photo slot (or the view that asks for a photo) and a button of SelectPicPopupWindow: camera or gallery. */
	public static void photoMenu(Activity a, int slot, int button) {
		click(a, slot);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button)
				.performClick();
	}

	/** Taps a photo slot, chooses the gallery and cancels the picker: the slot stays empty. */
	public static void cancelPick(Activity a, int slot) {
		photoMenu(a, slot, R.id.pickPhotoBtn);
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
	}

	/** Chooses the picture in the gallery for a photo slot, as the picker hands it back. */
	public static void choosePhoto(Activity a, int slot, Uri picture) {
		photoMenu(a, slot, R.id.pickPhotoBtn);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
	}

	/** Chooses the picture for a photo slot and waits for the upload. */
	public static void pickPhoto(Activity a, int slot, Uri picture) {
		choosePhoto(a, slot, picture);
		awaitUpload(a, slot);
	}

	/** Chooses a picture that can't be read for a photo slot and waits until its progress dialog has closed. */
	public static void pickUnreadable(Activity a, int slot, Uri picture) {
		choosePhoto(a, slot, picture);
		until("upload over", () -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** Waits until the upload's progress dialog has closed and the slot shows a picture. */
	public static void awaitUpload(Activity a, int slot) {
		ImageView iv = (ImageView) a.findViewById(slot);
		until("photo uploaded", () -> !ShadowDialog.getLatestDialog().isShowing() && iv.getDrawable() != null);
	}

	/** Logs in through LoginActivity, as a user does; the session cookie then serves the other screens. */
	public static LoginActivity login(String phone, String password) {
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity a = c.get();
		type(a, R.id.nameField, phone);
		type(a, R.id.pswField2, password);
		click(a, R.id.login);
		until("login", () -> a.isFinishing());
		return a;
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
		return fetch(BASE + "/outbox?phone=" + phone).trim();
	}
}
