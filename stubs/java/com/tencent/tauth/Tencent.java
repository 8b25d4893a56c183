// Stand-in for the Tencent QQ open SDK (sign-in/share service): shareToQQ keeps the shared bundle in
// lastSharedBundle (readable by tests) and reports the share as completed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	/** The params of the last shareToQQ call, or null. */
	public static Bundle lastSharedBundle;

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		lastSharedBundle = params;
		JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("appid", appId);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		listener.onComplete(response);
	}
}
