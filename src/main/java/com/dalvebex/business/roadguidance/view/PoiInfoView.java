/*
 * Holds the four text views of one address row, so the adapter can refill them and the tap handler
 * can read them back. As AddressChoiceAdapter sets them, sito1 holds latitude and sito2 longitude.
 */
package com.dalvebex.business.roadguidance.view;

import android.widget.TextView;

public class PoiInfoView {
	
	private TextView poiName;
	private TextView poiAddress;
	private TextView sito1;
	private TextView sito2;

	public TextView getSito1() {
		return sito1;
	}

	public void setSito1(TextView sito1) {
		this.sito1 = sito1;
	}

	public TextView getSito2() {
		return sito2;
	}

	public void setSito2(TextView sito2) {
		this.sito2 = sito2;
	}

	public TextView getPoiName() {
		return poiName;
	}

	public void setPoiName(TextView poiName) {
		this.poiName = poiName;
	}

	public TextView getPoiAddress() {
		return poiAddress;
	}

	public void setPoiAddress(TextView poiAddress) {
		this.poiAddress = poiAddress;
	}

}
