package com.dalvebex.business.settingActivity.uploadpic;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存待上传的图片
 */
public class FileUtil {

	private FileUtil() {
	}

	/**
	 * 把图片以 JPEG 保存到应用的文件目录
	 * @param context
	 * @param fileName 文件名
	 * @param bitmap 图片, 为 null 时不保存
	 * @return 文件的绝对路径, 没有保存时为 null
	 */
	public static String saveFile(Context context, String fileName, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		File file = new File(context.getFilesDir(), fileName);
		try {
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
			bos.flush();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return file.getAbsolutePath();
	}
}
