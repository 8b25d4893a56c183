/*
 * Binds one congestion alarm history row from an AlarmHistoryClass item, reusing rows through an
 * AlarmHistoryView holder kept as the row's tag; the footer view is never reused as a data row.
 * Besides the text fields, each bind shows or hides a details section by the item's isOpen flag.
 * It also loads up to three pictures, whose URLs come from the comma-separated fileStr, each into
 * its own ImageView through ImageUtilsList. The five view fields are looked up again on every call
 * and hold the views of the row bound last.
 */
package com.dalvebex.business.congestionalarm.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.business.congestionalarm.entity.AlarmHistoryClass;
import com.dalvebex.business.congestionalarm.view.AlarmHistoryView;
import com.dalvebex.business.settingActivity.uploadpic.ImageUtilsList;
import com.dalvebex.sdk.base.BaseListAdapter;
import com.dalvebex.sdk.util.StringUtil;

import java.net.MalformedURLException;
import java.net.URL;

public class AlarmHistoryAdapter extends BaseListAdapter{

	public AlarmHistoryAdapter(Context context, Activity activity) {
		super(context, activity);
		
	}

	/**
	 * These fields are overwritten at the start of each getDataView call and are read only within
	 * that same call.
	 */
	private LinearLayout linear_moreinfo;
	private ImageView tv_more;
	private ImageView img_ydpic1;
	private ImageView img_ydpic2;
	private ImageView img_ydpic3;
	public View getDataView(int position, View convertView) {
		AlarmHistoryClass ahc = (AlarmHistoryClass) list.get(position);
		AlarmHistoryView ahv;

		if (convertView != null
				&& convertView != footerView) {
			ahv = (AlarmHistoryView) convertView.getTag();

		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_alarm_history_listitem, null);
			ahv = new AlarmHistoryView();
			ahv.setAddress((TextView) convertView.findViewById(R.id.address));
			ahv.setBlock_date((TextView) convertView
					.findViewById(R.id.block_date));
			ahv.setContent((TextView) convertView.findViewById(R.id.content));
			ahv.setDuration((TextView) convertView.findViewById(R.id.duration));
			ahv.setReason((TextView) convertView.findViewById(R.id.reason));
			ahv.setReply_content((TextView) convertView
					.findViewById(R.id.reply_content));
			ahv.setRoad_dir((TextView) convertView.findViewById(R.id.road_dir));
			ahv.setBlock_date((TextView) convertView
					.findViewById(R.id.block_date));
			ahv.setFileStr((TextView) convertView
					.findViewById(R.id.fileStr));
			convertView.setTag(ahv);
		}
		// These views are not kept in the holder, so they are looked up by id on every bind,
		// whether the row is new or reused.
		linear_moreinfo =(LinearLayout) convertView.findViewById(R.id.linear_moreinfo);
		tv_more =(ImageView) convertView.findViewById(R.id.tv_more);
		img_ydpic1 =(ImageView) convertView.findViewById(R.id.img_ydpic1);
		img_ydpic2 =(ImageView) convertView.findViewById(R.id.img_ydpic2);
		img_ydpic3 =(ImageView) convertView.findViewById(R.id.img_ydpic3);
		// All three pictures are hidden and emptied first, so a reused row does not keep pictures
		// from its previous item. Only entries present in fileStr are shown again below.
		img_ydpic1.setVisibility(View.GONE);
		img_ydpic2.setVisibility(View.GONE);
		img_ydpic3.setVisibility(View.GONE);
		img_ydpic1.setImageDrawable(null);
		img_ydpic2.setImageDrawable(null);
		img_ydpic3.setImageDrawable(null);
		
		ahv.getAddress().setText(ahc.getAddress());
		ahv.getBlock_date().setText(ahc.getBlock_date());
		ahv.getContent().setText(ahc.getContent());
		ahv.getDuration().setText(ahc.getDuration());
		ahv.getFileStr().setText(ahc.getFileStr());
		ahv.getReason().setText(ahc.getReason());
		// Only an isOpen of exactly "1" shows the details section with the icon_jiantou_shang
		// image; any other value, null included, hides it and sets icon_jiantou_xia.
		if("1".equals(ahc.getIsOpen())){
			linear_moreinfo.setVisibility(View.VISIBLE);
			tv_more.setImageResource(R.drawable.icon_jiantou_shang);
		}else{
			linear_moreinfo.setVisibility(View.GONE);
			tv_more.setImageResource(R.drawable.icon_jiantou_xia);
		}
		// Only an is_reply of "1" shows reply_content; any other value shows the fixed no-reply
		// text.
		if ("1".equals(ahc.getIs_reply())) {
			ahv.getReply_content().setText(ahc.getReply_content());
		} else {
			ahv.getReply_content().setText("暂无回复");
		}
		ahv.getRoad_dir().setText(ahc.getRoad_dir());
		
		URL uri = null;
		if(!StringUtil.isEmpty(ahc.getFileStr())){
			// For example, "u1,u2,u3,u4" gives four entries, but only indexes 0 to 2 have an
			// ImageView, so the fourth is ignored. Because split drops trailing empty strings,
			// "u1," gives one entry.
			String[] filestr=	ahc.getFileStr().split(",");
			for(int i=0;i<filestr.length;i++){
				if(i==0){
					// An entry that fails to parse is skipped, and its picture stays hidden.
					try {
						uri = new URL(filestr[0]);
					} catch (MalformedURLException e) {
						e.printStackTrace();
						continue;
					}
					img_ydpic1.setVisibility(View.VISIBLE);
					// The second argument is the URL text with every slash removed. The callback
					// sets the bitmap on the ImageView it is given rather than on the adapter
					// fields, which the next bind reassigns. A null bitmap leaves the picture
					// visible but empty.
					ImageUtilsList.onLoadImage(img_ydpic1, filestr[0].replace("/", ""), uri,
							new ImageUtilsList.OnLoadImageListener() {
							@Override
							public void OnLoadImage(ImageView imgview,
									Bitmap bitmap, String bitmapPath) {
								if (bitmap != null) {
									imgview.setImageBitmap(bitmap);
								}
							}
						});
					}else if(i==1){
						// These are the same steps as for the first picture, applied to the second
						// ImageView.
						try {
							uri = new URL(filestr[1]);
						} catch (MalformedURLException e) {
							e.printStackTrace();
							continue;
						}
						img_ydpic2.setVisibility(View.VISIBLE);
						ImageUtilsList.onLoadImage(img_ydpic2, filestr[1].replace("/", ""), uri,
								new ImageUtilsList.OnLoadImageListener() {
								@Override
								public void OnLoadImage(ImageView imgview,
										Bitmap bitmap, String bitmapPath) {
									if (bitmap != null) {
										imgview.setImageBitmap(bitmap);
									}
								}
							});
					}else if(i==2){
						// These are the same steps again for the third ImageView, which is the
						// last one, so any entry past index 2 has nowhere to be shown.
						try {
							uri = new URL(filestr[2]);
						} catch (MalformedURLException e) {
							e.printStackTrace();
							continue;
						}
						img_ydpic3.setVisibility(View.VISIBLE);
						ImageUtilsList.onLoadImage(img_ydpic3, filestr[2].replace("/", ""), uri,
								new ImageUtilsList.OnLoadImageListener() {
								@Override
								public void OnLoadImage(ImageView imgview,
										Bitmap bitmap, String bitmapPath) {
									if (bitmap != null) {
										imgview.setImageBitmap(bitmap);
									}
								}
							});
				}
			}
		}
		
		return convertView;
	}

}
