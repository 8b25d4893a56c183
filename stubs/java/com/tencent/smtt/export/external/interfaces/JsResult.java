// Stand-in for the Tencent X5 web view (a renderer): the JS dialog result passed to X5 WebChromeClient callbacks.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
}
