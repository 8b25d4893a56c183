/*
 * Lists traffic-control news from the "/app/firstPage" endpoint with the "trafficControlNews"
 * action, and shows the reply's headline item in a header with its image. Tapping a row or the
 * header opens BusinessConsultDetail with the title, the id and newsFlag "1". A pull gesture posts
 * a message delayed by 3 seconds; its handler records the pending layout and sets refreshFlag or
 * loadmoreFlage, then sends the request. dataHandle clears each set flag and finishes that layout,
 * as succeeded or failed. Refresh starts again from a new Page, while load-more advances the
 * current page and appends to the list.
 */
package com.dalvebex.business.trafficcontrolnews.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.business.businessconsulting.activity.BusinessConsultDetail;
import com.dalvebex.business.pulltorefresh.PullToRefreshLayout;
import com.dalvebex.business.settingActivity.uploadpic.ImageUtils;
import com.dalvebex.business.trafficcontrolnews.adapter.TrafficControlNewsAdapter;
import com.dalvebex.business.trafficcontrolnews.entity.ContentNewsClass;
import com.dalvebex.business.trafficcontrolnews.view.ContentNewsView;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.base.Page;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;

import java.net.URL;
import java.util.Map;

public class TrafficControlNews extends ListActivity {
	private ListView listview_trafficnews;
	private PullToRefreshLayout pullToRefreshLayout,pullToRefreshLayoutT,pullToRefreshLayoutB;
	private RelativeLayout relative_head;
	private TextView head_title,title_k;
	private ImageView head_img;
	private URL url;
	
	/**
	 * Id of the headline from the last reply that had one; still null if the header is tapped
	 * before any headline arrived.
	 */
	private String headId;

	/**
	 * Set to 1 only by the delayed pull handlers, and reset to 0 by dataHandle when it finishes
	 * the matching layout.
	 */
	private int loadmoreFlage,refreshFlag;

