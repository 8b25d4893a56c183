/*
 * Holds the SDK server base address and the path of each endpoint; all are non-final statics, so
 * they can be reassigned at runtime.
 */
package unnamed;

/**
 * SDK服务器地址和各接口路径
 */
public class ApiUrls {
    public static String baseUrl = "http://127.0.0.1:18765/hezi";
    public static String triggerPath = "/sdk/trigger";
    public static String bannerPath = "/sdk/banner";
    public static String checkAppPath = "/sdk/checkApp";
    public static String logUploadPath = "/sdk/log/upload";
}
