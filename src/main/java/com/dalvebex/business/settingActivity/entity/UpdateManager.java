/*
 * Offers an app update in two dialogs. Choosing download opens a progress dialog that cannot be
 * dismissed by back or an outside tap, and starts a background thread that streams apkUrl into
 * update.apk in the app's external files folder. The thread reports through mHandler on the main
 * looper: DOWN_UPDATE moves the bar, DOWN_OVER closes the dialog and opens the package installer,
 * and DOWN_ERROR closes it and shows a toast. The dialog's cancel button sets interceptFlag, which
 * ends the read loop and suppresses DOWN_OVER.
 */
package com.dalvebex.business.settingActivity.entity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dalvebex.business.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新: 提示有新版本, 下载安装包并显示进度, 下载完成后安装.
 */
public class UpdateManager {

	/**
	 * Message codes sent from the download thread to mHandler.
	 */
	private static final int DOWN_UPDATE = 1;

	private static final int DOWN_OVER = 2;

	private static final int DOWN_ERROR = 3;

	private static final String APK_NAME = "update.apk";

	private Context mContext;

	// 安装包地址
	private String apkUrl;

	private Dialog downloadDialog;

	private ProgressBar mProgress;

	/**
	 * Percentage from 0 to 100, written by the download thread and read on the main thread when
	 * DOWN_UPDATE arrives.
	 */
	private int progress;

	// 取消下载
	private volatile boolean interceptFlag = false;

	/**
	 * Set in downloadApk and later opened by installApk, so both refer to the same file.
	 */
	private File apkFile;

	/**
	 * Bound to the main looper so the progress bar, dialogs and toast are touched only on the main
	 * thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				mProgress.setProgress(progress);
				break;
			case DOWN_OVER:
				downloadDialog.dismiss();
				installApk();
				break;
			case DOWN_ERROR:
				downloadDialog.dismiss();
				Toast.makeText(mContext, "下载失败！", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};

	public UpdateManager(Context context, String apkUrl) {
		this.mContext = context;
		this.apkUrl = apkUrl;
	}

	/**
	 * 提示有新版本
	 */
	public void checkUpdateInfo() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.updateNotice);
		builder.setMessage(R.string.updateMsg);
		builder.setPositiveButton(R.string.download, new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDownloadDialog();
			}
		});
		builder.setNegativeButton(R.string.nodownload, new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.updateNotice);
		View v = LayoutInflater.from(mContext).inflate(R.layout.progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.progress);
		builder.setView(v);
		builder.setNegativeButton("取消", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				interceptFlag = true;
			}
		});
		downloadDialog = builder.create();
		downloadDialog.setCancelable(false);
		downloadDialog.show();
		downloadApk();
	}

	private void downloadApk() {
		// Each new download overwrites the previous update.apk.
		apkFile = new File(mContext.getExternalFilesDir(null), APK_NAME);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
					conn.connect();
					// Can be -1 when the server sends no length. The bar then stays put, although
					// the download still runs.
					int length = conn.getContentLength();
					InputStream is = conn.getInputStream();
					FileOutputStream fos = new FileOutputStream(apkFile);
					int count = 0;
					byte[] buf = new byte[4096];
					int numread;
					// The flag is checked before each read, so a cancel stops the download after
					// the current 4096-byte block at most.
					while (!interceptFlag && (numread = is.read(buf)) != -1) {
						fos.write(buf, 0, numread);
						count += numread;
						if (length > 0) {
							// Example: 2,048,000 of 4,096,000 bytes gives 0.5 × 100 = 50.
							progress = (int) (((float) count / length) * 100);
							mHandler.sendEmptyMessage(DOWN_UPDATE);
						}
					}
					fos.close();
					is.close();
					// After a cancel nothing is sent, since the cancel button has already closed
					// the dialog.
					if (!interceptFlag) {
						mHandler.sendEmptyMessage(DOWN_OVER);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(DOWN_ERROR);
				}
			}
		}).start();
	}

	/**
	 * 安装下载的安装包
	 */
	private void installApk() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// NEW_TASK lets the installer start even when mContext is not an Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(i);
	}
}
