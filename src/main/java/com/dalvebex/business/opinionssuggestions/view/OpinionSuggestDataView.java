package com.dalvebex.business.opinionssuggestions.view;

import android.widget.TextView;

/**
 * Row view holder of an option row (id and name), stored as the row's tag.
 */
public class OpinionSuggestDataView {
	
	private TextView id;
	private TextView name;
	
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
	}
	public TextView getName() {
		return name;
	}
	public void setName(TextView name) {
		this.name = name;
	}
}
