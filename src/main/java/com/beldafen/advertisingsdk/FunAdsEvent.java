package com.beldafen.advertisingsdk;

/**
 * What the game hands to FunAdsProxy to play its ads from the ads test page.
 */
public interface FunAdsEvent {

    void playSceneAds();

    void playRewardAds();

    void showMediationDebugger();
}
