/*
 * Builds one history row per illegal report in the adapter's list for a ListView. getDataView
 * either inflates xml_illegal_report_his_item or reuses a recycled row, keeps the content, date
 * and reply views in a SituationHisView stored as the row's tag, and fills them from the
 * IllegalReportClass at that position.
 */
package com.dalvebex.business.illegalreporting.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.business.illegalreporting.entity.IllegalReportClass;
import com.dalvebex.business.situationfeedback.view.SituationHisView;
import com.dalvebex.sdk.base.BaseListAdapter;
import com.dalvebex.sdk.util.StringUtil;

public class IllegalReportHisAdapter extends BaseListAdapter {

	public IllegalReportHisAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	/**
	 * These point at the name and phone views of whichever row was filled last, since getDataView
	 * looks them up again and overwrites both on every call.
	 */
	private TextView name;
	private TextView phone;

	@Override
	public View getDataView(int which, View convertView) {
		IllegalReportClass report = (IllegalReportClass) list
				.get(which);
		SituationHisView situationHisView = null;
		// A row is inflated afresh when nothing is recycled or the recycled view is the adapter's
		// footerView, so the else branch reads the tag of an item row.
		if (convertView == null || convertView == footerView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_illegal_report_his_item, null);
			situationHisView = new SituationHisView();
			situationHisView
					.setContent(((TextView) convertView.findViewById(R.id.content)));
			situationHisView
					.setReflect_date((((TextView) convertView.findViewById(R.id.reflect_date))));
			situationHisView
					.setReply_content((((TextView) convertView.findViewById(R.id.reply_content))));

			convertView.setTag(situationHisView);
		} else {
			situationHisView = (SituationHisView) convertView.getTag();
		}
		name = (TextView) convertView.findViewById(R.id.name);
		phone = (TextView) convertView.findViewById(R.id.phone);
		// An empty name shows "匿名" (anonymous), and the phone below follows the same rule.
		if (StringUtil.isEmpty(report.getUser_name())) {
			name.setText("匿名");
		}else{
			name.setText(report.getUser_name());
		}
		
		if (StringUtil.isEmpty(report.getPhone())) {
			phone.setText("匿名");
		}else{
			phone.setText(report.getPhone());
		}
		
		situationHisView.getContent().setText(report.getContent());
		situationHisView.getReflect_date().setText(
				report.getIllegal_date());

		// Only the string "1" shows the reply; any other value, null included, shows the no-reply
		// text.
		if ("1".equals(report.getIs_reply())) {
			situationHisView.getReply_content().setText(
					report.getReply_content());
		} else {
			situationHisView.getReply_content().setText("暂无回复");
		}

		return convertView;
	}

}
