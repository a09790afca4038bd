package config

import android.content.Context

/**
 * Holds the application context for configuration lookups made outside any component.
 */
class ConfigProvider {
    companion object {
        var context: Context? = null
            private set

        fun init(context: Context) {
            // Only the application context is kept, so no activity is held after it closes.
            this.context = context.applicationContext
        }
    }
}
