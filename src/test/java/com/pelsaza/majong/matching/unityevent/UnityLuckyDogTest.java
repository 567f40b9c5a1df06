/*
 * Robolectric tests for UnityEventHandler's LuckyDog calls, both before and after the SDK is set
 * up. With no SDK instance, each call tells Unity an empty or negative answer, shows a "Server is
 * busy" toast, sets the SDK up and starts no service. Once the SDK is set up, user info and the
 * mid value come from LuckyDogServer, pages open through LuckyDogService intents, and scroll
 * scenes show only when they can.
 */
package com.pelsaza.majong.matching.unityevent;

import static com.pelsaza.majong.matching.unityevent.UnityEventHandlerTest.idle;
import static com.pelsaza.majong.matching.unityevent.UnityEventHandlerTest.logs;
import static com.pelsaza.majong.matching.unityevent.UnityEventHandlerTest.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cs.bd.luckydog.core.service.LuckyDogService;
import com.pelsaza.majong.matching.Singletons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import lib.game.bridge.UnityState;
import lib.sdk.luckydog.api.LuckyDogSdk;
import lib.sdk.luckydog.api.LuckyDogServer;

@RunWith(RobolectricTestRunner.class)
public class UnityLuckyDogTest {

    private Application app;
    private UnityEventHandler handler;

    @Before
    public void setUp() {
        Singletons.reset();
        // Unity is connected, so responses are logged as soon as the posted work runs rather than
        // being held.
        UnityState.INSTANCE.setConnected(true);
        app = RuntimeEnvironment.getApplication();
        handler = UnityEventHandler.getInstance();
    }

    /**
     * The SDK instance is cleared first so the call finds no ready SDK. The toast count is taken
     * first so that exactly one new toast is expected. toUnity is the whole Unity log so far,
     * because ShadowLog keeps earlier lines within a test.
     */
    private void assertNotReadyAnswer(Runnable call, String... toUnity) {
        Singletons.clear(LuckyDogSdk.class, "sInstance");
        int toasts = ShadowToast.shownToastCount();
        call.run();
        idle();
        assertEquals(Arrays.asList(toUnity), unity());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Server is busy", ShadowToast.getTextOfLatestToast());
        // After the not-ready path runs, getInstance reports a ready SDK, and no page service has
        // been started.
        assertTrue(LuckyDogSdk.getInstance(app).isSdkReady());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void notReadyAnswersSetTheSdkUp() {
        assertNotReadyAnswer(handler::GetUserInfo, "PlatformToUnity.Response(104:[])");
        // Each expected list repeats the earlier lines. GetMidValue adds "106:-1", while
        // OpenDetail and OpenScrollScene add nothing for Unity.
        assertNotReadyAnswer(handler::GetMidValue, "PlatformToUnity.Response(104:[])", "PlatformToUnity.Response(106:-1)");
        assertNotReadyAnswer(handler::OpenDetail, "PlatformToUnity.Response(104:[])", "PlatformToUnity.Response(106:-1)");
        assertNotReadyAnswer(() -> handler.OpenScrollScene(1), "PlatformToUnity.Response(104:[])",
                "PlatformToUnity.Response(106:-1)");
        // None of the not-ready calls showed a scene.
        assertTrue(logs(LuckyDogSdk.TAG).stream().noneMatch(line -> line.startsWith("show")));
    }

    @Test
    public void userInfoAndMidValueComeFromTheSdk() {
        LuckyDogSdk.getInstance(app).setup();
        LuckyDogServer.get().midValue = 77;
        handler.GetUserInfo();
        handler.GetMidValue();
        idle();
        // Response 104 carries the server's userInfo as it stands, and 106 carries the midValue
        // 77. No toast appears on this path.
        assertEquals(Arrays.asList("PlatformToUnity.Response(104:" + LuckyDogServer.get().userInfo + ")",
                "PlatformToUnity.Response(106:77)"), unity());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /**
     * Takes the next started-service intent in start order. The flag extra's default of true means
     * a missing extra would fail the check.
     */
    private void assertOpened(int page, String params) {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(LuckyDogService.class.getName(), intent.getComponent().getClassName());
        assertEquals(page, intent.getIntExtra(LuckyDogService.EXTRA_PAGE, 0));
        assertEquals(params, intent.getStringExtra(LuckyDogService.EXTRA_PARAMS));
        assertFalse(intent.getBooleanExtra(LuckyDogService.EXTRA_FLAG, true));
    }

    @Test
    public void pagesOpenThroughTheService() {
        LuckyDogSdk.getInstance(app).setup();
        handler.OpenDetail();
        handler.OpenCheckView();
        handler.OpenPointView();
        idle();
        String params = LuckyDogServer.get().launchParams;
        // OpenDetail opens page 2, OpenCheckView page 3 and OpenPointView page 4, each with the
        // server's launchParams.
        assertOpened(2, params);
        assertOpened(3, params);
        assertOpened(4, params);

        // A null launchParams is passed on as a null extra.
        LuckyDogServer.get().launchParams = null;
        handler.OpenPointView();
        idle();
        assertOpened(4, null);
    }

    @Test
    public void scrollSceneShowsOnlyWhatCanShow() {
        LuckyDogSdk.getInstance(app).setup();
        handler.OpenScrollScene(1);
        handler.OpenScrollScene(2);
        idle();
        // Scene 1 shows and scene 2 does not, yet no toast appears for scene 2.
        assertEquals(Arrays.asList("setup", "show scene 1"), logs(LuckyDogSdk.TAG));
        assertEquals(0, ShadowToast.shownToastCount());

        // Scene 99 logs nothing to the SDK, shows the busy toast and sends nothing to Unity.
        handler.OpenScrollScene(99);
        idle();
        assertEquals(2, logs(LuckyDogSdk.TAG).size());
        assertEquals("Server is busy", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), unity());
    }
}
