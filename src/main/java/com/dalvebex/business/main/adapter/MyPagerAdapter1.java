/*
 * Pages through a fixed list of prebuilt views: it adds the view for a position to the container
 * when the pager asks for it and removes it when the page is dropped.
 */
package com.dalvebex.business.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages given as views, in order: the main screen's embedded tab activities, the home carousel's pictures.
 */
public class MyPagerAdapter1 extends PagerAdapter {

	private ArrayList<View> list;

	public MyPagerAdapter1(ArrayList<View> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The view itself is the page key returned by instantiateItem, so an identity comparison
		// is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = list.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
