/*
 * Shows one item's full text, either taken straight from the caller's extras or as a web page
 * whose URL is fetched from the server. bindData reads the extras and, depending on type, either
 * fills the title, time and text views and stops, or hides the text views, shows the WebView and
 * calls sendRequest. sendRequest picks the server method from newsFlag and posts the item id.
 * dataHandle then loads the detailUrl from the reply's CONTENT or shows a no-data note.
 */
package com.dalvebex.business.businessconsulting.activity;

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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*************************************************************************
 * 类名：业务咨询详情
 *************************************************************************/
public class BusinessConsultDetail extends ListActivity {
	/**
	 * Shown together with content only in bindData's text-only branch, and hidden in the web
	 * branch.
	 */
	private LinearLayout linear_time;
	private WebView mWebView;
	private TextView title_k;
	private TextView title;
	private TextView time;
	private TextView content;
	
	/**
	 * Chooses the display mode in bindData: "0" and "-1" show the text extras, and any other
	 * value, null included, loads a web page.
	 */
	private String type;
	private String id;
	/**
	 * Read only by sendRequest, where it chooses which server method the id is sent to.
	 */
	private String newsFlag;
	private String titleStr;
	private String timeStr;
	private String contentStr;
	private String webUrl;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_business_consulting_detail);	
		bindData();
	}

	/****************************** back事件 *******************************/
	public void back_bt(View view) {
		finish();
	}

	@Override
	protected void bindData() {
		linear_time = (LinearLayout)findViewById(R.id.linear_time);
		title_k = (TextView)findViewById(R.id.title_k);
		title = (TextView)findViewById(R.id.title);
		time = (TextView)findViewById(R.id.time);
		content = (TextView)findViewById(R.id.content);
		
		mWebView = (WebView)findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// No caching, so each page load fetches the server's current copy.
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		id = intent.getStringExtra("id");
		newsFlag = intent.getStringExtra("newsFlag");
		titleStr = intent.getStringExtra("titleStr");
		timeStr = intent.getStringExtra("timeStr");
		contentStr = intent.getStringExtra("contentStr");
		webUrl = intent.getStringExtra("webUrl");
		
		// The header text is fixed; the item's own title goes into the title view in both
		// branches.
		title_k.setText("正文");
		// The text-only branch sends no request, so dataHandle has nothing to handle and the
		// WebView stays hidden; for example, type "0" shows titleStr, timeStr and contentStr
		// exactly as given.
		if ("0".equals(type) || "-1".equals(type)) {
			mWebView.setVisibility(View.GONE);
			content.setVisibility(View.VISIBLE);
			linear_time.setVisibility(View.VISIBLE);
			title.setText(titleStr);
			time.setText(timeStr);
			content.setText(contentStr);
		} else {
			content.setVisibility(View.GONE);
			linear_time.setVisibility(View.GONE);
			title.setText(titleStr);
			mWebView.setVisibility(View.VISIBLE);
			// Only this branch fetches data; the page URL comes from the reply handled in
			// dataHandle.
			sendRequest();
		}
	}

	@Override
	protected void bindListener() {
		
	}

	@Override
	protected void sendRequest() {
		Map<String, String> params = new HashMap<String, String>();
		// The same single contentId parameter is sent, whichever method is chosen below.
		params.put("contentId", id);
		if ("1".equals(newsFlag)) {
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
					"/app/firstPage", "contentNewsInfo",
					params, RequestMethod.POST, RegistData.class);
		} else if ("2".equals(newsFlag)) {
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
					"/app/firstPage", "guideInfoInfo",
					params, RequestMethod.POST, RegistData.class);
		} else if("3".equals(newsFlag)){
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
					"/app/firstPage", "slideShowDetailInfo",
					params, RequestMethod.POST, RegistData.class);
		}else{
			// Any other newsFlag, including a missing extra (null), falls through to contentInfo.
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
					"/app/firstPage", "contentInfo",
					params, RequestMethod.POST, RegistData.class);
		}
	}

	@Override
	protected void dataHandle(Object data) {
		if (null != data) {
			RegistData registData = new RegistData((RegistData) data, null, null);
			// An empty CONTENT string leads to the no-data note instead of parsing. A non-empty
			// one that is not a JSON object with detailUrl throws a JSONException, which is only
			// printed.
			if (!StringUtil.isEmpty(registData.getCONTENT().toString())) {
				try {
					JSONObject contentObject = new JSONObject(registData.getCONTENT().toString());
					mWebView.loadUrl(contentObject.getString("detailUrl"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else {
				// bindData hid content in the web branch, so it is made visible again to show the
				// note; the WebView stays visible with nothing loaded.
				content.setVisibility(View.VISIBLE);
				content.setText("暂时无数据");
			}
		}
	}
}
