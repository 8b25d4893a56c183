/*
 * Records SDK events as log lines through SdkLogger.
 */
package unnamed;

import android.content.Context;

/**
 * SDK事件统计：事件记进SDK日志，随缓存的log一起上传
 */
public class AnalyticsTracker {
    private static AnalyticsTracker instance;

    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void trackEvent(String event, String label, String value) {
        // A null part appears in the line as the text null.
        SdkLogger.log("HdhzSDK event", event + " " + label + " " + value);
    }
}
