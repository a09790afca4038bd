/*
 * Reads feature values from one remote config source held in the companion, with hardcoded
 * fallbacks. initialize must run before the values mean anything, and it only creates and
 * refreshes the source when Play Services is available. Without a source, every property returns
 * its default. Instances keep no state of their own, so all of them read the same shared source.
 */
package app.remoteconfig

import android.content.Context
import android.text.TextUtils
import configsource.DefaultRemoteConfigSource
import playservices.PlayServices

class RemoteConfig {
    companion object {
        var config: RemoteConfigSource? = null

        private var timelistNativeAdsKey = "timelist_native_ads"
        private var minVersionCodeKey = "min_version_code"
        private var mostPopularStopsKey = "most_popular_stops"
        private var notificationAppOpenAdsKey = "notification_app_open_ads_enabled"

        fun initialize(context: Context) {
            if (PlayServices.isAvailable(context)) {
                config = DefaultRemoteConfigSource()
                config?.refresh()
            }
        }
    }

    val minVersionCode: Int
        @Suppress("MagicNumber")
        get() = config?.let {
            val minVersionFromRemote = it.getLong(minVersionCodeKey)

            // A non-positive remote value falls back to 30, the same as having no source.
            if (minVersionFromRemote > 0) {
                minVersionFromRemote.toInt()
            } else {
                30
            }
        } ?: 30

    val mostPopularStops: List<Pair<String, Int>>
        @Suppress("MagicNumber")
        get() = config?.let {
            val list = mutableListOf<Pair<String, Int>>()
            val mostPopularStopsString = it.getString(
                mostPopularStopsKey
            )

            // Entries are separated by ';', each holding a string and a number separated by ':'
            val mostPopularStopsParams: Array<String> = TextUtils.split(
                mostPopularStopsString,
                "\\;"
            )

            // For example "a:3;b:7" gives [("a", 3), ("b", 7)], and an empty string gives an empty
            // list. Each entry needs a second part that parses as an Int.
            mostPopularStopsParams.forEach {
                val stopParams = TextUtils.split(it, "\\:")
                list.add(Pair(stopParams[0], stopParams[1].toInt()))
            }

            list
        } ?: mutableListOf()

    val isNotificationAppOpenAdsEnabled: Boolean
        get() = (config?.isEnabled(notificationAppOpenAdsKey) ?: false)

    /**
     * The key joins the transport name and the base key, so "bus" reads "bus_timelist_native_ads".
     */
    fun getTransportConfig(transportName: String): RemoteTransportConfig =
        config?.let {
            RemoteTransportConfig(
                nativeAdsEnabled = it.isEnabled(transportName + "_" + timelistNativeAdsKey)
            )
        } ?: RemoteTransportConfig()
}
