/*
 * Runs the personal page inside its parent tab. It binds the rows, shows the app version and the
 * size of the image cache, and opens the vehicle, info, licence and share pages. Changing the
 * avatar goes popup, then camera or gallery, then crop, then a saved JPEG. Each step is started
 * through startForResult, so the results come back through onActivityResultMy whether or not the
 * page is embedded. The saved path is kept in shared preferences under avatarPath and read back by
 * bindData. The version row posts a request, and dataHandle then either starts UpdateManager or
 * reports that the app is current.
 */
package com.dalvebex.business.settingActivity.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.business.login.activity.LoginActivity;
import com.dalvebex.business.settingActivity.entity.MineActivityClass;
import com.dalvebex.business.settingActivity.entity.UpdateManager;
import com.dalvebex.business.settingActivity.uploadpic.FileUtil;
import com.dalvebex.business.settingActivity.uploadpic.SelectPicPopupWindow;
import com.dalvebex.business.vehicle.activity.VehicleList;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;
import com.dalvebex.sdk.util.SharedPrefsUtil;
import com.dalvebex.sdk.util.StringUtil;

import java.io.File;

/**
 * @explain 我的 (tab 3 of MainActivity3): avatar, my vehicles, my info, my driving licence, app
 * version and update, image cache size and clearing, share, log out.
 */
public class MineActivity extends ListActivity {

	// 相册选取、拍照、裁剪: MainActivity3 forwards these codes to onActivityResultMy
	private static final int REQUESTCODE_PICK = 0;
	/**
	 * The three request codes must stay distinct, because onActivityResultMy tells the gallery,
	 * camera and crop results apart only by them.
	 */
	private static final int REQUESTCODE_TAKE = 1;
	private static final int REQUESTCODE_CUTTING = 2;
	/**
	 * The camera writes its photo under this name in the external storage root. The
	 * REQUESTCODE_TAKE branch rebuilds the same path instead of reading anything from the result
	 * intent.
	 */
	private static final String IMAGE_FILE_NAME = "avatarImage.jpg";

	/**
	 * The instance shown as tab 3; MainActivity3 calls shuaxin and onActivityResultMy on it.
	 */
	public static MineActivity actM = null;

	private LinearLayout linear_head;
	private ImageView avatarImg;
	private LinearLayout linear_tjcl;
	private LinearLayout linear_wdzl;
	private LinearLayout linear_wdjz;
	private LinearLayout linear_version;
	private TextView tv_version;
	private LinearLayout linear_qchc;
	private TextView tv_filesize;
	private LinearLayout linear_share;
	private LinearLayout exit_sys;
	/**
	 * A new popup is built on each tap of the avatar row. itemsOnClick dismisses whichever one is
	 * current.
	 */
	private SelectPicPopupWindow menuWindow;
	/**
	 * Read from the package info in bindData and compared with the server's version_no in
	 * dataHandle.
	 */
	private String versionName;

