/*
 * Exercises the bundled H5 SDK and the screens the app never starts. The first test logs in and
 * waits for the activation check to store active = "1" in ConfigStore. It then proves that no H5
 * page was started and that a direct sendTrigger returns null. The second test installs a
 * recording HzSDKListener, builds H5 with a url, checks its bar buttons, drives the page's
 * JsBridge share and compares the deep link that the listener built. The last test opens each
 * unstarted screen and checks its header or layout.
 */
package com.dalvebex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dalvebex.business.compulsoryinsurance.activity.CompulsoryInsurance;
import com.dalvebex.business.confiscatedillegal.activity.ConfiscatedIllegal;
import com.dalvebex.business.dict.activity.DictActivity;
import com.dalvebex.business.main.activity.MainActivity3;
import com.dalvebex.sdk.activity.NullDataActivity;
import com.pelnovik.hezisdk.bean.HzSDKAppLinksBuilder;
import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.enums.HzSDKEventType;
import com.pelnovik.hezisdk.httpClient.HzSDKHttpRequest;
import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.webview.H5;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigStore;

/** The marketing SDK behind its expiry check, its H5 page and share link; the screens nothing starts. */
public class SdkTest extends AppTest {
	/** The main screen that login opens triggers the SDK; its activation check is refused and stored, no page
	 * opens and later SDK calls are blocked. */
	@Test
	public void triggerIsRefusedByTheExpiryCheck() {
		MainActivity3 main = next(login(PHONE, PASSWORD), MainActivity3.class);
		// Waiting for the stored flag means the check has completed before the started activities
		// are inspected.
		until("refusal stored", () -> "1".equals(active(main)));
		settle();
		// Drains every started intent, so none of them, in any order, may be the H5 page.
		for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
			assertNotEquals(H5.class.getName(), i.getComponent().getClassName());
		}
		HzSDKBean bean = new HzSDKBean();
		bean.setEvent(HzSDKEventType.REGISTER.getType());
		bean.setUserName(PHONE);
		// With the refusal stored, a direct trigger gives null instead of a response.
		assertNull(new HzSDKHttpRequest(main).sendTrigger(bean));
	}

	private static String active(Context c) {
		java.util.Map<String, String> row = ConfigStore.getInstance(c).queryConfig(null, null);
		// A null row, as before any check is stored, yields null instead of a value.
		return row == null ? null : row.get("active");
	}

	/** Behind the check, H5 loads its url under its bar with its icons; the page's share reaches the listener, which builds the deep link. */
	@Test
	public void h5PageSharesThroughTheListener() {
		final List<String> seen = new ArrayList<String>();
		// H5.listener is static, so the listener set here stays in place for any later H5 in the
		// same process.
		H5.listener = new HzSDKListener() {
			public void onWebViewFinish() {
				seen.add("finish");
			}

			public boolean dismissWithTrigger(boolean isMaxState) {
				return !isMaxState;
			}

			public boolean onWebViewOpen(Context context, String url) {
				return true;
			}

			public void onWebViewShareClick(Context context, String linkUrl, String title, String content,
					String imageUrl, String callBackUrl) {
				// Records the title and the deep link built from linkUrl, joined by |, so one
				// string shows both.
				seen.add(title + "|" + new HzSDKAppLinksBuilder().build(context).configScheme("hzsdk://")
						.addCustomeParams("channle", "qq").buildUrl(linkUrl));
			}
		};
		String url = BASE + "/pages/hezi/box.html?event=register";
		String attend = "http://127.0.0.1:18765/hezi/activities/attend/1?from=box";
		H5 h5 = Robolectric.buildActivity(H5.class, new Intent().putExtra("url", url)).setup().get();
		assertEquals(url, shadowOf((WebView) h5.webView).getLastLoadedUrl());
		// View ids 1 to 3 are the bar's back, refresh and share buttons; the share button starts
		// hidden.
		assertEquals(View.VISIBLE, h5.findViewById(1).getVisibility());
		assertEquals(View.GONE, h5.findViewById(3).getVisibility());
		for (int button = 1; button <= 3; button++) { // back, refresh, share: their icons come from the assets
			assertNotNull(((ImageView) ((ViewGroup) h5.findViewById(button)).getChildAt(0)).getDrawable());
		}

		H5.JsBridge js = (H5.JsBridge) shadowOf((WebView) h5.webView).getJavascriptInterface("HeziJs");
		js.onShareClick("{\"title\":\"注册有礼\",\"content\":\"邀请好友\",\"linkUrl\":\"" + attend
				+ "\",\"imgUrl\":\"" + BASE + "/pages/hezi/box.png\"}");
		// The share data first reveals the share button; doShare then hands the share to the
		// listener.
		until("share button shown", () -> h5.findViewById(3).getVisibility() == View.VISIBLE);
		js.doShare();
		until("share reached the listener", () -> !seen.isEmpty());
		assertEquals("注册有礼|" + attend + "&scheme=hzsdk://" + enc("?app=1&custome={\"channle\":\"qq\"}"), seen.get(0));
		// The same builder returns the box page url unchanged.
		assertEquals(url, new HzSDKAppLinksBuilder().configScheme("hzsdk://").buildUrl(url));

		click(h5, 1);
		// The back button finishes the page and reports onWebViewFinish as the second recorded
		// event.
		assertEquals("finish", seen.get(1));
		assertTrue(h5.isFinishing());
	}

	/**
	 * Java guarantees UTF-8, so the checked exception is only rethrown unchecked.
	 */
	private static String enc(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The screens nothing starts open with their layouts; NullDataActivity's back button closes it. */
	@Test
	public void unstartedScreensOpen() {
		assertTrue(screen(start(CompulsoryInsurance.class).findViewById(R.id.head_compins)).contains("交强险"));
		assertTrue(screen(start(ConfiscatedIllegal.class).findViewById(R.id.head_confillegal)).contains("违法罚没"));
		Activity dict = start(DictActivity.class);
		assertNotNull(dict.findViewById(R.id.archives_main_grid));
		// DictActivity shows its loading layout right after start.
		assertEquals(View.VISIBLE, dict.findViewById(R.id.loading_layout).getVisibility());
		NullDataActivity none = start(NullDataActivity.class);
		click(none, R.id.null_data_back_bt);
		assertTrue(none.isFinishing());
	}
}
