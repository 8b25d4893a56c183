/*
 * Loads a bitmap on a new background thread and hands it to a listener on the thread that called
 * onLoadImage. A cached file named imageName under the external-storage folder khl/image/cacheFile
 * is used if present; otherwise the URL is fetched, decoded, and saved there as PNG when storage
 * is mounted. Because the Handler is built with no explicit Looper, the caller must be on a thread
 * that has one, such as the main thread.
 */
package com.dalvebex.business.settingActivity.uploadpic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtilsList {

	public static void onLoadImage(final ImageView imageview, final String imageName, final URL bitmapUrl, final OnLoadImageListener onLoadImageListener) {
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				onLoadImageListener.OnLoadImage(imageview, (Bitmap) msg.obj,
						null);
			}
		};
		new Thread(new Runnable() {

			@Override
			public void run() {
				URL imageUrl = bitmapUrl;
				File fileDir = new File(Environment.getExternalStorageDirectory() + "/"
						+ "khl/image/cacheFile");
				File tmpFile = new File(fileDir.getPath() + "/" + imageName);
				Bitmap bitmap = null;
				try {
					if (tmpFile.exists()) { // 如果文件存在 读取文件图片
						BitmapFactory.Options opts = new BitmapFactory.Options();
						// The decoder rounds 3 down to the power of two 2, so a 1200x800 file
						// comes out at 600x400.
						opts.inSampleSize = 3;
						bitmap = BitmapFactory.decodeFile(tmpFile.toString(), opts);
					} else {
						HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
						InputStream is = conn.getInputStream();
						bitmap = BitmapFactory.decodeStream(is);
						if(bitmap != null){
							if(!tmpFile.exists()&& Environment.getExternalStorageState().equals(
						      Environment.MEDIA_MOUNTED)){
									if (!fileDir.exists()) {
										fileDir.mkdirs();
									}
									FileOutputStream fos;
									fos = new FileOutputStream(tmpFile);
									BufferedOutputStream bos = new BufferedOutputStream(fos);
									// PNG is lossless, so the quality value 100 has no effect on
									// the saved bytes.
									bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
									bos.flush();
									bos.close();
							}
						}
						is.close();
					}
					// The cache path is checked again whatever branch ran, so a fresh download
					// that was just saved is delivered at the same reduced size as a cache hit; if
					// nothing was saved, the full-size downloaded bitmap is sent as is.
					File file = new File(Environment.getExternalStorageDirectory() + "/"
							+ "khl/image/cacheFile");
					File file1 = new File(file.getPath() + "/" + imageName);
					if (file1.exists()) {
						BitmapFactory.Options opts = new BitmapFactory.Options();
						opts.inSampleSize = 3;
						bitmap = BitmapFactory.decodeFile(file1.toString(), opts);
					}
					Message msg = new Message();
					msg.obj = bitmap;
					handler.sendMessage(msg);// 返回bitmap
				} catch (IOException e) {
					e.printStackTrace();
					// The listener still gets the downloaded bitmap when only the cache write
					// failed, or null.
					Message msg = new Message();
					msg.obj = bitmap;
					handler.sendMessage(msg);
				}
			}
		}).start(); // 开启线程
	}

	/**
	 * The third argument is null in every call made from this class.
	 */
	public interface OnLoadImageListener {// 图片加载完成的回调接口
		public void OnLoadImage(ImageView imageview, Bitmap bitmap, String imageName);
	}
}
