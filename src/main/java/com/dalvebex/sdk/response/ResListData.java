/*
 * Pairs the total count of a list reply with the items of the current page; both are set only at
 * construction.
 */
package com.dalvebex.sdk.response;

import java.util.List;

/**
 * 列表请求的结果: 总数和当前页的数据
 *
 */
public class ResListData {

	private int total;

	private List<Object> list;

	public ResListData(int total, List<Object> list) {
		this.total = total;
		this.list = list;
	}

	public int getTotal() {
		return total;
	}

	public List<Object> getList() {
		return list;
	}
}
