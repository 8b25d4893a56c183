/*
 * Renders each MyIntegralHisClass in the adapter's list as a row of four text views for
 * MyIntegralHistory's ListView. A newly inflated row caches its views in a MyIntegralHisView set
 * as its tag, and every call copies the record's four strings into them.
 */
package com.dalvebex.business.integral.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.business.integral.entity.MyIntegralHisClass;
import com.dalvebex.business.integral.view.MyIntegralHisView;
import com.dalvebex.sdk.base.BaseListAdapter;

public class MyIntegralHisAdapter extends BaseListAdapter {

	public MyIntegralHisAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int which, View convertView) {
		// Every position handed to this method must hold a MyIntegralHisClass, or the cast fails.
		MyIntegralHisClass myintegralhisclass = (MyIntegralHisClass) list.get(which);
		MyIntegralHisView myintegralhisview = null;
		// The footer view is never reused as an item row, so the else branch reads the tag of an
		// item row.
		if (convertView == null || convertView == footerView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_myintegral_history_list_item, null);
				myintegralhisview = new MyIntegralHisView();
				myintegralhisview.setGain_date(((TextView) convertView.findViewById(R.id.gain_date)));
				myintegralhisview.setId(((TextView) convertView.findViewById(R.id.id)));
				myintegralhisview.setIntegral_num(((TextView) convertView.findViewById(R.id.integral_num)));
				myintegralhisview.setIntegral_type(((TextView) convertView.findViewById(R.id.integral_type)));
				convertView.setTag(myintegralhisview);
		}else{
			myintegralhisview = (MyIntegralHisView) convertView.getTag();
		}
		// All four fields are written each time, so a recycled row keeps nothing from its previous
		// record.
		myintegralhisview.getGain_date().setText(myintegralhisclass.getGain_date());
		myintegralhisview.getId().setText(myintegralhisclass.getId());
		myintegralhisview.getIntegral_num().setText(myintegralhisclass.getIntegral_num());
		myintegralhisview.getIntegral_type().setText(myintegralhisclass.getIntegral_type());

		return convertView;

	}

}
