/*
 * Shows a titled web page whose address either arrives in the "webUrl" intent extra or is fetched
 * from the server. bindData configures the WebView, reads the extras and sets both title views
 * from titleStr. With a non-empty webUrl the page loads at once; otherwise sendRequest runs, and
 * dataHandle loads the "detailUrl" from the reply. When the reply has no content, a placeholder
 * text is shown instead of a page.
 */
package com.dalvebex.business.safetypublicity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;
import com.dalvebex.sdk.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewDetail extends ListActivity {

	private String typeFlag;
	private String id, newsFlag, titleStr, timeStr, contentStr,webUrl;
	
	private TextView title_k, title, time,content;
	private LinearLayout linear_time;
	private WebView mWebView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_webview_detail);
		bindData();
	}
	
	public void back_bt(View view) {
		finish();
	}

	@Override
	protected void bindData() {
		linear_time = (LinearLayout) findViewById(R.id.linear_time);
		title_k = (TextView) findViewById(R.id.title_k);
		title = (TextView) findViewById(R.id.title);
		time = (TextView) findViewById(R.id.time);
		content = (TextView) findViewById(R.id.content);
		mWebView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		// LOAD_NO_CACHE makes the WebView fetch each page from the network instead of reusing
		// cached copies.
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		Intent intent = getIntent();
		typeFlag = intent.getStringExtra("typeFlag");
		id = intent.getStringExtra("id");
		newsFlag = intent.getStringExtra("newsFlag");
		titleStr = intent.getStringExtra("titleStr");
		timeStr = intent.getStringExtra("timeStr");
		contentStr = intent.getStringExtra("contentStr");
		webUrl = intent.getStringExtra("webUrl");
		
		title_k.setText(titleStr);
		// The body text and the time row start hidden. The content view is made visible only when
		// a reply carries no data.
		content.setVisibility(View.GONE);
		linear_time.setVisibility(View.GONE);

		title.setText(titleStr);
		mWebView.setVisibility(View.VISIBLE);
		if(StringUtil.isEmpty(webUrl)){
			sendRequest();
		}else{
			mWebView.loadUrl(webUrl);
		}
	}
	
	

	@Override
	protected void bindListener() {
		
	}

	@Override
	protected void sendRequest() {
		// A typeFlag of "1" asks for ruleInfo under /app/firstPage. Any other value, including a
		// missing extra, asks for userAgreementInfo under /app/index.
		if("1".equals(typeFlag)){
			DataDao.getInstance().requestData(this, handler,
					ResultDataMethod.OBJECT, "/app/firstPage", "ruleInfo", null,
					RequestMethod.POST, RegistData.class);
		}else {
			DataDao.getInstance().requestData(this, handler,
					ResultDataMethod.OBJECT, "/app/index", "userAgreementInfo", null,
					RequestMethod.POST, RegistData.class);
		}
	}

	@Override
	protected void dataHandle(Object object) {
		if (object == null)
			return;
		RegistData registData = new RegistData((RegistData) object, null, null);
		// The content must be a JSON object with a "detailUrl" string. If parsing fails or the key
		// is absent, the exception is only logged and the WebView stays empty.
		if (!StringUtil.isEmpty(registData.getCONTENT().toString())) {
			JSONObject jo;
			try {
				jo = new JSONObject(registData.getCONTENT().toString());
				mWebView.loadUrl(jo.getString("detailUrl"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			content.setVisibility(View.VISIBLE);
			content.setText("暂时无数据");
		}
	}
}
