// Stand-in for the app framework's log helper (not served by any registry).
package stark.common.basic.utils;

import android.util.Log;

public final class LogUtil {
    public static void e(Object... msgs) {
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            sb.append(msg);
        }
        Log.e("LogUtil", sb.toString());
    }
}
