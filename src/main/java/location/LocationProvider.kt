package location

import android.location.Location
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

interface LocationProvider {

    fun setLocationReceiver(receiver: LocationCallback?)
    /**
     * LocationState callback.
     */
    interface LocationCallback {
        fun onLocationReceived(location: Location)
    }

    fun setListener(listener: LocationStateListener?)
    fun onStop()
    val lastLocation: Location?

    fun requestPermissions(userInitiated: Boolean, launcher: ActivityResultLauncher<IntentSenderRequest>,
                           callback: PermissionCallback)

    fun onPermissionResult(permissions: Map<String, @JvmSuppressWildcards Boolean>): Boolean
    val isLocationEnabled: Boolean
    val isPermissionGranted: Boolean
    /**
     * LocationState listener for state changes.
     */
    interface LocationStateListener {
        fun onLocationChanged(location: Location)
        fun onAvailabilityChanged(isAvailable: Boolean)
    }

    /**
     * Receiver to know whether the permission was granted or it was denied.
     */
    interface PermissionCallback {
        fun onGranted()
        fun onDenied()
    }

    /**
     * isEnabled is shared by every provider rather than kept per instance; it starts as false.
     */
    companion object {
        /**
         * Flag responsible of whether or not the service should be active.
         */
        var isEnabled = false
    }
}
