package com.dalvebex.business.trafficbulletin.view;

import android.widget.TextView;

/**
 * Row view holder of bulletin, broadcast and police publicity rows, stored as the row's tag.
 */
public class TrafficBulletinView {
	
	private TextView title;
	private TextView release_date;
	private TextView id;
	
	public TextView getTitle() {
		return title;
	}
	public void setTitle(TextView title) {
		this.title = title;
	}
	public TextView getRelease_date() {
		return release_date;
	}
	public void setRelease_date(TextView release_date) {
		this.release_date = release_date;
	}
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
	}
}
