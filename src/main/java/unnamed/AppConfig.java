package unnamed;

/**
 * SDK运行时配置，由 HzSDK 从宿主应用和 trigger 参数填入
 */
public class AppConfig {
    public static String appKey;
    public static String appName;
    public static int screenWidth;
    public static int screenHeight;
    /** 活动页标题栏背景：资源id或ARGB颜色，0 表示用主题的 colorPrimary */
    public static int titleBarBackground;
    public static int backIconRes;
    public static int shareIconRes;
    public static int titleTextColor;
}
