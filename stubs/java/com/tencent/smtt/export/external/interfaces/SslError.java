// Stand-in for the Tencent X5 web view (a renderer): the SSL error passed to X5 WebViewClient.onReceivedSslError.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
