package com.dalvebex.sdk.request;

/**
 * 网络数据请求 请求类型 
 */
public enum RequestMethod {
	/**
	 *  http get请求方式
	 */
	GET,
	/**
	 *  http post请求方式
	 */
	POST,
}
