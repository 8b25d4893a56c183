/*
 * Renders each PolicePublishClass entry of the inherited list as one row of the traffic bulletin
 * item layout. It reuses TrafficBulletinView as the holder for the row's title, id and time text
 * views.
 */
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

public class PolicePublishAdapter extends BaseListAdapter {
	
	public PolicePublishAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		PolicePublishClass notice = (PolicePublishClass) list.get(position);
		TrafficBulletinView holder;
		// A new item row is inflated when there is nothing to recycle or when the recycled view is
		// the footer. The holder is stored as the row's tag, so a recycled row skips the
		// findViewById lookups.
		if (convertView == null || convertView == footerView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_trafficbulletin_item, null);
			holder = new TrafficBulletinView();
			holder.setTitle((TextView) convertView.findViewById(R.id.title));
			holder.setRelease_date((TextView) convertView.findViewById(R.id.time));
			holder.setId((TextView) convertView.findViewById(R.id.id));
			convertView.setTag(holder);
		} else {
			holder = (TrafficBulletinView) convertView.getTag();
		}
		holder.getTitle().setText(notice.getTitle());
		holder.getId().setText(notice.getId());
		// The time view shows the notice's exec date.
		holder.getRelease_date().setText(notice.getExec_date());
		return convertView;
	}
}
