/*
 * Robolectric tests for UnityEventHandler, the bridge between the Unity game and the Android side.
 * Messages meant for Unity are observed through the UnityPlayer stub, which logs each one as
 * "PlatformToUnity.Method(arg)". The tests read those lines back, together with other libraries'
 * log lines and toasts. Much of the handler's work is posted to the main looper, so tests call
 * idle before asserting. The static helpers here are reused by UnityLuckyDogTest.
 */
package com.pelsaza.majong.matching.unityevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.appsflyer.AppsFlyerLib;
import com.pelsaza.majong.matching.Singletons;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import lib.ads.reward.RewardAd;
import lib.game.bridge.UnityBridgeObserver;
import lib.game.bridge.UnityState;
import lib.game.data.UnityPrefs;
import lib.game.stats.Upload103Client;
import lib.sdk.abtest.AbTestApi;
import lib.sdk.buychannel.BuyChannelApi;
import lib.sdk.buychannel.bean.SimpleBuyChannelBean;

@RunWith(RobolectricTestRunner.class)
public class UnityEventHandlerTest {

    private Application app;
    private UnityEventHandler handler;

    @Before
    public void setUp() {
        // After reset, UnityState is disconnected, so messages to Unity are held rather than sent.
        Singletons.reset();
        app = RuntimeEnvironment.getApplication();
        // The reset nulled the handler's instance field, so this returns a fresh handler with no
        // pending messages and no observers.
        handler = UnityEventHandler.getInstance();
    }

