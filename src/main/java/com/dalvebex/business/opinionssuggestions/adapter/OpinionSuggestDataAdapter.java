/*
 * Binds VehicleData items as selectable rows: id and name go through an OpinionSuggestDataView
 * holder stored in the row's tag, and the row background shows whether the item is selected.
 */
package com.dalvebex.business.opinionssuggestions.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.business.opinionssuggestions.view.OpinionSuggestDataView;
import com.dalvebex.business.vehicle.entity.VehicleData;
import com.dalvebex.sdk.base.BaseListAdapter;

public class OpinionSuggestDataAdapter extends BaseListAdapter {

	public OpinionSuggestDataAdapter(Context context, Activity activity) {
		super(context, activity);
	}
	private LinearLayout linear_item_bg ;
	@Override
	public View getDataView(final int position, View convertView) {
		VehicleData vd = (VehicleData) list.get(position);

		OpinionSuggestDataView osdv;
		if (convertView == null || convertView == footerView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_opinionsuggestdata_item, null);
			osdv = new OpinionSuggestDataView();
			
			osdv.setId((TextView) convertView.findViewById(R.id.id));
			osdv.setName((TextView) convertView.findViewById(R.id.name));
			
			convertView.setTag(osdv);

		} else {
			osdv = (OpinionSuggestDataView) convertView.getTag();
		}
		// The background view is not kept in the holder, so it is looked up on every bind.
		linear_item_bg = (LinearLayout) convertView.findViewById(R.id.linear_item_bg);
		// Both branches set a background, so a recycled row never keeps its earlier item's
		// highlight; only isSelect equal to 1 counts as selected, and null counts as not selected.
		if ("1".equals(vd.getIsSelect())) {
			linear_item_bg.setBackgroundResource(R.drawable.shape_corner_blue);
		} else {
			linear_item_bg.setBackgroundResource(R.drawable.shap_gray_bk);
		}
		
		osdv.getId().setText(vd.getId());
		osdv.getName().setText(vd.getName());
		
		return convertView;
	}
}
