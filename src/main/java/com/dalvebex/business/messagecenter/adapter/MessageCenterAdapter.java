/*
 * Binds message-center rows for a list adapter. getDataView takes the ContentNewsClass at a
 * position and fills title, id and release date through a ContentNewsView holder kept in the row's
 * tag. It then starts an image load from the item's OSS file URL into the row's picture view, and
 * the bitmap is set later from a listener callback.
 */
package com.dalvebex.business.messagecenter.adapter;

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

public class MessageCenterAdapter extends BaseListAdapter {

	public MessageCenterAdapter(Context context, Activity activity) {
		super(context, activity);
	}
	/**
	 * Shared across calls and overwritten on each bind, so these fields only hold the current
	 * row's view and URL.
	 */
	private ImageView img_news ;
	private URL url ;
	@Override
	public View getDataView(final int position, View convertView) {
		ContentNewsClass news = (ContentNewsClass) list.get(position);

		ContentNewsView holder;
		// A recycled footer view has a different layout, so a new item row is inflated instead of
		// reusing it.
		if (convertView == null || convertView == footerView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_messagecenter_listview_item, null);
			holder = new ContentNewsView();
			
			holder.setTitle((TextView) convertView.findViewById(R.id.news_title));
			holder.setRelease_date((TextView) convertView.findViewById(R.id.news_time));
			holder.setId((TextView) convertView.findViewById(R.id.id));
			convertView.setTag(holder);

		} else {
			holder = (ContentNewsView) convertView.getTag();
		}
		img_news = (ImageView) convertView.findViewById(R.id.img_news);
		holder.getTitle().setText(news.getTitle());
		holder.getId().setText(news.getId());
		holder.getRelease_date().setText(news.getRelease_date());
		
		url = null;
		try {
			url = new URL(news.getOss_file_url());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		// Skip the image when the item has no valid image URL
		if (url != null) {
			// The second argument is the URL path with every slash removed, e.g. /img/a.jpg gives
			// imga.jpg; a null bitmap leaves the view unchanged.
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
