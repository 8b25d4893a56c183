/*
 * Shows the null_data layout with a single back button that finishes this activity. It extends
 * Activity directly, so it is not registered with AppManager.
 */
package com.dalvebex.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalvebex.business.R;

public class NullDataActivity extends Activity {

	Button backBt = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.null_data);
		initViews();
		bindListener();
	}

	private void initViews() {
		backBt = (Button) findViewById(R.id.null_data_back_bt);
	}

	private void bindListener() {
		backBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NullDataActivity.this.finish();
			}
		});
	}
}
