/*
 * Static helpers: a device id derived from build properties, UTF-8 URL encoding that maps null to
 * an empty string, a connectivity check, dp-to-pixel conversion and a background whose colour
 * changes while pressed.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

public class SdkUtils {

    /**
     * 由设备的 Build 信息得出的设备id，同一台设备上不变
     */
    public static String generateDeviceId() {
        String info = Build.BRAND + Build.DEVICE + Build.MODEL + Build.PRODUCT + Build.HARDWARE + Build.FINGERPRINT;
        // nameUUIDFromBytes gives a name-based (MD5) UUID, so the same concatenated build strings
        // always yield the same id; getBytes uses the platform default charset.
        return UUID.nameUUIDFromBytes(info.getBytes()).toString();
    }

    /**
     * UTF-8 URL编码，null 编码为空串
     */
    public static String urlEncode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dp2px(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values: 3 dp
        // at density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 按下时显示 pressedColor，平时显示 normalColor 的背景
     */
    public static StateListDrawable createSelector(String normalColor, String pressedColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor(pressedColor)));
        // The empty state set matches every state and a StateListDrawable uses the first matching
        // entry, so this default must come after the pressed entry; Color.parseColor throws
        // IllegalArgumentException on a colour it can't parse.
        drawable.addState(new int[]{}, new ColorDrawable(Color.parseColor(normalColor)));
        return drawable;
    }
}
