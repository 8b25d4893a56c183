// Replacement for the Baidu map SDK's POI search: searches the places of a POI data file (a JSON array of
// {name, address, city, lat, lng}; system property baidu.poi.file, default stubs/data/poi.json) for those in the
// asked city whose name or address contains the keyword, and hands one page of them to the listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
	private OnGetPoiSearchResultListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/** Starts the search; the result arrives later on the main thread. */
	public boolean searchInCity(final PoiCitySearchOption option) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(search(option));
				}
			}
		});
		return true;
	}

	private static PoiResult search(PoiCitySearchOption option) {
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (PoiInfo poi : loadPlaces()) {
			if (cityName(poi.city).equals(cityName(option.city))
					&& (poi.name.contains(option.keyword) || poi.address.contains(option.keyword))) {
				found.add(poi);
			}
		}
		int from = option.pageNum * option.pageCapacity;
		int to = Math.min(from + option.pageCapacity, found.size());
		if (from < 0 || from >= to) {
			return new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, new ArrayList<PoiInfo>());
		}
		return new PoiResult(SearchResult.ERRORNO.NO_ERROR, new ArrayList<PoiInfo>(found.subList(from, to)));
	}

	/** No more results are delivered. */
	public void destroy() {
		listener = null;
	}

	/** "郑州" and "郑州市" name the same city. */
	private static String cityName(String city) {
		return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
	}

	private static List<PoiInfo> loadPlaces() {
		File file = new File(System.getProperty("baidu.poi.file", "stubs/data/poi.json"));
		try {
			JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			List<PoiInfo> places = new ArrayList<PoiInfo>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				PoiInfo poi = new PoiInfo();
				poi.name = o.getString("name");
				poi.address = o.getString("address");
				poi.city = o.getString("city");
				poi.location = new LatLng(o.getDouble("lat"), o.getDouble("lng"));
				places.add(poi);
			}
			return places;
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("POI data file " + file.getAbsolutePath() + " unreadable", e);
		}
	}
}
