/*
 * Shared constants: Chinese dialog labels and messages, status keywords matched against server
 * response text, and resource IDs for the server address parts.
 */
package com.dalvebex.sdk.constant;

import com.dalvebex.business.R;

public class Constant {
	
	public static final String SURE = "确定";
	
	public static final String EXIT_SYS = "退出";
	
	public static final String RELOGIN = "重新登录";
	
	public static final String DIALOG_CLOSE = "关闭";
		
	/**
	 * These hold string resource IDs, not text; DataRequest resolves them through
	 * Context.getString.
	 */
	public static final int SERVER_IP = R.string.server_IP;
	
	public static final int SERVER_PORT = R.string.server_port;
	
	public static final int SERVER_CONTEXT = R.string.server_context;
	
	public static final String LOGIN_SUCCESS = "loginSuccess";
	
	public static final String USER_NO_EXIST = "userNoExist";
	
	public static final String PSW_NO_RIGNT = "pswNoRight";
	
	public static final String DIALOG_PROMPT = "系统提示";
	
	public static final String USER_NO_LOGIN_MSG = "用户名密码错误！";
	
	public static final String USER_UN_LOGIN_MSG = "你登录的用户信息已过期，请重新登录或者退出系统！";
	
	/**
	 * DataRequest compares the response data against this exact value to detect an expired login.
	 */
	public static final String USER_UN_LOGIN = "unLogin";
	
	public static final String NO_USER_LOGIIN = "user_login_no_exist";
	
	public static final String USER_LOGIN_LIMIT_EXPIRE = "user_login_limit_expire";
	
	public static final String USER_REGISTING = "user_registing";
	
	public static final String USER_REGIST_NOTPASS = "user_regist_unpass";

	
}
