// Stand-in for the LuckyDog SDK (not served by any registry): it answers from LuckyDogServer and
// starts the SDK's pages through LuckyDogService.
package lib.sdk.luckydog.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class LuckyDogSdk {

    public static final String TAG = "LuckyDogSdk";

    private static LuckyDogSdk sInstance;

    private final Context mContext;
    private boolean mSdkReady;

    private LuckyDogSdk(Context context) {
        mContext = context;
    }

    public static synchronized LuckyDogSdk getInstance(Context context) {
        if (sInstance == null) sInstance = new LuckyDogSdk(context.getApplicationContext());
        return sInstance;
    }

    public boolean isSdkReady() {
        return mSdkReady;
    }

    public void setup() {
        mSdkReady = true;
        Log.i(TAG, "setup");
    }

    public String getLaunchParams() {
        return LuckyDogServer.get().launchParams;
    }

    public Context getContext() {
        return mContext;
    }

    public void startService(Intent intent) {
        mContext.startService(intent);
    }

    public Possibility getPossibilitySync(int scene) {
        Boolean canShow = LuckyDogServer.get().scenes.get(scene);
        if (canShow == null) throw new IllegalStateException("No possibility for scene " + scene);
        return new Possibility(scene, canShow);
    }

    public void show(Possibility possibility) {
        Log.i(TAG, "show scene " + possibility.scene);
    }
}
