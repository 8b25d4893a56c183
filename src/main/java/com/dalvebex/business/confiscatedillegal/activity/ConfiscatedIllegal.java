/*
 * Shows the confiscated illegal layout after the base activity's setup. The data, listener,
 * request and result hooks that ListActivity requires do no work, so the screen shows only what
 * the layout holds.
 */
package com.dalvebex.business.confiscatedillegal.activity;

import android.os.Bundle;

import com.dalvebex.business.R;
import com.dalvebex.sdk.activity.ListActivity;

public class ConfiscatedIllegal extends ListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.xml_confiscated_illegal);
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
