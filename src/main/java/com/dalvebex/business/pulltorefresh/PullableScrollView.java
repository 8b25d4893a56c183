/*
 * Allows a pull-down at scroll position zero, and a pull-up once the scroll offset reaches the
 * child's height minus the view height.
 */
package com.dalvebex.business.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可在 PullToRefreshLayout 中下拉/上拉的 ScrollView (里面放全高的 GridView)
 */
public class PullableScrollView extends ScrollView implements Pullable {

	public PullableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean canPullDown() {
		return getScrollY() <= 0;
	}

	@Override
	public boolean canPullUp() {
		if (getChildCount() == 0) {
			return true;
		}
		// A child shorter than the view makes this bound negative, so a pull-up is then always
		// allowed.
		return getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight();
	}
}
