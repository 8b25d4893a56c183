/*
 * Runs one HTTP call to the configured server off the calling thread and reports the outcome to a
 * Handler as a Message. The constructor fills the shared ServerPath fields from string resources
 * the first time and builds the base URL; run picks GET or POST through HttpRequestUtil and passes
 * the ResponseResult to parseRespData. That method maps the result to a MessageType code plus,
 * depending on ResultDataMethod, a parsed list, object or string, then sends it. Any exception on
 * the way is reported as REQ_SERVER_ERROR instead.
 */
package com.dalvebex.sdk.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dalvebex.business.R;
import com.dalvebex.sdk.constant.Constant;
import com.dalvebex.sdk.constant.ServerPath;
import com.dalvebex.sdk.response.ResListData;
import com.dalvebex.sdk.response.ResResultType;
import com.dalvebex.sdk.response.ResponseResult;
import com.dalvebex.sdk.util.HttpRequestUtil;
import com.dalvebex.sdk.util.JSONParseUtil;
import com.dalvebex.sdk.util.StringUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络数据请求
 *
 */
public class DataRequest implements Runnable {

	private static final String HTTP = "http://";

	private Handler handler;

	private Context context;

	private Class<Object> cls;

	private ResultDataMethod resultDataMethod;

	private String methodName;

	private String nameSpace;

	private Map<String, String> paramsMap;

	private RequestMethod requestMethod;
	
	/**
	 * 0 means idle and 1 means this object's run is in progress; each instance has its own flag.
	 */
	private Integer excutflag = 0;

	private String requestServerPath;

	public DataRequest(Context context, Handler handler,
			ResultDataMethod resultDataMethod, 
			String nameSpace,String methodName, Map<String, String> paramsMap,
			RequestMethod requestMethod, Class<Object> cls) {
		this.context = context;
		this.handler = handler;
		this.resultDataMethod = resultDataMethod;
		this.methodName = methodName;
		this.nameSpace = nameSpace;
		this.paramsMap = paramsMap;
		this.requestMethod = requestMethod;
		this.cls = cls;
		
		// Resources are read only while serverIP is empty, so the values found first are kept for
		// the rest of the process.
		if(StringUtil.isEmpty(ServerPath.serverIP)){
			ServerPath.serverIP = this.context.getString(Constant.SERVER_IP);
			ServerPath.serverPort = this.context.getString(Constant.SERVER_PORT);
			ServerPath.serverContext = this.context.getString(Constant.SERVER_CONTEXT);
		}
		
		requestServerPath = HTTP+ServerPath.serverIP+":"+ServerPath.serverPort+ServerPath.serverContext;
		if(StringUtil.isEmpty(ServerPath.serverUrl)){
			ServerPath.serverUrl = requestServerPath;
		}
	}

	@Override
    public void run() {
		if (excutflag != 1) { // 保证同时只执行一个线程
			excutflag = 1;
			ResponseResult response;
			// Anything but GET, including a null requestMethod, is sent as POST.
			if (RequestMethod.GET.equals(requestMethod)) {
				try {
					response = HttpRequestUtil.getRequestData(paramsMap,
							requestServerPath + nameSpace+"/"+methodName);
					parseRespData(response);
					excutflag = 0;
				} catch (Exception e) {
					excutflag = 0;
					requestException(e);
				}
			} else {
				try {
					response = HttpRequestUtil.postRequestData(paramsMap,
							requestServerPath + nameSpace+"/"+methodName);
					parseRespData(response);
					excutflag = 0;
				} catch (Exception e) {
					excutflag = 0;
					requestException(e);
				}
			}
		}
    }

	private void requestException(Exception e){
		Message msg = new Message();
		msg.what = MessageType.REQ_SERVER_ERROR;
		msg.obj = context.getString(R.string.request_server_error_msg);
		handler.sendMessage(msg);
		if(e.getMessage() == null){
			e.printStackTrace();
		}
	}

	/**
	 * 用户未登录状态下 回馈消息
	 * @param msg
	 */
	private void requestUnLogin(Message msg){
		// Reported as REQ_SUCCESS, so handlers must check obj for USER_UN_LOGIN before treating it
		// as data.
		msg.what = MessageType.REQ_SUCCESS;
		msg.obj = Constant.USER_UN_LOGIN;
	}
	
	/**
	 * 请求结果的响应消息解析
	 * @param response
	 * @throws Exception
	 */
	public void parseRespData(ResponseResult response) throws Exception{
		Message msg = new Message();
		// A null response still sends a Message whose what is 0, a code no MessageType constant
		// uses.
		if(response != null){
			if(response.getResResultType().equals(ResResultType.SUCCESS)){ // 请求成功
				if(response.getData().equals(Constant.USER_UN_LOGIN)){ // 用户未登陆,返回信息到界面处理
					requestUnLogin(msg);
				}else{
					// A null resultDataMethod makes this switch throw, which run reports as
					// REQ_SERVER_ERROR.
					switch (resultDataMethod) {
					case LIST:
						this.parseList(response.getData(),msg);
						break;
					case OBJECT:
						this.parseObject(response.getData(),msg);
						break;
					case STRING:
						this.parseString(response.getData(),msg);
						break;
					default:
						break;
					}
				}
			}else{ //捕获超时异常
				// Failure text containing "timed out" is passed to the handler as is; any other
				// failure gets the generic localized message.
				if(response.getData().contains("timed out")){
					msg.what = MessageType.REQ_CONNTECT_FAIL;
					msg.obj = response.getData();
				}else {
					msg.what = MessageType.REQ_FAILED;
					msg.obj = context.getString(R.string.request_server_error_msg);
				}
			}
		}
		handler.sendMessage(msg);
	}
	
	/**
	 * 解析列表
	 * @param respData
	 * @throws Exception
	 */
	private void parseList(String respData,Message msg) throws Exception{
		JSONObject jsonObject = new JSONObject(respData);
		List<Object> list = JSONParseUtil.getDatas(cls,jsonObject);
		// An empty list is REQ_NODATA; otherwise the list is wrapped with the total count read
		// from the same JSON.
		if(list.size()>0){
			msg.what = MessageType.REQ_SUCCESS;
			msg.obj = new ResListData(JSONParseUtil.getTotal(jsonObject),list);
		}else{
			msg.what = MessageType.REQ_NODATA;
		}
	}

	/**
	 * 解析对象
	 * @param respData
	 * @throws Exception
	 */
	private void parseObject(String respData,Message msg) throws Exception{
		if(StringUtil.isEmpty(respData)){
			msg.what = MessageType.REQ_NODATA;
		}else{
			JSONObject jsonObject = new JSONObject(respData);
			Object jsonObj = JSONParseUtil.reflectObject(cls,jsonObject);
			if(jsonObj != null){
				msg.what = MessageType.REQ_SUCCESS;
				msg.obj = jsonObj;
			}else{
				msg.what = MessageType.REQ_NODATA;
			}
		}
	}
	/**
	 * 解析字符串
	 * @param respData
	 * @throws Exception
	 */
	private void parseString(String respData,Message msg) throws Exception{
		// Drops the first and last character, so a quoted "abc" becomes abc; input shorter than
		// two characters throws and is reported as a server error.
		String strData = respData.substring(1);
		msg.what = MessageType.REQ_SUCCESS;
		msg.obj = strData.substring(0,strData.length()-1);
	}
}
