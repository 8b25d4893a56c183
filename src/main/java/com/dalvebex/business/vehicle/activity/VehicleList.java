/*
 * Lists the vehicles returned by the myCarInfoList request to /app/mycenter and links to adding
 * and viewing them. onResume empties the adapter and sends the request. The shared handler from
 * BaseActivity passes the reply to dataHandle, which switches between the list and the no-data
 * panel and appends rows. Each data row opens VehicleDetail with the texts shown in that row, and
 * three separate controls open VehicleAdd. bindData must run before bindListener, because the
 * listeners are set on views that bindData looks up.
 */
package com.dalvebex.business.vehicle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.business.vehicle.adapter.VehicleListAdapter;
import com.dalvebex.business.vehicle.entity.VehicleListClass;
import com.dalvebex.business.vehicle.view.VehicleListView;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.base.Page;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;

public class VehicleList extends ListActivity {

	private Button bt_add_vehicle;
	private TextView tv_add_vehicle;
	private LinearLayout linear_nodata; 
	private LinearLayout linear_list;
	

	private ListView listview_vehicle;
	private VehicleListAdapter adapter;
	private TextView toprightButton;
	
	
	private TextView topcenterButton;
	
	private Page page = new Page(10);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_vehicle_list);

		bindData();
		bindListener();
	}

	/**
	 * 返回
	 * 
	 * @param v
	 *            View
	 * 
	 * @return void
	 * 
	 * 
	 */
	public void back_bt(View v) {
		finish();
	}

	
	/**
	 * 绑定数据
	 * 
	 * 
	 * 
	 */
	@Override
	protected void bindData() {
		// 绑定控件
		bt_add_vehicle = (Button) findViewById(R.id.bt_add_vehicle);
		topcenterButton = (TextView)findViewById(R.id.topcenterButton);
		topcenterButton.setText("我的车辆");
		tv_add_vehicle = (TextView) findViewById(R.id.tv_add_vehicle);
		
		linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata);
		linear_list = (LinearLayout) findViewById(R.id.linear_list);
		toprightButton = (TextView)findViewById(R.id.toprightButton);
		listview_vehicle = (ListView) findViewById(R.id.listview_vehicle);
		// The anonymous subclass adds row clicks on top of the adapter's own getView. Rows whose
		// item is null, such as the trailing null entry that dataHandle appends, and the adapter's
		// footerView get no listener.
		adapter = new VehicleListAdapter(mContext, this) {
			@Override
			public View getView(int position, View convertView,ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				if (listview_vehicle.getItemAtPosition(position) != null) {
					if (view != footerView) {
						view.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View v) {
									// The tag is the VehicleListView holder set in
									// VehicleListAdapter.getDataView, so the extras carry the
									// texts written into this row, not the entity itself.
									VehicleListView vlv = (VehicleListView)v.getTag();
									Intent intent = new Intent();
									Bundle mBundle=new Bundle();
									mBundle.putString("CarInfo", vlv.getCar_info().getText().toString());
									mBundle.putString("CarType", vlv.getCar_type().getText().toString());
									mBundle.putString("EngineNo", vlv.getEngine_no().getText().toString());
									mBundle.putString("VeId", vlv.getId().getText().toString());
									intent.putExtras(mBundle);	
									intent.setClass(VehicleList.this, VehicleDetail.class);
									startActivity(intent);
							}						
						});
						
					}
				}
				return view;
			}
		};
		listview_vehicle.setAdapter(adapter);
	}

	/**
	 * 事件绑定
	 * 
	 * 
	 * 
	 */
	@Override
	protected void bindListener() {
		tv_add_vehicle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(VehicleList.this, VehicleAdd.class));
			}
		});
		bt_add_vehicle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(VehicleList.this, VehicleAdd.class));
			}
		});
		toprightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(VehicleList.this, VehicleAdd.class));
			}
		});
	}

	/**
	 * 发送请求
	 * 
	 * 
	 * 
	 */
	@Override
	protected void sendRequest() {
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/mycenter", "myCarInfoList", null, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		// null arrives when a request fails or the handler throws. The views are then left as they
		// are.
		if (data == null) {
			return ;
		} else {			
			// The list is shown first and is swapped back to the no-data panel below if the reply
			// has no rows.
			linear_list.setVisibility(View.VISIBLE);
			linear_nodata.setVisibility(View.GONE);
			RegistData registData = new RegistData((RegistData) data, VehicleListClass.class, null);

			if (registData.getDataList() == null || registData.getDataList().size() <= 0) {
				linear_list.setVisibility(View.GONE);
				linear_nodata.setVisibility(View.VISIBLE);
				toprightButton.setVisibility(View.INVISIBLE);
				
			} else {
				toprightButton.setVisibility(View.VISIBLE);

				// At most one null sentinel is kept: List.remove(Object) drops the first null,
				// then a new one is appended after the new rows. Example: [a, b, null] plus [c]
				// gives [a, b, c, null].
				if (adapter.getList().contains(null)) {
					adapter.getList().remove(null);
				}
				adapter.getList().addAll(registData.getDataList());
				adapter.setHaveMore(false);
				adapter.getList().add(null);
				adapter.notifyDataSetChanged();
			}

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing on every resume keeps the refetched rows from being appended to the old ones.
		// This covers the first resume after onCreate and each return from VehicleAdd or
		// VehicleDetail.
		if (adapter.getList() != null) {
			adapter.getList().clear();
			adapter.notifyDataSetChanged();
		}
		sendRequest();
	}

}
