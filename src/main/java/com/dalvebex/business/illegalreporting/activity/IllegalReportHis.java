/*
 * Lists past reports page by page with pull-to-refresh and load-more. sendRequest posts the
 * current Page's parameters for illegalReportList, and dataHandle appends each page to the adapter
 * list, keeping a single null as the last entry. A refresh clears the list and starts over with a
 * new Page, while a load-more advances the page number. Both run three seconds after the pull and
 * set a flag and a layout that dataHandle uses to end the pull as succeeded or failed.
 */
package com.dalvebex.business.illegalreporting.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.business.illegalreporting.adapter.IllegalReportHisAdapter;
import com.dalvebex.business.illegalreporting.entity.IllegalReportClass;
import com.dalvebex.business.pulltorefresh.PullToRefreshLayout;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.base.Page;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;

import java.util.Map;

public class IllegalReportHis extends ListActivity {

	private TextView title_k;
	private ListView listview_situation_his;
	private IllegalReportHisAdapter adapter;
	private PullToRefreshLayout pullToRefreshLayout;
	private Page page = new Page(10);
	/**
	 * 1 while a refresh awaits its reply, 0 otherwise; loadmoreFlage does the same for load-more.
	 */
	private int refreshFlag;
	private int loadmoreFlage;
	/**
	 * The layouts from the last refresh and load-more callbacks, kept so dataHandle can finish
	 * them.
	 */
	private PullToRefreshLayout pullToRefreshLayoutT;
	private PullToRefreshLayout pullToRefreshLayoutB;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_situation_feedback_his);
		bindData();
		 sendRequest();
	}
	
	public void back_bt(View v){
		finish();
	}
	
	@Override
	protected void bindData() {
		title_k=(TextView)findViewById(R.id.title_k);
		listview_situation_his = (ListView)findViewById(R.id.listview_situation_his);
		adapter = new IllegalReportHisAdapter(mContext, IllegalReportHis.this);
		listview_situation_his.setAdapter(adapter);
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		pullToRefreshLayout.setOnRefreshListener(refreshListener);
		pullToRefreshLayout.setrefreshShow(false);
		pullToRefreshLayout.setloadmoreShow(true);
		title_k.setText("举报历史");
	}

	@Override
	protected void bindListener() {
	}

	@Override
	protected void sendRequest() {
		// Parameters come from page, so any change to page must come before this call, as both
		// pull handlers do.
		Map<String, String> params = page.getPageParamsTo();
		DataDao.getInstance().requestData(IllegalReportHis.this, handler,
                ResultDataMethod.OBJECT, "/app/firstPage",
                "illegalReportList", params, RequestMethod.POST,
                RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		if (data != null) {		
            RegistData baseData = new RegistData((RegistData) data,
                    IllegalReportClass.class, null);
            if(baseData.getDataList()!=null&&baseData.getDataList().size()>0)
			{
				// Resetting the flags here leaves them 0, so the failure block after this if-chain
				// does nothing for a reply that carried a list.
				if(refreshFlag==1){
					refreshFlag=0;
					pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);
				}
				if(loadmoreFlage==1){
					loadmoreFlage=0;
					pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
				// remove(null) drops only the first null, so exactly one null stays last: [a, b,
				// null] plus reply [c] gives [a, b, c, null].
				if(adapter.getList().contains(null))
                {
                	adapter.getList().remove(null);
                }
				adapter.getList().addAll(baseData.getDataList());
				adapter.setHaveMore(false);
				adapter.getList().add(null);
				adapter.notifyDataSetChanged();
			}else if(baseData.getDataList()!=null&&baseData.getDataList().size()==0)
			{
				if(refreshFlag==1){
					refreshFlag=0;
					pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);
				}
				if(loadmoreFlage==1){
					loadmoreFlage=0;
					pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
				// An empty page still ends the pull as succeeded, and the list is left unchanged.
				Toast.makeText(mContext, "没有更多数据了！", Toast.LENGTH_SHORT).show();
			}
			else{
				Toast.makeText(mContext, baseData.getMSG(),Toast.LENGTH_SHORT).show();
			}
		}
		// A failed request or a reply without a list ends the pending pull as failed.
		if(refreshFlag==1){
			refreshFlag=0;
			pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.FAIL);
		}
		if(loadmoreFlage==1){
			loadmoreFlage=0;
			pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.FAIL);
		}
	}
	
	PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// 下拉刷新操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					refreshFlag = 1;
					// Clearing also drops the trailing null before the request is sent with a new
					// Page(10).
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					page = new Page(10);				
					sendRequest();
					pullToRefreshLayoutT=pullToRefreshLayout;
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// 加载操作
				new Handler() {
				@Override
				public void handleMessage(Message msg) {
				pullToRefreshLayoutB=pullToRefreshLayout;
				loadmoreFlage = 1;
				// Moves from page n to n+1 and keeps the rows already listed.
				page.setPageNo(page.getPageNo() + 1);
				sendRequest();
				}
				}.sendEmptyMessageDelayed(0, 3000);
			
		}

	};

}
