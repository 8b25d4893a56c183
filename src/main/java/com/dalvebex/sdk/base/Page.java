/*
 * Tracks paging for a list request: the current 1-based page, a fixed page size and the server's
 * total. From these it tells whether another page exists and builds the request parameters.
 */
package com.dalvebex.sdk.base;

import java.util.HashMap;
import java.util.Map;

/**
 * 分页信息, 页码从1开始
 *
 */
public class Page {

	private int pageNo = 1;

	private int pageSize;

	private int totalCount;

	public Page(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * 是否还有下一页
	 */
	public boolean hasMore() {
		// Example: page 2 of size 10 with a total of 25 gives 20 < 25, so there is more; page 3
		// gives 30, so there is none. If totalCount is never set, the result is false.
		return pageNo * pageSize < totalCount;
	}

	/**
	 * 分页请求参数, 每次返回新的Map, 调用者可以继续put参数
	 */
	public Map<String, String> getPageParamsTo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNo", String.valueOf(pageNo));
		params.put("pageSize", String.valueOf(pageSize));
		return params;
	}
}
