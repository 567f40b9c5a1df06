// Stand-in for Google Mobile Ads (an ad service, not rebuilt): a response's reporting info.
package com.google.android.gms.internal.ads;

public class zzarh {
    /** Whether the load is to be reported. */
    public boolean zzdpy;
    /** The URL to ping. */
    public String zzdpz = "";
}
