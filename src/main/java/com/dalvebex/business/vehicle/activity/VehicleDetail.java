/*
 * Shows one vehicle's engine number, type and info, all taken from the starting intent's extras,
 * and lets the user delete it. After the confirm dialog it posts "myCarInfoDel" to "/app/mycenter"
 * with the vehicle id. The reply's message is shown as a toast, and an exact "删除成功" closes the
 * screen.
 */
package com.dalvebex.business.vehicle.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;

import java.util.HashMap;
import java.util.Map;

public class VehicleDetail extends ListActivity {
	private String VeId, CarInfo, CarType, EngineNo;
	private TextView name, title_k, engine_no, car_type, car_info, submit_sq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_vehicle_detail);
		bindData();
		bindListener();
	}

	public void back_bt(View v) {
		VehicleDetail.this.finish();
	}

	@Override
	protected void bindData() {
		Intent intent = getIntent();
		// VeId isn't shown; it is only sent as carId on delete, and is null if the extra is
		// absent.
		VeId = intent.getStringExtra("VeId");
		CarInfo = intent.getStringExtra("CarInfo");
		CarType = intent.getStringExtra("CarType");
		EngineNo = intent.getStringExtra("EngineNo");

		title_k = (TextView) findViewById(R.id.title_k);
		submit_sq = (TextView) findViewById(R.id.submit_sq);
		title_k.setText("车辆信息");
		engine_no = (TextView) findViewById(R.id.engine_no);
		car_type = (TextView) findViewById(R.id.car_type);
		car_info = (TextView) findViewById(R.id.car_info);

		engine_no.setText(EngineNo);
		car_type.setText(CarType);
		car_info.setText(CarInfo);
	}

	@Override
	protected void bindListener() {
		submit_sq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder normalDialog = new AlertDialog.Builder(VehicleDetail.this);
				normalDialog.setTitle("确认删除");
				normalDialog.setMessage("是否确认删除车辆信息！");
				normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteVehicle();
					}
				});
				// Cancel does nothing beyond the dialog closing itself.
				normalDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				// 显示
				normalDialog.show();
			}
		});
	}

	private void deleteVehicle() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("carId", VeId);

		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/mycenter", "myCarInfoDel", params, RequestMethod.POST,
				RegistData.class);
	}

	@Override
	protected void sendRequest() {
	}

	@Override
	protected void dataHandle(Object data) {
		if (data != null) {
			// No entity classes are given, since only the reply message is used.
			RegistData registData = new RegistData((RegistData) data,null,null);
			// The screen closes only on an exact "删除成功" match, and the message toast shows either
			// way.
			if("删除成功".equals(registData.getMSG())){
				finish();
			}
			Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();

		}

	}

}
