// Stand-in for the AB-config service (a server, not reachable here): it answers the config that it
// holds for an id and nothing for others, starting from a small sample of server data.
package lib.sdk.abtest;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AbTestApi {

    private static Map<String, String> sConfigs;

    private static synchronized Map<String, String> configs() {
        if (sConfigs == null) {
            sConfigs = new HashMap<>();
            sConfigs.put("842", "[{\"cfg_tb_id\":3,\"cfg_id\":18840,\"switch_norm\":\"1\"}]");
            sConfigs.put("983", "[{\"cfg_tb_id\":3,\"cfg_id\":21170,\"interstitial_level_1\":3,\"live_times\":8}]");
        }
        return sConfigs;
    }

    /** The config held for the id, or null when the service has none. */
    public static String getConfig(Context context, String id) {
        return configs().get(id);
    }

    public static void putConfig(String id, String config) {
        configs().put(id, config);
    }
}