	/**
	 * Shared by the camera and gallery buttons of the popup. The popup is closed before the next
	 * activity is started.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.takePhotoBtn:// 拍照
				Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// With EXTRA_OUTPUT the camera saves the full picture to this file, which the crop
				// step then reads.
				intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
						Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
				startForResult(intentFromCapture, REQUESTCODE_TAKE);
				break;
			case R.id.pickPhotoBtn:// 相册选取
				Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
				intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startForResult(intentFromGallery, REQUESTCODE_PICK);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_sy_minepage);
		// Set before bindData so the parent can reach this page through actM once it exists.
		actM = this;
		bindData();
		bindListener();
	}

	@Override
	protected void bindData() {
		linear_head = (LinearLayout) findViewById(R.id.linear_head);
		avatarImg = (ImageView) findViewById(R.id.avatarImg);
		linear_tjcl = (LinearLayout) findViewById(R.id.linear_tjcl);
		linear_wdzl = (LinearLayout) findViewById(R.id.linear_wdzl);
		linear_wdjz = (LinearLayout) findViewById(R.id.linear_wdjz);
		linear_version = (LinearLayout) findViewById(R.id.linear_version);
		tv_version = (TextView) findViewById(R.id.tv_version);
		linear_qchc = (LinearLayout) findViewById(R.id.linear_qchc);
		tv_filesize = (TextView) findViewById(R.id.tv_filesize);
		linear_share = (LinearLayout) findViewById(R.id.linear_share);
		exit_sys = (LinearLayout) findViewById(R.id.exit_sys);
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		tv_version.setText("v" + versionName);
		// 本地保存的头像
		String avatarPath = SharedPrefsUtil.getStringValue(mContext, "avatarPath", "");
		// The existence check means a path whose file has since been removed leaves the layout's
		// default picture in place.
		if (!StringUtil.isEmpty(avatarPath) && new File(avatarPath).exists()) {
			avatarImg.setImageBitmap(BitmapFactory.decodeFile(avatarPath));
		}
		shuaxin();
	}

	@Override
	protected void bindListener() {
		linear_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
				menuWindow.showAtLocation(findViewById(R.id.mainLayout),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		linear_tjcl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MineActivity.this, VehicleList.class));
			}
		});
		linear_wdzl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MineActivity.this, MyInfo.class));
			}
		});
		linear_wdjz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MineActivity.this, MyDrivingLicense.class));
			}
		});
		linear_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MineActivity.this, ShareDownloadPic.class));
			}
		});
		// 检查更新
		linear_version.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendRequest();
			}
		});
		// 清除缓存
		linear_qchc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deletes each entry directly in the cache folder. If the folder does not exist,
				// listFiles gives null and nothing is deleted. shuaxin then re-measures, so the
				// row shows the size that is left.
				File[] files = imageCacheDir().listFiles();
				if (files != null) {
					for (File file : files) {
						file.delete();
					}
				}
				shuaxin();
				Toast.makeText(mContext, "缓存已清除", Toast.LENGTH_SHORT).show();
			}
		});
		// 退出登录
		exit_sys.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Storing "0" under myLogin marks the user as logged out. The login page is opened
				// with key "1", and finish removes this page from the stack.
				SharedPrefsUtil.putStringValue(mContext, "myLogin", "0");
				Intent intent = new Intent(MineActivity.this, LoginActivity.class);
				intent.putExtra("key", "1");
				startActivity(intent);
				finish();
			}
		});
	}

	@Override
	protected void sendRequest() {
		// Posts the version query to /app/mycenter. dataHandle reads the reply as a
		// MineActivityClass.
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/mycenter", "androidVersion",
				null, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		if (data != null) {
			RegistData registData = new RegistData((RegistData) data, null, MineActivityClass.class);
			// When the content is not a version object, the server's message is shown instead.
			if (registData.getRetCtnJsonObj() instanceof MineActivityClass) {
				MineActivityClass mac = (MineActivityClass) registData.getRetCtnJsonObj();
				// Any difference counts as an update, not only a higher number. For example, local
				// "1.0.2" against server "1.0.3" opens the update dialog, while "1.0.2" against
				// "1.0.2" shows the toast.
				if (!versionName.equals(mac.getVersion_no())) {
					// The update dialog needs the window of MainActivity3 when this page is embedded.
					new UpdateManager(getParent() != null ? getParent() : this, mac.getOss_file_url()).checkUpdateInfo();
				} else {
					Toast.makeText(mContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 刷新: shows the size of the image cache.
	 */
	public void shuaxin() {
		// Formats the byte total as a readable size, for example KB or MB, for the cache row.
		tv_filesize.setText(Formatter.formatFileSize(mContext, getFolderSize(imageCacheDir())));
	}

	/**
	 * Results of the picture requests, which reach MainActivity3 because they are started through
	 * it: a picked or taken picture is cropped, and the cropped one becomes the avatar, kept on
	 * this device.
	 */
	public void onActivityResultMy(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUESTCODE_PICK:
			// A cancelled gallery pick returns no intent, so only a picked image goes on to
			// cropping.
			if (data != null) {
				startPhotoZoom(data.getData());
			}
			break;
		case REQUESTCODE_TAKE:
			// Only the result code is checked here, because the photo is read from the fixed file
			// rather than from the result.
			if (resultCode != RESULT_CANCELED) {
				startPhotoZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
			}
			break;
		case REQUESTCODE_CUTTING:
			// With return-data set, the crop result carries the bitmap in the "data" extra.
			if (data != null && data.getExtras() != null) {
				Bitmap photo = data.getExtras().getParcelable("data");
				if (photo != null) {
					// Saved as avatar.jpg in the app's files folder. The path stored here is what
					// bindData loads on the next start.
					String path = FileUtil.saveFile(mContext, "avatar.jpg", photo);
					SharedPrefsUtil.putStringValue(mContext, "avatarPath", path);
					avatarImg.setImageBitmap(photo);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the page runs on its own, the results arrive here directly and take the same path
		// as the forwarded ones.
		onActivityResultMy(requestCode, resultCode, data);
	}

	/**
	 * 裁剪图片
	 */
	private void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// A 1:1 crop scaled to 150 by 150 keeps the bitmap small enough to be returned inside the
		// result intent.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startForResult(intent, REQUESTCODE_CUTTING);
	}

	/**
	 * Embedded in MainActivity3 the request goes through it, so that the result reaches
	 * MainActivity3.onActivityResult.
	 */
	private void startForResult(Intent intent, int requestCode) {
		// getParent is non-null when the page is hosted inside another activity. That host then
		// receives the result and must forward it.
		Activity host = getParent() != null ? getParent() : this;
		host.startActivityForResult(intent, requestCode);
	}

	/**
	 * The folder where the app caches downloaded images and share screenshots.
	 */
	private static File imageCacheDir() {
		// The folder sits under the external storage root, so its size and contents are shared
		// with whatever else writes there.
		return new File(Environment.getExternalStorageDirectory() + "/" + "khl/image/cacheFile");
	}

	private static long getFolderSize(File dir) {
		long size = 0;
		// Adds the length of each entry directly in the folder without descending into subfolders.
		// A missing folder gives null from listFiles and a size of 0.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				size += file.length();
			}
		}
		return size;
	}
}
