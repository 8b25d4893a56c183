/*
 * Binds traffic-control news entries to list rows: title, release date and id are shown through a
 * reused view holder, and each row's thumbnail is loaded from the entry's file URL. The holder is
 * kept in the row's tag; the row's ImageView is looked up on every bind instead.
 */
package com.dalvebex.business.trafficcontrolnews.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.business.settingActivity.uploadpic.ImageUtilsList;
import com.dalvebex.business.trafficcontrolnews.entity.ContentNewsClass;
import com.dalvebex.business.trafficcontrolnews.view.ContentNewsView;
import com.dalvebex.sdk.base.BaseListAdapter;

import java.net.MalformedURLException;
import java.net.URL;

public class TrafficControlNewsAdapter extends BaseListAdapter {

	private ImageView img_news;
	
	private URL url;

	public TrafficControlNewsAdapter(Context mContext, Activity mActivity) {
		super(mContext, mActivity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		
		ContentNewsClass news = (ContentNewsClass) this.list.get(position);
		
		ContentNewsView holder = null;
		// The footer view is never recycled as a data row; a new item layout and holder are made
		// for it.
		if (convertView == null || convertView == this.footerView) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.listview_trafficnews_item, null);
			holder = new ContentNewsView();
			holder.setTitle((TextView) convertView.findViewById(R.id.news_title));
			holder.setRelease_date((TextView) convertView.findViewById(R.id.news_time));
			holder.setId((TextView) convertView.findViewById(R.id.id));
			convertView.setTag(holder);
		} else {
			holder = (ContentNewsView) convertView.getTag();
		}
		// img_news is one field shared by all rows and is overwritten on each bind, so the load
		// below gets this row's ImageView passed in directly.
		img_news = (ImageView) convertView.findViewById(R.id.img_news);
		
		holder.getTitle().setText(news.getTitle());
		holder.getId().setText(news.getId());
		holder.getRelease_date().setText(news.getRelease_date());
		// url is shared by all rows: cleared on each bind, so a row without a valid URL doesn't load
		// the previous row's image.
		url = null;
		try {
			url = new URL(news.getOss_file_url());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		if (url != null) {
			// The loader hands back the ImageView it was given, and the bitmap is set on that
			// view, not on the shared field. Its path argument is the URL path with all slashes
			// stripped.
			ImageUtilsList.onLoadImage(img_news, url.getPath().replace("/", ""), url, new ImageUtilsList.OnLoadImageListener() {
				@Override
				public void OnLoadImage(ImageView imgview, Bitmap bitmap, String bitmapPath) {
					if (bitmap != null) {
						imgview.setImageBitmap(bitmap);
					}
				}
			});
		}
		return convertView;
	}

}
