package com.dalvebex.business.policepublicity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.business.policepublicity.entity.PolicePublishClass;
import com.dalvebex.business.trafficbulletin.view.TrafficBulletinView;
import com.dalvebex.sdk.base.BaseListAdapter;

/**
 * Binds police publicity items into the traffic bulletin row layout and reuses that layout's
 * holder.
 */
public class PolicePublishAdapter extends BaseListAdapter {
	
	public PolicePublishAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		PolicePublishClass shc = (PolicePublishClass) list.get(position);
		TrafficBulletinView shv;
		// The footer row carries no TrafficBulletinView tag, so it is never reused for data; a
		// fresh row is inflated instead.
		if (convertView == null || convertView == footerView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_trafficbulletin_item, null);
			shv = new TrafficBulletinView();
			shv.setTitle((TextView) convertView.findViewById(R.id.title));
			shv.setRelease_date((TextView) convertView.findViewById(R.id.time));
			shv.setId((TextView) convertView.findViewById(R.id.id));
			convertView.setTag(shv);
		} else {
			shv = (TrafficBulletinView) convertView.getTag();
		}
		shv.getTitle().setText(shc.getTitle());
		shv.getId().setText(shc.getId());
		// The date view shows the item's exec date.
		shv.getRelease_date().setText(shc.getExec_date());
		return convertView;
	}
}
