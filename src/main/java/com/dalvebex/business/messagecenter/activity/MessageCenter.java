/*
 * Shows a paged news list for one of three channels chosen by three tabs, fetched from
 * /app/firstPage as "newsList". Each tab switch or pull-to-refresh clears the list and replaces
 * page with a new Page, while load more advances the page number of the current Page. Replies pass
 * the guard in sendRequest and then reach dataHandle, which appends items, keeps a single null row
 * at the end, and finishes any pending pull gesture. Tapping an item opens BusinessConsultDetail
 * with the item's title and id.
 */
package com.dalvebex.business.messagecenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.business.businessconsulting.activity.BusinessConsultDetail;
import com.dalvebex.business.messagecenter.adapter.MessageCenterAdapter;
import com.dalvebex.business.pulltorefresh.PullToRefreshLayout;
import com.dalvebex.business.trafficcontrolnews.entity.ContentNewsClass;
import com.dalvebex.business.trafficcontrolnews.view.ContentNewsView;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.base.Page;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;

import java.util.Map;

public class MessageCenter extends ListActivity{

	private ListView listview_message;
 
	private MessageCenterAdapter adapter;
	/**
	 * Replaced, never reused, on a tab switch or refresh; its identity is what sendRequest's guard
	 * compares.
	 */
	private Page page = new Page(6);
	
