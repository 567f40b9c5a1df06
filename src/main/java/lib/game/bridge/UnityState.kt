package lib.game.bridge

/**
 * Whether Unity can take messages now. The host sets it once Unity is up.
 */
object UnityState {
    @Volatile
    var isConnected = false
}
