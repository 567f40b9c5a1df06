/*
 * Checks AdsTestView together with FunAdsProxy. The proxy opens the page only once until the page
 * stops, the page's layout holds four views, back finishes the page, and each ad button calls
 * whichever event is set on the proxy at the moment it is pressed.
 */
package com.beldafen.advertisingsdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.beldafen.advertisingsdk.FunAdsEvent;
import com.beldafen.advertisingsdk.FunAdsProxy;
import com.beldafen.advertisingsdk.R;
import com.pelsaza.majong.matching.Singletons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTestViewTest {

    private final List<String> played = new ArrayList<>();
    private Application app;
    private ActivityController<AdsTestView> controller;
    private AdsTestView page;

    @Before
    public void setUp() {
        Singletons.reset();
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(AdsTestView.class).setup();
        page = controller.get();
    }

    private void press(int id) {
        // performClick returns true only when a click listener ran, so each press also checks that
        // the button is wired.
        assertTrue(page.findViewById(id).performClick());
    }

    @Test
    public void opensOnceThroughTheProxyUntilItStops() {
        // The first call sets the proxy's show flag and starts the page; the second call sees the
        // flag and starts nothing.
        FunAdsProxy.get().showAdsTestView(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AdsTestView.class.getName(), opened.getComponent().getClassName());
        FunAdsProxy.get().showAdsTestView(app);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Pausing and then stopping the real page is what lets the third call open it again;
        // without the stop, the call would return early.
        controller.pause().stop();
        FunAdsProxy.get().showAdsTestView(app);
        assertEquals(AdsTestView.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsItsLayoutAndBackFinishes() {
        ViewGroup content = page.findViewById(android.R.id.content);
        // android.R.id.content holds the page's layout as child 0, and that layout must have
        // exactly four direct children.
        assertEquals(4, ((ViewGroup) content.getChildAt(0)).getChildCount());
        press(R.id.back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void buttonsCallTheRegisteredEvent() {
        // This press comes before the test sets its event, so it must add nothing to played, which
        // only the event set below appends to.
        press(R.id.play_scene_ads);
        FunAdsProxy.get().setEvent(new FunAdsEvent() {
            public void playSceneAds() { played.add("scene"); }
            public void playRewardAds() { played.add("reward"); }
            public void showMediationDebugger() { played.add("debugger"); }
        });
        press(R.id.play_scene_ads);
        press(R.id.play_reward_ads);
        press(R.id.mediation_debugger);
        // The buttons read the event at press time, so the list holds exactly the three later
        // presses, in order.
        assertEquals(Arrays.asList("scene", "reward", "debugger"), played);
    }
}
