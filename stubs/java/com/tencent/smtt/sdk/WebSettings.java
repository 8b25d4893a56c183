// Stand-in for the Tencent X5 web view (a renderer): the settings of com.tencent.smtt.sdk.WebView, passed on to
// the settings of the system WebView it wraps.
package com.tencent.smtt.sdk;

/**
 * Passes each setting to the wrapped android.webkit.WebSettings, mapping enums by constant name.
 */
public class WebSettings {

	/**
	 * Unlike X5, lacks NORMAL and SINGLE_COLUMN.
	 */
	public enum LayoutAlgorithm {
		NARROW_COLUMNS
	}

	/**
	 * Unlike X5, lacks ON and OFF.
	 */
	public enum PluginState {
		ON_DEMAND
	}

	private final android.webkit.WebSettings settings;

	WebSettings(android.webkit.WebSettings settings) {
		this.settings = settings;
	}

	public void setAllowFileAccess(boolean allow) {
		settings.setAllowFileAccess(allow);
	}

	public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
		settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
	}

	public void setSupportZoom(boolean support) {
		settings.setSupportZoom(support);
	}

	public void setUseWideViewPort(boolean use) {
		settings.setUseWideViewPort(use);
	}

	public void setSupportMultipleWindows(boolean support) {
		settings.setSupportMultipleWindows(support);
	}

	public void setAppCacheEnabled(boolean enabled) {
		settings.setAppCacheEnabled(enabled);
	}

	public void setDomStorageEnabled(boolean enabled) {
		settings.setDomStorageEnabled(enabled);
	}

	public void setJavaScriptEnabled(boolean enabled) {
		settings.setJavaScriptEnabled(enabled);
	}

	/** mode: one of android.webkit.WebSettings.LOAD_* */
	public void setCacheMode(int mode) {
		settings.setCacheMode(mode);
	}

	public void setGeolocationEnabled(boolean enabled) {
		settings.setGeolocationEnabled(enabled);
	}

	public void setGeolocationDatabasePath(String path) {
		settings.setGeolocationDatabasePath(path);
	}

	public void setPluginState(PluginState state) {
		settings.setPluginState(android.webkit.WebSettings.PluginState.valueOf(state.name()));
	}
}
