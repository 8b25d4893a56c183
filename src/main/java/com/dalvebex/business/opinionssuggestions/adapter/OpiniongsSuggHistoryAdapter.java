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

/**
 * Binds one suggestion history row: summary fields, collapsible details with reply and email,
 * optional address and type, and up to three pictures.
 */
public class OpiniongsSuggHistoryAdapter extends BaseListAdapter {

	public OpiniongsSuggHistoryAdapter(Context context, Activity activity) {
		super(context, activity);
	}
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
		OpinionSuggestListClass ahc = (OpinionSuggestListClass) list.get(position);

		OpinionSuggestListView ahv;
		// The footer view is never reused as a data row; a fresh row is inflated instead.
		if (convertView == null || convertView == footerView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_opinions_history_listitem, null);
			ahv = new OpinionSuggestListView();
			
			ahv.setFileStr((TextView) convertView.findViewById(R.id.fileStr));
			ahv.setUser_name((TextView) convertView.findViewById(R.id.user_name));
			ahv.setSuggest_type((TextView) convertView.findViewById(R.id.suggest_type));
			ahv.setContent((TextView) convertView.findViewById(R.id.content));
			ahv.setSuggest_date((TextView) convertView.findViewById(R.id.suggest_date));

			ahv.setReply_content((TextView) convertView.findViewById(R.id.reply_content));
			ahv.setReply_date((TextView) convertView.findViewById(R.id.reply_date));
			ahv.setEmail((TextView) convertView.findViewById(R.id.email));
			ahv.setAddress_info((TextView) convertView.findViewById(R.id.address_info));
			ahv.setFirst_type((TextView) convertView.findViewById(R.id.first_type));
			convertView.setTag(ahv);

		} else {
			ahv = (OpinionSuggestListView) convertView.getTag();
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
		ahv.getUser_name().setText(ahc.getUser_name());
		ahv.getSuggest_type().setText(ahc.getSuggest_type());
		ahv.getContent().setText(ahc.getContent());
		ahv.getSuggest_date().setText(ahc.getSuggest_date());
		// The address block is shown only when the item has an address.
		if(StringUtil.isEmpty(ahc.getAddress_info())){
			linear_address.setVisibility(View.GONE);
		}else{
			linear_address.setVisibility(View.VISIBLE);
			ahv.getAddress_info().setText(ahc.getAddress_info());
		}
		// The type block depends on first_type alone; when shown, it joins first and second type
		// with "-".
		if(StringUtil.isEmpty(ahc.getFirst_type())){
			linear_yjtype.setVisibility(View.GONE);
		}else{
			linear_yjtype.setVisibility(View.VISIBLE);
			ahv.getFirst_type().setText(ahc.getFirst_type()+"-"+ahc.getSecond_type());
		}
		
		// The full comma-separated string is kept in the row's fileStr view so the activity's
		// click handlers can read the URLs back from the row tag.
		ahv.getFileStr().setText(ahc.getFileStr());
		// isOpen "1" shows the details and the icon_jiantou_shang icon; any other value, null
		// included, collapses them.
		if ("1".equals(ahc.getIsOpen())) {
			linear_moreinfo.setVisibility(View.VISIBLE);
			tv_more.setImageResource(R.drawable.icon_jiantou_shang);
		} else {
			linear_moreinfo.setVisibility(View.GONE);
			tv_more.setImageResource(R.drawable.icon_jiantou_xia);
		}
		// Without a reply, both reply fields show the same placeholder text.
		if("1".equals(ahc.getIs_reply())){
			ahv.getReply_content().setText(ahc.getReply_content());
			ahv.getReply_date().setText(ahc.getReply_date());
		}else{
			ahv.getReply_content().setText("暂无回复");
			ahv.getReply_date().setText("暂无回复");
		}
		
		ahv.getEmail().setText(ahc.getEmail());
		
		URL uri=null;
		if(!StringUtil.isEmpty(ahc.getFileStr())){
			linear_pics.setVisibility(View.VISIBLE);
			String[] filestr = ahc.getFileStr().split(",");
			// Only the first three entries are displayed, e.g. "u1,u2,u3,u4" shows u1 to u3 and
			// ignores u4.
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
							// A null bitmap leaves the thumbnail as it was.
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
