/*
 * Logs SDK messages: to logcat at debug level when isDebug is set, and, once setLogCache has
 * supplied a file helper, as timestamped lines appended through it to one log file per process.
 */
package unnamed;

import android.util.Log;

import com.pelnovik.hezisdk.utils.HzSDKFileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * SDK日志：调试模式下打到 logcat；每一行都写进本进程的缓存log文件，下次创建请求对象时上传
 */
public class SdkLogger {
    /** 调试模式：打印日志，请求带 debug=1 */
    public static boolean isDebug = false;

    private static HzSDKFileUtils logCache;
    private static String logFileName;

    public static synchronized void setLogCache(HzSDKFileUtils fileUtils) {
        logCache = fileUtils;
    }

    public static synchronized void log(String tag, String msg) {
        if (isDebug) {
            // Concatenating with "" turns a null msg into the text "null" instead of passing null
            // on.
            Log.d(tag, "" + msg);
        }
        if (logCache != null) {
            // The name is fixed on the first write after a cache is set, so every later line of
            // the process goes to that same file.
            if (logFileName == null) {
                // 文件名就是创建时间（毫秒），上传时据此得出 created_at
                logFileName = System.currentTimeMillis() + ".log";
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            logCache.appendLog(logFileName, time + " " + tag + " " + msg);
        }
    }
}