	private RelativeLayout loading_layout;
	private LinearLayout linear_zx;
	private LinearLayout linear_hd;
	private LinearLayout linear_tz;
	private TextView tv_zx;
	private TextView tv_hd;
	private TextView tv_tz;
	private TextView tv_zx_line;
	private TextView tv_hd_line;
	private TextView tv_tz_line;
	/**
	 * The channel and content type sent with each request; the initial channelId is the same one
	 * the linear_zx tab sets.
	 */
	private String channelId ="ca7584c6-8083-4a8c-8535-83c5b504f270";
	private String contentType ="2";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_messagecenter);
		bindData();
		bindListener();
		sendRequest();
	}
	
	@Override
	protected void bindData() {
		loading_layout = (RelativeLayout) findViewById(R.id.loading_layout);
		linear_zx = (LinearLayout) findViewById(R.id.linear_zx);
		linear_hd = (LinearLayout) findViewById(R.id.linear_hd);
		linear_tz = (LinearLayout) findViewById(R.id.linear_tz);
		tv_zx = (TextView) findViewById(R.id.tv_zx);
		tv_zx_line = (TextView) findViewById(R.id.tv_zx_line);
		tv_hd = (TextView) findViewById(R.id.tv_hd);
		tv_hd_line = (TextView) findViewById(R.id.tv_hd_line);
		tv_tz = (TextView) findViewById(R.id.tv_tz);
		tv_tz_line = (TextView) findViewById(R.id.tv_tz_line);
		listview_message = (ListView) findViewById(R.id.listview_message);
		// Only rows whose item is non-null get a click listener, so the trailing null row added by
		// dataHandle stays inert. The click reads the row's tag as a ContentNewsView and passes
		// its title and id text, with newsFlag "1".
		adapter = new MessageCenterAdapter(mContext,MessageCenter.this) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				View view =  super.getView(position, convertView, parent);
				if (listview_message.getItemAtPosition(position) != null) {
					view.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							ContentNewsView holder = (ContentNewsView) v.getTag();
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putString("titleStr", holder.getTitle().getText().toString());
							bundle.putString("id", holder.getId().getText().toString());
							bundle.putString("newsFlag", "1");
							intent.putExtras(bundle);
							intent.setClass(MessageCenter.this, BusinessConsultDetail.class);
							startActivity(intent);
						}
					});
				}
				return view;

			}
		};
		listview_message.setAdapter(adapter);
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		pullToRefreshLayout.setrefreshShow(false);
		pullToRefreshLayout.setOnRefreshListener(refreshListener);
		pullToRefreshLayout.setloadmoreShow(true);
	}

	@Override
	protected void bindListener() {
		// Each tab colours itself #0090D9 and shows its underline, greys the other two, then sets
		// its channel, starts a new Page, empties the list and requests again. All three listeners
		// repeat the full highlight, so a new tab must be added to each of them.
		linear_hd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tv_zx.setTextColor(Color.parseColor("#6d6d6d"));
				tv_zx_line.setVisibility(View.INVISIBLE);
				
				tv_hd.setTextColor(Color.parseColor("#0090D9"));
				tv_hd_line.setVisibility(View.VISIBLE);
				
				tv_tz.setTextColor(Color.parseColor("#6d6d6d"));
				tv_tz_line.setVisibility(View.INVISIBLE);
				
				channelId = "44430529-026f-4217-b27d-f7efb1aada6a";
				contentType = "2";
				page = new Page(6);
				adapter.getList().clear();
				adapter.notifyDataSetChanged();
				sendRequest();
			}
		});
		linear_tz.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tv_zx.setTextColor(Color.parseColor("#6d6d6d"));
				tv_zx_line.setVisibility(View.INVISIBLE);
				
				tv_hd.setTextColor(Color.parseColor("#6d6d6d"));
				tv_hd_line.setVisibility(View.INVISIBLE);
				
				tv_tz.setTextColor(Color.parseColor("#0090D9"));
				tv_tz_line.setVisibility(View.VISIBLE);
				
				channelId = "9aba033e-bbb8-4219-a00e-b14426d404db";
				contentType = "2";
				page = new Page(6);
				adapter.getList().clear();
				adapter.notifyDataSetChanged();
				sendRequest();
			}
		});
		linear_zx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tv_zx.setTextColor(Color.parseColor("#0090D9"));
				tv_zx_line.setVisibility(View.VISIBLE);
				
				tv_hd.setTextColor(Color.parseColor("#6d6d6d"));
				tv_hd_line.setVisibility(View.INVISIBLE);
				
				tv_tz.setTextColor(Color.parseColor("#6d6d6d"));
				tv_tz_line.setVisibility(View.INVISIBLE);
				channelId = "ca7584c6-8083-4a8c-8535-83c5b504f270";
				contentType = "2";
				page = new Page(6);
				adapter.getList().clear();
				adapter.notifyDataSetChanged();
				sendRequest();
			}
		});
	}

	@Override
	protected void sendRequest() {
		// The loading view is hidden again in dataHandle.
		loading_layout.setVisibility(View.VISIBLE);
		// Paging params come from the current Page, and the channel filter is added on top.
		Map<String, String> params = page.getPageParamsTo();
		params.put("channelId", channelId);
		params.put("contentType", contentType);
		// A tab switch or a refresh starts a new Page: the reply to a request of an earlier Page is
		// dropped, so another channel's news never land in the list shown.
		final Page asked = page;
		DataDao.getInstance().requestData(this, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (asked == page) {
					handler.handleMessage(msg);
				}
			}
		},ResultDataMethod.OBJECT, 
				"/app/firstPage", "newsList", params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		loading_layout.setVisibility(View.GONE);
		if (data != null) {
			RegistData registData = new RegistData((RegistData) data, ContentNewsClass.class, ContentNewsClass.class);
			if (registData.getDataList() != null && registData.getDataList().size() > 0) {
				if (refreshFlag == 1) {
					refreshFlag = 0;
					pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);
				}
				if (loadmoreFlage == 1) {
					loadmoreFlage = 0;
					pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
				// remove(null) drops only the first null, which is the single trailing row kept by
				// this method.
				if (adapter.getList().contains(null)) {
					adapter.getList().remove(null);
				}

				adapter.getList().addAll(registData.getDataList());
				// Called with false after every non-empty reply, whatever its size.
				adapter.setHaveMore(false);
				adapter.getList().add(null);
				adapter.notifyDataSetChanged();
			} else if (registData.getDataList() != null && registData.getDataList().size() == 0) {
				if (refreshFlag == 1) {
					refreshFlag = 0;
					pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);
				}
				if (loadmoreFlage == 1) {
					loadmoreFlage = 0;
					pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
				Toast.makeText(mContext, "没有更多数据了！", Toast.LENGTH_SHORT).show();
			}
		}
		// A failed request or a reply without a list ends the pending pull as failed.
		if (refreshFlag == 1) {
			refreshFlag = 0;
			pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.FAIL);
		}
		if (loadmoreFlage == 1) {
			loadmoreFlage = 0;
			pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.FAIL);
		}
	}
	
	private PullToRefreshLayout pullToRefreshLayout;
	/**
	 * Layouts of the pending load more (B) and refresh (T), kept so dataHandle can finish the
	 * right one; the matching flag is 1 while that gesture waits for a reply.
	 */
	private PullToRefreshLayout pullToRefreshLayoutB;
	private PullToRefreshLayout pullToRefreshLayoutT;
	private int refreshFlag;
	private int loadmoreFlage;
	PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
		
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// The work runs 3000 ms later through a Handler of the calling thread. The flag is set
			// before sendRequest, so the reply is treated as a refresh.
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					refreshFlag = 1;
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					page = new Page(6);
					sendRequest();
					pullToRefreshLayoutT = pullToRefreshLayout;
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}
		
		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					pullToRefreshLayoutB = pullToRefreshLayout;
					loadmoreFlage = 1;
					// Advances pageNo on the same Page object, so the guard in sendRequest still
					// accepts the reply, and the list is not cleared, so new items are appended.
					page.setPageNo(page.getPageNo() + 1);
					sendRequest();
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}
		
	};
}
