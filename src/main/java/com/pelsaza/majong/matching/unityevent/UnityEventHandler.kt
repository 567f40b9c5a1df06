/*
 * Bridges the Unity game runtime and the Android platform through one lazily created singleton.
 * Calls coming from Unity are mostly posted to a main-looper Handler. From there they either fan
 * out to every registered UnityBridgeObserver or go to LuckyDogSdk, which is set up on demand and
 * reports a fallback response when it is not ready. Messages going to Unity target the
 * "PlatformToUnity" object while UnityState.isConnected is true; otherwise they are stored in
 * messageMap, keyed by method name, until sendAllPendingMessage flushes them. Observers must be
 * registered before bridge events arrive, or those events reach no one. Queries such as AB config,
 * device info, version code and ad readiness return directly on the calling thread.
 */
package com.pelsaza.majong.matching.unityevent

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.appsflyer.AppsFlyerLib
import com.cs.bd.luckydog.core.service.LuckyDogService
import com.pelsaza.majong.matching.GameApplication
import com.unity3d.player.UnityPlayer
import lib.ads.reward.RewardAd
import lib.common.util.DeviceInfoUtils
import lib.game.bridge.EventCallback
import lib.game.bridge.EventLauncher
import lib.game.bridge.UnityBridgeListener
import lib.game.bridge.UnityBridgeObserver
import lib.game.bridge.UnityState
import lib.game.bridge.UserInfoCallback
import lib.game.data.UnityPrefs
import lib.game.prefs.PrefValue
import lib.sdk.buychannel.BuyChannelApi
import lib.sdk.buychannel.bean.SimpleBuyChannelBean
import lib.sdk.luckydog.api.LuckyDogSdk
import lib.sdk.luckydog.api.MidValueListener
import lib.sdk.luckydog.api.MidValueTaskBuilder
import lib.sdk.luckydog.api.Possibility
import lib.sdk.luckydog.api.UserInfoListener
import lib.sdk.luckydog.api.UserInfoTaskBuilder
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

/**
 * The private constructor means every caller shares the instance from getInstance, so observers
 * and queued messages are process-wide.
 */
class UnityEventHandler private constructor() : UnityBridgeListener
{

    // Bound to the main looper, so posted work runs on the UI thread whichever thread Unity calls
    // from.
    private val mHandler = Handler(Looper.getMainLooper())
    // Application context captured once at construction and used by every SDK, prefs and device
    // query below.
    private var mContext = GameApplication.getAppContext()
    // Stays null until the first registerObserver call; keyed by name, so registering an existing
    // name replaces the earlier observer.
    private var mObservers: HashMap<String?, UnityBridgeObserver?>? = null

    // Messages held back until Unity is able to receive them
    var messageMap: HashMap<String, String> =
        HashMap()

    // Returns the config saved under "key_event_data" plus cfgId, e.g. cfgId 983 reads
    // "key_event_data983"; when nothing is saved, two ids get built-in JSON and any other id gets
    // an empty string.
    fun GetABDataByIdBridge(cfgId: Int): String {
        var abCfgStr = ""
        // Throws instead of returning the fallback when UnityPrefs has no instance.
        if (UnityPrefs.getInstance() == null) {
            throw NullPointerException()
        } else {
            val prefKey = "key_event_data$cfgId"
            // Delegated property, so the pref is read when savedCfg is accessed, with "" as the
            // default.
            val savedCfg: String by PrefValue(prefKey, "")
            if (savedCfg == "") {
                // Nothing stored yet: fall back to the built-in defaults
                val buyChannelBean: SimpleBuyChannelBean = BuyChannelApi.getBuyChannelBean(
                    GameApplication.getAppContext()
                )
                // Only a channel of exactly "organic" counts as organic; any other value,
                // including different casing, takes the non-organic branch.
                val isNonOrganic = !buyChannelBean.channel.equals("organic")
                // The two defaults for this id differ only in switch_norm: "1" for non-organic,
                // "0" for organic.
                if (cfgId == 842) {
                    abCfgStr = if (isNonOrganic) {
                        "[{\"cfg_tb_id\":0,\"cfg_id\":18832,\"switch_norm\":\"1\"}]"
                    } else {
                        "[{\"cfg_tb_id\":0,\"cfg_id\":18832,\"switch_norm\":\"0\"}]"
                    }
                } else if (cfgId == 983) {
                    abCfgStr =
                        "[{\"cfg_tb_id\":0,\"cfg_id\":21169,\"interstitial_level_1\":4,\"live_times\":10,\"live_cd\":300,\"live_full\":5,\"live_init\":10,\"item_max\":10,\"balance_max\":9000,\"interstitial_level_2\":5" +
                        ",\"rate_level_2\":20,\"rate_level_1\":3,\"freeze_level\":5,\"gold_tile_level\":6,\"gold_tile_rate\":25}]"
                }
            } else {
                // A stored value is returned as-is, even for ids that have no built-in default.
                abCfgStr = savedCfg
            }
            return abCfgStr
        }
    }

