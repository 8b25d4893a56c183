/*
 * Runs the SDK's event flow for a host app. trigger and onActivityResume first call init. On its
 * first run, init stores the application context, sets up log caching, reads the app name and the
 * appKey meta-data into AppConfig and records the key in ConfigStore; on every run it refreshes
 * the screen size. trigger then works on a background thread: it checks activation through the
 * single shared HzSDKHttpRequest and sends the event. If the reply names a page URL, it posts back
 * to the main thread to open that page in H5, unless the host listener declines.
 */
package com.pelnovik.hezisdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.httpClient.HzSDKHttpRequest;
import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.utils.HzSDKFileUtils;
import com.pelnovik.hezisdk.webview.H5;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import unnamed.AppConfig;
import unnamed.ConfigStore;
import unnamed.SdkLogger;

/**
 * SDK入口：trigger 先做有效期检查，通过后发送事件，服务器给出活动页时用 H5 打开
 */
public class HzSDK {
    /** 宿主带了 X5 内核时置为 true，活动页改用 X5 WebView */
    public static boolean useX5 = false;

    /** 宿主在 AndroidManifest 的 application 下以此名的 meta-data 提供 appKey */
    private static final String META_APP_KEY = "HZSDK_APPKEY";

    private static HzSDK instance;
    /**
     * Application context from the first init; a non-null value means the one-time setup has
     * already run.
     */
    private Context context;
    private HzSDKHttpRequest httpRequest;
    /**
     * Bound to the main looper, so openPage starts the activity on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HzSDK getInstance() {
        if (instance == null) {
            instance = new HzSDK();
        }
        return instance;
    }

    /**
     * 宿主页面回到前台时调用：SDK以此取得应用信息和屏幕尺寸，重复调用无副作用
     */
    public void onActivityResume(Activity activity) {
        init(activity);
    }

    /**
     * 在后台线程检查有效期，通过后发送 trigger；服务器返回活动页地址时打开活动页
     */
    public void trigger(final Activity activity, final HzSDKBean bean) {
        // Runs on the calling thread, so setup and screen size are done before the background work
        // starts.
        init(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HzSDKHttpRequest request = getHttpRequest(activity);
                if (!request.checkActivation(false)) {
                    SdkLogger.log("HdhzSDK trigger", "appkey 未通过有效期检查，不发送trigger");
                    return;
                }
                String result = request.sendTrigger(bean);
                // A null or empty reply means there is nothing to open.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    // A reply such as {"content":{"url":"..."}} yields the URL. A missing content
                    // object or url key gives "", and no page opens.
                    JSONObject content = new JSONObject(result).optJSONObject("content");
                    final String url = content == null ? "" : content.optString("url");
                    if (!TextUtils.isEmpty(url)) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                openPage(activity, bean, url);
                            }
                        });
                    }
                } catch (JSONException e) {
                    // Reply text that is not valid JSON is logged and dropped.
                    SdkLogger.log("HdhzSDK trigger", "trigger result error :" + e);
                }
            }
        }).start();
    }

    /**
     * 分享完成后在后台线程通知活动页给出的回调地址
     */
    public void requestShareCallBack(Context context, final String callBackUrl, final String deepLink) {
        if (TextUtils.isEmpty(callBackUrl)) {
            return;
        }
        // Only the application context is passed to the thread, so the request does not hold the
        // calling activity.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HzSDKHttpRequest request = getHttpRequest(appContext);
                HashMap<String, String> params = new HashMap<String, String>();
                // Appending "" turns a null key into the text "null" instead of throwing.
                params.put("key", AppConfig.appKey + "");
                params.put("share_url", deepLink);
                String result = request.postRequest(callBackUrl, request.buildQuery(params, true));
                SdkLogger.log("HdhzSDK share callback result==>", "" + result);
            }
        }).start();
    }

    /**
     * SDK 共用的请求对象；每创建一个都会上传一次缓存的log，所以只建一个
     */
    private synchronized HzSDKHttpRequest getHttpRequest(Context context) {
        if (httpRequest == null) {
            init(context);
            httpRequest = new HzSDKHttpRequest(context);
        }
        return httpRequest;
    }

    private void openPage(Activity activity, HzSDKBean bean, String url) {
        HzSDKListener listener = bean.getHzSDKListener();
        // With a listener, the SDK opens the page only if it returns true; with no listener, the
        // page opens.
        if (listener != null && !listener.onWebViewOpen(activity, url)) {
            return;
        }
        AppConfig.titleBarBackground = bean.getHzBarBackground();
        // H5 在 onCreate 里读 listener，必须在启动前设置
        H5.listener = listener;
        Intent intent = new Intent(activity, H5.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    private synchronized void init(Context ctx) {
        if (context == null) {
            // The application context is stored, not the activity, so the singleton holds no
            // screen.
            context = ctx.getApplicationContext();
            SdkLogger.setLogCache(new HzSDKFileUtils(context));
            PackageManager pm = context.getPackageManager();
            AppConfig.appName = context.getApplicationInfo().loadLabel(pm).toString();
            String appKey = "";
            try {
                ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                // A missing entry, or a value that is not a string, leaves the key as "".
                if (metaData != null && metaData.getString(META_APP_KEY) != null) {
                    appKey = metaData.getString(META_APP_KEY);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            AppConfig.appKey = appKey;
            // 保证配置表里有这一行，有效期检查的结果才能存下来
            ConfigStore.getInstance(context).saveAppKey(appKey);
        }
        // This is outside the one-time block, so a rotation or size change is picked up on the
        // next resume.
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        AppConfig.screenWidth = dm.widthPixels;
        AppConfig.screenHeight = dm.heightPixels;
    }
}
