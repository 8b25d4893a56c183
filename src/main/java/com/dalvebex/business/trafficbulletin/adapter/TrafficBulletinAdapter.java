/*
 * Binds traffic bulletin entries to list rows: each row shows title, release date and id, and the
 * view holder kept in the row's tag is reused when Android passes back a recycled row.
 */
package com.dalvebex.business.trafficbulletin.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.business.trafficbulletin.entity.TrafficBulletinClass;
import com.dalvebex.business.trafficbulletin.view.TrafficBulletinView;
import com.dalvebex.sdk.base.BaseListAdapter;

public class TrafficBulletinAdapter extends BaseListAdapter {

	public TrafficBulletinAdapter(Context mContext, Activity mActivity) {
		super(mContext, mActivity);
	}

	@Override
	public View getDataView(int position,View convertView) {
		
		TrafficBulletinClass bulletin = (TrafficBulletinClass) this.list.get(position);
		
		TrafficBulletinView holder = null;
		// The footer view is never reused as a data row; it gets a freshly inflated item layout
		// and a new holder, since its tag isn't a TrafficBulletinView.
		if (convertView == null || convertView == this.footerView) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.listview_trafficbulletin_item, null);
			holder = new TrafficBulletinView();
			holder.setTitle((TextView) convertView.findViewById(R.id.title));
			holder.setRelease_date((TextView) convertView.findViewById(R.id.time));
			holder.setId((TextView) convertView.findViewById(R.id.id));
			convertView.setTag(holder);
		} else {
			holder = (TrafficBulletinView) convertView.getTag();
		}
		// Every text is set on each bind, so a recycled row never keeps the previous entry's
		// values.
		holder.getTitle().setText(bulletin.getTitle());
		holder.getId().setText(bulletin.getId());
		holder.getRelease_date().setText(bulletin.getRelease_date());
		
		return convertView;
	}

}
