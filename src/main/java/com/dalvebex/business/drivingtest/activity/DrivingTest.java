/*
 * Entry screen for the simulated driving test: one link opens DrivingTestHistory, and two panels
 * each open KaoShi with an exam setup in the Intent extras. bindData must run before bindListener,
 * because the listeners are attached to the views that bindData looks up. No request is made here,
 * so sendRequest and dataHandle stay empty.
 */
package com.dalvebex.business.drivingtest.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.sdk.activity.ListActivity;

/**
 * 文件名: DrivingTest.java
 *
 * 功能说明: 驾考模拟
 *
 */
public class DrivingTest extends ListActivity {

	private TextView title_k, tv_drivinghis;
	private LinearLayout linear_km1, linear_km4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_driving_test);
		bindData();
		bindListener();
	}

	/**
	 * Takes a View so it can serve as a click handler; all it does is close this screen.
	 */
	public void back_bt(View v) {
		this.finish();
	}

	@Override
	protected void bindData() {
		linear_km1 = (LinearLayout) findViewById(R.id.linear_km1);
		linear_km4 = (LinearLayout) findViewById(R.id.linear_km4);
		title_k = (TextView) findViewById(R.id.title_k);
		// The setFlags call below replaces every paint flag with the underline flag alone, which
		// is why anti-aliasing has to be switched back on right after it.
		tv_drivinghis = (TextView) findViewById(R.id.tv_drivinghis);

		// 设置下划线
		tv_drivinghis.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// 抗锯齿
		tv_drivinghis.getPaint().setAntiAlias(true);

		title_k.setText("驾考模拟");
	}

	@Override
	protected void bindListener() {
		tv_drivinghis.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(DrivingTest.this,
						DrivingTestHistory.class));
			}
		});

		linear_km1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent_km = new Intent();
				Bundle bundle = new Bundle();
				// Both panels send the same extras except examType, title_js and TestName: here
				// "1" and 科目一, for the other panel "4" and 科目四.
				bundle.putString("comType", "1");
				bundle.putString("num", "1");
				bundle.putString("examType", "1");
				bundle.putString("strAnswers", "");
				bundle.putString("title_js", "科目一");
				bundle.putString("Ttime", "60:00");
				bundle.putString("TestName", "科目一");
				intent_km.putExtras(bundle);

				intent_km.setClass(DrivingTest.this, KaoShi.class);
				startActivity(intent_km);
			}
		});
		linear_km4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent_km = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("comType", "1");
				bundle.putString("num", "1");
				bundle.putString("examType", "4");
				bundle.putString("strAnswers", "");
				bundle.putString("title_js", "科目四");
				bundle.putString("Ttime", "60:00");
				bundle.putString("TestName", "科目四");
				intent_km.putExtras(bundle);
				intent_km.setClass(DrivingTest.this, KaoShi.class);
				startActivity(intent_km);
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
