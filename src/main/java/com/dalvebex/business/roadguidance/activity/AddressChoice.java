/*
 * Lets the user pick an address from Baidu POI search results and returns it to the calling
 * activity. Baidu location updates supply the current city and street. A change of street, or any
 * edit of the search field, runs a city search whose keyword is the typed text or, when the field
 * is empty, the current street. Results replace the adapter contents. Tapping a row finishes with
 * result code 1112, passing the row's name, address, latitude and longitude as extras.
 */
package com.dalvebex.business.roadguidance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.dalvebex.business.R;
import com.dalvebex.business.roadguidance.adapter.AddressChoiceAdapter;
import com.dalvebex.business.roadguidance.view.PoiInfoView;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.util.StringUtil;

import java.util.List;

public class AddressChoice extends ListActivity {
	private AddressChoiceAdapter adapter;
	private PoiSearch poiSearch;
	private EditText et_serch_content;
	private ListView listView;
	private LocationClient mLocationClient;
	private MyLocationListener mMyLocationListener;
	// 当前定位城市
	private String gpsCity;
	// 当前定位地址
	private String gpsAddress;
	/**
	 * Latest page of POIs from a successful search, which initlist copies into the adapter.
	 */
	private List<PoiInfo> listPoi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pat_address_choice);
		bindData();
		bindListener();
	}

	public void back_bt(View view) {// 返回按钮
		finish();
	}

	@Override
	protected void onDestroy() {
		// Both objects are created in bindData, so this expects bindData to have run. It stops
		// location updates and releases the POI search before the activity goes.
		mLocationClient.stop();
		poiSearch.destroy();
		super.onDestroy();
	}

	@Override
	protected void bindData() {
		mLocationClient = new LocationClient(getApplicationContext());
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);
		InitLocation();
		mLocationClient.start();
		et_serch_content = (EditText) findViewById(R.id.et_serch_content);
		// Typing stays disabled until the first result list reaches initlist, so the first search
		// comes from a location update and is keyed on the street.
		et_serch_content.setEnabled(false);
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
		listView = (ListView) findViewById(R.id.listview_address_choice);
		// Wraps each row so a tap returns the texts the adapter wrote into it: address, name, and
		// latitude and longitude in sito1 and sito2.
		adapter = new AddressChoiceAdapter(mContext, this) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PoiInfoView piv = (PoiInfoView) v.getTag();
						Intent intent = new Intent();
						intent.putExtra("address", piv.getPoiAddress().getText().toString());
						intent.putExtra("address1", piv.getPoiName().getText().toString());
						intent.putExtra("sito1", piv.getSito1().getText().toString());
						intent.putExtra("sito2", piv.getSito2().getText().toString());
						// The caller must check for result code 1112; the activity then closes
						// itself.
						setResult(1112, intent);
						finish();
					}
				});
				return view;
			}
		};
		listView.setAdapter(adapter);
	}

	private void InitLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 是否打开GPS
		option.setCoorType("bd09ll");// 设置坐标类型
		// With a 10000 ms span, the client reports a fix about every ten seconds until onDestroy
		// stops it.
		option.setScanSpan(10000);// 设置扫描间隔，单位是毫秒
		option.setAddrType("all");// 返回的定位结果包含地址信息
		option.setProdName("通过GPS定位我当前的位置");// 设置产品线名称
		option.setPriority(2);
		mLocationClient.setLocOption(option);
	}

	@Override
	protected void bindListener() {
		et_serch_content.addTextChangedListener(textWatcher);
	}

	/**
	 * 百度模糊搜索监听
	 */
	OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {

		@Override
		public void onGetPoiResult(PoiResult poiResult) {
			// A null result or RESULT_NOT_FOUND shows a toast and leaves the list unchanged. Any
			// other error code besides NO_ERROR is ignored without a message.
			if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
				Toast.makeText(AddressChoice.this, "未找到结果", Toast.LENGTH_LONG).show();
				return;
			}
			if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
				listPoi = poiResult.getAllPoi();
				initlist();
			}
		}

		@Override
		public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
			if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
				Toast.makeText(AddressChoice.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Replaces the adapter contents with listPoi, appends one null entry after the results, turns
	 * off haveMore and re-enables the search field. The list is cleared first, so only the latest
	 * page is shown.
	 */
	protected void initlist() {
		if (adapter.getList().contains(null)) {
			adapter.getList().remove(null);
		}
		adapter.getList().clear();
		adapter.setHaveMore(false);
		adapter.getList().addAll(listPoi);
		adapter.getList().add(null);
		adapter.notifyDataSetChanged();
		et_serch_content.setEnabled(true);
	}

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Every keystroke starts a new search from the first page (0).
			citySearch(0);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	protected void sendRequest() {
	}

	@Override
	protected void dataHandle(Object data) {
	}

	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Fixes without a city are ignored, so gpsCity keeps its last non-empty value.
			if (StringUtil.isEmpty(location.getCity())) {
				return;
			}
			gpsCity = location.getCity();
			// The search runs again only when the street differs from the last one. The first
			// update with a street always differs, because gpsAddress starts as null.
			if (!TextUtils.equals(location.getStreet(), gpsAddress)) {
				gpsAddress = location.getStreet();
				citySearch(0);
			}
		}
	}

	/**
	 * Builds a search within gpsCity; results arrive asynchronously in
	 * poiSearchListener.onGetPoiResult.
	 */
	private void citySearch(int page) {
		PoiCitySearchOption citySearchOption = new PoiCitySearchOption();
		citySearchOption.city(gpsCity);
		// For example, an empty field with gpsAddress set to a street searches for that street,
		// while typed text is searched for instead.
		if (StringUtil.isEmpty(et_serch_content.getText().toString())) {
			citySearchOption.keyword(gpsAddress);
		} else {
			citySearchOption.keyword(et_serch_content.getText().toString());
		}
		// Each request asks for 10 results of the given page, counted from 0.
		citySearchOption.pageCapacity(10);
		citySearchOption.pageNum(page);
		poiSearch.searchInCity(citySearchOption);
	}
}
