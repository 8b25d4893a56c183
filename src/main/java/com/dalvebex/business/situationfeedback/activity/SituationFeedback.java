/*
 * Collects a name, phone number and report text, checks them in that order, and posts them as a
 * request whose reply comes back to dataHandle. The top-right button opens WebViewDetail with a
 * rules title, an empty webUrl and typeFlag "1". The history link opens SituationFeedbackHis.
 * bindData must run before bindListener, since the listeners use the views it looks up.
 */
package com.dalvebex.business.situationfeedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.business.safetypublicity.activity.WebViewDetail;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;
import com.dalvebex.sdk.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 情况反映
 */
public class SituationFeedback extends ListActivity {
	private EditText et_name,et_phone,et_content;
	private TextView title_k,submit_qkfy,tv_situation_his,toprightButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_situation_feedback);
		bindData();
		bindListener();
	}
	
	/**
	 * Closes the form without sending anything.
	 */
	public void back_bt(View view){
		finish();
	}

	@Override
	protected void bindData() {
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_content = (EditText) findViewById(R.id.et_content);
		title_k = (TextView) findViewById(R.id.topcenterButton);
		submit_qkfy = (TextView) findViewById(R.id.submit_qkfy);
		tv_situation_his = (TextView) findViewById(R.id.tv_situation_his);
		toprightButton = (TextView) findViewById(R.id.toprightButton);
		title_k.setText("情况反映");
		toprightButton.setText("规则");
	}

	@Override
	protected void bindListener() {
		toprightButton.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle mBundle = new Bundle();
				mBundle.putString("titleStr", "情况反映规则");
				mBundle.putString("webUrl", "");
				mBundle.putString("typeFlag", "1");
				intent.putExtras(mBundle);
				intent.setClass(SituationFeedback.this, WebViewDetail.class);
				startActivity(intent);
			}
		});	
		tv_situation_his.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				startActivity(new Intent(SituationFeedback.this, SituationFeedbackHis.class));
			}
		});
		submit_qkfy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				// Only the first failed check shows a toast, and nothing is sent until all four
				// pass.
				if(StringUtil.isEmpty(et_name.getText().toString())){
					Toast.makeText(mContext, "姓名不能为空!", Toast.LENGTH_SHORT).show();
				} else if (StringUtil.isEmpty(et_phone.getText().toString())) {
					Toast.makeText(mContext, "手机号不能为空!", Toast.LENGTH_SHORT).show();
				} else if (!et_phone.getText().toString().matches("1[3|4|5|7|8][0-9]\\d{8}")) {
					Toast.makeText(mContext, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
				} else if (StringUtil.isEmpty(et_content.getText().toString())) {
					Toast.makeText(mContext, "反映内容不能为空!", Toast.LENGTH_SHORT).show();
				}else {
					// Disabled to block repeat submits while the request is pending. dataHandle
					// enables it again, also when no data came back or the request failed.
					submit_qkfy.setEnabled(false);
					sendRequest();
				}
			}
		});
	}

	@Override
	protected void sendRequest() {
		Map<String, String> params= new HashMap<String, String>();
		params.put("userName", et_name.getText().toString());
		params.put("phone", et_phone.getText().toString());
		params.put("content", et_content.getText().toString());
		// The three field values go as userName, phone and content to integralReflectSave under
		// /app/firstPage. The reply is mapped to RegistData and returned through the inherited
		// handler.
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/firstPage", "integralReflectSave",
				params, RequestMethod.POST, RegistData.class);   
	}

	@Override
	protected void dataHandle(Object data) {
		// The button is enabled again before anything else is done, so the user can retry whatever
		// comes back.
		submit_qkfy.setEnabled(true);
		if(data != null){
			RegistData mRegistData = new RegistData((RegistData) data,
					null, null);
			// The screen closes only when STATUS is "1" and MSG is exactly "提交成功". In every
			// non-null case the server message is still shown as a toast.
			if("1".equals(mRegistData.getSTATUS()) && "提交成功".equals(mRegistData.getMSG())){
				finish();
			}
			Toast.makeText(mContext, mRegistData.getMSG(), Toast.LENGTH_SHORT).show();
		}
	}
}
