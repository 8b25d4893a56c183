package com.dalvebex.sdk.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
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
	 * 按键名给同名字段赋值. String字段得到值的文本(数组和对象是JSON文本, null是"null"),
	 * int字段得到整数; 没有同名字段的键忽略
	 */
	@SuppressWarnings("rawtypes")
	public static Object reflectObject(Class cls, JSONObject jsonObject) throws Exception {
		Object obj = cls.newInstance();
		Iterator<String> keys = jsonObject.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Field field = findField(cls, key);
			if (field == null) {
				continue;
			}
			Object value = jsonObject.get(key);
			Class type = field.getType();
			field.setAccessible(true);
			if (type == String.class) {
				field.set(obj, String.valueOf(value));
			} else if (type == int.class || type == Integer.class) {
				field.set(obj, jsonObject.getInt(key));
			} else if (type.isInstance(value)) {
				field.set(obj, value);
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

	@SuppressWarnings("rawtypes")
	private static Field findField(Class cls, String name) {
		for (Class c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				if (!Modifier.isStatic(field.getModifiers())) {
					return field;
				}
			} catch (NoSuchFieldException e) {
				// 父类中继续找
			}
		}
		return null;
	}
}
