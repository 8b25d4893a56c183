/*
 * Shows the user's points balance and opens MyIntegralHistory from the top-right button.
 * sendRequest posts myIntegral to /app/integral, and the reply reaches dataHandle, which copies
 * integralReserve from the CONTENT JSON into myIntegral. onCreate itself sends no request; other
 * code triggers one through the static act and shuaxin.
 */
package com.dalvebex.business.integral.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;

import org.json.JSONException;
import org.json.JSONObject;

public class MyIntegralActivity extends ListActivity{
	
	private TextView myIntegral;
	private TextView toprightButton;
	/**
	 * Holds the most recently created instance so other code can call shuaxin. It is set in
	 * onCreate and cleared in onDestroy when it still holds this instance.
	 */
	public static MyIntegralActivity act = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_myintegral);
		act = this;
		bindData();
		bindListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// act is cleared only if it still points here: if instance A is followed by B (act becomes
		// B) and A is then destroyed, act keeps B.
		if (act == this) {
			act = null;
		}
	}
	
	@Override
	protected void bindData() {
		myIntegral = (TextView)findViewById(R.id.myIntegral);
		toprightButton = (TextView)findViewById(R.id.toprightButton);
	}
	
	@Override
	protected void bindListener() {
		toprightButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyIntegralActivity.this, MyIntegralHistory.class));
			}
		});
	}
	@Override
	protected void sendRequest() {
		DataDao.getInstance().requestData(this, handler,ResultDataMethod.OBJECT, "/app/integral", "myIntegral", null,
				RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		if (data != null) {
			RegistData registData = new RegistData((RegistData) data, null, null);
			try {
				// CONTENT is turned into text and parsed again; a reply without integralReserve
				// throws, the error is printed, and the shown balance stays unchanged.
				JSONObject contentJ = new JSONObject(registData.getCONTENT().toString());
				myIntegral.setText(contentJ.getString("integralReserve"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void shuaxin(){
		sendRequest();
	}

}
