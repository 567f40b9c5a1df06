/*
 * Activity that shows a test screen and forwards each button handler to the event object held by
 * the FunAdsProxy singleton. Each handler does nothing when no event is registered, and stopping
 * the screen sets the proxy's show flag to false.
 */
package com.beldafen.advertisingsdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.beldafen.advertisingsdk.FunAdsProxy;
import com.beldafen.advertisingsdk.R;

public class AdsTestView extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_test_view);
    }

    @Override
    public void onStop() {
        // Clears the proxy's show flag whenever the activity stops, including after BackMainView
        // finishes it, before the platform stop logic runs.
        FunAdsProxy.get().setShow(false);
        super.onStop();
    }


    /**
     * 关闭当前测试页面
     * @param view
     */
    public void BackMainView(View view) {
        this.finish();
    }

    public void PlaySceneAds(View view){
        // The null check skips the call when no event has been registered with the proxy.
        if (FunAdsProxy.get().getEvent() != null) {
            FunAdsProxy.get().getEvent().playSceneAds();
        }
    }

    public void PlayRewardAds(View view){
        if (FunAdsProxy.get().getEvent() != null) {
            FunAdsProxy.get().getEvent().playRewardAds();
        }
    }

    public void ShowMediationDebugger(View view){
        if (FunAdsProxy.get().getEvent() != null) {
            FunAdsProxy.get().getEvent().showMediationDebugger();
        }
    }
}
