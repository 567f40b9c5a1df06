package lib.game.bridge

import android.content.Context
import com.pelsaza.majong.matching.unityevent.UnityEventHandler
import lib.game.prefs.PrefValue
import lib.sdk.abtest.AbTestApi

/**
 * Fetches the AB configs of the given comma-separated ids and stores each under
 * "key_event_data<id>", where GetABDataByIdBridge reads it. An id the service has no config for
 * keeps what was stored before.
 */
object EventLauncher {
    fun launch(ids: String, context: Context, notifyUnity: Boolean) {
        for (id in ids.split(",").map { it.trim() }) {
            val config = AbTestApi.getConfig(context, id) ?: continue
            var savedCfg: String by PrefValue("key_event_data$id", "")
            savedCfg = config
        }
        if (notifyUnity) {
            UnityEventHandler.getInstance().notifyBaseDataUpdate()
        }
    }
}
