package com.cs.statistic;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;

import androidx.annotation.IntDef;

import com.cs.statistic.boardcast.HomeKeyReceiver;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 统计SDK的入口：记录进程信息，并监听HOME键
 */
public class StatisticsManager
{
    /** Whether the user last left through the Home or recent-apps key. */
    public static boolean sIsTouchHomeKey;

    private static Context sContext;

    /** 多进程页面的场景：1 到 3 */
    @IntDef({1, 2, 3})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogType
    {
    }

    /**
     * Starts the statistics SDK: registers a listening HomeKeyReceiver.
     */
    public static void init(Context context)
    {
        sContext = context.getApplicationContext();
        HomeKeyReceiver receiver = new HomeKeyReceiver();
        receiver.setListenEnable(true);
        sContext.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * Whether this process is the app's main one, whose name is the package name.
     */
    public static boolean isMainProcess()
    {
        ActivityManager manager = (ActivityManager) sContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses())
        {
            if (info.pid == Process.myPid())
            {
                return sContext.getPackageName().equals(info.processName);
            }
        }
        return false;
    }
}
