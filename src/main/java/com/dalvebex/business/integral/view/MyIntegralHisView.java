/*
 * Caches the four TextViews of one points-history row, so MyIntegralHisAdapter can keep it as the
 * row's tag and refill a recycled row without finding its views again.
 */
package com.dalvebex.business.integral.view;

import android.widget.TextView;

public class MyIntegralHisView {
	
	/**
	 * Each is set once when the row is inflated and then only read.
	 */
	private TextView gain_date;
	private TextView id;
	private TextView integral_num;
	private TextView integral_type;
	
	public TextView getIntegral_type() {
		return integral_type;
	}
	public void setIntegral_type(TextView integral_type) {
		this.integral_type = integral_type;
	}
	public TextView getIntegral_num() {
		return integral_num;
	}
	public void setIntegral_num(TextView integral_num) {
		this.integral_num = integral_num;
	}
	public TextView getGain_date() {
		return gain_date;
	}
	public void setGain_date(TextView gain_date) {
		this.gain_date = gain_date;
	}
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
	}
	
	
}
