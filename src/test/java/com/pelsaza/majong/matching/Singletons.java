/*
 * Restores static state between Robolectric tests. Static singleton fields are nulled by name
 * through reflection, and state that lives behind setters is set back directly. Every test in this
 * suite calls reset before it runs.
 */
package com.pelsaza.majong.matching;

import com.beldafen.advertisingsdk.FunAdsProxy;
import com.cs.statistic.StatisticsManager;
import com.pelsaza.majong.matching.unityevent.UnityEventHandler;

import java.lang.reflect.Field;

import lib.ads.reward.RewardAd;
import lib.game.bridge.UnityState;
import lib.sdk.abtest.AbTestApi;
import lib.sdk.buychannel.BuyChannelApi;
import lib.sdk.luckydog.api.LuckyDogSdk;
import lib.sdk.luckydog.api.LuckyDogServer;

/**
 * Robolectric keeps static state from one test to the next: this puts every singleton back to how a
 * new start finds it.
 */
public final class Singletons {

    public static void reset() {
        clear(UnityEventHandler.class, "instance");
        clear(LuckyDogSdk.class, "sInstance");
        clear(LuckyDogServer.class, "sServer");
        clear(BuyChannelApi.class, "sBean");
        clear(RewardAd.class, "sInstance");
        clear(AbTestApi.class, "sConfigs");
        // These singletons are not reset by nulling a field, so they are reset through their
        // setters instead.
        UnityState.INSTANCE.setConnected(false);
        FunAdsProxy.get().setEvent(null);
        FunAdsProxy.get().setShow(false);
        StatisticsManager.sIsTouchHomeKey = false;
    }

    /**
     * The field must be static, because the value is set with a null receiver. A missing or
     * inaccessible field becomes an IllegalStateException, so a renamed field fails test setup at
     * once instead of leaving stale state behind.
     */
    public static void clear(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