    // Same send-or-queue pattern as the setters below: sends immediately when connected, otherwise
    // queues under the Unity method name.
    fun notifyBaseDataUpdate() {
        if (UnityState.isConnected) {
            UnityPlayer.UnitySendMessage("PlatformToUnity", "NotifyBaseDataUpdate", "")
        } else {
            // The map keeps one entry per method, so a later queued call overwrites an earlier one
            // and only the latest value reaches Unity.
            messageMap["NotifyBaseDataUpdate"] = ""
        }
    }

    // Encodes the flag as "1" or "0" because UnitySendMessage carries only strings.
    fun setUseNetTime(open: Boolean) {
        if (UnityState.isConnected) {
            UnityPlayer.UnitySendMessage(
                "PlatformToUnity",
                "SetUseNetWorkTime",
                if (open) "1" else "0"
            )
        } else {
            messageMap["SetUseNetWorkTime"] = if (open) "1" else "0"
        }
    }

    fun openUnityLog(open: Boolean) {
        if (UnityState.isConnected) {
            UnityPlayer.UnitySendMessage(
                "PlatformToUnity",
                "UnityLog",
                if (open) "1" else "0"
            )
        } else {
            messageMap["UnityLog"] = if (open) "1" else "0"
        }
    }

    // Also carries the fallback replies of GetUserInfo and GetMidValue; while disconnected, a
    // second queued response replaces the first.
    fun sendResponseToUnity(arg: String) {
        if (UnityState.isConnected) {
            UnityPlayer.UnitySendMessage("PlatformToUnity", "Response", arg)
        } else {
            messageMap["Response"] = arg
        }
    }

    fun notifySubscribeState(value: String) {
        if (UnityState.isConnected) {
            UnityPlayer.UnitySendMessage("PlatformToUnity", "NotifySubscribeState", value)
        } else {
            messageMap["NotifySubscribeState"] = value
        }
    }

    fun resetPayInfo(ids: String) {
        if (UnityState.isConnected) {
            UnityPlayer.UnitySendMessage("PlatformToUnity", "ResetPayInfo", ids)
        } else {
            messageMap["ResetPayInfo"] = ids
        }
    }


    // Posted rather than run inline, so the report happens on the main thread; data must be
    // non-null by then, because Upload103Task asserts it.
    fun Upload103Bridge(
        operationCode: String,
        data: String?,
        entrance: String,
        tab: String,
        remark: String
    ) {
        mHandler.post(Upload103Task(operationCode, data, entrance, tab, remark))
    }


    // Runs every observer on the main thread and does nothing when none are registered; values are
    // non-null because registerObserver rejects null.
    override fun SetBannerActiveBridge(show: Boolean) {
        mHandler.post {
            if (mObservers != null && !mObservers!!.isEmpty()) {
                for (observer in mObservers!!.values) {
                    observer!!.SetBannerActiveBridge(show)
                }
            }
        }
    }

    // Builds a JSON object of device and install-channel fields; if a put throws JSONException,
    // the fields added before it are still returned.
    fun GetDevicesInfoBridge(): String {
        val buyChannelBean: SimpleBuyChannelBean =
            BuyChannelApi.getBuyChannelBean(
                mContext
            )
        val info: JSONObject = JSONObject()
        try {
            info.put(
                "app_version_number",
                DeviceInfoUtils.getAppVersionNumber(mContext)
            )
            info.put("channel", DeviceInfoUtils.getChannel(mContext))
            info.put("country", DeviceInfoUtils.getCountry(mContext))
            info.put(
                "did",
                DeviceInfoUtils.getDeviceId(mContext))
            // Language code of the current configuration locale, lowercased.
            info.put("lang", mContext.getResources().getConfiguration().locale.getLanguage().toLowerCase())


            info.put("net_type", DeviceInfoUtils.getNetType(mContext))


            info.put("phone_model", Build.MODEL)
            info.put("system_version_name", Build.VERSION.RELEASE)
            info.put("user_type", buyChannelBean.buyChannelType)


        } catch (e: JSONException) {
        }
        return info.toString()
    }

    // When the SDK is not ready, it shows a toast, starts setup without waiting and replies
    // "104:[]" to Unity at once, so Unity must call again later; otherwise the result comes back
    // through the task's listener.
    fun GetUserInfo() {
        mHandler.post {
            val context = mContext
            val sdk: LuckyDogSdk = LuckyDogSdk.getInstance(context)
            var isReady = true
            if (!sdk.isSdkReady) {
                Toast.makeText(context, "Server is busy", Toast.LENGTH_LONG).show()
                sdk.setup()
                isReady = false
            }
            if (isReady) {
                val listener = UserInfoListener(sdk, UserInfoCallback(context))
                val userInfoTask = UserInfoTaskBuilder(sdk).build()
                userInfoTask.callbacks.add(listener)
                val executor = userInfoTask.executor
                // Prefers the task's own executor when it has one and falls back to the default
                // execute path otherwise.
                if (executor != null) {
                    userInfoTask.executeOnExecutor(executor)
                } else {
                    userInfoTask.execute()
                }
            } else {
                getInstance().sendResponseToUnity("104:[]")
            }
        }
    }

