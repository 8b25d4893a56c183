/*
 * Binds each driving-test history record to a list row, reusing row views through a holder kept in
 * the view tag. The record's elapsed seconds become an "m:ss" or "h:mm:ss" string. The score and
 * start date are copied as given, and the type code picks one of two fixed labels.
 */
package com.dalvebex.business.drivingtest.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.business.drivingtest.entity.DrivingHistoryClass;
import com.dalvebex.business.drivingtest.view.DrivingHistoryView;
import com.dalvebex.sdk.base.BaseListAdapter;
import com.dalvebex.sdk.util.StringUtil;

/**
 *	驾考历史适配器
 *
 */
public class DrivingTestHistoryAdapter extends BaseListAdapter {
	
	public DrivingTestHistoryAdapter(Context context, Activity activity) {
		super(context, activity);
 	}
	
	@Override
	public View getDataView(int position, View convertView) {
		DrivingHistoryClass dhc = (DrivingHistoryClass) list.get(position);
		
		DrivingHistoryView dhv = null;
		// A recycled footer view is never reused as a data row; a fresh row is inflated in its
		// place.
		if (convertView == null || convertView == footerView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_driving_test_history_listview_item, null);
			dhv = new DrivingHistoryView();
			dhv.setHaoshi((TextView) convertView.findViewById(R.id.haoshi));
			dhv.setScore((TextView) convertView.findViewById(R.id.score));
			dhv.setStart_date((TextView) convertView.findViewById(R.id.start_date));
			dhv.setType((TextView) convertView.findViewById(R.id.type));
			// Storing the holder in the tag lets later calls for a recycled row skip the
			// findViewById lookups.
			convertView.setTag(dhv);
		} else {
			dhv = (DrivingHistoryView) convertView.getTag();
		}
		
		// The text stays "00:00" when haoshi is null or empty, and also when it parses to 0.
		String timeStr = "00:00";
		if(!StringUtil.isEmpty(dhc.getHaoshi())){
			int hour = 0;
			int minute = 0;
			// haoshi is whole seconds, and non-numeric text throws NumberFormatException. 125
			// gives "2:05"; 3725 gives "1:02:05".
			int second = Integer.parseInt(dhc.getHaoshi());
			if(second >= 60){
				minute = second/60;
				second = second%60;
				if(minute >= 60){
					hour = minute/60;
					minute = minute%60;
				}
			}
			
			// Below an hour the minutes are not zero-padded, so 600 seconds gives "10:00". Under a
			// minute the minutes show as "00", so 7 gives "00:07".
			if(hour != 0){
				timeStr = hour + ":" + (minute < 10 ? "0" : "") + minute + ":" + (second < 10 ? "0" : "") + second;
			}else if(minute != 0){
				if(second < 10){
					timeStr = minute + ":0" + second;
				}else{
					timeStr = minute + ":" + second;
				}
			}else if(second != 0){
				if(second < 10){
					timeStr = "00:0"+second;
				}else{
					timeStr = "00:"+second;
				}
			}
		}
		
		
		
		// Score and start date are shown as raw strings with no formatting.
		dhv.getHaoshi().setText(timeStr);
		dhv.getScore().setText(dhc.getScore());
		dhv.getStart_date().setText(dhc.getStart_date());
		// Only types "1" and "4" have a label; any other value clears the type text.
		if("1".equals(dhc.getType())){
			dhv.getType().setText("科目一");
		}else if("4".equals(dhc.getType())){
			dhv.getType().setText("科目四");
		}else{
			dhv.getType().setText("");
		}
		
		return convertView;
	}
	
}
