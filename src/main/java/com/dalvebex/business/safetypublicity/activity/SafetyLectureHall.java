/*
 * Shows one of three safety content screens, chosen by the intent extra "type", and fills its
 * grids from server replies. bindData sets the title and which section is visible. It also builds
 * four grid adapters, whose taps open either a picture viewer or a detail screen, and wires the
 * pull layout. sendRequest posts either a paged newsList request or a single videoStudy request.
 * dataHandle appends the reply to the main grid or spreads it across three info grids. The refresh
 * and load-more callbacks share page, the two flags and the saved layouts with dataHandle, which
 * closes whichever pull is pending.
 */
package com.dalvebex.business.safetypublicity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.business.congestionalarm.activity.ShowPic;
import com.dalvebex.business.pulltorefresh.PullToRefreshLayout;
import com.dalvebex.business.safetypublicity.adapter.SafetyLectureHallAdapter;
import com.dalvebex.business.safetypublicity.entity.SafetyClass;
import com.dalvebex.business.safetypublicity.view.SafetyView;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
* @explain 安全大讲堂Activity
*/
public class SafetyLectureHall extends ListActivity{

	private TextView title_k;
	private LinearLayout linear_one;
	private LinearLayout linear_three;
	private GridView gv_safetylecturehall;
	private SafetyLectureHallAdapter adapter;
	private GridView gv_infolist1;
	private GridView gv_infolist2;
	private GridView gv_infolist3;
	private SafetyLectureHallAdapter adapter_list1;
	private SafetyLectureHallAdapter adapter_list2;
	private SafetyLectureHallAdapter adapter_list3;
	/**
	 * Read from the intent in bindData: "1" and "2" pick the two special variants, and any other
	 * value, including a missing extra, falls to the default lecture-hall variant.
	 */
	private String type;
	private PullToRefreshLayout pullToRefreshLayout;
	/**
	 * Paging state for newsList requests: refresh replaces it with a fresh Page(10), load-more
	 * raises its pageNo, and a failed load-more lowers it again.
	 */
	private Page page = new Page(10);
	/**
	 * Set to 1 while a refresh waits for its reply; dataHandle resets it to 0 when it finishes the
	 * pull saved in pullToRefreshLayoutT.
	 */
	private int refreshFlag;
	/**
	 * Same role as refreshFlag for load-more, paired with pullToRefreshLayoutB.
	 */
	private int loadmoreFlage;
	private PullToRefreshLayout pullToRefreshLayoutT;
	private PullToRefreshLayout pullToRefreshLayoutB;
	
	/**
	 * Both callbacks defer their work by 3000 ms through a Handler bound to the current thread's
	 * looper, then send a request whose reply is processed by dataHandle.
	 */
	PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			new Handler(){
				@Override
				public void handleMessage(Message msg) {
					refreshFlag = 1;
					// Clearing the main grid first makes the reply to a refresh replace the old
					// items rather than extend them.
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					//刷新时重置page
					page = new Page(10);
					sendRequest();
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
					// 增加pageNo
					page.setPageNo(page.getPageNo() + 1);
					sendRequest();
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_safety_lecture_hall);
		// bindData has to run before sendRequest, because it reads type, which sendRequest uses to
		// choose the request.
		bindData();
		bindListener();
		sendRequest();
	}
	
	//返回按钮
	public void back_bt(View view){
		finish();
	}
	
