/*
 * Reads facts about this device and app from the platform and returns each one as a string.
 */
package lib.common.util

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.provider.Settings

/**
 * What the game reports of this device and app.
 */
object DeviceInfoUtils {

    /**
     * An unset versionName comes back as an empty string, never null.
     */
    fun getAppVersionNumber(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    // The "CHANNEL" meta-data of the manifest.
    fun getChannel(context: Context): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL") ?: ""

    fun getCountry(context: Context): String = context.resources.configuration.locale.country

    /**
     * Settings.Secure gives null when ANDROID_ID is unset; that case is mapped to an empty string.
     */
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    // "wifi", "mobile" or "none".
    fun getNetType(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        return when {
            // A network that exists but is not connected also counts as none. Only a connected
            // Wi-Fi network is wifi; every other connected type is mobile.
            info == null || !info.isConnected -> "none"
            info.type == ConnectivityManager.TYPE_WIFI -> "wifi"
            else -> "mobile"
        }
    }
}
