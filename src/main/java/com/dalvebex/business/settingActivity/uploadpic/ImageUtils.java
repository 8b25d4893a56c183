/*
 * Loads a network image without an ImageView by passing null to ImageUtilsList. The adapter
 * callback drops the view argument and hands the bitmap and its cached file path to the caller's
 * listener.
 */
package com.dalvebex.business.settingActivity.uploadpic;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.net.URL;

/**
 * 加载网络图片, 由 ImageUtilsList 完成 (同一缓存目录 khl/image/cacheFile), 结果在调用线程回调.
 */
public class ImageUtils {

	public static void onLoadImage(final String imageName, final URL bitmapUrl,
			final OnLoadImageListener onLoadImageListener) {
		ImageUtilsList.onLoadImage(null, imageName, bitmapUrl, new ImageUtilsList.OnLoadImageListener() {
			@Override
			public void OnLoadImage(ImageView imageview, Bitmap bitmap, String bitmapPath) {
				onLoadImageListener.OnLoadImage(bitmap, bitmapPath);
			}
		});
	}

	public interface OnLoadImageListener {// 图片加载完成的回调接口
		public void OnLoadImage(Bitmap bitmap, String bitmapPath);
	}
}
