/*
 * Sends ACTION_CLOSE_SYSTEM_DIALOGS once for each of three reasons and prints sIsTouchHomeKey
 * after each one, showing which reasons the receiver registered by StatisticsManager.init treats
 * as leaving the app. It then calls four StatisticsLogUtil helpers and prints every line logged
 * under UtilTool.TAG.
 */
package com.cs.statistic;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cs.statistic.utiltool.StatisticsLogUtil;
import com.cs.statistic.utiltool.UtilTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The statistics SDK as the app starts it: a Home-key broadcast sets the flag, and the log helpers
 * write their lines.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsExample {

    @Test
    public void run() {
        for (String reason : new String[]{"homekey", "assist", "recentapps"}) {
            RuntimeEnvironment.getApplication().sendBroadcast(
                    new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
            // sendBroadcast only queues delivery on the main looper; idling the looper runs the
            // receiver before the flag is read.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("close dialogs, reason " + reason + ": sIsTouchHomeKey=" + StatisticsManager.sIsTouchHomeKey);
        }
        StatisticsLogUtil.log19RealTimeUpload(true, true, -1, null);
        StatisticsLogUtil.logCurrentState(false, true, true, true, 1, 1);
        StatisticsLogUtil.logNotSendStatistics(false, true, false);
        StatisticsLogUtil.print19RealTimeLogForChildProcess(2);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UtilTool.TAG)) {
            System.out.println("log: " + item.msg);
        }
    }
}
