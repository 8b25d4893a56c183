package com.dalvebex.sdk.response;

/**
 * 请求结果类型
 *
 */
public enum ResResultType {
	/**
	 * 服务器返回 200
	 */
	SUCCESS,
	/**
	 * 其他状态码或超时, data 中是响应内容或异常信息
	 */
	FAIL
}
