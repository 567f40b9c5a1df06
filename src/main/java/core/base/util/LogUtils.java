/*
 * Joins any number of parts with no separator and logs the result at debug level.
 */
package core.base.util;

import android.util.Log;

public class LogUtils {

    public static void debug(String tag, Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) builder.append(part);
        Log.d(tag, builder.toString());
    }
}
