/*
 * Menu screen for consultation categories: each of seven rows and the tv_wdjl label opens
 * BusinessConsultList with its own "type" extra. No request is made here, so onCreate only binds
 * the views and listeners. The type values decide what the list screen does: "0" lists all
 * entries, "1" to "6" query the guide endpoint with the type, and "-1" hides the list's search
 * bars and uses the plain list endpoint.
 */
package com.dalvebex.business.businessconsulting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.sdk.activity.ListActivity;

public class BusinessConsulting extends ListActivity {

	private TextView title_k,tv_wdjl;
	
	private LinearLayout linear_jdcyw,linear_jsryw,linear_fjdcyw,linear_sgcl,linear_txz,linear_xzxk,linear_other;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_business_consulting);
		bindData();
		bindListener();
	}
	public void back_bt(View view){
		this.finish();
	}
	@Override
	protected void bindData() {
		tv_wdjl = (TextView) findViewById(R.id.tv_wdjl);
		linear_other = (LinearLayout) findViewById(R.id.linear_other);
		linear_jdcyw = (LinearLayout) findViewById(R.id.linear_jdcyw);
		linear_jsryw = (LinearLayout) findViewById(R.id.linear_jsryw);
		linear_fjdcyw = (LinearLayout) findViewById(R.id.linear_fjdcyw);
		linear_sgcl = (LinearLayout) findViewById(R.id.linear_sgcl);
		linear_txz = (LinearLayout) findViewById(R.id.linear_txz);
		linear_xzxk = (LinearLayout) findViewById(R.id.linear_xzxk);
		title_k = (TextView)findViewById(R.id.title_k);
		title_k.setText("业务咨询");
	}

	@Override
	protected void bindListener() {
		// The rows map to types as follows: linear_xzxk "6", linear_txz "4", linear_sgcl "5",
		// linear_fjdcyw "3", linear_jsryw "2", linear_jdcyw "1", linear_other "0" and tv_wdjl
		// "-1". Each listener builds a new Intent with a single-entry Bundle, so changing a
		// category means editing only its string here and the matching branch in
		// BusinessConsultList.sendRequest.
		linear_xzxk.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(BusinessConsulting.this, BusinessConsultList.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("type", "6");
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});
		linear_txz.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(BusinessConsulting.this, BusinessConsultList.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("type", "4");
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});
		linear_sgcl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(BusinessConsulting.this, BusinessConsultList.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("type", "5");
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});
		linear_fjdcyw.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(BusinessConsulting.this, BusinessConsultList.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("type", "3");
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});
		linear_jsryw.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(BusinessConsulting.this, BusinessConsultList.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("type", "2");
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});
		linear_jdcyw.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(BusinessConsulting.this, BusinessConsultList.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("type", "1");
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});
		linear_other.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(BusinessConsulting.this, BusinessConsultList.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("type", "0");
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});
		tv_wdjl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(BusinessConsulting.this, BusinessConsultList.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("type", "-1");
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * This stays empty because the screen loads no data; onCreate never calls it, and dataHandle
	 * below has nothing to receive for the same reason.
	 */
	@Override
	protected void sendRequest() {
		
	}

	@Override
	protected void dataHandle(Object data) {
		
	}
}
