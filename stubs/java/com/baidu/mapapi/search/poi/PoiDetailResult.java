// Replacement for the Baidu map SDK's POI search: the result of a place detail search (none is made here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
