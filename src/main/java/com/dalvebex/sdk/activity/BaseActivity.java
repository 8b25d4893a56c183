/*
 * Base for the activities in this code. It registers each instance with AppManager from onCreate
 * to onDestroy, hides the title bar, prepares the prompt dialogs and declares the setup and
 * request hooks that subclasses fill in. Replies from DataDao arrive on the shared handler, which
 * shows the login or error dialog when needed. It then passes the payload, or null on failure, to
 * dataHandle. info_flag records whether the last message was a failure, so alertConnction can pick
 * its toast.
 */
package com.dalvebex.sdk.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.business.login.activity.LoginActivity;
import com.dalvebex.sdk.constant.Constant;
import com.dalvebex.sdk.request.MessageType;
import com.dalvebex.sdk.util.RegistData;

/**
 * @說明: 抽象的父类基本Acticity继承
 * 
 * 
 */
public abstract class BaseActivity extends FragmentActivity {

	private AlertDialog.Builder unLoginDialog = null;
	private AlertDialog infoDialog = null;
	private AlertDialog alertDialog;
	private Integer info_flag = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lets the not-logged-in dialog's confirm button close the registered
		// activities through finishAllActivity.
		AppManager.getAppManager().addActivity(this);
		// requestWindowFeature must run before setContentView, which subclasses call after
		// super.onCreate returns.
		hideTitleBar();

		init();
	}

	/**
	 * 初始化
	 * 
	 * 
	 * 
	 */
	private void init() {
		unLoginDialog = new AlertDialog.Builder(this)
				.setIcon(R.drawable.dialog_info)
				.setTitle(Constant.DIALOG_PROMPT)
				.setMessage(Constant.USER_UN_LOGIN_MSG);
		unLoginDialog.setPositiveButton(Constant.EXIT_SYS,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						exitSys();
					}

				});
		// Confirm opens LoginActivity and then finishes all activities registered so far.
		unLoginDialog.setNegativeButton(Constant.SURE,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.setClass(BaseActivity.this, LoginActivity.class);
						BaseActivity.this.startActivity(intent);
						AppManager.getAppManager().finishAllActivity();
					}
				});

		infoDialog = new AlertDialog.Builder(this)
				.setTitle(Constant.DIALOG_PROMPT)
				.setIcon(R.drawable.dialog_info)
				.setPositiveButton(Constant.EXIT_SYS,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								System.exit(0);
							}
						}).setNegativeButton(Constant.RELOGIN,
						new DialogInterface.OnClickListener() {

							// The relogin button only closes the dialog, as AlertDialog buttons
							// dismiss it by default.
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).create();
		infoDialog.setMessage(getString(R.string.request_server_error_msg));

		alertDialog = new AlertDialog.Builder(this)
				.setTitle(Constant.DIALOG_PROMPT)
				.setIcon(R.drawable.dialog_info)
				.setPositiveButton(Constant.DIALOG_CLOSE, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
	}

	/**
	 * 退出系统
	 * 
	 *  void
	 */
	public void exitSys() {
		// 回到桌面后结束进程
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			// Only above API level ECLAIR_MR1 does this go to the home screen and end the process.
			// On older levels the call does nothing.
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			System.exit(0);
			return;
		}

	}

	/**
	 * 隐藏标题栏
	 * 
	 * void
	 */
	private void hideTitleBar() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getAppManager().removeActivity(this);
	}

	// 界面初始化组件
	protected abstract void initViews();

	// 绑定事件
	protected abstract void bindListener();

	// 数据绑定
	protected abstract void bindData();

	// 发送get或者post请求
	protected abstract void sendRequest();

	// 数据处理和显示
	protected abstract void dataHandle(Object data);

	/**
	 * Dispatch on msg.what: REQ_SUCCESS and REQ_NODATA deliver data, REQ_CONNTECT_FAIL (a timeout)
	 * is handled as no data, and any other value shows the server error dialog and is then handled
	 * as no data, as is an exception while handling.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// Reset on each message, so a success after a failure restores the no-data toast
				// in alertConnction.
				info_flag = 1;
				switch (msg.what) {
				case MessageType.REQ_SUCCESS:
					// The not-logged-in marker shows the dialog and skips dataHandle entirely.
					if (msg.obj!=null&&msg.obj.toString().equals(Constant.USER_UN_LOGIN)){
						unLoginDialog.show();
					}else{
				        // The cast throws if msg.obj is not a RegistData. The catch below then
				        // calls dataHandle(null).
				        RegistData result = new RegistData((RegistData) msg.obj,null,null);
						// A STATUS of "2" also shows the login dialog, but dataHandle still
						// receives the reply.
						if ("2".equals(result.getSTATUS())) {
							unLoginDialog.show();
						}
						dataHandle(msg.obj);
					}
					break;
				case MessageType.REQ_NODATA:
					if (msg.obj!=null&&msg.obj.toString().equals(Constant.USER_UN_LOGIN)){
						unLoginDialog.show();
					}else{
				        dataHandle(msg.obj);
					}
					break;
				case MessageType.REQ_CONNTECT_FAIL:
					// 无数据
					info_flag = 0;
					dataHandle(null);
					break;
				default:
					infoDialog.show();
					info_flag = 0;
					dataHandle(null);
					break;

				}
			} catch (Exception e) {
				info_flag = 0;
				dataHandle(null);
			}
		}
	};
	
	/**
	 * Shows the no-data toast while info_flag is 1. After a timeout, a failed request or a caught
	 * exception it is 0, and the network toast is shown.
	 */
	protected void alertConnction(){
		if (info_flag ==1 )
			Toast.makeText(this, "无数据",Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(this, "无法访问网络，请检查网络设置",Toast.LENGTH_SHORT).show();
	}
}
