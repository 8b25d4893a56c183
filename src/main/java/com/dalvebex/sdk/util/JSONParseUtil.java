/*
 * Fills plain entity objects from JSON by reflection. reflectObject maps each key onto a String
 * field of the same name, and getDatas applies it to each element of the reply's CONTENT array.
 */
package com.dalvebex.sdk.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 把服务器返回的JSON反射到实体类
 *
 */
public class JSONParseUtil {

	private JSONParseUtil() {
	}

	/**
	 * 按键名给同名的String字段赋值: 值的文本(数组和对象是JSON文本, null是"null");
	 * 没有同名字段的键忽略
	 */
	@SuppressWarnings("rawtypes")
	public static Object reflectObject(Class cls, JSONObject jsonObject) throws Exception {
		// cls needs an accessible no-argument constructor; otherwise newInstance throws.
		Object obj = cls.newInstance();
		Iterator<String> keys = jsonObject.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Field field;
			try {
				// getDeclaredField sees only fields declared on cls itself, so keys that match
				// inherited fields are skipped.
				field = cls.getDeclaredField(key);
			} catch (NoSuchFieldException e) {
				continue;
			}
			// Fields of any other type keep their defaults, so a number or flag must be declared
			// as a String to be filled.
			if (field.getType() == String.class) {
				field.setAccessible(true);
				field.set(obj, String.valueOf(jsonObject.get(key)));
			}
		}
		return obj;
	}

	/**
	 * CONTENT 数组中的每一项反射为 cls, 没有数组时返回空列表
	 */
	@SuppressWarnings("rawtypes")
	public static List<Object> getDatas(Class cls, JSONObject jsonObject) throws Exception {
		List<Object> list = new ArrayList<Object>();
		JSONArray array = jsonObject.optJSONArray("CONTENT");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				list.add(reflectObject(cls, array.getJSONObject(i)));
			}
		}
		return list;
	}

	/**
	 * 总数 ALLCOUNT, 没有时为0
	 */
	public static int getTotal(JSONObject jsonObject) {
		return jsonObject.optInt("ALLCOUNT", 0);
	}
}
