/*
 * Shows a list of business consultation entries and opens a detail screen when a row is tapped.
 * onCreate binds the views, wires the listeners and sends the first request. sendRequest posts the
 * current page, plus any search text, to an endpoint chosen by the "type" extra. The reply is
 * routed back into dataHandle, which appends rows and ends any pending pull gesture. Refresh,
 * search and load-more all share the page field, the two pull flags and the adapter's list, which
 * ends in a single null footer entry.
 */
package com.dalvebex.business.businessconsulting.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.business.businessconsulting.adapter.BusinessConsultAdapter;
import com.dalvebex.business.businessconsulting.entity.BusinessConsultClass;
import com.dalvebex.business.businessconsulting.view.BusinessConsultView;
import com.dalvebex.business.pulltorefresh.PullToRefreshLayout;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.base.Page;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;
import com.dalvebex.sdk.util.StringUtil;

import java.util.Map;

public class BusinessConsultList extends ListActivity {

	private ImageView img_search_bt;
	
	/**
	 * Refresh and search replace this with a new Page(10), while load-more only raises its page
	 * number; sendRequest compares replies against this exact object, so replacing it is what
	 * makes older replies get dropped.
	 */
	private Page page = new Page(10);

	private TextView title_k,tv_noanswer;
	
	private EditText search_con;
	
	/**
	 * The T and B fields keep the layout handed to the last refresh and load-more callbacks, so
	 * dataHandle can finish the right gesture.
	 */
	private PullToRefreshLayout pullToRefreshLayout,pullToRefreshLayoutT,pullToRefreshLayoutB;
	
	/**
	 * Each flag is set to 1 by a pull callback and put back to 0 by dataHandle once that pull has
	 * been finished, as succeeded or failed.
	 */
	private int refreshFlag,loadmoreFlage;
	
	private ListView listview_business_cons;
	
	private BusinessConsultAdapter adapter;
	
	private String type;
	
