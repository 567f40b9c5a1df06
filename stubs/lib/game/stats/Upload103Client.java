// Stand-in for the statistics service (a server, not reachable here): it logs each 103 record
// under the tag "Upload103Client" instead of uploading it.
package lib.game.stats;

import android.util.Log;

public class Upload103Client {

    public static final String TAG = "Upload103Client";

    public static void report(String operationCode, String data, String entrance, String tab, String remark) {
        Log.i(TAG, "103 operation=" + operationCode + " data=" + data + " entrance=" + entrance
                + " tab=" + tab + " remark=" + remark);
    }
}
