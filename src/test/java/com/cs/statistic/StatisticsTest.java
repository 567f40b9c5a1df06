/*
 * Robolectric tests for the statistics module. The first test checks that the home-key receiver
 * registered at app start sets StatisticsManager.sIsTouchHomeKey from the "reason" extra of
 * close-system-dialogs broadcasts. The second checks that StatisticsLogUtil writes one line per
 * call, worded from its arguments, and reads those lines back from ShadowLog under UtilTool.TAG.
 * Each test begins from reset singletons, so the flag starts out false.
 */
package com.cs.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cs.statistic.boardcast.HomeKeyReceiver;
import com.cs.statistic.utiltool.StatisticsLogUtil;
import com.cs.statistic.utiltool.UtilTool;
import com.pelsaza.majong.matching.Singletons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private Application app;

    @Before
    public void setUp() {
        // Robolectric keeps static fields between tests, so this puts sIsTouchHomeKey and the
        // other singletons back to their start values before each test.
        Singletons.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Sends the broadcast through the real app so that the receiver registered at start handles
     * it. With a null reason, no extra is attached at all.
     */
    private void closeDialogs(String reason) {
        Intent intent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        if (reason != null) intent.putExtra("reason", reason);
        app.sendBroadcast(intent);
        // Delivery runs on the main looper, so the looper must be idled before the flag is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeKeyReceiverRegisteredAtStartTracksTheHomeKey() {
        // The expected trace is: "homekey" sets the flag, a missing reason leaves it unchanged,
        // "voiceinteraction" clears it, and "recentapps" sets it again.
        closeDialogs("homekey");
        assertTrue(StatisticsManager.sIsTouchHomeKey);
        closeDialogs(null);
        assertTrue(StatisticsManager.sIsTouchHomeKey);
        closeDialogs("voiceinteraction");
        assertFalse(StatisticsManager.sIsTouchHomeKey);
        closeDialogs("recentapps");
        assertTrue(StatisticsManager.sIsTouchHomeKey);

        // This receiver is never registered. Calling onReceive directly with reason "assist" is
        // expected to leave the flag as the last broadcast set it.
        HomeKeyReceiver silent = new HomeKeyReceiver();
        silent.onReceive(app, new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "assist"));
        assertTrue(StatisticsManager.sIsTouchHomeKey);
    }

    /**
     * Returns the messages logged under UtilTool.TAG, in the order they were logged.
     */
    private static List<String> lines() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UtilTool.TAG)) lines.add(item.msg);
        return lines;
    }

    @Test
    public void logLinesFollowTheirArguments() {
        StatisticsLogUtil.log19RealTimeUpload(true, true, -1, null);
        StatisticsLogUtil.log19RealTimeUpload(true, true, -1, "com.other");
        StatisticsLogUtil.log19RealTimeUpload(true, false, -1, null);
        StatisticsLogUtil.log19RealTimeUpload(false, true, -1, null);
        for (int type = 1; type <= 4; type++) StatisticsLogUtil.print19RealTimeLogForChildProcess(type);
        StatisticsLogUtil.logCurrentState(true, false, true, false, 11, 22);
        StatisticsLogUtil.logNotSendStatistics(true, false, true);
        List<String> lines = lines();
        assertEquals(10, lines.size());
        assertTrue(lines.get(0).endsWith("非Home键返回桌面，10分钟后返回白名单页面"));
        assertTrue(lines.get(1).endsWith("通过Home键返回桌面，10分钟后返回白名单页面"));
        assertTrue(lines.get(2).endsWith("创建新的白名单页面"));
        assertTrue(lines.get(3).endsWith("10分钟后返回之前停留的页面"));
        assertTrue(lines.get(4).endsWith("通过Home键返回桌面，返回多进程白名单页面"));
        assertTrue(lines.get(5).endsWith("通过其他方式返回桌面，返回多进程白名单页面"));
        assertTrue(lines.get(6).endsWith("通过Home键返回桌面，返回之前停留的多进程页面"));
        assertTrue(lines.get(7).endsWith("场景：返回之前停留的多进程页面"));
        // Both of the last lines are compared in full rather than by suffix, so the assertion pins
        // every value's place in the text, including the hash codes 11 and 22 at the end.
        assertEquals("19实时统计 --- 发送 是不是主进程：true 是不是白名单页面: false 单次周期内是否已经发送过true isMoreThan10Min: true "
                + "是不是同一个Activity: false 保存的activity hashcode：11 当前activity hashcode：22", lines.get(8));
        assertEquals("19实时统计 --- 不发送  是不是主进程：true 是不是白名单：true 是否超过10分钟：false 是否已经在流程内发送：true",
                lines.get(9));
    }
}
