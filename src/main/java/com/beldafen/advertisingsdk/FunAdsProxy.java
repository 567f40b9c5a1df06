package com.beldafen.advertisingsdk;

import android.content.Context;
import android.content.Intent;

import com.beldafen.advertisingsdk.view.AdsTestView;

/**
 * Entry of the advertising SDK: holds the game's event and opens the ads test page.
 */
public class FunAdsProxy {

    private static final FunAdsProxy INSTANCE = new FunAdsProxy();

    private FunAdsEvent mEvent;
    // Set while the ads test page is open; the page clears it when it stops.
    private boolean mShow;

    public static FunAdsProxy get() {
        return INSTANCE;
    }

    public FunAdsEvent getEvent() {
        return mEvent;
    }

    public void setEvent(FunAdsEvent event) {
        mEvent = event;
    }

    public void setShow(boolean show) {
        mShow = show;
    }

    /**
     * Opens the ads test page, unless it is open already.
     */
    public void showAdsTestView(Context context) {
        if (mShow) {
            return;
        }
        mShow = true;
        context.startActivity(new Intent(context, AdsTestView.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
