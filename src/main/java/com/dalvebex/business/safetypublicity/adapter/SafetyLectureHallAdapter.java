package com.dalvebex.business.safetypublicity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalvebex.business.R;
import com.dalvebex.business.safetypublicity.entity.SafetyClass;
import com.dalvebex.business.safetypublicity.view.SafetyView;
import com.dalvebex.sdk.base.BaseListAdapter;

/**
 * Fills the safety lecture hall grids (lectures, comics, videos) from SafetyClass items: the
 * picture, the title, and hidden picture URL, video URL and description read back on a tap.
 */
public class SafetyLectureHallAdapter extends BaseListAdapter {

	public SafetyLectureHallAdapter(Context mContext, Activity mActivity) {
		super(mContext, mActivity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		SafetyClass sc = (SafetyClass) this.list.get(position);
		SafetyView sv;
		// The footer cell carries no SafetyView tag, so it is never reused for an item.
		if (convertView == null || convertView == this.footerView) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.listview_safetyhall_item, null);
			sv = new SafetyView();
			sv.setImg_pic((ImageView) convertView.findViewById(R.id.img_pic));
			sv.setTitle((TextView) convertView.findViewById(R.id.title));
			sv.setOss_file_url((TextView) convertView.findViewById(R.id.imgurl));
			sv.setOss_video_url((TextView) convertView.findViewById(R.id.url));
			sv.setDescription((TextView) convertView.findViewById(R.id.description));
			convertView.setTag(sv);
		} else {
			sv = (SafetyView) convertView.getTag();
		}
		sv.getTitle().setText(sc.getTitle());
		sv.getOss_file_url().setText(sc.getOss_file_url());
		sv.getOss_video_url().setText(sc.getOss_video_url());
		sv.getDescription().setText(sc.getDescription());
		// Glide plays a .gif picture (comics) as well as showing a still one.
		Glide.with(this.context).load(sc.getOss_file_url()).into(sv.getImg_pic());
		return convertView;
	}

}
