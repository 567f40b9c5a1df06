/*
 * Checks, through the lines logged under zzarj.TAG, when an AdLoadedHandler reports to its zzarj.
 * onAdLoaded pings only when zzhef has zzdpy set, even if the URL is empty, and a response whose
 * zzhef was never assigned pings nothing. Of zzca, zzcb and zzcc, only zzcc logs detach.
 */
package ads.events;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.android.gms.internal.ads.zzarh;
import com.google.android.gms.internal.ads.zzarj;
import com.google.android.gms.internal.ads.zzdnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLoadedHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Robolectric resets ShadowLog between tests, so this sees only the current test's lines.
     */
    private static List<String> reported() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(zzarj.TAG)) lines.add(item.msg);
        return lines;
    }

    private AdLoadedHandler handler(boolean flag, String url) {
        zzdnv response = new zzdnv();
        response.zzhef = new zzarh();
        response.zzhef.zzdpy = flag;
        response.zzhef.zzdpz = url;
        return new AdLoadedHandler(context, response, new zzarj());
    }

    @Test
    public void loadedAdIsReportedWhenItsInfoIsFlagged() {
        handler(true, "https://ads.example/impression").onAdLoaded();
        handler(true, "").onAdLoaded();
        handler(false, "https://ads.example/other").onAdLoaded();
        // A response whose zzhef was never assigned must log nothing rather than ping.
        new AdLoadedHandler(context, new zzdnv(), new zzarj()).onAdLoaded();
        // The two pings appear in the order onAdLoaded was called, and the empty URL still prints
        // as [].
        assertEquals(Arrays.asList("ping [https://ads.example/impression]", "ping []"), reported());
    }

    @Test
    public void onlyZzccDetachesTheReporter() {
        AdLoadedHandler handler = handler(true, "u");
        handler.zzca(context);
        handler.zzcb(context);
        assertEquals(0, reported().size());
        handler.zzcc(context);
        assertEquals(Arrays.asList("detach"), reported());
    }
}
