/*
 * Sends the SDK's requests to the server as form-encoded POSTs: trigger events, banner lookups,
 * activation checks and cached-log uploads. Most calls build a parameter map, and buildQuery adds
 * fixed device and app fields, joins them as key=value pairs and encrypts the result. postRequest
 * then posts that as "data=<encoded>" over HTTPS or plain HTTP and returns the body of a 200
 * response, or null. Static state is shared across instances: deviceId is generated once, and
 * activationChecked turns true after the first parsed activation response. From then on, every
 * postRequest first calls checkActivation(true) and returns null if the account is inactive.
 * Constructing an instance also starts uploading any cached logs on a background thread.
 */
package com.pelnovik.hezisdk.httpClient;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.utils.HzSDKFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.AppConfig;
import unnamed.ConfigStore;
import unnamed.Encryptor;
import unnamed.SdkLogger;
import unnamed.SdkUtils;

public class HzSDKHttpRequest {
    /**
     * 6000 ms to connect.
     */
    private final int connectTimeout = 3 * 2000;
    /**
     * 20000 ms to read the response.
     */
    private final int readTimeout = 10 * 2000;
    private HzSDKFileUtils fileUtils;
    private Context context;
    /**
     * Static, so all instances share one id; it is generated only while empty and is sent as
     * device_id by buildQuery.
     */
    public static  String deviceId;
    /**
     * Stays false until checkActivation has parsed a server reply; once true, postRequest checks
     * activation before every request.
     */
    private static AtomicBoolean activationChecked = new AtomicBoolean(false);
    public HzSDKHttpRequest(Context context){

        // fileUtils must exist before uploadCachedLogs runs, since that method reads the cached
        // logs through it.
        this.context = context.getApplicationContext();
        fileUtils = new HzSDKFileUtils(this.context);
        uploadCachedLogs(); //先把缓存的log传出来
        if(TextUtils.isEmpty(deviceId)){
            deviceId = SdkUtils.generateDeviceId();
        }
    }

