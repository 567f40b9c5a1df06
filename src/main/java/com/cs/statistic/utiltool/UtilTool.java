/*
 * Writes statistics lines to logcat at info level under one shared tag.
 */
package com.cs.statistic.utiltool;

import android.util.Log;

/**
 * 统计SDK的工具类
 */
public class UtilTool
{
    public static final String TAG = "StatisticsManager";

    public static void logStatic(String content)
    {
        Log.i(TAG, content);
    }
}
