package location

import android.app.Activity
import locationprovider.LocationProviderImpl

/**
 * Provides a new controller for the location manager
 */
class LocationProviderFactory {
    companion object {
        /**
         * Each call builds a new provider bound to the given activity.
         */
        fun create(activity: Activity): LocationProvider {
            return LocationProviderImpl(activity)
        }
    }
}
