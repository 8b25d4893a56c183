/*
 * Binds each VehicleListClass entry to a row of xml_vehicle_list_item. The row's TextViews are
 * kept in a VehicleListView holder set as the view tag, so recycled rows skip findViewById.
 */
package com.dalvebex.business.vehicle.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.business.vehicle.entity.VehicleListClass;
import com.dalvebex.business.vehicle.view.VehicleListView;
import com.dalvebex.sdk.base.BaseListAdapter;

public class VehicleListAdapter extends BaseListAdapter{

	public VehicleListAdapter(Context mContext, Activity activity) {
		super(mContext, activity);
	}
	@Override
	public View getDataView(int position, View convertView) {

		VehicleListView clv = null;
		VehicleListClass vehicle = (VehicleListClass) list.get(position);
		
		// A recycled footerView carries no holder tag, so it is treated like a missing view and a
		// fresh row is inflated.
		if (convertView == null || convertView == footerView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_vehicle_list_item, null);
			clv = new VehicleListView();
			
			//绑定控件
			clv.setName((TextView) convertView.findViewById(R.id.name) );//车辆信息
			clv.setId( (TextView) convertView.findViewById(R.id.id) );//车辆ID
			clv.setCar_info((TextView) convertView.findViewById(R.id.car_info) );//车牌号
			clv.setCar_type((TextView) convertView.findViewById(R.id.car_type) );//车辆类型
			clv.setEngine_no( (TextView) convertView.findViewById(R.id.engine_no) );//发动机号

			convertView.setTag(clv);
		} else {

			clv = (VehicleListView) convertView.getTag();
		}
		//显示控件
		clv.getName().setText(vehicle.getCar_info());//车辆名称
		clv.getId().setText(vehicle.getId());//车辆ID
		clv.getCar_info().setText(vehicle.getCar_info());//车牌号
		clv.getCar_type().setText(vehicle.getCar_type());//车辆类型
		clv.getEngine_no().setText(vehicle.getEngine_no());//发动机号
		
		return convertView;
	}
}
