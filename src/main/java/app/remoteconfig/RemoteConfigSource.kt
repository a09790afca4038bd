/*
 * Contract for a remote key-value source: refresh, then read flags, longs and strings by key.
 */
package app.remoteconfig

interface RemoteConfigSource {
    fun refresh()

    fun isEnabled(key: String?): Boolean

    fun getLong(key: String?): Long

    fun getString(key: String?): String?
}
