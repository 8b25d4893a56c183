/*
 * Binds one suggestion-history row per OpinionSuggestListClass. Text fields go through an
 * OpinionSuggestListView holder kept in the row's tag, optional sections are shown or hidden from
 * the item's data, and up to three thumbnails are loaded from the comma-separated fileStr URLs.
 * The isOpen flag, toggled by the hosting activity, decides whether the details section and an up
 * or down arrow are shown. The holder also gets the raw fileStr so click handlers can read the
 * picture URLs from the row.
 */
package com.dalvebex.business.opinionssuggestions.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.business.opinionssuggestions.entity.OpinionSuggestListClass;
import com.dalvebex.business.opinionssuggestions.view.OpinionSuggestListView;
import com.dalvebex.business.settingActivity.uploadpic.ImageUtilsList;
import com.dalvebex.sdk.base.BaseListAdapter;
import com.dalvebex.sdk.util.StringUtil;

import java.net.MalformedURLException;
import java.net.URL;

public class OpiniongsSuggHistoryAdapter extends BaseListAdapter {

	public OpiniongsSuggHistoryAdapter(Context context, Activity activity) {
		super(context, activity);
	}
	/**
	 * These views are not kept in the holder; they are looked up on each bind, and the fields only
	 * hold the current row's views between calls.
	 */
	private LinearLayout linear_moreinfo ;
	private LinearLayout linear_pics ;
	private LinearLayout linear_address ;
	private LinearLayout linear_yjtype ;
	private ImageView img_ydpic1 ;
	private ImageView img_ydpic2 ;
	private ImageView img_ydpic3 ;
	private ImageView tv_more ;
	@Override
	public View getDataView(final int position, View convertView) {
		OpinionSuggestListClass oslc = (OpinionSuggestListClass) list.get(position);

		OpinionSuggestListView oslv;
		// A recycled footer view has another layout, so it is replaced with a newly inflated item
		// row.
		if (convertView == null || convertView == footerView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_opinions_history_listitem, null);
			oslv = new OpinionSuggestListView();
			
			oslv.setFileStr((TextView) convertView.findViewById(R.id.fileStr));
			oslv.setUser_name((TextView) convertView.findViewById(R.id.user_name));
			oslv.setSuggest_type((TextView) convertView.findViewById(R.id.suggest_type));
			oslv.setContent((TextView) convertView.findViewById(R.id.content));
			oslv.setSuggest_date((TextView) convertView.findViewById(R.id.suggest_date));

			oslv.setReply_content((TextView) convertView.findViewById(R.id.reply_content));
			oslv.setReply_date((TextView) convertView.findViewById(R.id.reply_date));
			oslv.setEmail((TextView) convertView.findViewById(R.id.email));
			oslv.setAddress_info((TextView) convertView.findViewById(R.id.address_info));
			oslv.setFirst_type((TextView) convertView.findViewById(R.id.first_type));
			convertView.setTag(oslv);

		} else {
			oslv = (OpinionSuggestListView) convertView.getTag();
		}
		linear_moreinfo = (LinearLayout) convertView.findViewById(R.id.linear_moreinfo);
		linear_pics = (LinearLayout) convertView.findViewById(R.id.linear_pics);
		linear_address = (LinearLayout) convertView.findViewById(R.id.linear_address);
		linear_yjtype = (LinearLayout) convertView.findViewById(R.id.linear_yjtype);
		tv_more = (ImageView) convertView.findViewById(R.id.tv_more);
		img_ydpic1 = (ImageView) convertView.findViewById(R.id.img_ydpic1);
		img_ydpic2 = (ImageView) convertView.findViewById(R.id.img_ydpic2);
		img_ydpic3 = (ImageView) convertView.findViewById(R.id.img_ydpic3);
		// All three thumbnails are hidden and emptied first and the loop below shows only as many
		// as the item has URLs, so a recycled row keeps no pictures from its earlier item.
		img_ydpic1.setVisibility(View.GONE);
		img_ydpic2.setVisibility(View.GONE);
		img_ydpic3.setVisibility(View.GONE);
		img_ydpic1.setImageDrawable(null);
		img_ydpic2.setImageDrawable(null);
		img_ydpic3.setImageDrawable(null);
		oslv.getUser_name().setText(oslc.getUser_name());
		oslv.getSuggest_type().setText(oslc.getSuggest_type());
		oslv.getContent().setText(oslc.getContent());
		oslv.getSuggest_date().setText(oslc.getSuggest_date());
		// An empty address hides its row; otherwise the row is made visible again, because a
		// recycled row may have been hidden.
		if(StringUtil.isEmpty(oslc.getAddress_info())){
			linear_address.setVisibility(View.GONE);
		}else{
			linear_address.setVisibility(View.VISIBLE);
			oslv.getAddress_info().setText(oslc.getAddress_info());
		}
		// The type line joins both levels with a dash, e.g. first type A and second type B give
		// A-B; it is hidden only when the first type is empty.
		if(StringUtil.isEmpty(oslc.getFirst_type())){
			linear_yjtype.setVisibility(View.GONE);
		}else{
			linear_yjtype.setVisibility(View.VISIBLE);
			oslv.getFirst_type().setText(oslc.getFirst_type()+"-"+oslc.getSecond_type());
		}
		
