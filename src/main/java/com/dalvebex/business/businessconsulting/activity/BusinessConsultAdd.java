/*
 * Collects a consultation request (business type, name, phone and text) and submits it to the
 * server. bindData finds the views and fills the type spinner, whose listener stores the chosen
 * type as a 1-based number. On a submit tap, bindListener validates the fields and only then calls
 * sendRequest, which posts them as busiConsultSave on /app/firstPage. dataHandle re-enables the
 * button, then either closes the screen on the exact success message or shows the server's
 * message.
 */
package com.dalvebex.business.businessconsulting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;
import com.dalvebex.sdk.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/*************************************************************************
 * 类名：业务咨询添加
 *************************************************************************/
public class BusinessConsultAdd extends ListActivity {

	private TextView title_k;
	private TextView submit_ywzx;
	private Spinner spinner_type;
	private ArrayAdapter<String> adapterspin_type;
	/**
	 * 1-based type code sent as the type parameter; it stays 0 until the spinner listener first
	 * runs.
	 */
	private int typeNum;
	private EditText et_name;
	private EditText et_phone;
	private EditText et_content;
	
	/**
	 * The order of these entries matters: an entry's index plus one is the type code sent to the
	 * server, e.g. 事故处理 at index 4 is sent as 5, so inserting or reordering entries changes the
	 * codes.
	 */
	private static String[] type_str = {"机动车业务","驾驶人业务","非机动车业务","通行证及其他管理",
		"事故处理","行政许可工作规范","其他业务"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_business_consulting_add);	
		bindData();
		bindListener();
	}

	/****************************** back事件 *******************************/
	public void back_bt(View view) {
		finish();
	}

	@Override
	protected void bindData() {
		title_k = (TextView)findViewById(R.id.title_k);
		title_k.setText("人工咨询");
		submit_ywzx = (TextView)findViewById(R.id.submit_ywzx);
		spinner_type = (Spinner)findViewById(R.id.spinner_type);   
		et_name = (EditText)findViewById(R.id.et_name);  
		et_phone = (EditText)findViewById(R.id.et_phone);   
		et_content = (EditText)findViewById(R.id.et_content);  
		spinner_type.setOnItemSelectedListener(new SpinnerSelectedListener());   
		adapterspin_type = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, type_str);   
		// The closed spinner uses the platform's simple_spinner_item layout, while the opened list
		// uses this app's drop_down_item layout.
		adapterspin_type.setDropDownViewResource(R.layout.drop_down_item); 
		spinner_type.setAdapter(adapterspin_type);  
	}

	/**
	 * A non-static inner class, so it can compare against spinner_type and write typeNum of the
	 * enclosing activity.
	 */
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {   
  
	    //当选项发生变化是调用该函数，确定选择的值   
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,   
	            long arg3) {   
	        //记录所选业务类型的编号（从1开始）   
			if (arg0 == spinner_type) {
				// Position 0 (机动车业务) gives 1, and the last position, 6 (其他业务), gives 7.
				typeNum = arg2+1;
			}
	    }   
		
	    public void onNothingSelected(AdapterView<?> arg0) {   
	    }
	}
	
	@Override
	protected void bindListener() {
		submit_ywzx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The checks run in order and stop at the first failure, so one tap shows at most
				// one toast, and the phone format is checked only once the phone is known to be
				// non-empty.
				if (StringUtil.isEmpty(et_name.getText().toString())) {
					Toast.makeText(mContext, "咨询人姓名不能为空！", Toast.LENGTH_SHORT).show();
			    } else if (StringUtil.isEmpty(et_phone.getText().toString())) {
					Toast.makeText(mContext, "咨询人手机号不能为空！", Toast.LENGTH_SHORT).show();
				} else if (!et_phone.getText().toString().matches("1[3|4|5|7|8][0-9]\\d{8}")) {
					Toast.makeText(mContext, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
				} else if (StringUtil.isEmpty(et_content.getText().toString())) {
					Toast.makeText(mContext, "咨询内容不能为空！", Toast.LENGTH_SHORT).show();
				} else {
					// The button is disabled to block repeat submits while the request is pending.
					// dataHandle enables it again whenever it runs, also for a failed request's null.
					submit_ywzx.setEnabled(false);
					sendRequest();
				}
			}
		});
	}

	@Override
	protected void sendRequest() {
		Map<String, String> params = new HashMap<String, String>();
		// typeNum is sent as decimal text, e.g. "3" for 非机动车业务.
		params.put("type", String.valueOf(typeNum));
		// The texts are sent exactly as typed, without trimming, so leading or trailing spaces
		// reach the server.
		params.put("userName", et_name.getText().toString());
		params.put("phone", et_phone.getText().toString());
		params.put("content", et_content.getText().toString());
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/app/firstPage", "busiConsultSave",
				params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		submit_ywzx.setEnabled(true);
		if (null != data) {
			// A reply of any other type is ignored, apart from the button being re-enabled above.
			if (data instanceof RegistData) {
				RegistData registData = new RegistData((RegistData) data, null, null);
				// Success is recognised only by this exact message text; any other MSG is treated
				// as a failure and only shown.
				if ("提交成功".equals(registData.getMSG())) {
					// finish() does not end the method, so the toast below is still shown through
					// mContext after the screen starts closing.
					finish();
					Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
