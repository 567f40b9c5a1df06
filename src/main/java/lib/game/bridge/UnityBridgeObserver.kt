package lib.game.bridge

/**
 * What a game module registers with UnityEventHandler to receive Unity's bridge calls.
 */
interface UnityBridgeObserver : UnityBridgeListener
