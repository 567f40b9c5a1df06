/*
 * Broadcast receiver that turns system-dialog-close broadcasts into the shared
 * StatisticsManager.sIsTouchHomeKey flag, but only while listening is enabled through
 * setListenEnable. The flag becomes true when the reason extra is the home key or recent-apps key,
 * and false for any other reason.
 */
package com.cs.statistic.boardcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cs.statistic.StatisticsManager;

/**
 *  类说明：监听HOME键和最近任务键，记录用户是否按下
 */

public class HomeKeyReceiver extends BroadcastReceiver
{
    /**
     * Starts false, so every broadcast is ignored until setListenEnable(true) is called.
     */
    public boolean isListenEnable;

    public final String SYSTEM_DIALOG_REASON_KEY = "reason";
    public final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    public final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (!isListenEnable)
        {
            return;
        }

        String action = intent.getAction();
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action))
        {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // A broadcast without a reason extra leaves the flag at its previous value, while any
            // other reason string sets it to false.
            if (reason != null)
            {
                StatisticsManager.sIsTouchHomeKey = reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS) || reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY);
            }
        }
    }

    public void setListenEnable(boolean listenEnable)
    {
        isListenEnable = listenEnable;
    }
}
