package lib.game.bridge

import com.pelsaza.majong.matching.unityevent.UnityEventHandler
import lib.sdk.luckydog.api.MidValueListener

/**
 * Answers Unity's GetMidValue with the LuckyDog SDK's mid value, as "106:<value>".
 */
object EventCallback : MidValueListener.Callback {
    override fun onMidValue(value: Int) {
        UnityEventHandler.getInstance().sendResponseToUnity("106:$value")
    }
}
