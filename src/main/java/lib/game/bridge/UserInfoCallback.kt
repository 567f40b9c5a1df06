package lib.game.bridge

import android.content.Context
import com.pelsaza.majong.matching.unityevent.UnityEventHandler
import lib.sdk.luckydog.api.UserInfoListener

/**
 * Answers Unity's GetUserInfo with the LuckyDog SDK's user info, as "104:<info>".
 */
class UserInfoCallback(val context: Context) : UserInfoListener.Callback {
    override fun onUserInfo(info: String) {
        UnityEventHandler.getInstance().sendResponseToUnity("104:$info")
    }
}
