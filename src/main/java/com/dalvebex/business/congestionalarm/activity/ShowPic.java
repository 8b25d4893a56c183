/*
 * Shows one picture from a URL given in the intent extra imgPath, and closes when the picture is
 * tapped or back_bt is called. onCreate sets the layout and then calls bindData itself. The
 * picture arrives through an ImageUtils callback, which sets it only when a bitmap comes back.
 */
package com.dalvebex.business.congestionalarm.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dalvebex.business.R;
import com.dalvebex.business.settingActivity.uploadpic.ImageUtils;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.util.StringUtil;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 图片查看activity，点击图片关闭
 * */
public class ShowPic extends ListActivity {

	private ImageView img_path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.xml_show_pic);
		bindData();
	}

	public void back_bt(View v) {
		finish();
	}

	@Override
	protected void bindData() {
		Intent intent = this.getIntent();
		URL uri = null;
		img_path = (ImageView) findViewById(R.id.img_path);
		// With a missing or empty extra, nothing is loaded and the tap-to-close listener is not
		// attached.
		if (!StringUtil.isEmpty(intent.getStringExtra("imgPath"))) {
			try {
				// A malformed URL leaves uri null, so loading is skipped below, but tapping still
				// closes the screen.
				uri = new URL(intent.getStringExtra("imgPath"));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			
			img_path.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish(); 
				}
			});
			if (uri != null) {
				ImageUtils.onLoadImage(uri.toString().replace("/", ""), uri,
						new ImageUtils.OnLoadImageListener() {
							@Override
							public void OnLoadImage(Bitmap bitmap, String bitmapPath) {
								if (bitmap != null) {
									img_path.setImageBitmap(bitmap);
								}
							}
						});
			}
		}
	}

	@Override
	protected void bindListener() {

	}

	@Override
	protected void sendRequest() {

	}

	@Override
	protected void dataHandle(Object obj) {

	}
}
