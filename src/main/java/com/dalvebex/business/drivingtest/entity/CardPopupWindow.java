/*
 * Popup that shows a caller-supplied view across the full screen width at its content height. It
 * is focusable, uses a popup animation and has a half-transparent black background.
 */
package com.dalvebex.business.drivingtest.entity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.dalvebex.business.R;
import com.dalvebex.sdk.util.MyGridView;

import java.util.List;

public class CardPopupWindow extends PopupWindow {
	private SimpleAdapter adapter, adapter_duox;
	private MyGridView gridView, gridView_duox; 
	private View mMenuView;
	private List<Integer> errnum;
	@SuppressLint("InflateParams")
	public CardPopupWindow(Context context, View mMenuView) {
		super(context);
		// The passed view is used as the content directly; the popup inflates nothing itself.
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.PopupAnimation);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x80000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// Logs the construction time in milliseconds at verbose level.
		Log.v("----------------------->>>55555",System.currentTimeMillis() + "");
	}

	
}
