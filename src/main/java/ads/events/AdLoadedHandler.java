/*
 * Reports a loaded ad: when the ad response carries an info object with its flag set, the reporter
 * gets the context and a list of at most one string taken from that info. The zzcc hook detaches
 * the reporter, and the other two context hooks do nothing.
 */
package ads.events;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzarh;
import com.google.android.gms.internal.ads.zzarj;
import com.google.android.gms.internal.ads.zzbuy;
import com.google.android.gms.internal.ads.zzbvs;
import com.google.android.gms.internal.ads.zzdnv;

import java.util.ArrayList;

public final class AdLoadedHandler implements zzbuy, zzbvs {
    public final Context context;
    public final zzdnv adResponse;
    public final zzarj reporter;

    public AdLoadedHandler(Context context, zzdnv adResponse, zzarj reporter){
        this.context = context;
        this.adResponse = adResponse;
        this.reporter = reporter;
    }

    @Override
    public final void onAdLoaded() {
        zzarh info = this.adResponse.zzhef;
        // A null info object or a false flag skips reporting entirely.
        if(info != null && info.zzdpy) {
            ArrayList<String> urls = new ArrayList<>();
            // An empty string is left out, so the reporter then receives an empty list.
            if(!info.zzdpz.isEmpty()) {
                urls.add(info.zzdpz);
            }

            this.reporter.zza(this.context, urls);
        }
    }

    @Override
    public final void zzcc(@Nullable Context context) {
        // The passed context is ignored.
        this.reporter.detach();
    }

    @Override
    public final void zzca(@Nullable Context context) {}

    @Override
    public final void zzcb(@Nullable Context context) {}
}
