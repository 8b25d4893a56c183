package unnamed;

import android.content.Context;

import com.pelnovik.hezisdk.HzSDK;
import com.pelnovik.hezisdk.httpClient.HzSDKHttpRequest;

import java.util.HashMap;

/**
 * SDK事件统计：事件在后台线程上报到 ApiUrls.eventPath（同样受有效期检查约束）
 */
public class AnalyticsTracker {
    private static AnalyticsTracker instance;
    private Context context;

    private AnalyticsTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker(context);
        }
        return instance;
    }

    public void trackEvent(final String event, final String label, final String value) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HzSDKHttpRequest request = HzSDK.getInstance().getHttpRequest(context);
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("key", AppConfig.appKey + "");
                params.put("event", event);
                params.put("label", label);
                params.put("value", value);
                String result = request.postRequest(ApiUrls.baseUrl + ApiUrls.eventPath, request.buildQuery(params, true));
                SdkLogger.log("HdhzSDK event result==>", event + " " + result);
            }
        }).start();
    }
}
