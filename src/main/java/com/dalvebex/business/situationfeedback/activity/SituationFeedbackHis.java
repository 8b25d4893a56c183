/*
 * Shows past reports as a paged list. The first page is requested in onCreate; after that,
 * pull-down and pull-up gestures each wait three seconds, then either reset the list and page or
 * advance the page number, and request again. refreshFlag and loadmoreFlage, together with the
 * stored layouts pullToRefreshLayoutT and pullToRefreshLayoutB, tell dataHandle which pull
 * animation to end and how. The adapter's list always ends with one null entry after data is
 * added.
 */
package com.dalvebex.business.situationfeedback.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.business.pulltorefresh.PullToRefreshLayout;
import com.dalvebex.business.situationfeedback.adapter.SituationHisAdapter;
import com.dalvebex.business.situationfeedback.entity.SituationHisClass;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.base.Page;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;

import java.util.Map;

/**
 * 情况反映列表
 */
public class SituationFeedbackHis extends ListActivity {
	private TextView title_k;
	private ListView listview_situation_his;
	private PullToRefreshLayout pullToRefreshLayout,pullToRefreshLayoutT,pullToRefreshLayoutB;
	/**
	 * A pull-down replaces this with a fresh Page(10), and each load-more raises its page number
	 * by one. sendRequest takes its parameters from it.
	 */
	private Page page = new Page(10);
	/**
	 * Set to 1 by the delayed refresh handler and cleared, with the stored layout finished, by the
	 * next dataHandle call.
	 */
	private int refreshFlag;//刷新标识
	/**
	 * Set to 1 by the delayed load-more handler. The next dataHandle call clears it and finishes
	 * pullToRefreshLayoutB.
	 */
	private int loadmoreFlage;//加载更多标识
	private SituationHisAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_situation_feedback_his);
		bindData();
		sendRequest();
	}
	
	public void back_bt(View view){
		finish();
	}

	@Override
	protected void bindData() {
		title_k = (TextView) findViewById(R.id.title_k);
		listview_situation_his = (ListView) findViewById(R.id.listview_situation_his);
		adapter = new SituationHisAdapter(mContext, this);
		listview_situation_his.setAdapter(adapter);
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		pullToRefreshLayout.setOnRefreshListener(refreshListener);
		pullToRefreshLayout.setrefreshShow(false);
		pullToRefreshLayout.setloadmoreShow(true);
		title_k.setText("情况反映历史");
	}

	@Override
	protected void bindListener() {
	}

	@Override
	protected void sendRequest() {
		// Only the paging parameters are sent. Which page comes back depends entirely on the
		// current state of page.
		Map<String, String> params = page.getPageParamsTo();
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/firstPage", "integralReflectList",
				params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		// A null response shows nothing; the pending pull is still ended below.
		if(data != null){
			RegistData registData = new RegistData((RegistData) data, SituationHisClass.class, null);
			if (registData.getDataList() != null
					&& registData.getDataList().size() > 0) {
				// Each flag is cleared as soon as its pull is finished as SUCCEED, so the checks
				// at the end of the method do not finish the same pull again as FAIL.
				if(refreshFlag == 1){
					refreshFlag = 0;
					pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);
				}
				if(loadmoreFlage == 1){
					loadmoreFlage = 0;
					pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
				// List.remove drops the first null, so the trailing null moves to the new end. For
				// example, [a, b, null] plus [c, d] becomes [a, b, c, d, null].
				if(adapter.getList().contains(null)){
					adapter.getList().remove(null);
				}
				adapter.getList().addAll(registData.getDataList());
				adapter.setHaveMore(false);
				adapter.getList().add(null);
				adapter.notifyDataSetChanged();
			} else if (registData.getDataList() != null
					&& registData.getDataList().size() == 0) {
				if(refreshFlag == 1){
					refreshFlag = 0;
					pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);
				}
				if(loadmoreFlage == 1){
					loadmoreFlage = 0;
					pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
				// An empty page leaves the list unchanged, ends any pending pull as succeeded, and
				// only reports that there is no more data.
				Toast.makeText(mContext, "没有更多数据了！", Toast.LENGTH_SHORT).show();
			} else {
				// A reply with no list at all shows the server message, and the checks below then
				// end any pending pull as failed.
				Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT)
						.show();
			}
		}
		// A failed request or a reply without a list ends the pending pull as failed.
		if(refreshFlag == 1){
			refreshFlag = 0;
			pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.FAIL);
		}
		if(loadmoreFlage == 1){
			loadmoreFlage = 0;
			pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.FAIL);
		}
	}
	
	/**
	 * 下拉刷新,上拉加载更多
	 */
	PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// The Handler posts to the UI thread, so after the three-second delay the list is
			// changed there. The page resets to its first state before the new request goes out.
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					refreshFlag = 1;
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					page = new Page(10);
					sendRequest();
					// Stores the layout that dataHandle must finish once the reply arrives, while
					// refreshFlag is 1.
					pullToRefreshLayoutT = pullToRefreshLayout;
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}

		@Override	
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		  new Handler(){
		      @Override
		      public void handleMessage(Message msg) {
		    	  pullToRefreshLayoutB = pullToRefreshLayout;
		    	  loadmoreFlage = 1;
		    	  // The page number is raised before the request is sent, and a failed load-more
		    	  // does not lower it again.
		    	  page.setPageNo(page.getPageNo() + 1);
		    	  sendRequest();
		    	}
		    }.sendEmptyMessageDelayed(0,3000);
		}
	};
}
