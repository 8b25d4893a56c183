/*
 * Shows and edits the user's profile. onCreate binds the views, wires the submit button and asks
 * "/app/mycenter" for "myInfoDetail". Both that reply and the "myInfoSave" reply come back to
 * dataHandle through the inherited handler. dataHandle tells them apart by whether the reply
 * carries a MyInfoClass body. The sex spinner and its listener keep sexnum as the code sent on
 * save.
 */
package com.dalvebex.business.settingActivity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.business.settingActivity.entity.MyInfoClass;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;
import com.dalvebex.sdk.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class MyInfo extends ListActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// bindData must run before bindListener because the click listener uses toprightButton,
		// and the request goes out last so dataHandle finds every view bound.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_myinfo);
		bindData();
		bindListener();
		sendRequest();

	}
	 
	private Spinner user_sex;
	private EditText user_name;
	private EditText user_phone;
	private EditText user_num;
	private EditText idCard;
	private TextView topcenterButton,toprightButton;
    //声明ArrayAdapter
    private  ArrayAdapter<String> adapterspin_sex;
	private static String[] sex_str ={"男", "女"};
	private String str_sex;
	/**
	 * Kept equal to the spinner position plus one, both by the listener and by dataHandle.
	 */
	private int sexnum =1;//性别   1 为男 ，2为女  默认为1 男；
	
	
	public void back_bt(View v) {
		finish();
     }
	 
	 @Override
	protected void bindData() {
		topcenterButton = (TextView) findViewById(R.id.topcenterButton);
		topcenterButton.setText("个人资料");
		toprightButton = (TextView) findViewById(R.id.toprightButton);
		user_sex = (Spinner) this.findViewById(R.id.user_sex);
		user_name = (EditText) this.findViewById(R.id.user_name);
		user_phone = (EditText) this.findViewById(R.id.user_phone);
		user_num = (EditText) this.findViewById(R.id.user_num);
		idCard = (EditText) this.findViewById(R.id.idCard);
		
		
		//设置电话为不可编辑，默认引用户手机号
		user_phone.setEnabled(false);
		
		//使用数组形式操作
        user_sex.setOnItemSelectedListener(new SpinnerSelectedListener());
        adapterspin_sex = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sex_str);
        //设置下拉列表的风格
        adapterspin_sex.setDropDownViewResource(R.layout.drop_down_item);
        user_sex.setAdapter(adapterspin_sex);
        toprightButton.setText("提交");
	}
	 
	@Override
	protected void bindListener() {
		toprightButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty name stops the submit with a toast, and the button is left enabled.
				if(StringUtil.isEmpty(user_name.getText().toString())){
				    Toast.makeText(mContext, "姓名不能为空！", Toast.LENGTH_SHORT).show();
					return ;
				}else{
					// The button stays disabled until dataHandle receives the reply, which blocks
					// repeated submits. A null response enables it again too.
					toprightButton.setEnabled(false);
	        		saveMyinfo();
                }
			}
		});
	}
	
	/**
	 * Only sex, name and ID card are posted; phone and the driving number are shown but not sent.
	 */
	protected void saveMyinfo() {
        Map<String, String> params = new HashMap<String, String>();
    	params.put("sex",String.valueOf(sexnum));
    	params.put("userName", user_name.getText().toString());
    	params.put("idCard", idCard.getText().toString());
        DataDao.getInstance().requestData(MyInfo.this, handler, ResultDataMethod.OBJECT,
				"/app/mycenter", "myInfoSave", params, RequestMethod.POST, RegistData.class);
	}

	
	//使用数组形式操作
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View arg1,
				int position, long arg3) {
			if(parent==user_sex){
				sexnum = position+1;
			    str_sex = sex_str[position];
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
    	
    }
    
    
    
	@Override
	protected void sendRequest() {
		// Sent with no parameters; the reply fills the form in dataHandle.
		DataDao.getInstance().requestData(MyInfo.this, handler, ResultDataMethod.OBJECT,
				"/app/mycenter", "myInfoDetail", null, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		// Runs before any check, so even a reply that is not a RegistData re-enables submit.
		toprightButton.setEnabled(true);
		if (null != data) {
			if (data instanceof RegistData) {
				// Re-wraps the reply with MyInfoClass as the body type; a reply without a body
				// falls to the message check below.
				RegistData result = new RegistData((RegistData) data, null, MyInfoClass.class);
			    if (result.getRetCtnJsonObj() != null) {
					MyInfoClass mic = (MyInfoClass) result.getRetCtnJsonObj();
					user_name.setText(mic.getUserName());
					user_phone.setText(mic.getPhone());
					user_num.setText(mic.getDrivingNo());
					 // Sex "1" selects position 0 and "2" selects position 1; any other value,
					 // null or empty included, selects position 1, so sexnum becomes 2.
					 if("1".equals(mic.getSex())){
					    	str_sex ="男";
					    	user_sex.setSelection(Integer.parseInt(mic.getSex())-1);
					    }else if ("2".equals(mic.getSex())){
					    	str_sex ="女";
					    	user_sex.setSelection(Integer.parseInt(mic.getSex())-1);
					    }else{
					        user_sex.setSelection(1);//没值默认为女
					    }
					 // 性别取自当前选中项，避免未设置性别时解析失败
					 sexnum=user_sex.getSelectedItemPosition()+1;
					 idCard.setText(mic.getIdCard());
				}else { 
					// A save is recognized only by this exact message text; any other message is
					// just shown, and the screen stays open.
					if("保存成功".equals(result.getMSG())){
						finish();
						Toast.makeText(mContext, result.getMSG(), Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(mContext, result.getMSG(), Toast.LENGTH_SHORT).show();
					}
					
				}
			}
		}
	}
	
	
}
