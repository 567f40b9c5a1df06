/*
 * Builds an ad response whose zzhef has zzdpy set and a URL in zzdpz, hands it with a fresh zzarj
 * to an AdLoadedHandler, and calls onAdLoaded, then zzcc. It then prints each line logged under
 * zzarj.TAG; going by AdLoadedHandlerTest, these are the ping for that URL and then detach.
 */
package ads.events;

import com.google.android.gms.internal.ads.zzarh;
import com.google.android.gms.internal.ads.zzarj;
import com.google.android.gms.internal.ads.zzdnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The ad SDK's part: an ad response whose info is flagged with a URL is loaded, then zzcc comes.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoadedExample {

    @Test
    public void run() {
        zzdnv response = new zzdnv();
        response.zzhef = new zzarh();
        response.zzhef.zzdpy = true;
        response.zzhef.zzdpz = "https://ads.example/loaded";
        AdLoadedHandler handler = new AdLoadedHandler(RuntimeEnvironment.getApplication(), response, new zzarj());
        System.out.println("onAdLoaded, then zzcc");
        handler.onAdLoaded();
        handler.zzcc(RuntimeEnvironment.getApplication());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(zzarj.TAG)) {
            System.out.println("  reporter: " + item.msg);
        }
    }
}
