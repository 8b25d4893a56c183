/*
 * Entry menu for violation reporting whose three rows open the screens for filing a new report,
 * viewing past reports and reading the instructions. It makes no request and handles no data.
 */
package com.dalvebex.business.illegalreporting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.sdk.activity.ListActivity;

/**
 * 违章举报首页
 * 
 */
public class IllegalReporting extends ListActivity{

	private LinearLayout linear_wyjb,linear_lsjb,linear_jbsm;
	private TextView title_k;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_illegal_reporting);
		bindData();
		bindListener();
	}
	
	public void back_bt(View view){
		finish();
	}
	
	@Override
	protected void bindData() {
		linear_wyjb = (LinearLayout)findViewById(R.id.linear_wyjb);
		linear_lsjb = (LinearLayout)findViewById(R.id.linear_lsjb);
		linear_jbsm = (LinearLayout)findViewById(R.id.linear_jbsm);
		title_k = (TextView)findViewById(R.id.title_k);
		title_k.setText("机动车违法举报");
	}

	@Override
	protected void bindListener() {
		linear_wyjb.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Opens the report form, which loads its own type list when it starts.
				startActivity(new Intent(IllegalReporting.this,IllegalReportSave.class));			
			}
		});
		linear_lsjb.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(IllegalReporting.this,IllegalReportHis.class));				
			}
		});
		linear_jbsm.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(IllegalReporting.this,IllegalReportExplain.class));				
			}
		});
	}

	@Override
	protected void sendRequest() {

	}

	@Override
	protected void dataHandle(Object data) {

	}

}
