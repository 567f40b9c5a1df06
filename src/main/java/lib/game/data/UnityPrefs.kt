package lib.game.data

import android.content.Context
import android.content.SharedPreferences

/**
 * The game's SharedPreferences. GameApplication initialises it at each start, and each start is
 * counted.
 */
class UnityPrefs private constructor(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    // How many starts came before this one.
    private val startsBefore = prefs.getInt(KEY_START_COUNT, 0)

    init {
        prefs.edit().putInt(KEY_START_COUNT, startsBefore + 1).apply()
    }

    companion object {
        private const val NAME = "unity_prefs"
        private const val KEY_START_COUNT = "key_start_count"

        @Volatile
        private var instance: UnityPrefs? = null

        @JvmStatic
        fun getInstance(): UnityPrefs? = instance

        fun init(context: Context) {
            instance = UnityPrefs(context)
        }

        // 0 on the app's first start.
        fun installCount(): Int = instance!!.startsBefore
    }
}
