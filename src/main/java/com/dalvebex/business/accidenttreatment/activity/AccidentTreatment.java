/*
 * Shows a menu of five accident categories and opens AccidentTreatmentDetail for the one tapped.
 * onCreate sets the layout, bindData looks up the five rows, and bindListener then attaches a
 * click handler to each, so bindListener must run after bindData or the fields are still null.
 * Each handler sends the same three extras (a fixed channelId, contentType "2" and a display
 * title), and only channelId and title differ between them. No request is made here.
 */
package com.dalvebex.business.accidenttreatment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dalvebex.business.R;
import com.dalvebex.sdk.activity.ListActivity;

/*************************************************************************
 * 类名：事故办理
 *************************************************************************/
public class AccidentTreatment extends ListActivity {
	/**
	 * Menu rows found by bindData; each one's click opens the detail page with its own channelId
	 * and title.
	 */
	private LinearLayout linear_ccsg;
	private LinearLayout linear_sgkc;
	private LinearLayout linear_ldsg;
	private LinearLayout linear_lksg;
	private LinearLayout linear_qtsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before bindData, because findViewById searches the content view
		// set here.
		setContentView(R.layout.xml_accident_treatment);
		
		bindData();
		bindListener();
	}

	/****************************** back事件 *******************************/
	public void back_bt(View view) {
		// Closing this screen returns to whichever screen started it.
		finish();
	}

	@Override
	protected void bindData() {
		// Each id must exist in xml_accident_treatment; a missing one gives null, and the matching
		// setOnClickListener call in bindListener would then throw.
		linear_ccsg = (LinearLayout) findViewById(R.id.linear_ccsg);
		linear_sgkc = (LinearLayout) findViewById(R.id.linear_sgkc);
		linear_ldsg = (LinearLayout) findViewById(R.id.linear_ldsg);
		linear_lksg = (LinearLayout) findViewById(R.id.linear_lksg);
		linear_qtsg = (LinearLayout) findViewById(R.id.linear_qtsg);
	}

	@Override
	protected void bindListener() {
		// 其他事故
		linear_qtsg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The detail screen reads channelId and contentType back as its request parameters
				// and title as its header text, so these keys must match its getStringExtra calls.
				Intent intent = new Intent();
				Bundle mBundle = new Bundle();
				mBundle.putString("channelId", "bb096b79-a019-4a97-9700-9fea7aa8a5ba");
				mBundle.putString("contentType", "2");
				mBundle.putString("title", "其他事故");
				intent.putExtras(mBundle);
				intent.setClass(AccidentTreatment.this, AccidentTreatmentDetail.class);
				// This menu is not finished before the detail page starts, so leaving the detail
				// page returns here.
				AccidentTreatment.this.startActivity(intent);
			}
		});
		// 路口事故
		linear_lksg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				Bundle mBundle = new Bundle();
				mBundle.putString("channelId", "28ec75a5-f99b-4572-812c-b824b5a13104");
				mBundle.putString("contentType", "2");
				mBundle.putString("title", "路口事故");
				intent.putExtras(mBundle);
				intent.setClass(AccidentTreatment.this, AccidentTreatmentDetail.class);
				AccidentTreatment.this.startActivity(intent);
			}
		});
		// 路段事故
		linear_ldsg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				Bundle mBundle = new Bundle();
				mBundle.putString("channelId", "144addba-df2b-4a3a-9a71-54c027a42724");
				mBundle.putString("contentType", "2");
				mBundle.putString("title", "路段事故");
				intent.putExtras(mBundle);
				intent.setClass(AccidentTreatment.this, AccidentTreatmentDetail.class);
				AccidentTreatment.this.startActivity(intent);
			}
		});
		// 事故快处
		linear_sgkc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				Bundle mBundle = new Bundle();
				mBundle.putString("channelId", "e932dbc6-5aed-475a-9006-2c3c84236fe4");
				mBundle.putString("contentType", "2");
				mBundle.putString("title", "事故快处");
				intent.putExtras(mBundle);
				intent.setClass(AccidentTreatment.this, AccidentTreatmentDetail.class);
				AccidentTreatment.this.startActivity(intent);
			}
		});
		// 超车事故
		linear_ccsg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				Bundle mBundle = new Bundle();
				mBundle.putString("channelId", "e7cd4613-bd27-442b-a964-33942b57193e");
				mBundle.putString("contentType", "2");
				mBundle.putString("title", "超车事故");
				intent.putExtras(mBundle);
				intent.setClass(AccidentTreatment.this, AccidentTreatmentDetail.class);
				AccidentTreatment.this.startActivity(intent);
			}
		});
	}

	/**
	 * The menu's entries are fixed in code and nothing is fetched, so this hook and dataHandle
	 * have empty bodies.
	 */
	@Override
	protected void sendRequest() {
		
	}

	@Override
	protected void dataHandle(Object data) {
		
	}
}
