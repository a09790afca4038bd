package ads

import android.content.Context

/**
 * Builds the app's AdManager. Banners are sized from the screen of an Activity, so a banner needs
 * a manager built with one.
 */
class AdsFactory {
    companion object {
        /**
         * Each call builds a new manager from the given context.
         */
        fun create(context: Context): AdManager = AdMobAdManager(context)
    }
}
