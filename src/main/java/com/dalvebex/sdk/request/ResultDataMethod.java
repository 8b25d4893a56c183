package com.dalvebex.sdk.request;

/**
 * 请求处理成功后,需要返回的数据类型
 *
 */
public enum ResultDataMethod {
	
	/**
	 * 返回列表
	 */
	LIST,
	
	/**
	 * 返回对象
	 */
	OBJECT,
	
	
	/**
	 * 返回字符串
	 */
	STRING,
}
