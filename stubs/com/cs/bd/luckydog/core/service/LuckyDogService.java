// Stand-in for the LuckyDog SDK's page service (the SDK is not served by any registry): it logs the
// page it would open, with its params and flag.
package com.cs.bd.luckydog.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class LuckyDogService extends Service {

    public static final String TAG = "LuckyDogService";
    public static final String EXTRA_PAGE = "extra_page";
    public static final String EXTRA_PARAMS = "extra_params";
    public static final String EXTRA_FLAG = "extra_flag";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "open page " + intent.getIntExtra(EXTRA_PAGE, 0)
                + " params=" + intent.getStringExtra(EXTRA_PARAMS)
                + " flag=" + intent.getBooleanExtra(EXTRA_FLAG, false));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
