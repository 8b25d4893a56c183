/*
 * Shows the compulsory insurance layout after the base activity's setup. The data, listener,
 * request and result hooks that ListActivity requires are overridden without doing any work, so
 * the screen shows only what the layout holds.
 */
package com.dalvebex.business.compulsoryinsurance.activity;

import android.os.Bundle;

import com.dalvebex.business.R;
import com.dalvebex.sdk.activity.ListActivity;

/**
 * 强制保险activity
 * */
public class CompulsoryInsurance extends ListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.xml_compulsory_insurance);
	}

	@Override
	protected void bindData() {

	}

	@Override
	protected void bindListener() {

	}

	@Override
	protected void sendRequest() {

	}

	@Override
	protected void dataHandle(Object obj) {

	}
}
