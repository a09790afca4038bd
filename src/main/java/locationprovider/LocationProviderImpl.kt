package locationprovider

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import location.LocationProvider

/**
 * The device location from Android's LocationManager: updates from the GPS and network providers
 * while a listener is set, one-shot fixes on request, and the permission and settings checks.
 */
class LocationProviderImpl(private val activity: Activity) : LocationProvider {

    private val locationManager =
        activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var stateListener: LocationProvider.LocationStateListener? = null

    override var lastLocation: Location? = null
        private set

    /**
     * One shared listener for all providers, so a single removeUpdates stops every continuous
     * update.
     */
    private val updatesListener = object : DeviceLocationListener() {
        override fun onLocationChanged(location: Location) {
            lastLocation = location
            stateListener?.onLocationChanged(location)
        }

        override fun onProviderDisabled(provider: String) {
            // Availability turns false only once neither GPS nor network is still on. Nothing here
            // reports it turning true again.
            if (enabledProviders().isEmpty()) {
                stateListener?.onAvailabilityChanged(false)
            }
        }
    }

    override val isLocationEnabled: Boolean
        get() = LocationManagerCompat.isLocationEnabled(locationManager)

    /**
     * Either fine or coarse location counts as granted.
     */
    override val isPermissionGranted: Boolean
        get() = LOCATION_PERMISSIONS.any {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }

    /** Sets the listener and starts the updates when the permission allows them. */
    @SuppressLint("MissingPermission")
    override fun setListener(listener: LocationProvider.LocationStateListener?) {
        stateListener = listener
        // Earlier registrations are removed first, so calling this again never registers the
        // listener twice. A null listener only stops the updates.
        locationManager.removeUpdates(updatesListener)
        if (listener == null || !isPermissionGranted) return
        for (provider in enabledProviders()) {
            // Every 5 s with no minimum distance, delivered on the main thread.
            locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, 0f, updatesListener, Looper.getMainLooper())
        }
    }

    override fun onStop() {
        locationManager.removeUpdates(updatesListener)
    }

    /** Hands the newest known fix to the receiver, or the next one when none is known yet. */
    @SuppressLint("MissingPermission")
    override fun setLocationReceiver(receiver: LocationProvider.LocationCallback?) {
        if (receiver == null || !isPermissionGranted) return
        val providers = enabledProviders()
        // The newest of the providers' last known fixes, compared by fix time.
        val known = providers.mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        if (known != null) {
            lastLocation = known
            receiver.onLocationReceived(known)
            return
        }
        // With no known fix, a one-shot listener is registered with every enabled provider. With
        // no provider enabled, the receiver is never called.
        val once = object : DeviceLocationListener() {
            override fun onLocationChanged(location: Location) {
                // Removed before delivering, so a fix arriving from the other provider does not
                // reach the receiver a second time.
                locationManager.removeUpdates(this)
                lastLocation = location
                receiver.onLocationReceived(location)
            }
        }
        for (provider in providers) {
            locationManager.requestLocationUpdates(provider, 0L, 0f, once, Looper.getMainLooper())
        }
    }

    /**
     * With location on, the caller may go on (onGranted). With it off, a request by the user opens
     * the location settings through the launcher; otherwise the caller is told it is refused.
     */
    override fun requestPermissions(
        userInitiated: Boolean,
        launcher: ActivityResultLauncher<IntentSenderRequest>,
        callback: LocationProvider.PermissionCallback
    ) {
        if (isLocationEnabled) {
            callback.onGranted()
        } else if (userInitiated) {
            // The launcher takes an IntentSender, hence the PendingIntent wrapper. Newer Android
            // versions require an explicit mutability flag on it.
            val settings = PendingIntent.getActivity(
                activity, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                PendingIntent.FLAG_IMMUTABLE
            )
            launcher.launch(IntentSenderRequest.Builder(settings.intentSender).build())
        } else {
            callback.onDenied()
        }
    }

    /**
     * A permission missing from the map counts as not granted.
     */
    override fun onPermissionResult(permissions: Map<String, @JvmSuppressWildcards Boolean>): Boolean =
        LOCATION_PERMISSIONS.any { permissions[it] == true }

    /**
     * Only providers the device has and that are switched on, in GPS-then-network order.
     */
    private fun enabledProviders(): List<String> =
        PROVIDERS.filter { locationManager.allProviders.contains(it) && locationManager.isProviderEnabled(it) }

    /** Before API 30 the status and provider callbacks have no default, so each listener needs them. */
    private abstract class DeviceLocationListener : LocationListener {
        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) = Unit
        override fun onProviderEnabled(provider: String) = Unit
        override fun onProviderDisabled(provider: String) = Unit
    }

    companion object {
        private const val UPDATE_INTERVAL_MS = 5000L
        private val PROVIDERS = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        private val LOCATION_PERMISSIONS =
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
