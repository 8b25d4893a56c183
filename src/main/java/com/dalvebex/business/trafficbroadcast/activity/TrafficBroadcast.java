/*
 * Shows a paged list of traffic broadcast news from "/app/firstPage" and opens
 * BusinessConsultDetail when a data row is tapped. onCreate builds the list and the
 * pull-to-refresh layout, then requests the first page. A pull-down or pull-up waits 3 seconds,
 * sets a flag, saves the layout that fired and calls sendRequest. dataHandle reads those flags to
 * end the matching pull as succeeded or failed, and appends rows to the adapter list, which a
 * non-empty reply leaves ending in one null entry. The page object is shared state: refresh
 * replaces it, load-more advances its page number, and a failed load-more steps it back.
 */
package com.dalvebex.business.trafficbroadcast.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.business.businessconsulting.activity.BusinessConsultDetail;
import com.dalvebex.business.pulltorefresh.PullToRefreshLayout;
import com.dalvebex.business.trafficbulletin.adapter.TrafficBulletinAdapter;
import com.dalvebex.business.trafficbulletin.entity.TrafficBulletinClass;
import com.dalvebex.business.trafficbulletin.view.TrafficBulletinView;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.base.Page;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;

import java.util.Map;

/**
 * 交通播报
 * 
 */
public class TrafficBroadcast extends ListActivity {
	private ListView listview_trafficbroadcast;
	private TrafficBulletinAdapter adapter;
	/**
	 * Source of the paging request parameters; every refresh replaces it with a fresh Page(10), so
	 * paging starts over.
	 */
	private Page page = new Page(10);
	/**
	 * Set to 1 by a delayed pull-down and reset to 0 by dataHandle, which then finishes
	 * pullToRefreshLayoutT; 0 means no refresh is waiting for an answer.
	 */
	private int refreshFlag;
	private PullToRefreshLayout pullToRefreshLayout;
	private PullToRefreshLayout pullToRefreshLayoutT;// 刷新
	private PullToRefreshLayout pullToRefreshLayoutB;// 加载更多
	/**
	 * Same role as refreshFlag for pull-up: while it is 1, dataHandle finishes
	 * pullToRefreshLayoutB and, on failure, undoes the page increment.
	 */
	private int loadmoreFlage;
	private TextView title_k;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_traffic_broadcast);
		// bindData has to run before sendRequest because dataHandle writes into the adapter that
		// bindData creates.
		bindData();
		bindListener();
		sendRequest();
	}

	public void back_bt(View v) {
		finish();
	}

	@Override
	protected void bindData() {
		title_k = (TextView) findViewById(R.id.title_k);
		title_k.setText("交通播报");
		listview_trafficbroadcast = (ListView) findViewById(R.id.listview_trafficbroadcast);
		adapter = new TrafficBulletinAdapter(mContext, this) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// Rows whose item is null, such as the trailing null entry that dataHandle
				// appends, get no click listener.
				if (listview_trafficbroadcast.getItemAtPosition(position) != null) {
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The row view's tag is cast to the TrafficBulletinView holder; its
							// title and id text become the extras for the detail screen, with
							// newsFlag fixed at "1".
							TrafficBulletinView holder = (TrafficBulletinView) v
									.getTag();
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putString("titleStr", holder.getTitle()
									.getText().toString());
							bundle.putString("id", holder.getId().getText()
									.toString());
							bundle.putString("newsFlag", "1");
							intent.putExtras(bundle);
							intent.setClass(TrafficBroadcast.this,
									BusinessConsultDetail.class);
							startActivity(intent);
						}
					});
				}
				return view;
			}
		};
		listview_trafficbroadcast.setAdapter(adapter);
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		// The refresh indicator starts hidden and load-more is shown; refreshListener handles both
		// gestures.
		pullToRefreshLayout.setrefreshShow(false);
		pullToRefreshLayout.setOnRefreshListener(refreshListener);
		pullToRefreshLayout.setloadmoreShow(true);
	}

	@Override
	protected void bindListener() {

	}

	// 下拉刷新，上拉翻页
	PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
		// 下拉刷新
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			// Handler发送,3秒后发送消息，可以根据实际情况跟换此处的消息发送
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// Runs 3000 ms after the pull; the list is emptied and redrawn before the new
					// first page is requested.
					refreshFlag = 1; // 刷新中使用此标识
					adapter.getList().clear(); // 刷新时清空数据开始
					adapter.notifyDataSetChanged();
					page = new Page(10);
					sendRequest();
					// 保存控件，数据返回后结束刷新
					pullToRefreshLayoutT = pullToRefreshLayout;
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}

		// 上拉翻页
		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// Handler发送,3秒后发送消息，可以根据实际情况跟换此处的消息发送
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// Example: a page number of 1 becomes 2 before the request; dataHandle lowers
					// it back to 1 if the request fails or the reply has no list.
					pullToRefreshLayoutB = pullToRefreshLayout;
					loadmoreFlage = 1;
					page.setPageNo(page.getPageNo() + 1);
					sendRequest();
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}
	};

	@Override
	protected void sendRequest() {
		// The paging parameters are extended with a fixed channel id and contentType "1", sent by
		// POST, and the reply is read as RegistData; handler is passed so the result can come back
		// to this activity.
		Map<String, String> params = page.getPageParamsTo();
		params.put("channelId", "28a736a6-e37e-4e03-8d0f-1f0bc25c49e2");
		params.put("contentType", "1");
		// URL + METHOD + PARAM = PARAMMAP
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/firstPage", "newsList", params,
				RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		// A null reply skips straight to the fallback below, which marks any pending pull as
		// failed.
		if (data != null) {
			RegistData registData = new RegistData((RegistData) data,
					TrafficBulletinClass.class, null);
			if (registData.getDataList() != null
					&& registData.getDataList().size() > 0) {
				if (refreshFlag == 1) {
					refreshFlag = 0;
					pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);
				}
				if (loadmoreFlage == 1) {
					loadmoreFlage = 0;
					pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
				// remove(null) drops only the first null, the end entry from the previous reply,
				// so new rows follow the old ones and a single null stays last.
				if (adapter.getList().contains(null)) {
					adapter.getList().remove(null);
				}
				adapter.getList().addAll(registData.getDataList());
				adapter.setHaveMore(false);
				// This null goes after the newest rows; getView gives it no click listener.
				adapter.getList().add(null);
				adapter.notifyDataSetChanged();
			} else if (registData.getDataList() != null
					&& registData.getDataList().size() == 0) {
				// An empty list ends pending pulls as succeeded, so the fallback never steps the
				// page back; after a load-more the page number stays advanced.
				if (refreshFlag == 1) {
					refreshFlag = 0;
					pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);
				}
				if (loadmoreFlage == 1) {
					loadmoreFlage = 0;
					pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
				Toast.makeText(mContext, "没有更多数据了！", Toast.LENGTH_SHORT).show();
			} else {
				// A reply without a list shows the server's message; the flags are still 1 here,
				// so the fallback below marks the pulls failed.
				Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT)
						.show();
			}
		}
		// A failed request or a reply without a list ends the pending pull as failed; a failed
		// load-more asks for the same page again next time.
		if (refreshFlag == 1) {
			refreshFlag = 0;
			pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.FAIL);
		}
		if (loadmoreFlage == 1) {
			loadmoreFlage = 0;
			page.setPageNo(page.getPageNo() - 1);
			pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.FAIL);
		}
	}

}