	/**
	 * Paging state shared by sendRequest and the pull handlers; refresh swaps in a new Page(10).
	 */
	private Page page = new Page(10);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_traffic_control_news);
		bindData();
		bindListener();
		sendRequest();
	}

	public void back_bt(View v) {
		TrafficControlNews.this.finish();
	}


	@Override
	protected void bindData() {
		relative_head = (RelativeLayout) findViewById(R.id.relative_head);
		head_img = (ImageView) findViewById(R.id.head_img);
		head_title = (TextView) findViewById(R.id.head_title);
		title_k = (TextView) findViewById(R.id.title_k);
		title_k.setText("交管新闻");
		listview_trafficnews = (ListView) findViewById(R.id.listview_trafficnews);
		// Wraps the base getView so each data row gets a click listener that opens the detail
		// screen.
		adapter = new TrafficControlNewsAdapter(mContext,this){
	    	@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view =super.getView(position, convertView, parent);
				// Rows whose item is null get no click listener; dataHandle appends a null entry
				// to the end of the list.
				if(listview_trafficnews.getItemAtPosition(position) != null){
				    view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Title and id are read back from the holder's TextViews, so they are
							// whatever was last bound to this row.
							ContentNewsView holder = (ContentNewsView) v.getTag();
							Intent intent = new Intent();  
							Bundle bundle = new Bundle();
			                bundle.putString("titleStr", holder.getTitle().getText().toString());
			                bundle.putString("id", holder.getId().getText().toString());
			                bundle.putString("newsFlag", "1");
                            intent.putExtras(bundle);
                            intent.setClass(TrafficControlNews.this, BusinessConsultDetail.class);
                            startActivity(intent);
						}
					});
				}
				return view;
			}
	    };
	    listview_trafficnews.setAdapter(adapter);
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		pullToRefreshLayout.setrefreshShow(false);
		pullToRefreshLayout.setOnRefreshListener(refreshListener);
		pullToRefreshLayout.setloadmoreShow(true);
	}

	@Override
	protected void bindListener() {
		relative_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();  
				Bundle bundle = new Bundle();
                bundle.putString("titleStr", head_title.getText().toString());
                bundle.putString("id", headId);
                bundle.putString("newsFlag", "1");
                intent.putExtras(bundle);
                intent.setClass(TrafficControlNews.this, BusinessConsultDetail.class);
                startActivity(intent);
			}
		});
	}

	@Override
	protected void sendRequest() {
		// Page parameters are read at call time, so load-more must advance the page number before
		// calling.
		Map<String, String> params = page.getPageParamsTo();
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,"/app/firstPage", "trafficControlNews", params, RequestMethod.POST,RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		if (data != null) {
			// Both the list entries and the single headline object are parsed as ContentNewsClass.
			RegistData registData = new RegistData((RegistData) data, ContentNewsClass.class, ContentNewsClass.class);
			if (registData.getDataList() != null && registData.getDataList().size() > 0) {
				if(refreshFlag == 1){
					refreshFlag = 0;
					pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);
				}
				if(loadmoreFlage == 1){
					loadmoreFlage = 0;
					pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
				// remove(null) drops only the first null, but the list never holds more than one,
				// because the old trailing null is removed before each append: [a, b, null]
				// becomes [a, b], then [a, b, c, d], then [a, b, c, d, null].
				if (adapter.getList().contains(null)) {
					adapter.getList().remove(null);
				}
				adapter.getList().addAll(registData.getDataList());
				adapter.setHaveMore(false);
				adapter.getList().add(null);
				adapter.notifyDataSetChanged();
			} else {
				// An empty list ends the pending gesture and shows "no more data". A null list
				// ends it as failed below.
				if(registData.getDataList() != null && registData.getDataList().size() == 0){
					if(refreshFlag == 1){
						refreshFlag = 0;
						pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
					if(loadmoreFlage == 1){
						loadmoreFlage = 0;
						pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
					Toast.makeText(mContext, "没有更多数据了!", Toast.LENGTH_SHORT).show();
				}
			}
			
			// The instanceof test also rules out null.
			if(registData.getRetCtnJsonObj() != null && registData.getRetCtnJsonObj() instanceof ContentNewsClass){
				ContentNewsClass cnc = (ContentNewsClass) registData.getRetCtnJsonObj();
				head_title.setText(cnc.getTitle());
				headId = cnc.getId();
				// Cleared first, so a headline without a valid image URL doesn't load the last one.
				url = null;
				try {
					url = new URL(cnc.getOss_file_url());
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (url != null) {
					// The first argument is the URL path with every slash removed, e.g.
					// "/img/a.png" gives "imga.png".
					ImageUtils.onLoadImage(url.getPath().replace("/", ""), url, new ImageUtils.OnLoadImageListener() {
						@Override
						public void OnLoadImage(Bitmap bitmap,String bitmapPath) {
							if (bitmap != null) {
								head_img.setImageBitmap(bitmap);
							}
						}
					});
				}
			}
		}
		// A failed request or a reply without a list ends the pending pull as failed; a failed
		// load-more asks for the same page again next time.
		if(refreshFlag == 1){
			refreshFlag = 0;
			pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.FAIL);
		}
		if(loadmoreFlage == 1){
			loadmoreFlage = 0;
			// Worked case: a load-more that raised the page from 2 to 3 and failed sets it back to
			// 2, so the next load-more asks for 3 again.
			page.setPageNo(page.getPageNo() - 1);
			pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.FAIL);
		}
	}
	

	private TrafficControlNewsAdapter adapter;

	/**
	 * Each gesture is acted on 3000 ms later through a Handler made on the main thread, so
	 * handleMessage, and the sendRequest it calls, runs there.
	 */
	PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					refreshFlag =1;
					// Clearing the list and resetting the page makes the refresh reply replace the
					// rows instead of being appended to them.
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					page = new Page(10);
					sendRequest();
					pullToRefreshLayoutT = pullToRefreshLayout;
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}

		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					pullToRefreshLayoutB = pullToRefreshLayout;
					loadmoreFlage = 1;
					page.setPageNo(page.getPageNo() + 1);
					sendRequest();
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}
	};


	

}
