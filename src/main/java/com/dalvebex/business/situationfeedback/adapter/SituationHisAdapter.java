/*
 * Binds each feedback-history record to a list row. getDataView takes the SituationHisClass at the
 * given position from the inherited list, reuses or inflates the row view, and writes the record's
 * fields into its TextViews. Each inflated row keeps a SituationHisView in its tag, so the
 * content, date and reply views are looked up only once for that row.
 */
package com.dalvebex.business.situationfeedback.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.business.situationfeedback.entity.SituationHisClass;
import com.dalvebex.business.situationfeedback.view.SituationHisView;
import com.dalvebex.sdk.base.BaseListAdapter;

public class SituationHisAdapter extends BaseListAdapter {
	
	private TextView name;
	private TextView phone;
    
	 public SituationHisAdapter(Context context,Activity activity) {
	        super(context,activity);
	    }

	 @Override
	    public View getDataView(int position, View convertView) {
		 SituationHisClass shc=(SituationHisClass) list.get(position);
	        SituationHisView shv;
	        // A recycled view is reused only when it is not the footer view; if it is the footer,
	        // a fresh item row is inflated instead.
	        if (convertView != null && convertView != footerView) {
	            shv = (SituationHisView) convertView.getTag();
	        } else {
	            convertView = LayoutInflater.from(context).inflate(R.layout.xml_situation_feedback_his_item, null);
	            shv=new SituationHisView();
	            shv.setContent((TextView) convertView.findViewById(R.id.content));
	            shv.setReflect_date((TextView) convertView.findViewById(R.id.reflect_date));
	            shv.setReply_content((TextView) convertView.findViewById(R.id.reply_content));
	            convertView.setTag(shv);
	        }
	          
	        // Name and phone are not kept in the holder, so they are found with findViewById on
	        // every bind, for new and recycled rows alike.
	        name = (TextView)convertView.findViewById(R.id.name);
	        phone = (TextView)convertView.findViewById(R.id.phone);
	        name.setText(shc.getUser_name());
	        phone.setText(shc.getPhone());
	          
	        shv.getContent().setText(shc.getContent());
	        shv.getReflect_date().setText(shc.getReflect_date());
	        // The reply is shown only when is_reply is exactly "1"; any other value, null
	        // included, shows the no-reply placeholder.
	        if("1".equals(shc.getIs_reply())){
	        	shv.getReply_content().setText(shc.getReply_content());
	        }else{
	        	shv.getReply_content().setText("暂无回复");
	        }
	        
	        
	        return convertView;
	    }


}
