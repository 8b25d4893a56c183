package com.dalvebex.business.integral.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.business.integral.adapter.MyIntegralHisAdapter;
import com.dalvebex.business.integral.entity.MyIntegralHisClass;
import com.dalvebex.sdk.activity.FooterView;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.base.Page;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;

import java.util.Map;

public class MyIntegralHistory extends ListActivity {

	private TextView title_k;
	private Page page = new Page(5);

	private ListView listview_myintegralhistory;
	private MyIntegralHisAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_myintegral_history);
		bindData();
		bindListener();
		// The first page is requested as soon as the list is bound.
		sendRequest();
	}

	public void back_bt(View view) {
		finish();
	}

	@Override
	protected void bindData() {
		title_k = (TextView) findViewById(R.id.title_k);
		listview_myintegralhistory = (ListView) findViewById(R.id.listview_myintegral_history);
		adapter = new MyIntegralHisAdapter(mContext, this);
		listview_myintegralhistory.setAdapter(adapter);
		title_k.setText("积分历史");

	}

	@Override
	protected void bindListener() {
		adapter.setFooterViewOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// the footer asks for the next page; page.pageNo already names it
				adapter.setFooterViewStatus(FooterView.LOADING);
				sendRequest();
			}
		});
	}

	@Override
	protected void sendRequest() {
		Map<String, String> params = page.getPageParamsTo();
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/integral", "myIntegralList",
				params, RequestMethod.POST, RegistData.class);
	}

	/**
	 * The adapter list keeps exactly one null, always last, as a trailing placeholder. Each page
	 * removes the old null, appends the new items and adds a new null. An empty page ends the
	 * paging; a missing one leaves the list unchanged.
	 */
	@Override
	protected void dataHandle(Object data) {
		if (data != null) {
			RegistData registData = new RegistData((RegistData) data,
					MyIntegralHisClass.class, null);
			if (registData.getDataList() != null
					&& registData.getDataList().size() > 0) {
				if (adapter.getList().contains(null)) {
					adapter.getList().remove(null);
				}
				adapter.getList().addAll(registData.getDataList());
				// a full page of five may have more after it
				adapter.setHaveMore(registData.getDataList().size() == 5);
				page.setPageNo(page.getPageNo() + 1);
				adapter.getList().add(null);
				adapter.notifyDataSetChanged();
			} else {
				adapter.setHaveMore(false);
				adapter.notifyDataSetChanged();
			}
		} else {
			// no reply: the footer offers the same page again
			adapter.notifyDataSetChanged();
		}
	}

}