    /**
     * 发送trigger
     */
    public String sendTrigger(HzSDKBean bean) {

        // Stays null when event or username is empty; otherwise holds the server body, null for a
        // non-200 reply, or "" if an exception reaches this method.
        String result = null;
        if (TextUtils.isEmpty(bean.getEvent())) {
            SdkLogger.log("hdhzSdk", "event value is null!");
        }else if (TextUtils.isEmpty(bean.getUserName())){
            SdkLogger.log("hdhzSdk", "username value is null!");
        }else {
            HashMap<String, String> params = buildRequestMap(bean);
            String data = buildQuery(params, true);

            try {

                    SdkLogger.log("request URL=", ApiUrls.baseUrl + ApiUrls.triggerPath);
                    result = postRequest(ApiUrls.baseUrl + ApiUrls.triggerPath, data);

                SdkLogger.log("HdhzSDK trigger result==>", "" + result);
            } catch (Exception e) {
                result = "";
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 构造请求的map数据
     */
    private HashMap<String,String> buildRequestMap(HzSDKBean bean){

        HashMap<String, String> params = new HashMap<>();
        // The app key is loaded once from the stored config and cached in the static
        // AppConfig.appKey for later calls.
        if(TextUtils.isEmpty(AppConfig.appKey)){
            Map<String, String> map = ConfigStore.getInstance(context).queryConfig(null,null
            );
            if(map!=null){
                AppConfig.appKey = map.get("appKey");
            }
        }
        params.put("key", AppConfig.appKey);
        if (!TextUtils.isEmpty(bean.getPositionKey())) {
            params.put("position_key", bean.getPositionKey());
        }
        if (!TextUtils.isEmpty(bean.getEvent())) {
            params.put("event", bean.getEvent());
        }
        // Concatenating with "" turns a null username or mobile into the text "null" rather than
        // leaving the key out.
        params.put("username", bean.getUserName() + "");
        params.put("mobile", bean.getMobile() + "");
        if (!TextUtils.isEmpty(bean.getProvince())) {
            params.put("province", bean.getProvince());
        }
        if (!TextUtils.isEmpty(bean.getCity())) {
            params.put("city", bean.getCity());
        }
        if (!TextUtils.isEmpty(bean.getSex())) {
            params.put("sex", bean.getSex());
        }
        if (!TextUtils.isEmpty(bean.getPrice())) {
            params.put("price", bean.getPrice());
        }

        if (bean.getReserveParams() != null && bean.getReserveParams().size() > 0) {
            // Added after the fixed fields, so a reserve param with the same name, such as
            // "event", replaces the value set above.
            params.putAll(bean.getReserveParams());
        }
        return params;
    }


    /**
     * request banner
     */
    public String  requestBanner(String url, HzSDKBean bean) {
        String result = null;

        // The url argument only decides whether the call is made; the request itself always goes
        // to ApiUrls.baseUrl + bannerPath.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(bean.getPositionKey())) {
            HashMap<String, String> params = buildRequestMap(bean);
            try {
                SdkLogger.log("request URL=", ApiUrls.baseUrl + ApiUrls.bannerPath);
                String data = buildQuery(params, true);
                result = postRequest(ApiUrls.baseUrl + ApiUrls.bannerPath, data);

          SdkLogger.log("HdhzSDK banner result==>", "" + result);
            } catch (Exception e) {
                SdkLogger.log("HdhzSDK_request", "request error :" + e);

            }
        } else {
            SdkLogger.log("HdhzSDK_result", "ERROR:key value or positionkey is null");
        }
        return result;
    }

    /**
     * 检查账号是否在有效期内
     */
    public boolean checkActivation(boolean onLocal) {
        //首先在本地根据appKey查询是否存在
        boolean isActive = false;
        String active = null;
        String expire_time = null;
        // With no cached key, the first stored config supplies the key and the local active state
        // regardless of onLocal; the local values are still used only when onLocal is true.
        if(TextUtils.isEmpty(AppConfig.appKey)){
            Map<String,String> map=ConfigStore.getInstance(context).queryConfig(null,null);
            if(map!=null){
                AppConfig.appKey = map.get("appKey");
                active=map.get("active");
                expire_time=map.get("expire_time");
            }
        } else{
            if(onLocal){
                Map<String,String> map =   ConfigStore.getInstance(context).queryConfig("appKey", AppConfig.appKey);
                if(map != null){
                    active=map.get("active");
                    expire_time=map.get("expire_time");
                }
            }
        }

        //本地有开关数据
        if (!TextUtils.isEmpty(active) && !TextUtils.isEmpty(expire_time) && onLocal) {

            // Local path: the stored value "0" means active and any other value means inactive;
            // expire_time is only checked for presence.
            if (active.equals("0")) {
                isActive = true;
            } else {
                SdkLogger.log("checkApp result", "appkey 已经失效,请检查账号是否过期");
                isActive = false;
            }

        } else {


            // The server path runs when onLocal is false or when either local value is missing.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("key", "" + AppConfig.appKey);
            String mUrl = ApiUrls.baseUrl + ApiUrls.checkAppPath;
            String data = buildQuery(params, true);
                String response= postRequest(mUrl, data);
                if (!TextUtils.isEmpty(response)) {
                    try {
                     JSONObject	re = new JSONObject(response);
                     JSONObject content = re.optJSONObject("content");
                     // Set as soon as the reply parses as JSON, even when it has no "content"
                     // object.
                     activationChecked.set(true);
                        if (content != null) {
                           // A missing "active" field defaults to "0"; only "1" marks the key
                           // inactive, and any other value counts as active.
                           String localActive= content.optString("active","0");
                            if(localActive.equals("1")){
                                SdkLogger.log("checkApp result", "appkey 已经失效,请检查账号是否过期");
                                isActive = false;
                            }else{
                                isActive = true;
                            }
                            // Stores the server state and the current time in millis, e.g. "active
                            // = 0,expire_time = <millis>", so the next onLocal check finds both
                            // values and skips the network.
                            ConfigStore.getInstance(context).updateConfig("APP_CONFIG", ("active" + " = " + localActive) + ("," + "expire_time" + " = " + ("" + System.currentTimeMillis())));

                        } else {

                            isActive = false;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        // An empty response or a JSON parse error leaves the result false.
        return isActive;

    }

    public String  postRequest(String mUrl,String data){
        // Before the first server activation reply this gate is skipped, so the activation request
        // itself is not blocked.
        if (activationChecked.get()) {
            boolean isAvailable = checkActivation(true);
            if (!isAvailable) {
                return null;
            }
        }
        String result = null;
        try {
            URL url = new URL(mUrl);

            //处理https
            if (mUrl.startsWith("https://")) {
                try {
                    SSLContext sc = SSLContext.getInstance("TLS");
                    // 使用系统默认的证书校验
                    sc.init(null, null, null);

                    HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                    conn.setConnectTimeout(connectTimeout);
                    conn.setReadTimeout(readTimeout);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setSSLSocketFactory(sc.getSocketFactory());

                    // buildQuery has already URL-encoded each value and usually encrypted the
                    // whole string; the payload is encoded once more here as the single form field
                    // "data".
                    String body = "data=" + SdkUtils.urlEncode(data);
                    conn.setRequestProperty("Connection", "keep-alive");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // The length counts body bytes in the default charset, while writeBytes writes
                    // one byte per char, so the two agree only for an ASCII body.
                    conn.setRequestProperty("Content-Length", String.valueOf(body.getBytes().length));
                    DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

                    dos.writeBytes(body);
                    dos.flush();
                    dos.close();

                    int status = conn.getResponseCode();
                    // Any status other than 200 leaves the result null without reading the error
                    // stream.
                    if (status == HttpURLConnection.HTTP_OK) {
                        result = readStream(conn.getInputStream());
                    }
                } catch (NoClassDefFoundError e2) {
                    e2.printStackTrace();
                    result = postToUrl(url, data);
                } catch (NoSuchAlgorithmException e3) {

                    e3.printStackTrace();

                    result = postToUrl(url, data);
                } catch (KeyManagementException e4) {
                    e4.printStackTrace();

                    result = postToUrl(url, data);
                }

            } else {
                result = postToUrl(url, data);
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }


    /**
     * Posts the same "data=" form as the HTTPS branch using the connection's default settings, and
     * lets exceptions propagate to postRequest.
     */
    private String postToUrl(URL url, String data) throws Exception {
        String result = null;
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        String body = "data=" + SdkUtils.urlEncode(data);
        conn.setRequestProperty("Connection", "keep-alive");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        conn.setRequestProperty("Content-Length", String.valueOf(body.getBytes().length));
        DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
        dos.writeBytes(body);
        dos.flush();
        dos.close();
        int code = conn.getResponseCode();
        if (code == HttpURLConnection.HTTP_OK) {
            result = readStream(conn.getInputStream());
        }

        return result;
    }

    /**
     * 上传本地的log
     */
    private void uploadCachedLogs(){
        // When offline, the logs stay cached and are tried again the next time an instance is
        // constructed.
        if(SdkUtils.isNetworkAvailable(context)){
            HashMap<String, String> cachedLog = fileUtils.getCachedLogs();
            if( !cachedLog.isEmpty()){
                final List<String> logs = new ArrayList<>();
                Iterator<String> iterator = cachedLog.keySet().iterator();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss");
                while(iterator.hasNext()) {
                    String file_path= iterator.next();
                    String content = cachedLog.get(file_path);

                    // Drops the directory and the last four characters, e.g. ".../123456.log"
                    // gives "123456"; a name that is not a number makes Long.valueOf throw out of
                    // the constructor.
                    String created = file_path.substring(file_path.lastIndexOf("/")+1,file_path.length() -4);

                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("key", AppConfig.appKey + "");
                    params.put("type", "android_sdk");
                    params.put("content", content + "");
                    // The file name is read as epoch millis and sent as local time in the form
                    // yyyy_MM_dd HH:mm:ss.
                    params.put("created_at",simpleDateFormat.format(Long.valueOf(created)));
                    logs.add(new JSONObject(params).toString());
                }

                //do upload task
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // List.toString gives "[{...}, {...}]"; this string skips buildQuery, so
                        // it is sent unencrypted and without the device fields.
                        String result = postRequest(ApiUrls.baseUrl + ApiUrls.logUploadPath, logs.toString());
                        if(!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject json = new JSONObject(result);
                                // Only an "error" of 0 counts as success; a missing field reads as
                                // -1 and keeps the logs.
                                if(json.optInt("error", -1) == 0) {
                                    String path = fileUtils.getLogDirPath();
                                    if(!TextUtils.isEmpty(path)) {
                                        File file = new File(path);
                                        // Deletes the whole log directory rather than only the
                                        // files read above.
                                        fileUtils.deleteFile(file); //删除已上传的log
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();

            }
        }
    }


    /**
     * 把hashmap 里面的值拼接成请求参数，可选加密
     */
    public String buildQuery(HashMap<String, String> dataMap, boolean isNeedEncrypt) {
        // Returns "" for a null map. It adds fields to the caller's map, so a map that is passed
        // in again keeps them.
        String data = "";
        StringBuffer sb = null;
        if (null != dataMap) {
            if(SdkLogger.isDebug){
                dataMap.put("debug", "1");
            }
            dataMap.put("app_name", "" + AppConfig.appName);
            dataMap.put("sdk_version",  "2.4.3");
            dataMap.put("device_id", deviceId + "");
            dataMap.put("width", AppConfig.screenWidth + "");
            dataMap.put("height", AppConfig.screenHeight + "");
            dataMap.put("os","android");
            dataMap.put("browser","default");
            dataMap.put("hardware",Build.MODEL);
            // The eight fixed fields are always added, so the loop runs at least once and sb is
            // non-null at toString.
            Set<String> keys = dataMap.keySet();
            // HashMap iteration order is unspecified, so the order of pairs in the query can vary
            // between runs.
            for (Iterator<String> it = keys.iterator(); it.hasNext(); ) {
                String key = it.next();
                String value = dataMap.get(key);
                // The first pair has no separator, e.g. {a=1, b=2} becomes "a=1&b=2" before
                // encryption.
                if (sb == null) {
                    sb = new StringBuffer();
                } else {
                    sb.append("&");
                }
                sb.append(key);
                sb.append("=");
                sb.append(SdkUtils.urlEncode(value));
            }

            data = sb.toString();
            if (isNeedEncrypt) {
                try {
                    // If encryption throws, the plain query string is returned instead.
                    data = Encryptor.getInstance().encrypt(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * 读取输入流
     */
    private String readStream(InputStream inputStream) {
        String result ;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, len);
            }
            // Decodes the bytes with the platform default charset.
            result = new String(baos.toByteArray());
        } catch (IOException e) {
            // A read error returns "", which callers treat as an empty response.
            result = "";
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
