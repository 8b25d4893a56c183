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
		BusinessConsultClass shc = (BusinessConsultClass) list.get(position);
		BusinessConsultView shv;

		// A non-null view that is not the footer is reused together with its tagged holder. A null
		// view or the footer view always gets a freshly inflated row.
		if (convertView != null && convertView != footerView) {
			shv = (BusinessConsultView) convertView.getTag();

		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_business_consulting_list_item, null);
			shv = new BusinessConsultView();
			shv.setContent((TextView) convertView.findViewById(R.id.content));
			shv.setConsult_date((TextView) convertView
					.findViewById(R.id.consult_date));
			shv.setUser_name((TextView) convertView
					.findViewById(R.id.user_name));
			shv.setPhone((TextView) convertView.findViewById(R.id.phone));

			shv.setIs_reply((TextView) convertView.findViewById(R.id.is_reply));
			shv.setReply_content((TextView) convertView
					.findViewById(R.id.reply_content));
			shv.setType((TextView) convertView.findViewById(R.id.type));
			shv.setId((TextView) convertView.findViewById(R.id.id));
			convertView.setTag(shv);
		}

		// Fields are written only when the item id is non-empty. Otherwise a reused view keeps the
		// text from the item it showed before.
		if (!StringUtil.isEmpty(shc.getId())) {
			shv.getId().setText(shc.getId());
			// Empty content falls back to the title.
			if(StringUtil.isEmpty(shc.getContent())){
				shv.getContent().setText(shc.getTitle());
			}else{
				shv.getContent().setText(shc.getContent());
			}
			
			shv.getConsult_date().setText(shc.getConsult_date());
			shv.getUser_name().setText(shc.getUser_name());
			shv.getPhone().setText(shc.getPhone());

			shv.getIs_reply().setText(shc.getIs_reply());
			shv.getType().setText(shc.getType());

			// Only an is_reply of exactly "1" shows the reply text. Any other value, including
			// null, shows the placeholder.
			if ("1".equals(shc.getIs_reply())) {
				shv.getReply_content().setText(shc.getReply_content());
			} else {
				shv.getReply_content().setText("暂无回复");
			}

		}
		return convertView;
	}
}
