/*
 * Shows the user's suggestion history as a paged list with pull-to-refresh and load-more. onCreate
 * builds the list and adapter in bindData, then requests the first page with sendRequest, which
 * posts the page parameters to /app/firstPage through DataDao with this activity's handler; the
 * reply arrives in dataHandle. Each pull gesture waits three seconds, sets refreshFlag or
 * loadmoreFlage and remembers the layout that fired it, and dataHandle clears that flag and
 * reports success or failure to the same layout. Rows expand or collapse by toggling isOpen on the
 * items and rebinding.
 */
package com.dalvebex.business.opinionssuggestions.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.business.congestionalarm.activity.ShowPic;
import com.dalvebex.business.opinionssuggestions.adapter.OpiniongsSuggHistoryAdapter;
import com.dalvebex.business.opinionssuggestions.entity.OpinionSuggestListClass;
import com.dalvebex.business.opinionssuggestions.view.OpinionSuggestListView;
import com.dalvebex.business.pulltorefresh.PullToRefreshLayout;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.base.Page;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;
import com.dalvebex.sdk.util.StringUtil;

import java.util.Map;

public class OpinionsSuggesHistory extends ListActivity{

	private TextView title_k;
	private ListView listview_yjjyls;
	private OpiniongsSuggHistoryAdapter adapter;
	private PullToRefreshLayout pullToRefreshLayout;
	/**
	 * Replaced by new Page(3) on pull-down refresh; each load-more raises its page number by one.
	 */
	private Page page = new Page(3);
	/**
	 * Set to 1 while a refresh or load-more reply is pending; dataHandle resets each to 0 once it
	 * has finished the matching layout.
	 */
	private int refreshFlag;
	private int loadmoreFlage;
	/**
	 * The layouts that started the pending refresh and load-more, kept so dataHandle can end their
	 * animation.
	 */
	private PullToRefreshLayout pullToRefreshLayoutT;
	private PullToRefreshLayout pullToRefreshLayoutB;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_opinions_suggestions_history);
		bindData();
		sendRequest();
	}
	
	public void back_bt(View v){
		finish();
	}

	@Override
	protected void bindData() {
		title_k = (TextView) findViewById(R.id.title_k);
		title_k.setText("建议历史");
		
		listview_yjjyls = (ListView) findViewById(R.id.listview_yjjyls);
		// The subclass sets the click handlers on each bind, replacing any that a recycled row
		// already had; when getItemAtPosition returns null for a position, that row gets no
		// listeners.
		adapter = new OpiniongsSuggHistoryAdapter(mContext, this) {
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final View view = super.getView(position, convertView, parent);
				if (null != listview_yjjyls.getItemAtPosition(position)) {
					final ImageView tv_more = (ImageView) view.findViewById(R.id.tv_more);
					final OpinionSuggestListView oslv = (OpinionSuggestListView) view.getTag();
					ImageView img_ydpic1=(ImageView) view.findViewById(R.id.img_ydpic1);
					ImageView img_ydpic2=(ImageView) view.findViewById(R.id.img_ydpic2);
					ImageView img_ydpic3=(ImageView) view.findViewById(R.id.img_ydpic3);
					
					img_ydpic1.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							// The picture URLs are read from the row's fileStr text, the same
							// comma-separated string the adapter shows, and the first one is
							// opened in ShowPic under the imgPath extra.
							String[] filestr = null;
							if (!StringUtil.isEmpty(oslv.getFileStr().getText().toString())) {
								filestr = oslv.getFileStr().getText().toString().split(",");
							}
							Intent intent = new Intent();
							intent.putExtra("imgPath", filestr[0]);
							intent.setClass(OpinionsSuggesHistory.this, ShowPic.class);
							startActivity(intent);
							
						}
					});
					
					img_ydpic2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							String[] filestr = null;
							if (!StringUtil.isEmpty(oslv.getFileStr().getText().toString())) {
								filestr = oslv.getFileStr().getText().toString().split(",");
							}
							Intent intent = new Intent();
							intent.putExtra("imgPath", filestr[1]);
							intent.setClass(OpinionsSuggesHistory.this, ShowPic.class);
							startActivity(intent);
						}
					});
					
					img_ydpic3.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							String[] filestr = null;
							if (!StringUtil.isEmpty(oslv.getFileStr().getText().toString())) {
								filestr = oslv.getFileStr().getText().toString().split(",");
							}
							Intent intent = new Intent();
							intent.putExtra("imgPath", filestr[2]);
							intent.setClass(OpinionsSuggesHistory.this, ShowPic.class);
							startActivity(intent);
						}
					});
					tv_more.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							// Rows are matched to items by their suggestion date text. Every item
							// with that date flips isOpen between 1 and 0, and any other value
							// counts as closed and becomes 1. notifyDataSetChanged then rebinds,
							// so the adapter shows or hides the details.
							OpinionSuggestListView oslv = (OpinionSuggestListView) view.getTag();
							for(int i=0;i<adapter.getList().size();i++){
								OpinionSuggestListClass oslc = (OpinionSuggestListClass) adapter.getList().get(i);
								if (oslc != null && oslv.getSuggest_date().getText().toString().equals(oslc.getSuggest_date())) {
									if("1".equals(oslc.getIsOpen())){
										oslc.setIsOpen("0");
									}else{
										oslc.setIsOpen("1");
									}
								}
								
							}
							adapter.notifyDataSetChanged();
						}
					});
					
				}
				return view;
			}
		};
		listview_yjjyls.setAdapter(adapter);
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		pullToRefreshLayout.setOnRefreshListener(refreshListener);
		pullToRefreshLayout.setloadmoreShow(true);
		pullToRefreshLayout.setrefreshShow(false);
		
	}

	@Override
	protected void bindListener() {
	}

	@Override
	protected void sendRequest() {
		// Parameters are built from the current page, so after load-more has raised the page
		// number the request asks for that page.
		Map<String, String> params = page.getPageParamsTo();
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/firstPage", "opinionSuggestList", params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		if (null != data) {
			RegistData registData = new RegistData((RegistData) data, OpinionSuggestListClass.class , null);
			if (registData.getDataList() != null && registData.getDataList().size() > 0) {
				// Success clears the flag here, so the failure block at the end of the method does
				// not fire for this reply.
				if (1 == refreshFlag) {
					refreshFlag = 0;
					pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);
				}
				if (1 == loadmoreFlage) {
					loadmoreFlage = 0;
					pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
				// The list keeps one null at its end as the footer entry: it is removed before
				// appending and added back after, e.g. [a, b, null] plus [c, d] becomes [a, b, c,
				// d, null].
				if (adapter.getList().contains(null)) {
					adapter.getList().remove(null);
				}
				adapter.getList().addAll(registData.getDataList());
				adapter.setHaveMore(false);
				adapter.getList().add(null);
				adapter.notifyDataSetChanged();
			}else if(registData.getDataList()!= null && registData.getDataList().size() == 0){
				// An empty page still finishes the pull as a success and only shows a no-more-data
				// toast; the adapter list is not touched.
				if (1 == refreshFlag) {
					refreshFlag = 0;
					pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);
				}
				if (1 == loadmoreFlage) {
					loadmoreFlage = 0;
					pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
				Toast.makeText(mContext, "没有更多数据了!", Toast.LENGTH_SHORT).show();
			}
		}
		// A failed request or a reply without a list ends the pending pull as failed.
		if (1 == refreshFlag) {
			refreshFlag = 0;
			pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.FAIL);
		}
		if (1 == loadmoreFlage) {
			loadmoreFlage = 0;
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
					// Runs three seconds after the pull on a Handler: it empties the list, starts
					// over from a fresh page, and records the layout so dataHandle can finish it.
					refreshFlag = 1;
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					page = new Page(3);
					sendRequest();
					pullToRefreshLayoutT = pullToRefreshLayout;
				}
			}.sendEmptyMessageDelayed(0, 3000);

		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			// 加载操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// After the same three-second delay the page number goes up by one before the
					// request, so the reply is appended after the rows already shown.
					pullToRefreshLayoutB = pullToRefreshLayout;
					loadmoreFlage = 1;
					page.setPageNo(page.getPageNo() + 1);
					sendRequest();
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}
	};

}
