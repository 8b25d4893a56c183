// Stand-in for the Baidu map SDK's search (POI search replacement and route search stand-in): the outcome
// shared by all search results.
package com.baidu.mapapi.search.core;

public class SearchResult {

	public enum ERRORNO {
		NO_ERROR,
		RESULT_NOT_FOUND
	}

	public ERRORNO error;
}