    // Opens LuckyDogService on page 2; unlike GetUserInfo, a not-ready SDK only gets a toast and a
    // setup call, with no reply to Unity.
    fun OpenDetail() {
        mHandler.post {
            val context = mContext
            val sdk: LuckyDogSdk = LuckyDogSdk.getInstance(context)
            var isReady = true
            if (!sdk.isSdkReady) {
                Toast.makeText(context, "Server is busy", Toast.LENGTH_LONG).show()
                sdk.setup()
                isReady = false
            }
            if (isReady) {
                val params = sdk.launchParams
                val intent = Intent(sdk.context, LuckyDogService::class.java)
                // The page number is the only field that differs from OpenCheckView (3) and
                // OpenPointView (4).
                intent.putExtra(LuckyDogService.EXTRA_PAGE, 2)
                if (params != null) {
                    intent.putExtra(LuckyDogService.EXTRA_PARAMS, params.toString())
                }
                intent.putExtra(LuckyDogService.EXTRA_FLAG, false)
                sdk.startService(intent)
            }
        }
    }

    // Fetches the possibility synchronously on the main thread and shows it only when canShow is
    // true; any exception is logged and reported with the same toast used for a not-ready SDK.
    fun OpenScrollScene(scene: Int) {
        mHandler.post {
            val context = mContext
            val sdk: LuckyDogSdk = LuckyDogSdk.getInstance(context)
            var isReady = true
            if (!sdk.isSdkReady) {
                Toast.makeText(context, "Server is busy", Toast.LENGTH_LONG).show()
                sdk.setup()
                isReady = false
            }
            if (isReady) {
                try {
                    val possibility: Possibility = sdk.getPossibilitySync(scene)
                    if (possibility.canShow()) {
                        sdk.show(possibility)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(context, "Server is busy", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    fun OpenCheckView() {
        mHandler.post {
            val context = mContext
            val sdk: LuckyDogSdk = LuckyDogSdk.getInstance(context)
            var isReady = true
            if (!sdk.isSdkReady) {
                Toast.makeText(context, "Server is busy", Toast.LENGTH_LONG).show()
                sdk.setup()
                isReady = false
            }
            if (isReady) {
                val params = sdk.launchParams
                val intent = Intent(sdk.context, LuckyDogService::class.java)
                intent.putExtra(LuckyDogService.EXTRA_PAGE, 3)
                if (params != null) {
                    intent.putExtra(LuckyDogService.EXTRA_PARAMS, params.toString())
                }
                intent.putExtra(LuckyDogService.EXTRA_FLAG, false)
                sdk.startService(intent)
            }
        }
    }

    // Fans out to observers on the main thread, like the other observer bridges.
    override fun QuitGameBridge() {
        mHandler.post {
            if (mObservers != null && !mObservers!!.isEmpty()) {
                for (observer in mObservers!!.values) {
                    observer!!.QuitGameBridge()
                }
            }
        }
    }

    override fun EnterGameBridge() {
        mHandler.post {
            if (mObservers != null && !mObservers!!.isEmpty()) {
                for (observer in mObservers!!.values) {
                    observer!!.EnterGameBridge()
                }
            }
        }
    }

    override fun EnterMainSceneBridge() {
        mHandler.post {
            if (mObservers != null && !mObservers!!.isEmpty()) {
                for (observer in mObservers!!.values) {
                    observer!!.EnterMainSceneBridge()
                }
            }
        }
    }

    // The result comes from the second installCount call; true only when that call returns 0.
    fun IsFirstInstallBridge(): Boolean {
        UnityPrefs.installCount()
        return UnityPrefs.installCount() == 0
    }

    // Mirrors GetUserInfo, but the listener reports through EventCallback and the not-ready reply
    // is "106:-1".
    fun GetMidValue() {
        mHandler.post {
            val context = mContext
            val sdk: LuckyDogSdk = LuckyDogSdk.getInstance(context)
            var isReady = true
            if (!sdk.isSdkReady) {
                Toast.makeText(context, "Server is busy", Toast.LENGTH_LONG).show()
                sdk.setup()
                isReady = false
            }
            if (isReady) {
                val listener = MidValueListener(sdk, EventCallback)
                val midTask = MidValueTaskBuilder(sdk).build()
                midTask.callbacks.add(listener)
                val executor = midTask.executor
                if (executor != null) {
                    midTask.executeOnExecutor(executor)
                } else {
                    midTask.execute()
                }
            } else {
                getInstance().sendResponseToUnity("106:-1")
            }
        }
    }

    fun OpenPointView() {
        mHandler.post {
            val context = mContext
            val sdk: LuckyDogSdk = LuckyDogSdk.getInstance(context)
            var isReady = true
            if (!sdk.isSdkReady) {
                Toast.makeText(context, "Server is busy", Toast.LENGTH_LONG).show()
                sdk.setup()
                isReady = false
            }
            if (isReady) {
                val params = sdk.launchParams
                val intent = Intent(sdk.context, LuckyDogService::class.java)
                intent.putExtra(LuckyDogService.EXTRA_PAGE, 4)
                if (params != null) {
                    intent.putExtra(LuckyDogService.EXTRA_PARAMS, params.toString())
                }
                intent.putExtra(LuckyDogService.EXTRA_FLAG, false)
                sdk.startService(intent)
            }
        }
    }

    // Returns 0 when the package lookup fails.
    fun GetVersionCodeBridge(): Int {
        var versionCode = 0
        try {
            val context = mContext
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionCode = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    // Answers synchronously on the caller's thread from the reward ad singleton's current state.
    fun IsVideoHasLoadBridge(): Boolean {
        val rewardAd: RewardAd = RewardAd.getRewardAdInstance()
        return rewardAd.isLoaded()
    }

    // Returns true only when an observer with that name existed and was removed; a null or empty
    // name, or a map that was never created, gives false.
    fun unRegisterObserver(name: String?): Boolean {
        if (TextUtils.isEmpty(name)) {
            return false
        }
        if (mObservers != null && mObservers!!.remove(name) != null) {
            return true
        }
        return false
    }

    // Silently ignores a null observer or an empty name and creates the map on first use.
    fun registerObserver(name: String?, observer: UnityBridgeObserver?) {
        if (observer == null || TextUtils.isEmpty(name)) {
            return
        }
        if (mObservers == null) {
            mObservers = hashMapOf()
        }
        try {
            mObservers!![name] = observer
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Leaves the map allocated but empty, so later registrations reuse it.
    fun clearAllObserver() {
        if (mObservers != null) {
            mObservers!!.clear()
        }
    }

    // Arguments pass through unchanged to every observer.
    override fun PlayAdsBridge(adsType: Int, uid: Int, entrance: String) {
        mHandler.post {
            if (mObservers != null && !mObservers!!.isEmpty()) {
                for (observer in mObservers!!.values) {
                    observer!!.PlayAdsBridge(adsType, uid, entrance)
                }
            }
        }
    }

    override fun PayBridge(sku: String) {
        mHandler.post {
            if (mObservers != null && !mObservers!!.isEmpty()) {
                for (observer in mObservers!!.values) {
                    observer!!.PayBridge(sku)
                }
            }
        }
    }

    override fun WatchVideoBridge() {
        mHandler.post {
            if (mObservers != null && !mObservers!!.isEmpty()) {
                for (observer in mObservers!!.values) {
                    observer!!.WatchVideoBridge()
                }
            }
        }
    }

    // LaunchEvent and LaunchEvent2 differ only in the boolean passed to EventLauncher.launch.
    fun LaunchEvent(ids: String) {
        mHandler.post { EventLauncher.launch(ids, mContext, true) }
    }


    fun LaunchEvent2(ids: String) {
        mHandler.post { EventLauncher.launch(ids, mContext, false) }
    }

    // Runs on the calling thread without posting and sends the event with no values.
    fun UploadAfEvent(parameterName: String) {
        AppsFlyerLib.getInstance().trackEvent(mContext, parameterName, null)
    }

    // Sends every queued message without checking UnityState, so call it only once Unity can
    // receive them; order follows HashMap iteration, not the order the calls were made.
    fun sendAllPendingMessage() {
        if (messageMap.size > 0) {
            for ((key, value) in messageMap) {
                UnityPlayer.UnitySendMessage("PlatformToUnity", key, value)
            }
        }
        // Clearing after the loop ensures each queued message is delivered once.
        messageMap.clear()
    }

    companion object {
        const val TAG = "UnityEventHandler"

        /**
         * Volatile, so a thread skipping the lock still sees a fully constructed instance.
         */
        @Volatile
        private var instance: UnityEventHandler? = null

        @JvmStatic
        fun getInstance(): UnityEventHandler {
            // Double-checked locking: the lock is taken only while the instance is still null, and
            // the second check stops two racing threads from each creating one.
            if (instance == null) {
                synchronized(UnityEventHandler::class) {
                    if (instance == null) {
                        instance = UnityEventHandler()
                    }
                }

            }
            return instance!!
        }
    }
}
