/*
 * Feeds a ListView from a list of objects, with the last row slot always showing one shared
 * FooterView for loading more pages. getView hands every other position to the subclass's
 * getDataView, while the haveMore flag decides whether the footer shows its MORE state or is
 * hidden. The footer is built lazily on first use and then reused for every later draw of that
 * row.
 */
package com.dalvebex.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.dalvebex.sdk.activity.FooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的注入列表显示数据的适配器  适配器中加入footerView 和处理是否有更多分页的数据用于加载更多,特殊数据的适配器请实现此类写实现
 */
public abstract class BaseListAdapter extends BaseAdapter {
	protected Context context;
	protected Activity activity;
	protected List<Object> list = new ArrayList<Object>(0);
	protected boolean haveMore = true; // 用于判断点击加载更多控件是否需要加载数据 true:还可以加载数据 , false : 已经没有数据了
	protected FooterView footerView;
	/**
	 * Applied only when the footer is first created, so it must be set before the last row is
	 * first drawn.
	 */
	protected View.OnClickListener footerViewOnClickListener;

	public BaseListAdapter(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	public void setHaveMore(boolean haveMore) {
		this.haveMore = haveMore;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	/**
	 *  如果是多种类型的列表转向改写此方法
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// The item at the last index never reaches getDataView; its slot shows the footer instead,
		// so that item's data is not displayed.
		if (position == list.size() - 1) { // 是最后一项,设置更多的footerView
			AbsListView.LayoutParams pl = new AbsListView.LayoutParams(getDisplayWidth(), AbsListView.LayoutParams.WRAP_CONTENT);
			if (footerView == null) {
				footerView = new FooterView(parent.getContext());
				footerView.setLayoutParams(pl);
				footerView.setOnClickListener(footerViewOnClickListener);
			}
			if (haveMore) { // 有数据可以加载
				footerView.setLayoutParams(pl);
				footerView.setStatus(FooterView.MORE);
			} else {
				// 当list为空时，不用设置高度，否则会显示一条
				if (list.size() > 0 && list.size() % 2 == 0) { 
					// Collapses only for a non-empty even-sized list: with 4 items the footer gets
					// height 0, with 3 it keeps its earlier layout params.
					pl.height = 0;
					footerView.setLayoutParams(pl);
				}
				footerView.setStatus(FooterView.HIDE);
			} 
			view = footerView;
		} else {
			view = getDataView(position, convertView);
		}
		return view;
	}

	/**
	 * Needs a non-null activity; the footer spans the full default display width.
	 */
	private int getDisplayWidth() {
		Display display = activity.getWindowManager().getDefaultDisplay();
		return display.getWidth();
	}
    
    public abstract View getDataView(int position , View convertView);
	
	public List<Object> getList() {
		return list;
	}

	public void setList(List<Object> list) {
		// The adapter keeps this very list object, not a copy.
		this.list = list;
	}

	/**
	 * 设置footerView的状态
	 * @param status
	 */
	public void setFooterViewStatus(int status) {
		// Does nothing until getView has created the footer.
		if (footerView != null) {
			footerView.setStatus(status);
		}
	}

	public FooterView getFooterView() {
		return footerView;
	}

	public void setFooterViewOnClickListener(
			View.OnClickListener onClickListener) {
		this.footerViewOnClickListener = onClickListener;
	}
	

}
