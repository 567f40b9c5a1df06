// Stand-in for the LuckyDog SDK's server (not reachable here): the state it answers from, starting
// from a small sample of server data. A host or a test may change it.
package lib.sdk.luckydog.api;

import java.util.HashMap;
import java.util.Map;

public final class LuckyDogServer {

    private static LuckyDogServer sServer;

    /** The user's info, as the server sends it. */
    public String userInfo = "[{\"user_id\":\"10086\",\"points\":1250,\"cash\":\"0.35\"}]";
    public int midValue = 42;
    /** Launch params handed to the SDK's pages; null when there are none. */
    public String launchParams = "{\"entrance\":\"mahjong\"}";
    /** Scene id to whether its possibility can show; a scene not listed fails its look-up. */
    public final Map<Integer, Boolean> scenes = new HashMap<>();

    private LuckyDogServer() {
        scenes.put(1, true);
        scenes.put(2, false);
    }

    public static synchronized LuckyDogServer get() {
        if (sServer == null) sServer = new LuckyDogServer();
        return sServer;
    }
}
