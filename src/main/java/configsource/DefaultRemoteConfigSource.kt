package configsource

import app.remoteconfig.RemoteConfigSource
import com.calrofen.barcelona.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Remote config from Firebase Remote Config, over the defaults the app ships in
 * res/xml/remote_config_defaults.xml. A null key reads as missing: false, 0, null.
 */
class DefaultRemoteConfigSource : RemoteConfigSource {

    private val remoteConfig = FirebaseRemoteConfig.getInstance().apply {
        // The shipped defaults answer every read until a fetched set is activated.
        setDefaultsAsync(R.xml.remote_config_defaults)
    }

    override fun refresh() {
        // This returns at once; reads made before the fetch finishes still get the earlier values.
        remoteConfig.fetchAndActivate()
    }

    override fun isEnabled(key: String?): Boolean = key != null && remoteConfig.getBoolean(key)

    override fun getLong(key: String?): Long = if (key != null) remoteConfig.getLong(key) else 0L

    override fun getString(key: String?): String? = key?.let { remoteConfig.getString(it) }
}
