// Stand-in for the Unity engine's player (not rebuilt here): it only logs what the app sends to Unity,
// one line per message under the tag "UnityPlayer", so that the host and the tests can read it.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static final String TAG = "UnityPlayer";

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i(TAG, gameObject + "." + method + "(" + arg + ")");
    }
}
