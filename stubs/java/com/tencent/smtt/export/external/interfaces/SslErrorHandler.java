// Stand-in for the Tencent X5 web view (a renderer): lets the client go on to, or leave, a page with an SSL error.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
	void cancel();

	void proceed();
}
