// Stand-in for Google Mobile Ads (an ad service, not rebuilt): the ad-loaded callback.
package com.google.android.gms.internal.ads;

public interface zzbuy {
    void onAdLoaded();
}
