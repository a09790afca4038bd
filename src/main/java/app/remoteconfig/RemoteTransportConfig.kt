/*
 * Per-transport remote settings, with native ads off by default when no source exists.
 */
package app.remoteconfig

data class RemoteTransportConfig(
    private var nativeAdsEnabled: Boolean = false
) {
    fun getNativeAdsEnabled() = nativeAdsEnabled
}