	@Override
	protected void bindData() {
		linear_one = (LinearLayout)findViewById(R.id.linear_one);
		linear_three = (LinearLayout)findViewById(R.id.linear_three);
		type = this.getIntent().getStringExtra("type");
		title_k = (TextView)findViewById(R.id.title_k);
		// Comics ("1") and the default variant show linear_one; video study ("2") shows
		// linear_three instead.
		if("1".equals(type)){
			title_k.setText("安全宣传漫画");
			linear_one.setVisibility(View.VISIBLE);
			linear_three.setVisibility(View.GONE);
		}else if("2".equals(type)){
			title_k.setText("安全视频学习");
			linear_one.setVisibility(View.GONE);
			linear_three.setVisibility(View.VISIBLE);
		}else{
			title_k.setText("安全大讲堂");
			linear_one.setVisibility(View.VISIBLE);
			linear_three.setVisibility(View.GONE);
		}
		gv_safetylecturehall = (GridView)findViewById(R.id.gv_safetylecturehall);
		gv_infolist1 = (GridView)findViewById(R.id.gv_infolist1);
        gv_infolist2 = (GridView)findViewById(R.id.gv_infolist2);
        gv_infolist3 = (GridView)findViewById(R.id.gv_infolist3);
        // Main grid adapter. A tap reads the SafetyView holder stored as the row's tag, so it
        // expects the base adapter to set that tag. For type "1" the tap opens ShowPic with the
        // file URL; otherwise SafetyPublicityDetail gets the title, video URL and description.
        adapter = new SafetyLectureHallAdapter(mContext,this){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// The null end marker that dataHandle appends is skipped here, so that last row
				// gets no click listener.
				if (gv_safetylecturehall.getItemAtPosition(position)!= null) {
					view.setOnClickListener(new View.OnClickListener() {
						
					@Override
					public void onClick(View v) {
						SafetyView holder = (SafetyView) v.getTag();
						if("1".equals(type)){
							Intent intent = new Intent();
							intent.putExtra("imgPath", holder.getOss_file_url().getText().toString());
							intent.setClass(SafetyLectureHall.this, ShowPic.class);
							startActivity(intent);
						}else{
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putString("titleStr", holder.getTitle().getText().toString());
							bundle.putString("url", holder.getOss_video_url().getText().toString());
							bundle.putString("description", holder.getDescription().getText().toString());
							intent.putExtras(bundle);
							intent.setClass(SafetyLectureHall.this, SafetyPublicityDetail.class);
							startActivity(intent);
						}
						
					}
					});
				}
				return view;
			}
		};
		// The three info-grid adapters behave alike: every tap sends the row's title, video URL
		// and description to SafetyPublicityDetail, whatever the type.
		adapter_list1 = new SafetyLectureHallAdapter(mContext,this){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				if (gv_infolist1.getItemAtPosition(position)!= null) {
					view.setOnClickListener(new View.OnClickListener() {
						
					@Override
					public void onClick(View v) {
						SafetyView holder = (SafetyView) v.getTag();
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("titleStr", holder.getTitle().getText().toString());
						bundle.putString("url", holder.getOss_video_url().getText().toString());
						bundle.putString("description", holder.getDescription().getText().toString());
						intent.putExtras(bundle);
						intent.setClass(SafetyLectureHall.this, SafetyPublicityDetail.class);
						startActivity(intent);
					}
					});
				}
				return view;
			}
		};
		adapter_list2 = new SafetyLectureHallAdapter(mContext,this){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				if (gv_infolist2.getItemAtPosition(position)!= null) {
					view.setOnClickListener(new View.OnClickListener() {
						
					@Override
					public void onClick(View v) {
						SafetyView holder = (SafetyView) v.getTag();
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("titleStr", holder.getTitle().getText().toString());
						bundle.putString("url", holder.getOss_video_url().getText().toString());
						bundle.putString("description", holder.getDescription().getText().toString());
						intent.putExtras(bundle);
						intent.setClass(SafetyLectureHall.this, SafetyPublicityDetail.class);
						startActivity(intent);
					}
					});
				}
				return view;
			}
		};
		adapter_list3 = new SafetyLectureHallAdapter(mContext,this){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				if (gv_infolist3.getItemAtPosition(position)!= null) {
					view.setOnClickListener(new View.OnClickListener() {
						
					@Override
					public void onClick(View v) {
						SafetyView holder = (SafetyView) v.getTag();
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("titleStr", holder.getTitle().getText().toString());
						bundle.putString("url", holder.getOss_video_url().getText().toString());
						bundle.putString("description", holder.getDescription().getText().toString());
						intent.putExtras(bundle);
						intent.setClass(SafetyLectureHall.this, SafetyPublicityDetail.class);
						startActivity(intent);
					}
					});
				}
				return view;
			}
		};
		gv_infolist3.setAdapter(adapter_list3);
		gv_infolist2.setAdapter(adapter_list2);
		gv_infolist1.setAdapter(adapter_list1);
		gv_safetylecturehall.setAdapter(adapter);
		
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		// Only load-more is offered, and not on the video page ("2"), which is one response.
		pullToRefreshLayout.setrefreshShow(false);
		pullToRefreshLayout.setOnRefreshListener(refreshListener);
		pullToRefreshLayout.setloadmoreShow(!"2".equals(type));
	}


	@Override
	protected void bindListener() {
	}


	@Override
	protected void sendRequest() {
		// Comics and the default variant each send a paged newsList request with their own
		// channelId and contentType ("2" or "3"); video study asks for videoStudy once, with no
		// paging parameters.
		if("1".equals(type)){
			Map<String, String> params = page.getPageParamsTo();
			params.put("channelId", "7fa3e4e1-7216-4c3f-be79-d0b9574fdc3b");
			params.put("contentType", "2");
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
					"/app/firstPage", "newsList", params, RequestMethod.POST, RegistData.class);
		}else if("2".equals(type)){
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
					"/app/firstPage", "videoStudy",null, RequestMethod.POST, RegistData.class);
		}else{
			Map<String, String> params = page.getPageParamsTo();
			params.put("channelId", "f5678ce5-ca19-4f6e-ad11-330bac1f1303");
			params.put("contentType", "3");
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
					"/app/firstPage", "newsList", params, RequestMethod.POST, RegistData.class);
		}
		
	}
	
	@Override
	protected void dataHandle(Object data) {
		if (data != null) {
			// Rewraps the raw reply with SafetyClass as the element type, so list items and the
			// single result object are read as SafetyClass.
			RegistData registData = new RegistData((RegistData) data, SafetyClass.class, SafetyClass.class);
			// Non-empty list: close any pending pull as succeeded, then append this page to the
			// main grid.
			if(registData.getDataList() != null && registData.getDataList().size() > 0){
				if(refreshFlag == 1){
					refreshFlag = 0;
					pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);
				}
				if(loadmoreFlage == 1){
					loadmoreFlage = 0;
					pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
				// Keeps exactly one null end marker at the tail: the old one is removed before
				// appending and a new one is added after. Example: [a, b, null] plus c, d becomes
				// [a, b, c, d, null].
				if (adapter.getList().contains(null)) {
					adapter.getList().remove(null);
				}
				adapter.getList().addAll(registData.getDataList());
				adapter.setHaveMore(false);
				adapter.getList().add(null);
				adapter.notifyDataSetChanged();
			}else if(registData.getDataList() != null && registData.getDataList().size() == 0){
				if(refreshFlag == 1){
					refreshFlag = 0;
					pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);
				}
				if(loadmoreFlage == 1){
					loadmoreFlage = 0;
					pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
				Toast.makeText(mContext, "没有更多数据了！", Toast.LENGTH_SHORT).show();
			}else if(registData.getRetCtnJsonObj() != null && registData.getRetCtnJsonObj() instanceof SafetyClass) {
				pullToRefreshLayout.setrefreshShow(false);
				pullToRefreshLayout.setloadmoreShow(false);
				SafetyClass sc = (SafetyClass) registData.getRetCtnJsonObj();
				try {
					// All three arrays are parsed before any grid is touched, so a parse error in
					// any of them leaves all three grids unchanged.
					JSONArray retCtnJsonArray = new JSONArray(sc.getInfoList());
					List<Object> list = new ArrayList<Object>(retCtnJsonArray.length());
					for (int i = 0; i < retCtnJsonArray.length(); i++) {
						JSONObject obj = retCtnJsonArray.getJSONObject(i);
						list.add(JSONParseUtil.reflectObject(SafetyClass.class, obj));
					}
					JSONArray retCtnJsonArray1 = new JSONArray(sc.getInfoList1());
					List<Object> list1 = new ArrayList<Object>(retCtnJsonArray1.length());
					for (int i = 0; i < retCtnJsonArray1.length(); i++) {
						JSONObject obj = retCtnJsonArray1.getJSONObject(i);
						list1.add(JSONParseUtil.reflectObject(SafetyClass.class, obj));
					}
					JSONArray retCtnJsonArray2 = new JSONArray(sc.getInfoList2());
					List<Object> list2 = new ArrayList<Object>(retCtnJsonArray2.length());
					for (int i = 0; i < retCtnJsonArray2.length(); i++) {
						JSONObject obj = retCtnJsonArray2.getJSONObject(i);
						list2.add(JSONParseUtil.reflectObject(SafetyClass.class, obj));
					}
					if (adapter_list1.getList().contains(null)) {
						adapter_list1.getList().remove(null);
					}
					adapter_list1.getList().addAll(list);
					adapter_list1.setHaveMore(false);
					adapter_list1.getList().add(null);
					adapter_list1.notifyDataSetChanged();
					
					if (adapter_list2.getList().contains(null)) {
						adapter_list2.getList().remove(null);
					}
					adapter_list2.getList().addAll(list1);
					adapter_list2.setHaveMore(false);
					adapter_list2.getList().add(null);
					adapter_list2.notifyDataSetChanged();
					
					if (adapter_list3.getList().contains(null)) {
						adapter_list3.getList().remove(null);
					}
					adapter_list3.getList().addAll(list2);
					adapter_list3.setHaveMore(false);
					adapter_list3.getList().add(null);
					adapter_list3.notifyDataSetChanged();
					
				} catch (JSONException e) {
					e.printStackTrace();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				// Any other reply shows its MSG text, and the final block below closes the pending
				// pull as failed.
				Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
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
			page.setPageNo(page.getPageNo() - 1);
			pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.FAIL);
		}
	}
	
}