		oslv.getFileStr().setText(oslc.getFileStr());
		// Only 1 means expanded; any other value, null included, collapses the details and shows
		// the down arrow.
		if ("1".equals(oslc.getIsOpen())) {
			linear_moreinfo.setVisibility(View.VISIBLE);
			tv_more.setImageResource(R.drawable.icon_jiantou_shang);
		} else {
			linear_moreinfo.setVisibility(View.GONE);
			tv_more.setImageResource(R.drawable.icon_jiantou_xia);
		}
		// Unless the reply flag is 1, both reply fields show a placeholder text instead of the
		// item's reply values.
		if("1".equals(oslc.getIs_reply())){
			oslv.getReply_content().setText(oslc.getReply_content());
			oslv.getReply_date().setText(oslc.getReply_date());
		}else{
			oslv.getReply_content().setText("暂无回复");
			oslv.getReply_date().setText("暂无回复");
		}
		
		oslv.getEmail().setText(oslc.getEmail());
		
		URL uri=null;
		if(!StringUtil.isEmpty(oslc.getFileStr())){
			linear_pics.setVisibility(View.VISIBLE);
			// Only the first three entries are used. A malformed URL skips its slot, which stays
			// hidden, e.g. good,bad,good shows the first and third thumbnails.
			String[] filestr = oslc.getFileStr().split(",");
			for (int i = 0; i < filestr.length; i++) {
				if(0==i){
					try {
						uri = new URL(filestr[0]);
					} catch (MalformedURLException e) {
						e.printStackTrace();
						continue;
					}
					img_ydpic1.setVisibility(View.VISIBLE);
					ImageUtilsList.onLoadImage(img_ydpic1, filestr[0].replace("/", ""), uri, new ImageUtilsList.OnLoadImageListener() {
						
						@Override
						public void OnLoadImage(ImageView imgview, Bitmap bitmap, String bitmapPath) {
							if (bitmap != null) {
								
								imgview.setImageBitmap(bitmap);
							}
						}
					});
				}else if(1==i){
					try {
						uri = new URL(filestr[1]);
					} catch (MalformedURLException e) {
						e.printStackTrace();
						continue;
					}
					img_ydpic2.setVisibility(View.VISIBLE);
					ImageUtilsList.onLoadImage(img_ydpic2, filestr[1].replace("/", ""), uri, new ImageUtilsList.OnLoadImageListener() {
						
						@Override
						public void OnLoadImage(ImageView imgview, Bitmap bitmap, String bitmapPath) {
							if (bitmap != null) {
								
								imgview.setImageBitmap(bitmap);
							}
						}
					});
				}else if(2==i){
					try {
						uri = new URL(filestr[2]);
					} catch (MalformedURLException e) {
						e.printStackTrace();
						continue;
					}
					img_ydpic3.setVisibility(View.VISIBLE);
					ImageUtilsList.onLoadImage(img_ydpic3, filestr[2].replace("/", ""), uri, new ImageUtilsList.OnLoadImageListener() {
						
						@Override
						public void OnLoadImage(ImageView imgview, Bitmap bitmap, String bitmapPath) {
							if (bitmap != null) {
								
								imgview.setImageBitmap(bitmap);
							}
						}
					});
				}
			}
			
		}else{
			linear_pics.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
