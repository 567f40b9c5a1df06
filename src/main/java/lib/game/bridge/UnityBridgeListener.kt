package lib.game.bridge

/**
 * The bridge calls that Unity makes and that the game's modules handle.
 */
interface UnityBridgeListener {
    fun SetBannerActiveBridge(show: Boolean)
    fun QuitGameBridge()
    fun EnterGameBridge()
    fun EnterMainSceneBridge()
    fun PlayAdsBridge(adsType: Int, uid: Int, entrance: String)
    fun PayBridge(sku: String)
    fun WatchVideoBridge()
}
