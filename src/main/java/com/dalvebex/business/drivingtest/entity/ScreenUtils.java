package com.dalvebex.business.drivingtest.entity;

import android.content.Context;

/**
 * Screen size in pixels, used to place the answer-card popup.
 */
public class ScreenUtils {

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
