package com.dalvebex.sdk.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器返回的统一格式: STATUS, MSG, CONTENT, ALLCOUNT.
 * DataRequest 用 JSONParseUtil.reflectObject 填充这四个字段, CONTENT 是对象或数组的JSON文本, 或字符串本身.
 * 界面再用 new RegistData(raw, 列表类, 对象类) 取出 CONTENT 中的数据.
 */
public class RegistData {

	private String STATUS;

	private String MSG;

	private String CONTENT;

	private String ALLCOUNT;

	/** CONTENT 是数组时的数据, 否则为 null */
	private List<Object> dataList;

	/** CONTENT 是对象时的数据, 否则为 null */
	private Object retCtnJsonObj;

	public RegistData() {
	}

	/**
	 * 复制 raw 的返回值并解析 CONTENT, 不修改 raw.
	 * @param raw 服务器返回的数据
	 * @param listCls CONTENT 为数组时每一项的类, 可为 null
	 * @param objCls CONTENT 为对象时的类, 可为 null
	 */
	@SuppressWarnings("rawtypes")
	public RegistData(RegistData raw, Class listCls, Class objCls) {
		this.STATUS = raw.STATUS;
		this.MSG = raw.MSG;
		this.CONTENT = raw.CONTENT;
		this.ALLCOUNT = raw.ALLCOUNT;
		if (CONTENT == null) {
			return;
		}
		String text = CONTENT.trim();
		Object content;
		try {
			content = new JSONTokener(text).nextValue();
		} catch (JSONException e) {
			return; // 普通字符串
		}
		try {
			// 数组 CONTENT 是列表; 对象 CONTENT 可在 dataList 键下另带列表 (交管新闻: 头条对象和新闻列表)
			JSONArray array = content instanceof JSONArray ? (JSONArray) content
					: content instanceof JSONObject ? ((JSONObject) content).optJSONArray("dataList") : null;
			if (array != null) {
				dataList = new ArrayList<Object>(array.length());
				for (int i = 0; i < array.length(); i++) {
					Object item = array.get(i);
					if (listCls != null && item instanceof JSONObject) {
						dataList.add(JSONParseUtil.reflectObject(listCls, (JSONObject) item));
					} else {
						dataList.add(item);
					}
				}
			}
			if (content instanceof JSONObject) {
				retCtnJsonObj = objCls != null ? JSONParseUtil.reflectObject(objCls,
						(JSONObject) content) : content;
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public String getSTATUS() {
		return STATUS;
	}

	public String getMSG() {
		return MSG;
	}

	/**
	 * CONTENT 的文本, 没有时为 ""
	 */
	public Object getCONTENT() {
		return CONTENT == null ? "" : CONTENT;
	}

	public String getALLCOUNT() {
		return ALLCOUNT;
	}

	public List<Object> getDataList() {
		return dataList;
	}

	public Object getRetCtnJsonObj() {
		return retCtnJsonObj;
	}
}
