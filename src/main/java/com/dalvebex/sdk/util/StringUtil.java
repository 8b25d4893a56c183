/*
 * Small string checks for form input.
 */
package com.dalvebex.sdk.util;

import java.util.regex.Pattern;

/**
 * 字符串工具
 *
 */
public class StringUtil {

	private static final Pattern EMAIL = Pattern
			.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	private StringUtil() {
	}

	/**
	 * null 或 "" 为空
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 是否是邮箱地址
	 */
	public static boolean isEmail(String str) {
		// A null argument throws, unlike isEmpty. The domain needs at least one dot, and its last
		// part must have two or more letters.
		return EMAIL.matcher(str).matches();
	}
}
