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

/**
 * Binds TrafficBulletinClass items to rows holding a title, release date and id.
 */
public class TrafficBulletinAdapter extends BaseListAdapter {

	public TrafficBulletinAdapter(Context mContext, Activity mActivity) {
		super(mContext, mActivity);
	}

	@Override
	public View getDataView(int position,View convertView) {
		
		TrafficBulletinClass shc = (TrafficBulletinClass) this.list.get(position);
		
		TrafficBulletinView shv = null;
		// The footer view is never reused as a data row. It gets a freshly inflated row, so the
		// tag cast below only sees rows built here.
		if (convertView == null || convertView == this.footerView) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.listview_trafficbulletin_item, null);
			shv = new TrafficBulletinView();
			shv.setTitle((TextView) convertView.findViewById(R.id.title));
			shv.setRelease_date((TextView) convertView.findViewById(R.id.time));
			shv.setId((TextView) convertView.findViewById(R.id.id));
			// The holder is kept in the tag so a recycled row skips the findViewById lookups.
			convertView.setTag(shv);
		} else {
			shv = (TrafficBulletinView) convertView.getTag();
		}
		shv.getTitle().setText(shc.getTitle());
		shv.getId().setText(shc.getId());
		shv.getRelease_date().setText(shc.getRelease_date());
		
		return convertView;
	}

}