    /**
     * Collects, in log order, every message logged under the given tag since the test began.
     */
    static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) lines.add(item.msg);
        return lines;
    }

    static List<String> unity() {
        return logs(UnityPlayer.TAG);
    }

    /**
     * Runs all tasks queued on the main looper, which is where the handler posts its deferred
     * work.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messagesGoToUnityAtOnceWhileConnected() {
        // While connected, each call reaches Unity at once and in call order; no idle is needed.
        UnityState.INSTANCE.setConnected(true);
        handler.notifyBaseDataUpdate();
        handler.setUseNetTime(true);
        handler.openUnityLog(false);
        handler.sendResponseToUnity("104:[]");
        handler.notifySubscribeState("vip");
        handler.resetPayInfo("a,b");
        // Booleans travel to Unity as 1 or 0: true gives SetUseNetWorkTime(1) and false gives
        // UnityLog(0).
        assertEquals(Arrays.asList("PlatformToUnity.NotifyBaseDataUpdate()", "PlatformToUnity.SetUseNetWorkTime(1)",
                "PlatformToUnity.UnityLog(0)", "PlatformToUnity.Response(104:[])",
                "PlatformToUnity.NotifySubscribeState(vip)", "PlatformToUnity.ResetPayInfo(a,b)"), unity());
    }

    @Test
    public void messagesAreHeldLatestPerMethodUntilFlushed() {
        // While disconnected, only the latest message per method is kept. Of the two setUseNetTime
        // calls, only the false one (0) survives.
        handler.setUseNetTime(true);
        handler.setUseNetTime(false);
        handler.sendResponseToUnity("106:3");
        assertTrue(unity().isEmpty());

        handler.sendAllPendingMessage();
        List<String> sent = unity();
        // Order is not asserted here, only membership. The second flush adds nothing, which shows
        // that a flush empties the held set.
        assertEquals(2, sent.size());
        assertTrue(sent.contains("PlatformToUnity.SetUseNetWorkTime(0)"));
        assertTrue(sent.contains("PlatformToUnity.Response(106:3)"));
        handler.sendAllPendingMessage();
        assertEquals(2, unity().size());
    }

    @Test
    public void abDataFallsBackToDefaultsByBuyChannel() {
        // With no buy channel, id 842 gets the default with switch_norm "0". An "Organic" bean of
        // type 2 changes it to "1". Id 983 has its own default, and id 7 has none, so it yields an
        // empty string.
        assertEquals("[{\"cfg_tb_id\":0,\"cfg_id\":18832,\"switch_norm\":\"0\"}]", handler.GetABDataByIdBridge(842));
        BuyChannelApi.setBuyChannelBean(new SimpleBuyChannelBean("Organic", 2));
        assertEquals("[{\"cfg_tb_id\":0,\"cfg_id\":18832,\"switch_norm\":\"1\"}]", handler.GetABDataByIdBridge(842));
        assertTrue(handler.GetABDataByIdBridge(983).startsWith("[{\"cfg_tb_id\":0,\"cfg_id\":21169,"));
        assertEquals("", handler.GetABDataByIdBridge(7));

        // A value stored under "key_event_data" plus the id overrides the default. commit writes
        // it synchronously, so the next read sees it.
        UnityPrefs.getInstance().getPrefs().edit().putString("key_event_data983", "[{\"cfg_id\":1}]").commit();
        assertEquals("[{\"cfg_id\":1}]", handler.GetABDataByIdBridge(983));
    }

    @Test
    public void launchEventStoresTheServiceConfigsThenNotifiesUnity() {
        UnityState.INSTANCE.setConnected(true);
        AbTestApi.putConfig("7", "[{\"cfg_id\":7}]");
        // The id list may contain spaces after commas. Nothing reaches Unity until idle, because
        // the work is posted.
        handler.LaunchEvent("842, 7,5");
        assertTrue(unity().isEmpty());
        idle();
        // After idle, 842 holds a stored config that replaces its default. Id 7 takes the
        // AbTestApi config, and 5 has none, so it gives an empty string. The whole list sends one
        // NotifyBaseDataUpdate.
        assertEquals("[{\"cfg_tb_id\":3,\"cfg_id\":18840,\"switch_norm\":\"1\"}]", handler.GetABDataByIdBridge(842));
        assertEquals("[{\"cfg_id\":7}]", handler.GetABDataByIdBridge(7));
        assertEquals("", handler.GetABDataByIdBridge(5));
        assertEquals(Arrays.asList("PlatformToUnity.NotifyBaseDataUpdate()"), unity());

        // LaunchEvent2 stores the config for 983 but sends no further notification; the Unity line
        // count stays at 1.
        handler.LaunchEvent2("983");
        idle();
        assertTrue(handler.GetABDataByIdBridge(983).startsWith("[{\"cfg_tb_id\":3,\"cfg_id\":21170,"));
        assertEquals(1, unity().size());
    }

    @Test
    public void upload103HandsItsFieldsToTheClient() {
        // The five arguments reach Upload103Client in order, and the client logs them after the
        // main looper runs.
        handler.Upload103Bridge("start", "level_3", "main", "tab1", "first");
        idle();
        assertEquals(Arrays.asList("103 operation=start data=level_3 entrance=main tab=tab1 remark=first"),
                logs(Upload103Client.TAG));
    }

    /**
     * Records each bridge call prefixed with its name. add fails the test if a callback runs off
     * the main thread.
     */
    static class Recorder implements UnityBridgeObserver {
        final List<String> calls = new ArrayList<>();
        final String name;

        Recorder(String name) {
            this.name = name;
        }

        private void add(String call) {
            assertTrue(Looper.getMainLooper().isCurrentThread());
            calls.add(name + ":" + call);
        }

        public void SetBannerActiveBridge(boolean show) { add("banner " + show); }
        public void QuitGameBridge() { add("quit"); }
        public void EnterGameBridge() { add("enter"); }
        public void EnterMainSceneBridge() { add("main"); }
        public void PlayAdsBridge(int adsType, int uid, String entrance) { add("ads " + adsType + " " + uid + " " + entrance); }
        public void PayBridge(String sku) { add("pay " + sku); }
        public void WatchVideoBridge() { add("video"); }
    }

    @Test
    public void bridgeCallsReachEveryObserverOnTheMainThread() {
        Recorder ads = new Recorder("ads");
        Recorder pay = new Recorder("pay");
        // Every bridge call is posted, so nothing is recorded before idle. Afterwards each
        // registered observer has all seven calls in call order.
        handler.registerObserver("ads", ads);
        handler.registerObserver("pay", pay);
        handler.SetBannerActiveBridge(true);
        handler.QuitGameBridge();
        handler.EnterGameBridge();
        handler.EnterMainSceneBridge();
        handler.PlayAdsBridge(2, 9, "shop");
        handler.PayBridge("gold_100");
        handler.WatchVideoBridge();
        assertTrue(ads.calls.isEmpty());
        idle();
        List<String> expected = Arrays.asList("ads:banner true", "ads:quit", "ads:enter", "ads:main", "ads:ads 2 9 shop",
                "ads:pay gold_100", "ads:video");
        assertEquals(expected, ads.calls);
        assertEquals(7, pay.calls.size());
    }

    @Test
    public void observerRules() {
        Recorder first = new Recorder("first");
        Recorder second = new Recorder("second");
        // An empty key or a null observer is ignored. The bridge call then reaches no one, and
        // "ads" was never registered, so unregistering it returns false.
        handler.registerObserver("", first);
        handler.registerObserver("ads", null);
        handler.WatchVideoBridge();
        idle();
        assertFalse(handler.unRegisterObserver("ads"));

        handler.registerObserver("ads", first);
        // Registering a second observer under the same key replaces the first, so only second
        // hears the call.
        handler.registerObserver("ads", second);
        handler.WatchVideoBridge();
        idle();
        assertTrue(first.calls.isEmpty());
        assertEquals(1, second.calls.size());

        // unRegisterObserver returns true only when the key is present and removes it, so a second
        // attempt returns false.
        assertFalse(handler.unRegisterObserver(""));
        assertFalse(handler.unRegisterObserver("pay"));
        assertTrue(handler.unRegisterObserver("ads"));
        assertFalse(handler.unRegisterObserver("ads"));

        handler.registerObserver("ads", first);
        // clearAllObserver drops every observer, so a later bridge call records nothing.
        handler.clearAllObserver();
        handler.QuitGameBridge();
        idle();
        assertTrue(first.calls.isEmpty());
    }

    @Test
    public void devicesInfoDescribesThisDeviceAndApp() throws Exception {
        // The Android id written here is expected back as "did", and the bean's second argument,
        // 3, is expected as "user_type". Country and language come from the default locale, with
        // the language lowercased.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        BuyChannelApi.setBuyChannelBean(new SimpleBuyChannelBean("facebook", 3));
        JSONObject info = new JSONObject(handler.GetDevicesInfoBridge());
        assertEquals("1.0.3", info.getString("app_version_number"));
        assertEquals("google_play", info.getString("channel"));
        assertEquals(Locale.getDefault().getCountry(), info.getString("country"));
        assertEquals("a1b2c3", info.getString("did"));
        assertEquals(Locale.getDefault().getLanguage().toLowerCase(), info.getString("lang"));
        assertEquals("mobile", info.getString("net_type"));
        assertEquals(Build.MODEL, info.getString("phone_model"));
        assertEquals(Build.VERSION.RELEASE, info.getString("system_version_name"));
        assertEquals(3, info.getInt("user_type"));
    }

    @Test
    public void firstInstallOnlyOnTheFirstStart() {
        // The answer stays true for repeated calls within one start. app.onCreate simulates a new
        // start, after which it is false.
        assertTrue(handler.IsFirstInstallBridge());
        assertTrue(handler.IsFirstInstallBridge());
        app.onCreate();
        assertFalse(handler.IsFirstInstallBridge());
    }

    @Test
    public void versionCodeAndRewardAdState() {
        assertEquals(103, handler.GetVersionCodeBridge());
        // Reset nulled RewardAd's instance, so the new one starts unloaded until setLoaded(true)
        // is called.
        assertFalse(handler.IsVideoHasLoadBridge());
        RewardAd.getRewardAdInstance().setLoaded(true);
        assertTrue(handler.IsVideoHasLoadBridge());
    }

    @Test
    public void afEventGoesToAppsFlyer() {
        // With debug logging on and no dev key set, AppsFlyer logs a refusal. Finding that message
        // under any tag shows the event reached the library.
        AppsFlyerLib.getInstance().setDebugLog(true);
        handler.UploadAfEvent("level_up");
        boolean reached = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            reached |= item.msg != null && item.msg.contains("cannot send any event without providing DevKey");
        }
        assertTrue(reached);
    }
}
