/*
 * Lets the user add a vehicle. On start it posts the "carData" action to "/app/mycenter" and fills
 * two spinners with the names of the returned vehicle types and provinces. A selection is mapped
 * back from its name to that entry's id. Save checks that the plate and engine numbers aren't
 * empty, disables the button and posts "myCarInfoSave". dataHandle serves both replies: one
 * carrying a VehicleAddClass object rebuilds the spinners, and any other shows the server message,
 * closing the screen on the save-success text.
 */
package com.dalvebex.business.vehicle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.business.vehicle.entity.VehicleAddClass;
import com.dalvebex.business.vehicle.entity.VehicleData;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.JSONParseUtil;
import com.dalvebex.sdk.util.RegistData;
import com.dalvebex.sdk.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VehicleAdd extends ListActivity {
	private TextView topcenterButton,toprightButton;
	
	private EditText et_carNo,et_engineNo;

	private Spinner carType,carProvince;
	/**
	 * Static, so these arrays are shared by every VehicleAdd instance.
	 */
	private static String[] carType_str, carProvince_str;
	private ArrayAdapter<String> adapterspin_carType, adapterspin_carProvince;
	/**
	 * Parsed VehicleData entries, in reply order; they are searched by name to turn a spinner
	 * choice into an id.
	 */
	private List<Object> listCartype = new ArrayList<Object>(),listCarProvince = new ArrayList<Object>();
	/**
	 * Ids sent on save, set only by SpinnerSelectedListener; null until a selection has been
	 * reported.
	 */
	private String  carTypeS,carProvinceS;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_ehicle_add);
		bindData();
		bindListener();
		sendRequest();
	}

	public void back_bt(View v) {
		VehicleAdd.this.finish();
	}
	
	
	@Override
	protected void bindData() {
		topcenterButton = (TextView) findViewById(R.id.topcenterButton);
		topcenterButton.setText("车辆添加");
		carType = (Spinner) findViewById(R.id.carType);
		carProvince = (Spinner) findViewById(R.id.carProvince);
		et_carNo = (EditText) findViewById(R.id.et_carNo);
		et_engineNo = (EditText) findViewById(R.id.et_engineNo);
		toprightButton = (TextView) findViewById(R.id.toprightButton);
		toprightButton.setText("保存");
		
		// One listener class serves both spinners and tells them apart by the parent view.
		carType.setOnItemSelectedListener(new SpinnerSelectedListener());
		carProvince.setOnItemSelectedListener(new SpinnerSelectedListener());
	}

	@Override
	protected void bindListener() {
		toprightButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The plate number is checked first, so when both fields are empty only its
				// message appears.
				if(StringUtil.isEmpty(et_carNo.getText().toString())){
					Toast.makeText(mContext, "车牌号不能为空！", Toast.LENGTH_SHORT).show();
				}else if(StringUtil.isEmpty(et_engineNo.getText().toString())){
					Toast.makeText(mContext, "发动机号不能为空！", Toast.LENGTH_SHORT).show();
				}else{
					// The button stays disabled until dataHandle runs for the save reply.
					toprightButton.setEnabled(false);
					saveVehicleAdd();
				}
			}
		});
	}

	protected void saveVehicleAdd() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("carType", carTypeS);
		params.put("carProvince", carProvinceS);
		params.put("carNo", et_carNo.getText().toString());
		params.put("engineNo", et_engineNo.getText().toString());

		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/mycenter", "myCarInfoSave", params, RequestMethod.POST,
				RegistData.class);
	}

	@Override
	protected void sendRequest() {
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,"/app/mycenter", "carData", null, RequestMethod.POST,RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		// Save is re-enabled on every response, including the initial choice-list load and a
		// null one.
		toprightButton.setEnabled(true);
		if (data != null ) {
			RegistData registData = new RegistData((RegistData) data,null,VehicleAddClass.class);
			// A reply whose object parses as VehicleAddClass is treated as the choice lists; any
			// other reply is treated as a save result.
			if(registData.getRetCtnJsonObj() != null && registData.getRetCtnJsonObj() instanceof VehicleAddClass){
				VehicleAddClass va = (VehicleAddClass) registData.getRetCtnJsonObj();
				try {
					// The car type and province fields hold JSON array text, and each element is
					// mapped to a VehicleData by reflection.
					JSONArray retCtnJsonArray = new JSONArray(va.getCarType());
					listCartype = new ArrayList<Object>(retCtnJsonArray.length());
					for (int i = 0; i < retCtnJsonArray.length(); i++) {
						JSONObject obj = retCtnJsonArray.getJSONObject(i);
						listCartype.add(JSONParseUtil.reflectObject(VehicleData.class, obj));
					}
					
					JSONArray retCtnJsonArray2 = new JSONArray(va.getCarProvince());
					listCarProvince = new ArrayList<Object>(retCtnJsonArray2.length());
					for (int i = 0; i < retCtnJsonArray2.length(); i++) {
						JSONObject obj = retCtnJsonArray2.getJSONObject(i);
						listCarProvince.add(JSONParseUtil.reflectObject(VehicleData.class, obj));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				List<String> list = new ArrayList<String>();  
				for (int i=0; i < listCartype.size(); i++) {  
				    list.add(((VehicleData)listCartype.get(i)).getName());  
				}  
				
				List<String> list2 = new ArrayList<String>();  
				for (int i=0; i < listCarProvince.size(); i++) {  
				    list2.add(((VehicleData)listCarProvince.get(i)).getName());  
				} 
				
				// Names are copied in list order, so spinner position i is the name of list entry
				// i.
				carType_str = list.toArray(new String[list.size()]);
				adapterspin_carType = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, carType_str);
				adapterspin_carType.setDropDownViewResource(R.layout.drop_down_item);
				carType.setAdapter(adapterspin_carType);
				
				carProvince_str = list2.toArray(new String[list2.size()]);
				adapterspin_carProvince = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, carProvince_str);
				adapterspin_carProvince.setDropDownViewResource(R.layout.drop_down_item);
				carProvince.setAdapter(adapterspin_carProvince);
				
			}else{
				if ("1".equals(registData.getSTATUS())) {
					// Only an exact "保存成功" message closes the screen; the toast shows in every
					// status case.
					if("保存成功".equals(registData.getMSG())){
						finish();
					}
					Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
				}
			}
			
		}

	}
	
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {  
        @Override  
        public void onItemSelected(AdapterView<?> parent,  
                View view, int position, long id) {  
           // The id is found by comparing the chosen name with each entry's name. The loop doesn't
           // stop at a match, so if two entries share a name the later one's id wins.
           if (parent==carType) {
				for (int i=0;i<listCartype.size();i++) {
					if (parent.getAdapter().getItem(position).equals(((VehicleData)listCartype.get(i)).getName())) {
						carTypeS = ((VehicleData)listCartype.get(i)).getId();
						
					}
				}
			}else if (parent==carProvince) {
				for (int i=0;i<listCarProvince.size();i++) {
					if (parent.getAdapter().getItem(position).equals(((VehicleData)listCarProvince.get(i)).getName())) {
						carProvinceS = ((VehicleData)listCarProvince.get(i)).getId();
						
					}
				}
			}
        }  
  
        /**
         * With nothing selected, the previously chosen id is kept.
         */
        @Override  
        public void onNothingSelected(AdapterView<?> arg0) {  
        
        }  
          
    }  
}
