// Stand-in for the game's reward ad (an ad service, not rebuilt): no ad is loaded until a host or a
// test marks one as loaded.
package lib.ads.reward;

public class RewardAd {

    private static RewardAd sInstance;

    private boolean mLoaded;

    public static synchronized RewardAd getRewardAdInstance() {
        if (sInstance == null) sInstance = new RewardAd();
        return sInstance;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void setLoaded(boolean loaded) {
        mLoaded = loaded;
    }
}
