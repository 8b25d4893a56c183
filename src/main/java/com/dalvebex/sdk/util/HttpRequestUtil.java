/*
 * Sends GET requests or POST form requests and wraps the outcome in a ResponseResult. Both public
 * methods turn the parameter map into name-value pairs and pass the request to execute. execute
 * builds a new client for each call and attaches the shared cookie store, so cookies set by one
 * request are sent with later ones. Only status 200 counts as success, and timeouts return FAIL;
 * any other exception reaches the caller.
 */
package com.dalvebex.sdk.util;

import com.dalvebex.sdk.response.ResResultType;
import com.dalvebex.sdk.response.ResponseResult;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * HTTP 请求. 所有请求共用一个 cookieStore, 登录后的 JSESSIONID 保存在这里,
 * 上传图片时也从这里取.
 */
public class HttpRequestUtil {

	private static final String CHARSET = "UTF-8";

	/**
	 * Milliseconds allowed for opening the connection; SO_TIMEOUT below is the milliseconds of
	 * silence allowed while reading.
	 */
	private static final int CONNECT_TIMEOUT = 10000;

	private static final int SO_TIMEOUT = 20000;

	/**
	 * Public and static, so every request and any code holding this store share one set of cookies
	 * for the life of the process.
	 */
	public static CookieStore cookieStore = new BasicCookieStore();

	private HttpRequestUtil() {
	}

	/**
	 * GET 请求, 参数拼在地址后
	 */
	public static ResponseResult getRequestData(Map<String, String> params, String url) throws Exception {
		List<NameValuePair> pairs = toPairs(params);
		if (!pairs.isEmpty()) {
			// Uses & when the URL already has a query and ? otherwise. Example: a URL ending ?a=1
			// with {b: "x y"} becomes ?a=1&b=x+y.
			url = url + (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(pairs, CHARSET);
		}
		return execute(new HttpGet(url));
	}

	/**
	 * POST 表单请求 (UTF-8)
	 */
	public static ResponseResult postRequestData(Map<String, String> params, String url) throws Exception {
		HttpPost post = new HttpPost(url);
		post.setEntity(new UrlEncodedFormEntity(toPairs(params), CHARSET));
		return execute(post);
	}

	/**
	 * A null map gives an empty list, so GET leaves the URL unchanged and POST sends an empty
	 * form. Pair order follows the map's iteration order.
	 */
	private static List<NameValuePair> toPairs(Map<String, String> params) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
		}
		return pairs;
	}

	/**
	 * 200 返回 SUCCESS 和响应文本; 其他状态码返回 FAIL 和响应文本; 超时返回 FAIL 和异常信息 (含 "timed out")
	 */
	private static ResponseResult execute(HttpUriRequest request) throws Exception {
		DefaultHttpClient client = new DefaultHttpClient();
		HttpParams httpParams = client.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
		client.setCookieStore(cookieStore);
		try {
			HttpResponse response = client.execute(request);
			String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), CHARSET);
			if (response.getStatusLine().getStatusCode() == 200) {
				return new ResponseResult(ResResultType.SUCCESS, body);
			}
			return new ResponseResult(ResResultType.FAIL, body);
		} catch (InterruptedIOException e) {
			return new ResponseResult(ResResultType.FAIL, String.valueOf(e.getMessage()));
		} finally {
			// Each call owns its client, so shutting down its connection manager here releases the
			// connection on every path, including thrown exceptions.
			client.getConnectionManager().shutdown();
		}
	}
}
