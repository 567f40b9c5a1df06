/*
 * Drives the advertising SDK from the game's side. It registers a FunAdsEvent that prints each
 * call, asks FunAdsProxy to open the ads test page, and builds AdsTestView from the recorded
 * intent. Each button is then clicked in turn: the three ad buttons reach the registered event,
 * and back finishes the page.
 */
package com.beldafen.advertisingsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.beldafen.advertisingsdk.view.AdsTestView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The advertising SDK as the game uses it: hands in an event, opens the ads test page through
 * FunAdsProxy and presses each of its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        // The event lives in the FunAdsProxy singleton, so it has to be set before any button on
        // the page is pressed.
        FunAdsProxy.get().setEvent(new FunAdsEvent() {
            public void playSceneAds() { System.out.println("  event got playSceneAds"); }
            public void playRewardAds() { System.out.println("  event got playRewardAds"); }
            public void showMediationDebugger() { System.out.println("  event got showMediationDebugger"); }
        });
        FunAdsProxy.get().showAdsTestView(app);
        // Under Robolectric, startActivity only records the intent; this reads it back so the page
        // can be built from it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        System.out.println("opened " + intent.getComponent().getShortClassName());
        AdsTestView page = Robolectric.buildActivity(AdsTestView.class, intent).setup().get();
        // Back is pressed last, so the finished state printed below comes from that press.
        int[] buttons = {R.id.play_scene_ads, R.id.play_reward_ads, R.id.mediation_debugger, R.id.back};
        for (int id : buttons) {
            android.widget.Button button = page.findViewById(id);
            System.out.println("press \"" + button.getText() + "\"");
            button.performClick();
        }
        System.out.println("page finished: " + page.isFinishing());
    }
}
