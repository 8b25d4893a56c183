/*
 * Wraps a PopupWindow that holds a three-button picture-source menu. The constructor inflates the
 * menu, sends camera and gallery taps to the caller's listener and makes cancel close the window.
 * showAtLocation and dismiss pass straight through to the inner window. Closing the window after a
 * camera or gallery tap is left to that listener.
 */
package com.dalvebex.business.settingActivity.uploadpic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.dalvebex.business.R;

/**
 * 选择图片来源的弹出窗口: 拍照、从相册选择、取消.
 * 拍照和相册的点击交给调用者的监听处理.
 * 窗口是内部的 PopupWindow (设置同 CardPopupWindow); 只提供 showAtLocation(View,...) 和 dismiss(),
 * 这样调用者 showAtLocation(findViewById(..), ...) 不会与 PopupWindow 的 IBinder 重载冲突.
 */
public class SelectPicPopupWindow {

	private PopupWindow popupWindow;
	private Button takePhotoBtn, pickPhotoBtn, cancelBtn;
	private View mMenuView;

	@SuppressLint("InflateParams")
	public SelectPicPopupWindow(Context context, OnClickListener itemsOnClick) {
		// Built empty from the context. Its content and size are set below, before any show.
		popupWindow = new PopupWindow(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		mMenuView = inflater.inflate(R.layout.layout_dialog_pic1, null);
		takePhotoBtn = (Button) mMenuView.findViewById(R.id.takePhotoBtn);
		pickPhotoBtn = (Button) mMenuView.findViewById(R.id.pickPhotoBtn);
		cancelBtn = (Button) mMenuView.findViewById(R.id.cancelBtn);
		// 取消按钮
		cancelBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Closes only the popup; the caller's listener is not called for cancel.
				dismiss();
			}
		});
		// 设置按钮监听
		takePhotoBtn.setOnClickListener(itemsOnClick);
		pickPhotoBtn.setOnClickListener(itemsOnClick);
		popupWindow.setContentView(mMenuView);
		// 设置弹出窗体的宽
		popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		popupWindow.setFocusable(true);
		// 设置弹出窗体动画效果
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x80000000);
		// 设置弹出窗体的背景, 点击窗口外关闭
		popupWindow.setBackgroundDrawable(dw);
	}

	/**
	 * The parent must be attached to a window, since the popup takes its window token from it.
	 * Gravity and offsets are passed on unchanged.
	 */
	public void showAtLocation(View parent, int gravity, int x, int y) {
		popupWindow.showAtLocation(parent, gravity, x, y);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
}
