package lib.game.prefs

import lib.game.data.UnityPrefs
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A string stored in UnityPrefs under key, read as default while nothing is stored.
 */
class PrefValue(private val key: String, private val default: String) : ReadWriteProperty<Any?, String> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): String =
        UnityPrefs.getInstance()!!.prefs.getString(key, default) ?: default

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        UnityPrefs.getInstance()!!.prefs.edit().putString(key, value).apply()
    }
}
