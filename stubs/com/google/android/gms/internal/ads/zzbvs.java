// Stand-in for Google Mobile Ads (an ad service, not rebuilt): the ad's lifecycle callbacks.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface zzbvs {
    void zzca(Context context);

    void zzcb(Context context);

    void zzcc(Context context);
}
