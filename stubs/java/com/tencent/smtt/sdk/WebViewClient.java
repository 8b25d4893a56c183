// Stand-in for the Tencent X5 web view (a renderer): page-load callbacks of com.tencent.smtt.sdk.WebView,
// fed by the system WebView it wraps. Defaults are those of android.webkit.WebViewClient.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

public class WebViewClient {

	/** false: the web view loads the url itself. */
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	public void onPageFinished(WebView view, String url) {
	}

	/** By default a page with an SSL error is not loaded. */
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}
}
