package app.kit.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ContextUtils {

    /**
     * The context that receivers register on: the given one when self is true, else its
     * application context, which outlives any activity.
     */
    public static Context getReceiverManager(Context context, boolean self) {
        return self ? context : context.getApplicationContext();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
