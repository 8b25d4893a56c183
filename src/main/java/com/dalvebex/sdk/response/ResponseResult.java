/*
 * Outcome of one HTTP call: whether it counted as success, plus the response text or the error
 * message.
 */
package com.dalvebex.sdk.response;

/**
 * 一次请求的结果: 类型和响应的文本
 *
 */
public class ResponseResult {

	private ResResultType resResultType;

	private String data;

	public ResponseResult(ResResultType resResultType, String data) {
		this.resResultType = resResultType;
		this.data = data;
	}

	public ResResultType getResResultType() {
		return resResultType;
	}

	public String getData() {
		return data;
	}
}
