/*
 * Hosts a map and a three-state location button for subclass screens. The lifecycle callbacks
 * drive a MapController: it is created in onCreate, attached and given its listeners in
 * onViewCreated, then resumed, paused and destroyed along with the fragment. A LocationProvider
 * exists only when the subclass opts in, and it reports to this fragment as its listener. Location
 * updates, camera moves and availability changes all go through refreshLocationButton, which picks
 * the button's icon and click handler. A successful permission or settings result sets
 * lastLocationTime, and the next location within two seconds re-centers the camera.
 */
package com.calrofen.interurbanos.presentation.map

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import app.ui.BaseBindingFragment
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.presentation.MainActivity
import location.LocationProvider
import location.LocationProviderFactory
import mapengine.MapLayoutBinding
import mapfactory.MapComponents
import maps.MapCameraPosition
import maps.MapController
import maps.MapMarker
import util.ExternalIntents
import utils.AppPreferences

/**
 * Base for map screens, which supply the info windows, their listener and the location flags. binding
 * is set in inflateBinding, which must run before onViewCreated and before any button update,
 * because those dereference it with !!.
 */
abstract class BaseMapFragment : BaseBindingFragment<ViewBinding>(),
    MapController.MapCameraListener,
    LocationProvider.LocationStateListener,
    MapController.MapReadyListener {

    /**
     * When true, onViewCreated shows embeddedView and hides the back button; when false it shows
     * the back button and wires it to the activity's back handling.
     */
    abstract fun isEmbeddedMode(): Boolean
    abstract fun getInfoWindowAdapter(): MapController.InfoWindowAdapter

    /**
     * Created in onCreate; every use goes through a safe call, so map calls made before onCreate
     * do nothing.
     */
    private var mapManager: MapController? = null
    /**
     * Stays null unless usesLocationProvider() returns true in onCreate; all location calls are
     * then skipped through safe calls.
     */
    private var locationProvider: LocationProvider? = null

    /**
     * Read from string resources in onViewCreated and used only by applyInitialCamera; they stay
     * zero until onViewCreated runs.
     */
    private var initialLatitude = 0.0
    private var initialLongitude = 0.0
    private var initialZoom = 0f
    /**
     * Base zoom for centering on the user; each such move adds 0.02f, so a threshold of 15f gives
     * 15.02f.
     */
    private var thresholdZoom = 0f

    /**
     * Milliseconds of the last grant or settings success; at 0 the elapsed time is huge, so
     * centerOnRecentLocation does not move the camera.
     */
    private var lastLocationTime: Long = 0L

    private var binding: MapLayoutBinding? = null

    /**
     * The flag lives in the companion, so every BaseMapFragment instance shares it and it resets
     * only when the process restarts.
     */
    companion object {
        // only requests permission once
        private var permissionRequested = false
    }

    /**
     * Registered as a property initializer, so registration happens before the fragment is
     * created, as registerForActivityResult requires.
     */
    private val locationSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            onLocationSettingsResult(result)
        }

    /**
     * The result maps each permission name to whether it was granted, and onPermissionResult hands
     * that map to the provider.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onPermissionResult(permissions)
        }

    /**
     * The provider is created before the map controller, and both use the host activity or
     * context, which is available from onCreate on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (usesLocationProvider()) {
            locationProvider = LocationProviderFactory.create(requireActivity())
        }
        mapManager = MapComponents.createMapController(requireContext())
        mapManager?.initialize(requireContext())
    }

    /**
     * The map is torn down before super so the view still exists while it is destroyed.
     */
    override fun onDestroyView() {
        mapManager?.onDestroyMap()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        mapManager?.onPauseMap()
        locationProvider?.onStop()
    }

    override fun onResume() {
        // After super, LAYOUT_FULLSCREEN is ORed into the decor view's flags, which keeps any
        // flags already set; the cast requires the host activity to be MainActivity.
        super.onResume()
        (activity as MainActivity).window.decorView.systemUiVisibility =
            (activity as MainActivity).window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // The listener is set again on every resume, pairing with the provider's onStop in
        // onPause.
        mapManager?.onResumeMap()
        locationProvider?.setListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapLayout = view.findViewById<View>(R.id.mapView)
        mapManager?.attachView(mapLayout)

        // The zoom and position values are loaded before the listeners and onCreateMap, so they
        // are set by the time any map callback fires.
        thresholdZoom = loadThresholdZoom()
        initialLatitude = loadInitialLatitude()
        initialLongitude = loadInitialLongitude()
        initialZoom = loadInitialZoom()
        mapManager?.setMapCameraListener(this)
        mapManager?.setMapReadyListener(this)
        mapManager?.setInfoWindowAdapter(getInfoWindowAdapter())
        mapManager?.onCreateMap(savedInstanceState)

        val binding = binding!!
        if (isEmbeddedMode()) {
            binding.embeddedView.visibility = View.VISIBLE
            binding.backButton.visibility = View.GONE
        } else {
            binding.embeddedView.visibility = View.GONE
            binding.backButton.visibility = View.VISIBLE
            binding.backButton.setOnClickListener { this@BaseMapFragment.onBackClicked(it) }
        }


        // The icon is chosen first; the location button is then hidden when no provider exists,
        // and the extra button follows the subclass flag.
        refreshLocationButton()
        binding.locationButton.visibility = if (usesLocationProvider()) View.VISIBLE else View.GONE
        binding.extraButton.visibility = if (isExtraButtonVisible()) View.VISIBLE else View.GONE
    }

    /**
     * Keeps the MapLayoutBinding for the later button updates and returns its rootBinding to the
     * base class for inflation.
     */
    override fun inflateBinding(): ViewBinding {
        val binding = MapComponents.createBinding(layoutInflater)
        this@BaseMapFragment.binding = binding
        return binding!!.rootBinding
    }

    protected fun addMarker(marker: MapMarker) {
        mapManager?.addMarker(marker)
    }

    /**
     * The style is applied first, then the silent permission check runs, and finally the
     * subclass's click listener is installed if it supplies one.
     */
    override fun onMapReady() {
        mapManager?.setMapStyle(R.raw.map_style)

        // userInitiated = false means a map that just became ready never prompts by itself. A
        // denial is ignored, and if permission is still missing, ensureLocationPermission(false)
        // asks at most once per process.
        locationProvider?.requestPermissions(
            userInitiated = false,
            locationSettingsLauncher,
            object : LocationProvider.PermissionCallback {
                override fun onDenied() {

                }

                // With permission present, setting the time lets the next location that arrives
                // within two seconds re-center the map.
                override fun onGranted() {
                    if (locationProvider?.isPermissionGranted == true) {
                        lastLocationTime = System.currentTimeMillis()
                    } else {
                        ensureLocationPermission(false)
                    }
                }
            })

        // A null listener from the subclass leaves none installed.
        getInfoWindowClickListener()?.let { mapManager?.setInfoWindowClickListener(it) }

    }

    /**
     * Every camera move re-evaluates the button, because the "known" state requires the camera
     * center to match the last location.
     */
    override fun onCameraChanged(cameraPosition: MapCameraPosition) {
        refreshLocationButton()
    }

    abstract fun getInfoWindowClickListener(): MapController.InfoWindowClickListener?

    protected fun getMapBinding(): MapLayoutBinding? {
        return binding
    }

    /**
     * Passing true to onAvailabilityChanged does nothing there; the work is enabling the
     * my-location layer, re-centering if the grant was recent, and refreshing the button.
     */
    override fun onLocationChanged(location: Location) {
        onAvailabilityChanged(true)
        mapManager?.enableMyLocation()
        centerOnRecentLocation()
        refreshLocationButton()
    }

    /**
     * Only a loss of availability is handled: the my-location layer is turned off and the button
     * falls back to a state chosen from the last location.
     */
    override fun onAvailabilityChanged(available: Boolean) {
        if (!available) {
            mapManager?.disableMyLocation()
            refreshLocationButton()
        }
    }

    /**
     * Only RESULT_OK is acted on; without permission it falls back to the non-explicit request,
     * which asks at most once per process.
     */
    private fun onLocationSettingsResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (locationProvider?.isPermissionGranted == true) {
                lastLocationTime = System.currentTimeMillis()
            } else {
                ensureLocationPermission(false)
            }
        }
    }

    /**
     * The provider decides from the map whether access was gained; only a true result starts the
     * two-second re-centering window.
     */
    private fun onPermissionResult(permissions: Map<String, Boolean>) {
        if (locationProvider?.onPermissionResult(permissions) == true) {
            lastLocationTime = System.currentTimeMillis()
        }
    }

    /**
     * Example: granted at time t and a location at t+1500 gives a delta of 1500, which is under
     * 2000, so the camera animates to thresholdZoom+0.02f; at t+2500 it stays put.
     */
    private fun centerOnRecentLocation() {
        if (!hasLocationCapability()) {
            return
        }
        // Only re-centers right after location access was granted
        val delta = System.currentTimeMillis() - lastLocationTime
        if (delta < 2000) {
            moveCamera(
                locationProvider!!.lastLocation!!.latitude,
                locationProvider!!.lastLocation!!.longitude,
                thresholdZoom + 0.02f,
                true
            )
        }
    }

    /**
     * The coordinates are compared as Float, so differences below float precision count as a
     * match; a null camera center never matches, so the enabled check decides between available
     * and unknown.
     */
    private fun refreshLocationButton() {
        val currentLocation = locationProvider?.lastLocation
        if (currentLocation != null) {
            val currentCenterLatitude = mapManager?.getCameraCenter()?.latitude?.toFloat()
            if (currentCenterLatitude == currentLocation.latitude.toFloat() &&
                mapManager?.getCameraCenter()?.longitude?.toFloat() == currentLocation.longitude.toFloat()
            ) {
                showLocationKnownButton()
            } else if (locationProvider?.isLocationEnabled == true) {
                showLocationAvailableButton()
            } else {
                showLocationUnknownButton()
            }
        } else {
            showLocationUnknownButton()
        }
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Installs a receiver that runs the same steps as onLocationChanged for a location delivered
     * on request.
     */
    private fun requestLocation() {
        locationProvider?.setLocationReceiver(object : LocationProvider.LocationCallback {
            override fun onLocationReceived(location: Location) {
                if (location != null) {
                    onAvailabilityChanged(true)
                    mapManager?.enableMyLocation()
                    centerOnRecentLocation()
                    refreshLocationButton()
                }
            }
        })
    }

    /**
     * explicitRequest true bypasses the once-per-process guard. The system prompt is launched when
     * a rationale applies or this is the first request ever, as stored in AppPreferences.
     * Otherwise a settings dialog is shown, and only for an explicit request; a silent call in
     * that case does nothing.
     */
    private fun ensureLocationPermission(explicitRequest: Boolean) {

        // The dialog result can come back after the fragment is detached; without a context
        // neither the launcher nor AppPreferences can be used.
        if (context == null) {
            return
        }

        if (!explicitRequest && permissionRequested) {
            return  // Avoid launch dialog without explicit request
        }

        Log.d("BaseMapFragment", "requesting permissions")

        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ||
            shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) ||
            AppPreferences.isFirstPermissionRequest(context)
            ) {

            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
            // Both flags are set after launching: the static one stops further silent requests
            // this process, and the stored one makes later launches depend on the rationale check
            // alone.
            permissionRequested = true
            AppPreferences.setFirstPermissionRequest(context, false)

        } else if (explicitRequest) {
            showMessageDialog(
                getString(R.string.error_location_permission_permanently_denied),
                getString(R.string.button_open_permissions),
                ::openAppSettings
            )
        }
    }

    /**
     * Its parameters match a dialog click listener, so it can be passed as ::openAppSettings.
     */
    private fun openAppSettings(di: DialogInterface, i: Int) {
        ExternalIntents.openAppSettings(context)
    }

    /**
     * Each of the three show methods sets the icon, the tint and the click handler together, so
     * the button's look and behavior always change as one.
     */
    private fun showLocationAvailableButton() {
        binding!!.locationButton?.setIconResource(R.drawable.ic_location_available)
        binding!!.locationButton?.setIconTintResource(R.color.toolbar_icon)
        binding!!.locationButton?.setOnClickListener { view -> onLocationAvailableClicked(view) }
    }

    private fun showLocationKnownButton() {
        binding!!.locationButton?.setIconResource(R.drawable.ic_location_target)
        binding!!.locationButton?.setIconTintResource(R.color.map_button_location_known)
        binding!!.locationButton?.setOnClickListener { view -> onLocationKnownClicked(view) }
    }

    private fun showLocationUnknownButton() {
        binding!!.locationButton?.setIconResource(R.drawable.ic_location_unknown)
        binding!!.locationButton?.setIconTintResource(R.color.map_button_location_unkonwon)
        binding!!.locationButton?.setOnClickListener { view -> onUnknownLocationClicked(view) }
    }

    private fun onUnknownLocationClicked(view: View) {
        // A user tap passes userInitiated = true, so here the prompt can bypass the
        // once-per-process limit.
        locationProvider?.requestPermissions(
            userInitiated = true,
            locationSettingsLauncher,
            object : LocationProvider.PermissionCallback {
                // A refusal reported by the provider shows the permanently-denied message instead
                // of prompting again.
                override fun onDenied() {
                    showMessageResource(R.string.error_location_permission_permanently_denied)
                }

                override fun onGranted() {
                    if (locationProvider?.isPermissionGranted == true) {
                        requestLocation()
                    } else {
                        // Ensure permission otherwise
                        ensureLocationPermission(true)
                    }
                }
            })
    }

    /**
     * Animates to the last location at thresholdZoom+0.02f; with no location yet it installs a
     * receiver instead.
     */
    private fun onLocationKnownClicked(view: View) {
        if (locationProvider?.lastLocation != null) {
            moveCamera(
                locationProvider!!.lastLocation!!.latitude,
                locationProvider!!.lastLocation!!.longitude,
                thresholdZoom + 0.02f,
                true
            )
        } else {
            requestLocation()
        }
    }

    /**
     * Same action as the known-state click; only the icon and tint set by
     * showLocationAvailableButton differ.
     */
    private fun onLocationAvailableClicked(view: View) {
        if (locationProvider?.lastLocation != null) {
            moveCamera(
                locationProvider!!.lastLocation!!.latitude,
                locationProvider!!.lastLocation!!.longitude,
                thresholdZoom + 0.02f,
                true
            )
        } else {
            requestLocation()
        }
    }

    /**
     * Gives subclasses the controller, which is null before onCreate.
     */
    protected fun getMapManager(): MapController? {
        return mapManager
    }

    /**
     * Read in onCreate to decide whether a provider is created, and in onViewCreated to decide
     * whether the location button is shown.
     */
    abstract fun usesLocationProvider(): Boolean

    /**
     * Gates automatic re-centering only; button clicks move the camera regardless.
     */
    abstract fun hasLocationCapability(): Boolean

    abstract fun isExtraButtonVisible(): Boolean

    protected fun getThresholdZoom(): Float {
        return thresholdZoom
    }

    /**
     * Parses a string resource, so a non-numeric value throws NumberFormatException; subclasses
     * may override this to supply their own start point.
     */
    open fun loadInitialLatitude(): Double {
        return resources.getString(R.string.map_initial_latitude).toDouble()
    }

    open fun loadInitialLongitude(): Double {
        return resources.getString(R.string.map_initial_longitude).toDouble()
    }

    open fun loadInitialZoom(): Float {
        return resources.getString(R.string.map_initial_zoom).toFloat()
    }

    open fun loadThresholdZoom(): Float {
        return resources.getString(R.string.map_threshold_zoom).toFloat()
    }

    /**
     * Jumps without animation; it uses zeros if called before onViewCreated has loaded the values.
     */
    protected fun applyInitialCamera() {
        mapManager?.moveCamera(
            initialLatitude, initialLongitude,
            initialZoom
        )
    }

    /**
     * animate selects animateCamera for a smooth move or moveCamera for an instant jump; both do
     * nothing while the controller is null.
     */
    protected fun moveCamera(latitude: Double, longitude: Double, zoom: Float, animate: Boolean) {
        if (animate) {
            mapManager?.animateCamera(latitude, longitude, zoom)
        } else {
            mapManager?.moveCamera(latitude, longitude, zoom)
        }
    }
}
