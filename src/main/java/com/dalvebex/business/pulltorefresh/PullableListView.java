/*
 * Tells the pull layout whether the list is at either end: an empty list allows both pulls,
 * otherwise the first or last child must lie fully inside the list's bounds.
 */
package com.dalvebex.business.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 可在 PullToRefreshLayout 中下拉/上拉的 ListView
 */
public class PullableListView extends ListView implements Pullable {

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean canPullDown() {
		if (getCount() == 0) {
			return true;
		}
		// 第一项完全显示在顶部
		View first = getChildAt(0);
		return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0;
	}

	@Override
	public boolean canPullUp() {
		if (getCount() == 0) {
			return true;
		}
		// 最后一项完全显示在底部
		if (getLastVisiblePosition() == getCount() - 1) {
			// Children are indexed from the first visible position, so the last visible item is
			// child (last − first); for example, positions 5 to 9 visible gives child 4.
			View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
			return last != null && last.getBottom() <= getMeasuredHeight();
		}
		return false;
	}
}
