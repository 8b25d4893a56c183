/*
 * Shows a paged list of police-publicity items that can be filtered by a category chosen in a
 * spinner. onCreate wires the views and asks the server for the category list, and each reply
 * comes back through dataHandle, which tells a category reply from a list reply by its shape.
 * Choosing a category, pulling to refresh or loading more resets or advances the Page and calls
 * sendRequest. The refreshFlag and loadmoreFlage fields carry the pending pull into dataHandle so
 * it can finish that pull as succeeded or failed.
 */
package com.dalvebex.business.policepublicity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.business.businessconsulting.activity.BusinessConsultDetail;
import com.dalvebex.business.congestionalarm.entity.BlockUpData;
import com.dalvebex.business.policepublicity.adapter.PolicePublishAdapter;
import com.dalvebex.business.policepublicity.entity.PolicePublishClass;
import com.dalvebex.business.pulltorefresh.PullToRefreshLayout;
import com.dalvebex.business.trafficbulletin.view.TrafficBulletinView;
import com.dalvebex.business.vehicle.entity.VehicleData;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.base.Page;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.JSONParseUtil;
import com.dalvebex.sdk.util.RegistData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PolicePublicity  extends ListActivity{
	/**
	 * Ten items per page; replaced by a new Page on each category change or refresh, and that
	 * object's identity is what sendRequest's reply check compares.
	 */
	private Page page = new Page(10);
	/**
	 * 1 while a refresh waits for its reply, else 0; loadmoreFlage does the same for load-more,
	 * and dataHandle sets each back to 0 once it finishes the matching pull.
	 */
	private int refreshFlag;
	private int loadmoreFlage;
	private PullToRefreshLayout pullToRefreshLayout;
	private PullToRefreshLayout pullToRefreshLayoutT;
	private PullToRefreshLayout pullToRefreshLayoutB;
	private PolicePublishAdapter adapter;
	private ListView listview_policepublicity;
	private ImageView img_spinner;
	private Spinner spinner_jwgk;
	private ArrayAdapter<String> adapterspinner;
	private static String[] spinner_str;
	/**
	 * Category entries as VehicleData, with the added "全部" entry first; null until the category
	 * reply arrives.
	 */
	private List<Object> listS = null;
	private TextView title_k;
	/**
	 * Id of the chosen category, sent as the type parameter; the "全部" entry sets it to an empty
	 * string.
	 */
	private String type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_police_publicity);
		bindData();
		getSpinnerData();

	}

	/**
	 * Has the public void(View) shape that a layout onClick attribute calls; it only closes the
	 * activity.
	 */
	public void back_bt(View v)
	{
	    this.finish();
	}

	@Override
	protected void bindData() {
		img_spinner = (ImageView) findViewById(R.id.img_spinner);
		spinner_jwgk = (Spinner) findViewById(R.id.spinner_jwgk);
		spinner_jwgk.setOnItemSelectedListener(new SpinnerSelectedListener());
		title_k = (TextView) findViewById(R.id.title_k);
		title_k.setText("警务公开");
		listview_policepublicity = (ListView) findViewById(R.id.listview_policepublicity);
		adapter = new PolicePublishAdapter(mContext, PolicePublicity.this) {
		    @Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// Only real items get a click handler; the trailing null entry that dataHandle
				// appends after the items is skipped.
				if(listview_policepublicity.getItemAtPosition(position) != null)
				{
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Expects the adapter to have tagged the row with a
							// TrafficBulletinView whose title and id text are passed on to the
							// detail screen.
							TrafficBulletinView holder = (TrafficBulletinView) v.getTag();
							Intent intent = new Intent();
	                		Bundle bundle = new Bundle();
		                	bundle.putString("titleStr", holder.getTitle().getText().toString());
		                	bundle.putString("id", holder.getId().getText().toString());
		                	bundle.putString("newsFlag", "2");//类型标示
		                	intent.putExtras(bundle);
		                	intent.setClass(PolicePublicity.this, BusinessConsultDetail.class);
		                	startActivity(intent);
						}
					});	
				}
				return view;
			}
		};
		listview_policepublicity.setAdapter(adapter);
		
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		pullToRefreshLayout.setrefreshShow(false);
		pullToRefreshLayout.setOnRefreshListener(refreshListener);
		pullToRefreshLayout.setloadmoreShow(true);//加载更多控件是否显示
		//spinner自定义下拉三角
		img_spinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// performClick opens the spinner's own dropdown, so the custom arrow image acts
				// like the spinner itself.
				spinner_jwgk.performClick(); 
			}
		});
	}
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// Setting the adapter in dataHandle makes the spinner select its first entry, "全部",
			// and that selection is what sends the first list request.
			if(arg0==spinner_jwgk) {
				// Matches the selected label against the category names; the loop does not stop at
				// a match, so with duplicate names each match resets and sends again, and the last
				// one's id stays in type.
				for (int k = 0; k < listS.size(); k++) {
					if(arg0.getAdapter().getItem(arg2).equals(((VehicleData)listS.get(k)).getName())){
						type = ((VehicleData)listS.get(k)).getId();
						page = new Page(10);
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
						sendRequest();
					}
				}
			}
		}

		// 未选择时的处理
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
   }

	@Override
	protected void bindListener() {
	}

	/**
	 * Uses the shared handler directly, without sendRequest's check; dataHandle recognises this
	 * reply by its BlockUpData return object and builds the spinner from it.
	 */
	private void getSpinnerData() {
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/app/firstPage", "policePublishClassifyData", null,
				RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void sendRequest() {
		Map<String, String> params = page.getPageParamsTo();
		params.put("type", type);//请求服务器数据时携带的参数
		// A category change or a refresh starts a new Page: the reply to a request of an earlier
		// Page is dropped, so another category's items never land in the list shown.
		final Page asked = page;
		// A load-more only raises the page number on the same Page object, so its reply still
		// passes this check.
		DataDao.getInstance().requestData(this, new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				if (asked == page) {
					handler.handleMessage(msg);
				}
			}
		}, ResultDataMethod.OBJECT,
				"/app/firstPage", "policePublishList", params,
				RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		// A null result skips every branch and goes straight to the failure handling at the end.
		if (data != null) {
			RegistData registData = new RegistData((RegistData) data, PolicePublishClass.class,
					BlockUpData.class);
			// Non-empty page: each pending pull is finished as succeeded and its flag reset, so
			// the failure block at the end leaves it alone.
			if (registData.getDataList() != null && registData.getDataList().size() > 0) {
				if (refreshFlag == 1) {
					refreshFlag = 0;
					pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);// 刷新完成
				}
				if (loadmoreFlage == 1) {
					loadmoreFlage = 0;
					pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
				// One null is kept as the last entry: the old one is removed before the new items
				// are added and a fresh one goes after them, so 10 items give 11 entries and a
				// second page of 10 gives 21.
				if (adapter.getList().contains(null)) {
					adapter.getList().remove(null);
				}
				adapter.getList().addAll(registData.getDataList());
				adapter.setHaveMore(false);
				adapter.getList().add(null);
				adapter.notifyDataSetChanged();
			}else if (registData.getDataList() != null && registData.getDataList().size() == 0) {
				
				if (refreshFlag == 1) {
					refreshFlag = 0;
					pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);// 刷新完成
				}
				if (loadmoreFlage == 1) {
					loadmoreFlage = 0;
					pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
				Toast.makeText(mContext, "没有更多数据了！", Toast.LENGTH_SHORT).show();
			}else if (registData.getRetCtnJsonObj() != null && registData.getRetCtnJsonObj() instanceof BlockUpData) {
				BlockUpData bu = (BlockUpData) registData.getRetCtnJsonObj();
				try {
					JSONArray retCtnJsonArray = new JSONArray(bu.getPolicePublishType());
					listS = new ArrayList<Object>(retCtnJsonArray.length());
		 			// The loop runs one step past the last index, and that extra step inserts "全部"
		 			// with an empty id at position 0, so 3 server categories give 4 entries with
		 			// "全部" first.
		 			for (int i = 0; i <= retCtnJsonArray.length(); i++) {
		 				if (i == retCtnJsonArray.length()) {
		 					VehicleData vd = new VehicleData();
		 					vd.setName("全部");
		 					vd.setId("");
		 					listS.add(0,vd);
		 				} else {
		 					JSONObject obj = retCtnJsonArray.getJSONObject(i);
		 					listS.add(JSONParseUtil.reflectObject(VehicleData.class, obj));
		 				}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
		 		List<String> list = new ArrayList<String>();
		 		for (int i = 0; i < listS.size(); i++) {
		 			list.add(((VehicleData)listS.get(i)).getName());
		 		}
		 		spinner_str = list.toArray(new String[list.size()]); 
		 		adapterspinner = new ArrayAdapter<String>(this,R.layout.xml_spinner_item_blue,spinner_str);  
		 		//绑定 Adapter到控件  
		 		adapterspinner.setDropDownViewResource(R.layout.drop_down_item_gray); 
		 		spinner_jwgk.setAdapter(adapterspinner); 
			}else{
				Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT)
 						.show();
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
	/**
	 * Both callbacks wait 3 seconds before acting, and each stores the layout it was called with
	 * so dataHandle can finish that pull later.
	 */
	PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			new Handler() {
				@Override
				public void handleMessage(android.os.Message msg) {
					// Refresh starts over: the list is emptied and a new Page replaces the old
					// one, so a load-more reply still on its way is dropped by sendRequest's
					// check.
					refreshFlag = 1;
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					page = new Page(10);
					sendRequest();
					pullToRefreshLayoutT = pullToRefreshLayout;
				}
			}.sendEmptyMessageDelayed(0, 3000);// 3秒后执行该方法
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			new Handler() {
				@Override
				public void handleMessage(android.os.Message msg) {

					pullToRefreshLayoutB = pullToRefreshLayout;
					loadmoreFlage = 1;
					// Advances the current Page, for example from page 1 to 2, and asks for it
					// with the current type; dataHandle appends those items after the ones already
					// shown.
					page.setPageNo(page.getPageNo() + 1);
					sendRequest();
				}
			}.sendEmptyMessageDelayed(0, 3000);// 3秒后执行该方法
		}
	};

}
