/*
 * Shows the detail page of one accident category in a WebView. bindData reads the caller's
 * channelId, contentType and title extras, sets the header, configures the WebView and then calls
 * sendRequest itself. sendRequest posts the two ids as eListInfo on /app/firstPage. dataHandle
 * reads the RegistData reply, parses its CONTENT as JSON and loads the detailUrl it names.
 */
package com.dalvebex.business.accidenttreatment.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*************************************************************************
 * 类名：事故办理详情
 *************************************************************************/
public class AccidentTreatmentDetail extends ListActivity {
	/**
	 * Configured in bindData before sendRequest is called, so it is set up before dataHandle loads
	 * a URL into it.
	 */
	private WebView mWebView;
	private TextView title_k;
	private String title;
	private String contentType;
	private String channelId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_accident_treatment_detail);
		
		bindData();
		bindListener();
	}

	/****************************** back事件 *******************************/
	public void back_bt(View view) {
		finish();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void bindData() {
		Intent intent = getIntent();
		// Extras the caller did not set come back null; a null title leaves the header empty, and
		// null ids go into the params map as null.
		title = intent.getStringExtra("title");
		contentType = intent.getStringExtra("contentType");
		channelId = intent.getStringExtra("channelId");
		title_k = (TextView)findViewById(R.id.title_k);
		title_k.setText(title);
		
		mWebView = (WebView)findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// LOAD_NO_CACHE sends every load to the network, so the page shows the server's current
		// content.
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// The request is issued from here, after the three extras above are read, because
		// sendRequest builds its parameters from them.
		sendRequest();
	}

	@Override
	protected void bindListener() {
		
	}

	@Override
	protected void sendRequest() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("channelId", channelId);
		params.put("contentType", contentType);
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/app/firstPage", "eListInfo",
				params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		if (null != data) {
			RegistData registData = new RegistData((RegistData) data, null, null);
			if (registData.getCONTENT() != null) {
				try {
					// CONTENT must be the text of a JSON object holding detailUrl; if it is not
					// valid JSON or lacks that key, a JSONException is thrown, only its stack
					// trace is printed, and the WebView stays empty.
					JSONObject contentObject = new JSONObject(registData.getCONTENT().toString());
					mWebView.loadUrl(contentObject.getString("detailUrl"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else {
				// Not reached: getCONTENT() gives "" rather than null, so a reply without CONTENT
				// fails in the JSON parse above and is only logged.
				Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
