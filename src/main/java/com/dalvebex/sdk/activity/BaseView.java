package com.dalvebex.sdk.activity;

//标示数据状态的枚举
public class BaseView {
	/**
	 * Loading, retry needed, or idle.
	 */
	public enum ViewFlag {
		LOADING, //正在下载数据
		TRY, //需要重试
		NONE, //正常状态
	};
	//数据类型的枚举用来判断请求那些数据
	public enum ViewType {
		/**
		 * Chooses which area setViewType updates.
		 */
		BASE, LOAD_MORE, OPERATE_RESULT
	};
}
