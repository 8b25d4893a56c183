// Stand-in for the Tencent X5 web view (a renderer): browser-UI callbacks of com.tencent.smtt.sdk.WebView,
// fed by the system WebView it wraps. Defaults are those of android.webkit.WebChromeClient.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {

	/** false: the web view shows its own confirm dialog. */
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		return false;
	}

	/** false: the web view shows its own alert dialog. */
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		return false;
	}

	public void onHideCustomView() {
	}

	public void onReceivedTitle(WebView view, String title) {
	}
}
