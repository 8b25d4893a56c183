package com.dalvebex.business.safetypublicity.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cell view holder of the safety lecture hall grids, stored as the cell's tag. The hidden
 * TextViews keep the picture and video URLs and the description that a tap passes on.
 */
public class SafetyView {
	
	private ImageView img_pic;
	private TextView title;
	private TextView oss_file_url;
	private TextView oss_video_url;
	private TextView description;
	
	public ImageView getImg_pic() {
		return img_pic;
	}
	public void setImg_pic(ImageView img_pic) {
		this.img_pic = img_pic;
	}
	public TextView getTitle() {
		return title;
	}
	public void setTitle(TextView title) {
		this.title = title;
	}
	public TextView getOss_file_url() {
		return oss_file_url;
	}
	public void setOss_file_url(TextView oss_file_url) {
		this.oss_file_url = oss_file_url;
	}
	public TextView getOss_video_url() {
		return oss_video_url;
	}
	public void setOss_video_url(TextView oss_video_url) {
		this.oss_video_url = oss_video_url;
	}
	public TextView getDescription() {
		return description;
	}
	public void setDescription(TextView description) {
		this.description = description;
	}
}
