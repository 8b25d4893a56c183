/*
 * Shows a screen of four tappable rows, each opening WebViewDetail under the title 违法举报说明 with its
 * own address. onCreate looks up the views, attaches the four click listeners and then requests
 * the page info; dataHandle fills detailUrl1 to detailUrl4 from the reply's CONTENT JSON. The
 * listeners read those fields only when tapped, so a row opens the address from the most recent
 * parsed reply, or null if none has been parsed yet.
 */
package com.dalvebex.business.illegalreporting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.business.safetypublicity.activity.WebViewDetail;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;
import com.dalvebex.sdk.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class IllegalReportExplain extends ListActivity {

	private TextView title_k;
	
	 private LinearLayout linear_jb1,linear_jb2,linear_jb3,linear_jb4;
	 
	 /**
	  * One address per row, matched by number to linear_jb1 to linear_jb4, and written only by
	  * dataHandle.
	  */
	 private String detailUrl1,detailUrl2,detailUrl3,detailUrl4;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_illegal_report_explain);
		bindData();
		bindListener();
		sendRequest();
	}
	
	/**
	 * Public with a single View parameter, the shape a layout onClick attribute needs; it closes
	 * this screen.
	 */
	public void back_bt(View v){
		finish();
	}

	@Override
	protected void bindData() {
		
		linear_jb1=(LinearLayout)findViewById(R.id.linear_jb1);
		linear_jb2=(LinearLayout)findViewById(R.id.linear_jb2);
		linear_jb3=(LinearLayout)findViewById(R.id.linear_jb3);
		linear_jb4=(LinearLayout)findViewById(R.id.linear_jb4);
		title_k = (TextView)findViewById(R.id.title_k);
		title_k.setText("违法举报说明");
	}

	@Override
	protected void bindListener() {
		// Each listener bundles titleStr and webUrl, the two keys WebViewDetail is started with;
		// the four listeners differ only in which url field they read.
		linear_jb1.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent();  
                Bundle mBundle = new Bundle();  
                mBundle.putString("titleStr", "违法举报说明");  
                mBundle.putString("webUrl", detailUrl1);
                intent.putExtras(mBundle);   
                intent.setClass(IllegalReportExplain.this, WebViewDetail.class); 
                startActivity(intent);
			}
		});
		
		linear_jb2.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent();  
                Bundle mBundle = new Bundle();  
                mBundle.putString("titleStr", "违法举报说明");  
                mBundle.putString("webUrl", detailUrl2);
                intent.putExtras(mBundle);   
                intent.setClass(IllegalReportExplain.this, WebViewDetail.class); 
                startActivity(intent);
			}
		});
		
		linear_jb3.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent();  
                Bundle mBundle = new Bundle();  
                mBundle.putString("titleStr", "违法举报说明");  
                mBundle.putString("webUrl", detailUrl3);
                intent.putExtras(mBundle);   
                intent.setClass(IllegalReportExplain.this, WebViewDetail.class); 
                startActivity(intent);
			}
		});
		
		linear_jb4.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent();  
                Bundle mBundle = new Bundle();  
                mBundle.putString("titleStr", "违法举报说明");  
                mBundle.putString("webUrl", detailUrl4);
                intent.putExtras(mBundle);   
                intent.setClass(IllegalReportExplain.this, WebViewDetail.class); 
                startActivity(intent);
			}
		});
	}

	@Override
	protected void sendRequest() {
		// Posts action illegalReportPageInfo to /app/firstPage with no parameters and asks for a
		// RegistData object, whose reply dataHandle parses.
		DataDao.getInstance().requestData(IllegalReportExplain.this, handler,
                ResultDataMethod.OBJECT, "/app/firstPage",
                "illegalReportPageInfo", null, RequestMethod.POST,
                RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		if (data != null) {
            RegistData baseData = new RegistData((RegistData) data, null, null);
            if (!StringUtil.isEmpty(baseData.getCONTENT().toString())) {
                try {
                    JSONObject retCtnJsonObj = new JSONObject(baseData
                            .getCONTENT().toString());

                    // The keys are read in order and getString throws on a missing key, so if
                    // detailUrl3 is absent, detailUrl1 and detailUrl2 take new values while
                    // detailUrl3 and detailUrl4 keep their previous ones.
                    detailUrl1 = retCtnJsonObj.getString("detailUrl1");
                    detailUrl2 = retCtnJsonObj.getString("detailUrl2");
                    detailUrl3 = retCtnJsonObj.getString("detailUrl3");
                    detailUrl4 = retCtnJsonObj.getString("detailUrl4");

                } catch (JSONException e) {
                    // A parse failure is only printed; no url is cleared and no message is shown.
                    e.printStackTrace();
                }
            }


        }
	}

}
