package com.dalvebex.business.settingActivity.uploadpic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 加载网络图片, 与 ImageUtilsList 共用缓存目录 khl/image/cacheFile:
 * 缓存中有同名文件就读文件, 否则下载并缓存. 结果在主线程回调, 失败时图片为 null.
 */
public class ImageUtils {

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void onLoadImage(final String imageName, final URL bitmapUrl,
			final OnLoadImageListener onLoadImageListener) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				File fileDir = new File(Environment.getExternalStorageDirectory() + "/"
						+ "khl/image/cacheFile");
				File tmpFile = new File(fileDir.getPath() + "/" + imageName);
				Bitmap bitmap = null;
				String path = null;
				try {
					if (tmpFile.exists()) { // 如果文件存在 读取文件图片
						bitmap = BitmapFactory.decodeFile(tmpFile.toString());
					} else if (bitmapUrl != null) {
						HttpURLConnection conn = (HttpURLConnection) bitmapUrl.openConnection();
						InputStream is = conn.getInputStream();
						bitmap = BitmapFactory.decodeStream(is);
						is.close();
						if (bitmap != null && Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)) {
							if (!fileDir.exists()) {
								fileDir.mkdirs();
							}
							BufferedOutputStream bos = new BufferedOutputStream(
									new FileOutputStream(tmpFile));
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
							bos.flush();
							bos.close();
						}
					}
					if (bitmap != null && tmpFile.exists()) {
						path = tmpFile.getPath();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Bitmap result = bitmap;
				final String resultPath = path;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						onLoadImageListener.OnLoadImage(result, resultPath);
					}
				});
			}
		}).start(); // 开启线程
	}

	public interface OnLoadImageListener {// 图片加载完成的回调接口
		public void OnLoadImage(Bitmap bitmap, String bitmapPath);
	}
}
