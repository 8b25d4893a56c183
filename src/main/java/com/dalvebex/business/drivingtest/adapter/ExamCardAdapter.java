/*
 * Binds each answer-card entry to a row and caches seven of the row's text views in a holder kept
 * in the view tag. It then copies the entry's strings into those views. The allnum view is looked
 * up again on every call instead of being kept in the holder.
 */
package com.dalvebex.business.drivingtest.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.business.drivingtest.entity.SubmitSpecialClass;
import com.dalvebex.business.drivingtest.view.ExercisesGroupingView;
import com.dalvebex.sdk.base.BaseListAdapter;

/**
 * 答题卡 适配器
 * 
 */
public class ExamCardAdapter extends BaseListAdapter {

	public ExamCardAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	/**
	 * Reassigned on each getDataView call, so it only points at the allnum view of the row bound
	 * last.
	 */
	private TextView allnum;
	private int perNum;

	@Override
	public View getDataView(int position, View convertView) {
		final SubmitSpecialClass ssc = (SubmitSpecialClass) list.get(position);
		ExercisesGroupingView egv = null;
		// A footer view is not reused; a new row is inflated in its place.
		if (convertView == null || convertView == footerView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.all_topic_item_card, null);
			egv = new ExercisesGroupingView();
			egv.setGroup_number((TextView) convertView
					.findViewById(R.id.group_number));
			egv.setId((TextView) convertView.findViewById(R.id.id));
			egv.setIs_finish((TextView) convertView.findViewById(R.id.is_finish));
			egv.setQuestion_number((TextView) convertView.findViewById(R.id.question_number));
			egv.setSequm((TextView) convertView.findViewById(R.id.sequm));
			egv.setIndexNo((TextView) convertView.findViewById(R.id.indexNo));
			egv.setIsmark((TextView) convertView.findViewById(R.id.ismark));
			convertView.setTag(egv);
		} else {
			egv = (ExercisesGroupingView) convertView.getTag();
		}
		allnum=(TextView)convertView.findViewById(R.id.allnum);
		egv.getGroup_number().setText(ssc.getIndexInfo());
		egv.getId().setText(ssc.getId());
		// Views and fields don't line up by name: is_finish shows iswork, question_number shows
		// groupId, and both group_number and allnum show indexInfo.
		egv.getIs_finish().setText(ssc.getIswork());
		egv.getQuestion_number().setText(ssc.getGroupId());
		egv.getSequm().setText(ssc.getSequm());
		egv.getIndexNo().setText(ssc.getIndexNo());
		egv.getIsmark().setText(ssc.getIsmark());
		
		allnum.setText(ssc.getIndexInfo());
		return convertView;
	}
 
}
