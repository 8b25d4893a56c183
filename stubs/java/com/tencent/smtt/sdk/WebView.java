// Stand-in for the Tencent X5 web view (a renderer): a view that renders with the system android.webkit.WebView
// it holds, passing its calls on and its callbacks back to the X5-style clients.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.net.http.SslError;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.widget.FrameLayout;

/**
 * Renders through a system android.webkit.WebView filling this FrameLayout, forwarding calls to it
 * and relaying callbacks to X5-style clients.
 */
public class WebView extends FrameLayout {

	private final android.webkit.WebView view;
	private WebSettings settings;

	public WebView(Context context) {
		super(context);
		view = new android.webkit.WebView(context);
		addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setWebViewClient(final WebViewClient client) {
		view.setWebViewClient(new android.webkit.WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(android.webkit.WebView v, String url) {
				return client.shouldOverrideUrlLoading(WebView.this, url);
			}

			@Override
			public void onPageFinished(android.webkit.WebView v, String url) {
				client.onPageFinished(WebView.this, url);
			}

			@Override
			public void onReceivedSslError(android.webkit.WebView v, final SslErrorHandler handler, SslError error) {
				// The SslError passed is empty, lacking the system error's details.
				client.onReceivedSslError(WebView.this,
						new com.tencent.smtt.export.external.interfaces.SslErrorHandler() {
							@Override
							public void cancel() {
								handler.cancel();
							}

							@Override
							public void proceed() {
								handler.proceed();
							}
						},
						new com.tencent.smtt.export.external.interfaces.SslError() {
						});
			}
		});
	}

	public void setWebChromeClient(final WebChromeClient client) {
		view.setWebChromeClient(new android.webkit.WebChromeClient() {
			@Override
			public boolean onJsConfirm(android.webkit.WebView v, String url, String message, JsResult result) {
				// The JsResult passed is empty and unlinked from the system one, so clients cannot
				// confirm or cancel it.
				return client.onJsConfirm(WebView.this, url, message,
						new com.tencent.smtt.export.external.interfaces.JsResult() {
						});
			}

			@Override
			public boolean onJsAlert(android.webkit.WebView v, String url, String message, JsResult result) {
				return client.onJsAlert(WebView.this, url, message,
						new com.tencent.smtt.export.external.interfaces.JsResult() {
						});
			}

			@Override
			public void onHideCustomView() {
				client.onHideCustomView();
			}

			@Override
			public void onReceivedTitle(android.webkit.WebView v, String title) {
				client.onReceivedTitle(WebView.this, title);
			}
		});
	}

	public WebSettings getSettings() {
		if (settings == null) {
			settings = new WebSettings(view.getSettings());
		}
		return settings;
	}

	public void addJavascriptInterface(Object object, String name) {
		view.addJavascriptInterface(object, name);
	}

	public void loadUrl(String url) {
		view.loadUrl(url);
	}

	public boolean canGoBack() {
		return view.canGoBack();
	}

	public void goBack() {
		view.goBack();
	}

	public void reload() {
		view.reload();
	}

	public void destroy() {
		view.destroy();
	}
}
