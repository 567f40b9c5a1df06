// Stand-in for Google Mobile Ads (an ad service, not rebuilt): the reporter. It logs, under the tag
// "zzarj", each URL it would ping and its detach; it sends nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

import java.util.List;

public class zzarj {

    public static final String TAG = "zzarj";

    public void zza(Context context, List<String> urls) {
        Log.i(TAG, "ping " + urls);
    }

    public void detach() {
        Log.i(TAG, "detach");
    }
}
