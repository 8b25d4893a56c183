/*
 * Shows each PoiInfo in the inherited list as a row with its name and address. It also writes the
 * latitude and longitude as text into two more views, which AddressChoice reads back from the
 * row's PoiInfoView tag when a row is tapped.
 */
package com.dalvebex.business.roadguidance.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.dalvebex.business.R;
import com.dalvebex.business.roadguidance.view.PoiInfoView;
import com.dalvebex.sdk.base.BaseListAdapter;

public class AddressChoiceAdapter extends BaseListAdapter {
	
	public AddressChoiceAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		PoiInfo poiInfo = (PoiInfo) list.get(position);
		PoiInfoView piv;
		// A new row is inflated when there is nothing to recycle or the recycled view is the
		// footer. The PoiInfoView holder kept as the tag lets recycled rows skip the findViewById
		// calls.
		if (convertView == null || convertView == footerView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.pat_listview_addresschoice_item, null);
			piv = new PoiInfoView();
			piv.setPoiAddress((TextView) convertView.findViewById(R.id.poiAddress));
			piv.setPoiName((TextView) convertView.findViewById(R.id.poiName));
			piv.setSito1((TextView) convertView.findViewById(R.id.sito1));
			piv.setSito2((TextView) convertView.findViewById(R.id.sito2));
			convertView.setTag(piv);
		} else {
			piv = (PoiInfoView) convertView.getTag();
		}
		piv.getPoiAddress().setText(poiInfo.address);
		piv.getPoiName().setText(poiInfo.name);
		// Coordinates become strings by concatenation, so a latitude of 39.9 shows as "39.9".
		// poiInfo.location is dereferenced, so it must not be null.
		piv.getSito1().setText(poiInfo.location.latitude + "");
		piv.getSito2().setText(poiInfo.location.longitude + "");
		return convertView;
	}
}
