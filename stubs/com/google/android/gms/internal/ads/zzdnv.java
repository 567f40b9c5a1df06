// Stand-in for Google Mobile Ads (an ad service, not rebuilt): an ad response.
package com.google.android.gms.internal.ads;

public class zzdnv {
    /** The response's reporting info, or null when it has none. */
    public zzarh zzhef;
}