	private LinearLayout linear_search,linear_other;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_business_consulting_list);
		bindData();
		bindListener();
		sendRequest();
	}	

	public void back_bt(View view){
		this.finish();
	}
	PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
		@SuppressLint("HandlerLeak")
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// Runs 3000 ms after the pull; the list is cleared and the page replaced before the
			// request, so the reply replaces the old rows instead of being appended to them.
			Handler refreshTask = new Handler(){
				public void handleMessage(Message msg) {
					refreshFlag = 1;
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					page = new Page(10);
					sendRequest();
					pullToRefreshLayoutT = pullToRefreshLayout;
				}
			};
			refreshTask.sendEmptyMessageDelayed(0,3000);
		}
		@SuppressLint("HandlerLeak")
		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			new Handler(){
				@Override
				public void handleMessage(Message msg) {
					pullToRefreshLayoutB = pullToRefreshLayout;
					loadmoreFlage = 1;
					// The Page object stays the same and only its number moves from n to n+1, so
					// this reply still passes the identity check in sendRequest and its rows are
					// appended.
					page.setPageNo(page.getPageNo()+1);
					sendRequest();
				}
			}.sendEmptyMessageDelayed(0,3000);
		}
	};
	
	@Override
	protected void bindData() {
		// The type extra comes from the caller; "-1" hides the search and other bars, and every
		// value picks the endpoint in sendRequest.
		type = getIntent().getStringExtra("type");
		linear_search = (LinearLayout) findViewById(R.id.linear_search);
		linear_other = (LinearLayout) findViewById(R.id.linear_other);
		title_k = (TextView)findViewById(R.id.title_k);
		listview_business_cons = (ListView)findViewById(R.id.listview_business_cons);
		adapter = new BusinessConsultAdapter(mContext, BusinessConsultList.this){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View retval = super.getView(position, convertView, parent);
				// The null footer row gets no click listener, so only real entries open the detail
				// screen.
				if (listview_business_cons.getItemAtPosition(position) != null) {
					retval.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The detail data is read back from the text views kept in the row's
							// tag, not from the list entry itself.
							BusinessConsultView bcv = (BusinessConsultView) v.getTag();
							Intent intent=new Intent();
							Bundle bundle = new Bundle();
							bundle.putString("titleStr", bcv.getContent().getText().toString());
							bundle.putString("type", type);
							bundle.putString("id", bcv.getId().getText().toString());
							bundle.putString("timeStr", bcv.getConsult_date().getText().toString());
							bundle.putString("contentStr", bcv.getReply_content().getText().toString());
							intent.putExtras(bundle);
							intent.setClass(BusinessConsultList.this, BusinessConsultDetail.class);
							startActivity(intent);
						}
					});
				}
				return retval;
			}
		};
		listview_business_cons.setAdapter(adapter);
		pullToRefreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
		pullToRefreshLayout.setOnRefreshListener(refreshListener);
		pullToRefreshLayout.setrefreshShow(false);
		pullToRefreshLayout.setloadmoreShow(true);
		title_k.setText("业务咨询");
		if ("-1".equals(type)) {
			linear_search.setVisibility(View.GONE);
			linear_other.setVisibility(View.GONE);
		}
		tv_noanswer = (TextView) findViewById(R.id.tv_noanswer);
		search_con = (EditText) findViewById(R.id.search_con);
		img_search_bt = (ImageView) findViewById(R.id.img_search_bt);
	}

	@Override
	protected void bindListener() {
		img_search_bt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The list is cleared even when the search box is empty, but then no request is
				// sent, so the list stays empty until a search or pull follows.
				if (adapter.getList() != null) {
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
				}
				if (!StringUtil.isEmpty(search_con.getText().toString())) {
					page = new Page(10);
					sendRequest();
				}
			}
		});
		tv_noanswer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(BusinessConsultList.this,BusinessConsultAdd.class));
			}
		});
		
	}

	@Override
	protected void sendRequest() {
		// Search text still in the box is added on every request, so refresh and load-more keep
		// the same title filter.
		Map<String,String> params = this.page.getPageParamsTo();
		if (!StringUtil.isEmpty(search_con.getText().toString())) {
			params.put("title", search_con.getText().toString());	
		}
		// A search or a refresh starts a new Page: the reply to a request of an earlier Page is
		// dropped, so rows of an earlier search never land in the list shown.
		final Page asked = page;
		Handler reply = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (asked == page) {
					handler.handleMessage(msg);
				}
			}
		};
		// "0" goes to busiConsultListAll, "1" to "6" go to busiConsultGuideInfo with type added,
		// and anything else, including "-1" or a missing extra, goes to busiConsultList without a
		// type.
		if ("0".equals(type)) {
			DataDao.getInstance().requestData(this,reply,ResultDataMethod.OBJECT,"/app/firstPage","busiConsultListAll",params,RequestMethod.POST,RegistData.class);
		} else if ("1".equals(type) || "2".equals(type)
				|| "3".equals(type) || "4".equals(type)
				|| "5".equals(type) || "6".equals(type)) {
			params.put("type", type);
			DataDao.getInstance().requestData(this,reply,ResultDataMethod.OBJECT,"/app/firstPage","busiConsultGuideInfo",params,RequestMethod.POST,RegistData.class);
		} else {
			DataDao.getInstance().requestData(this,reply,ResultDataMethod.OBJECT,"/app/firstPage","busiConsultList",params,RequestMethod.POST,RegistData.class);
		}
	}

	@Override
	protected void dataHandle(Object data) {
		if (data != null) {
			// Rebuilds the raw reply as a RegistData whose list holds BusinessConsultClass
			// entries.
			RegistData registData = new RegistData((RegistData)data, BusinessConsultClass.class,null);
			if (registData.getDataList() != null && registData.getDataList().size()>0) {
				if (refreshFlag == 1) {
					refreshFlag = 0;
					pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);
				}
				if (loadmoreFlage == 1) {
					loadmoreFlage = 0;
					pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
				// a trailing null entry serves as the list footer
				if (adapter.getList().contains(null)) {
					// The old footer is removed before the new rows are added and a fresh null is
					// appended after them, so exactly one footer stays at the end.
					adapter.getList().remove(null);
				}
				adapter.getList().addAll(registData.getDataList());
				adapter.setHaveMore(false);
				adapter.getList().add(null);
				adapter.notifyDataSetChanged();
			} else if (registData.getDataList() != null && registData.getDataList().size()==0) {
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
}
