package com.pelsaza.majong.matching

import android.app.Application
import android.content.Context
import com.cs.statistic.StatisticsManager
import lib.game.data.UnityPrefs

/**
 * The game's Application. It keeps the app context for the Unity bridge and starts the game's
 * prefs and the statistics SDK.
 */
class GameApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        sAppContext = applicationContext
        UnityPrefs.init(this)
        StatisticsManager.init(this)
    }

    companion object {
        private lateinit var sAppContext: Context

        @JvmStatic
        fun getAppContext(): Context = sAppContext
    }
}
