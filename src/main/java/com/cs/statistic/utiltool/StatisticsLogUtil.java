/*
 * Builds Chinese log messages describing when the real-time statistic is or is not uploaded, and
 * passes each to UtilTool.logStatic. The methods only format text from the flags the caller
 * supplies, plus StatisticsManager.isMainProcess; they change no state themselves.
 */
package com.cs.statistic.utiltool;

import com.cs.statistic.StatisticsManager;

/**
 * @Description :统计数据log日志辅助类
 */

public class StatisticsLogUtil
{
    // 打印上传19实时统计时的场景
    public static void log19RealTimeUpload(boolean isWhiteList, boolean isStartWhiteListPage, int type, String preActivityPkgName)
    {
        String logContent;
        if (isWhiteList)
        {
            if (isStartWhiteListPage)
            {
                // Type -1 together with a null previous package name selects the non-Home-key
                // message. Any other combination is logged as a Home-key return.
                if ((type == -1) && (null == preActivityPkgName))
                {
                    logContent = "上传19实时统计 --- 场景：非Home键返回桌面，10分钟后返回白名单页面";
                } else
                {
                    logContent = "上传19实时统计 --- 场景：通过Home键返回桌面，10分钟后返回白名单页面";
                }
            } else
            {
                logContent = "上传19实时统计 --- 场景：创建新的白名单页面";
            }
        } else
        {
            // When the page is not on the white list, the other two flags are ignored and the
            // previous-page message is always used.
            logContent = "上传19实时统计 --- 场景：通过Home键返回桌面，10分钟后返回之前停留的页面";
        }
        UtilTool.logStatic(logContent);
    }

    // 打印发送19实时统计时的当前状态
    public static void logCurrentState(boolean isSent, boolean isWhiteList, boolean isMoreThanTenMin, boolean isCtxEqualSavedCtx, int savedContextHashCode, int contextHashCode)
    {
        // Reads the main-process state itself rather than taking it as a parameter, so the log
        // reflects the process the call runs in.
        String logContent = "19实时统计 --- 发送 " + "是不是主进程：" + StatisticsManager.isMainProcess() +
                " 是不是白名单页面: " + isWhiteList + " " +
                "单次周期内是否已经发送过" + isSent +
                " isMoreThan10Min: " + isMoreThanTenMin +
                " 是不是同一个Activity: " + isCtxEqualSavedCtx +
                " 保存的activity hashcode：" + savedContextHashCode +
                " 当前activity hashcode：" + contextHashCode;
        UtilTool.logStatic(logContent);
    }

    public static void logNotSendStatistics(boolean isWhiteList, boolean isMoreThanTenMin, boolean isSentAlreadyInThisFlow)
    {
        String logContent = "19实时统计 --- 不发送 " + " 是不是主进程：" + StatisticsManager.isMainProcess() + " 是不是白名单：" + isWhiteList +
                " 是否超过10分钟：" + isMoreThanTenMin + " 是否已经在流程内发送：" + isSentAlreadyInThisFlow;
        UtilTool.logStatic(logContent);
    }

    //多进程打印log
    public static void print19RealTimeLogForChildProcess(@StatisticsManager.LogType int logType)
    {
        String logContent;
        // Values 1, 2 and 3 select the white-list-via-Home, white-list-via-other-means and
        // previous-page-via-Home messages. Any other value falls back to the generic previous-page
        // message.
        switch (logType)
        {
            case 1:
                logContent = "上传19实时统计 --- 场景：通过Home键返回桌面，返回多进程白名单页面";
                break;
            case 2:
                logContent = "上传19实时统计 --- 场景：通过其他方式返回桌面，返回多进程白名单页面";
                break;
            case 3:
                logContent = "上传19实时统计 --- 场景：通过Home键返回桌面，返回之前停留的多进程页面";
                break;
            default:
                logContent = "上传19实时统计 --- 场景：返回之前停留的多进程页面";
                break;
        }

        UtilTool.logStatic(logContent);
    }
}
