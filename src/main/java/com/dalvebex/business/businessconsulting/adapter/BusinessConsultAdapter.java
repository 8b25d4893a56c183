/*
 * Fills one consultation list row from a BusinessConsultClass item in the inherited list, reusing
 * rows through a BusinessConsultView holder kept as the row view's tag. A new row is inflated only
 * when there is no convertView or when it is the footer view. The row's fields are filled only
 * when the item has a non-empty id.
 */
package com.dalvebex.business.businessconsulting.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.business.businessconsulting.entity.BusinessConsultClass;
import com.dalvebex.business.businessconsulting.view.BusinessConsultView;
import com.dalvebex.sdk.base.BaseListAdapter;
import com.dalvebex.sdk.util.StringUtil;

public class BusinessConsultAdapter extends BaseListAdapter {

	public BusinessConsultAdapter(Context context, Activity activity) {
		super(context, activity);

	}

	public View getDataView(int position, View convertView) {
		BusinessConsultClass consult = (BusinessConsultClass) list.get(position);
		BusinessConsultView holder;

		// The footer view is not a data row, so it is never reused here and a new row is inflated
		// in its place.
		if (convertView != null && convertView != footerView) {
			holder = (BusinessConsultView) convertView.getTag();

		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_business_consulting_list_item, null);
			holder = new BusinessConsultView();
			holder.setContent((TextView) convertView.findViewById(R.id.content));
			holder.setConsult_date((TextView) convertView
					.findViewById(R.id.consult_date));
			holder.setUser_name((TextView) convertView
					.findViewById(R.id.user_name));
			holder.setPhone((TextView) convertView.findViewById(R.id.phone));

			holder.setIs_reply((TextView) convertView.findViewById(R.id.is_reply));
			holder.setReply_content((TextView) convertView
					.findViewById(R.id.reply_content));
			holder.setType((TextView) convertView.findViewById(R.id.type));
			holder.setId((TextView) convertView.findViewById(R.id.id));
			// Kept as the tag so that a later bind of this reused row gets the holder back without
			// searching the views again.
			convertView.setTag(holder);
		}

		// With an empty id nothing is set, so a reused row still shows the text of the item it
		// held before.
		if (!StringUtil.isEmpty(consult.getId())) {
			holder.getId().setText(consult.getId());
			// Falls back to the title when the content is empty, e.g. content "" and title "A"
			// shows "A".
			if(StringUtil.isEmpty(consult.getContent())){
				holder.getContent().setText(consult.getTitle());
			}else{
				holder.getContent().setText(consult.getContent());
			}
			
			holder.getConsult_date().setText(consult.getConsult_date());
			holder.getUser_name().setText(consult.getUser_name());
			holder.getPhone().setText(consult.getPhone());

			holder.getIs_reply().setText(consult.getIs_reply());
			holder.getType().setText(consult.getType());

			// Only an is_reply of exactly "1" shows the reply text; any other value, null
			// included, shows the fixed no-reply text.
			if ("1".equals(consult.getIs_reply())) {
				holder.getReply_content().setText(consult.getReply_content());
			} else {
				holder.getReply_content().setText("暂无回复");
			}

		}
		return convertView;
	}
}
