/*
 * Shows a paged list of traffic bulletin news from "/app/firstPage" and opens
 * BusinessConsultDetail when a data row is tapped. onCreate sets up the list and pull-to-refresh
 * layout, then requests the first page. Each pull-down or pull-up waits 3 seconds, raises a flag,
 * keeps the layout that fired and calls sendRequest. dataHandle uses those flags to end the
 * matching pull as succeeded or failed, and appends rows to the adapter list, which a non-empty
 * reply leaves ending in one null entry. The page object is shared: refresh replaces it, load-more
 * raises its page number, and a failed load-more lowers it again.
 */
package com.dalvebex.business.trafficbulletin.activity;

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
 * 交通公告
 *
 */
public class TrafficBulletin extends ListActivity {

	private ListView listview_trafficbulletin;
	private TrafficBulletinAdapter adapter;
	/**
	 * Supplies the paging request parameters; each refresh swaps in a new Page(10), so paging
	 * begins again.
	 */
	private Page page = new Page(10);
	/**
	 * 1 while a delayed pull-down waits for its reply; dataHandle resets it to 0 and finishes
	 * pullToRefreshLayoutT.
	 */
	private int refreshFlag;
	private PullToRefreshLayout pullToRefreshLayout;
	private PullToRefreshLayout pullToRefreshLayoutT;//刷新
	private PullToRefreshLayout pullToRefreshLayoutB;//加载更多
	/**
	 * Pull-up counterpart of refreshFlag: while it is 1, dataHandle finishes pullToRefreshLayoutB
	 * and, if the request failed, takes back the page increment.
	 */
	private int loadmoreFlage;
	private TextView title_k;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_traffic_bulletin);
		// bindData must come before sendRequest since dataHandle fills the adapter that bindData
		// creates.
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
		title_k.setText("交通公告");
		listview_trafficbulletin = (ListView) findViewById(R.id.listview_trafficbulletin);
		adapter = new TrafficBulletinAdapter(mContext, this) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// Null items, such as the trailing null that dataHandle appends, get no click
				// listener.
				if (listview_trafficbulletin.getItemAtPosition(position) != null) {
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The tag is cast to the TrafficBulletinView holder; its title and id
							// text are handed to the detail screen, with newsFlag always "1".
							TrafficBulletinView holder = (TrafficBulletinView) v.getTag();
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putString("titleStr", holder.getTitle().getText().toString());
							bundle.putString("id", holder.getId().getText().toString());
							bundle.putString("newsFlag", "1");
							intent.putExtras(bundle);
							intent.setClass(TrafficBulletin.this, BusinessConsultDetail.class);
							startActivity(intent);
						}
					});
				}
				return view;
			}
		};
		listview_trafficbulletin.setAdapter(adapter);
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		// The refresh indicator is hidden and load-more is shown; refreshListener handles both
		// gestures.
		pullToRefreshLayout.setrefreshShow(false);
		pullToRefreshLayout.setOnRefreshListener(refreshListener);
		pullToRefreshLayout.setloadmoreShow(true);
	}

	@Override
	protected void bindListener() {

	}

	//下拉刷新，上拉翻页
	PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
		//下拉刷新
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			// Handler发送,3秒后发送消息，可以根据实际情况跟换此处的消息发送
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// Runs 3000 ms after the pull; the list is cleared and redrawn first, then the
					// first page of a new Page is requested.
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

		//上拉翻页
		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// Handler发送,3秒后发送消息，可以根据实际情况跟换此处的消息发送
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// Example: page number 3 becomes 4 before the request; dataHandle lowers it to
					// 3 again if the request fails or the reply has no list.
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
		// The page's parameters get a fixed channel id and contentType "1" and are sent by POST;
		// the reply is read as RegistData and handler is passed so the result can return here.
		Map<String, String> params = page.getPageParamsTo();
		params.put("channelId", "7afbeb56-020d-41cf-b0c9-590c13d3d10b");
		params.put("contentType", "1");
		//URL + METHOD + PARAM = PARAMMAP
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/firstPage", "newsList",
				params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		// With null data only the fallback below runs, marking any pending pull as failed.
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
				// remove(null) takes out only the first null, the end entry left by the previous
				// reply, so new rows are appended after the old ones and one null stays last.
				if (adapter.getList().contains(null)) {
					adapter.getList().remove(null);
				}
				adapter.getList().addAll(registData.getDataList());
				adapter.setHaveMore(false);
				// The null added after the newest rows is the entry that getView leaves without a
				// click listener.
				adapter.getList().add(null);
				adapter.notifyDataSetChanged();
			} else if (registData.getDataList() != null
					&& registData.getDataList().size() == 0) {
				// An empty list finishes pending pulls as succeeded, so the fallback does not
				// lower the page number; after a load-more the number stays raised.
				if (refreshFlag == 1) {
					refreshFlag = 0;
					pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);
				}
				if (loadmoreFlage == 1) {
					loadmoreFlage = 0;
					pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
				Toast.makeText(mContext, "没有更多数据了!", Toast.LENGTH_SHORT).show();
			} else {
				// A reply with no list shows the server's message; the flags are still 1, so the
				// fallback marks the pulls failed.
				Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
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
