package com.dalvebex.sdk.request;

/**
 * 定义请求返回的参数类型
 *
 */
public class MessageType {
	/**
	 * 请求成功
	 */
	public static final int REQ_SUCCESS = 1;
	/**
	 * 请求成功,但是没有数据
	 */
	public static final int REQ_NODATA = 2;
	
	/**
	 * 请求失败
	 */
	public static final int REQ_FAILED = 3;
	
	/**
	 * 请求时超时
	 */
	public static final int REQ_TIMEOUT = 4;
	
	/**
	 * 服务器异常
	 */
	public static final int REQ_SERVER_ERROR = 5;
	/**
	 * 解析异常
	 */
	public static final int REQ_PARSE_ERROR = 6;
	/**
	 * 链接超时
	 */
	public static final int REQ_CONNTECT_FAIL = 7;
}
