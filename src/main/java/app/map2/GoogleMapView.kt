/*
 * Adapts a Google Maps MapView to the app's MapController abstraction. It forwards camera, marker,
 * style and lifecycle calls to the SDK, and wraps SDK markers, positions and bounds in the app's
 * own types. The expected order is initialize, then attachView, then onCreateMap, which requests
 * the map asynchronously and later receives onMapReady. Until onMapReady stores the GoogleMap,
 * most calls do nothing through safe calls, but getVisibleBounds and getZoom need the map. Once
 * the map is ready, this object is also the info window adapter and the camera idle source,
 * passing both on to listeners from MapController.
 */
package app.map2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker as GoogleMarker
import com.google.android.gms.maps.model.MarkerOptions
import app.map3.CameraChangeEvent
import app.map3.GoogleMarkerWrapper
import app.map3.LatLngBoundsWrapper
import app.map3.LatLngWrapper
import maps.MapLocation
import maps.MapBounds
import maps.MapController
import maps.MapMarker
import maps.PlacedMarker

class GoogleMapView : MapController(),
    OnMapReadyCallback,
    GoogleMap.InfoWindowAdapter {
    /**
     * Set by attachView. The lifecycle forwarding methods do nothing while it is null, so
     * attachView must run before onCreateMap.
     */
    private var mapView: MapView? = null

    /**
     * Null until onMapReady delivers the map. Every method that uses it either skips its work or,
     * in getVisibleBounds and getZoom, throws.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Set by initialize and read only by setMapStyle, which needs it to load the raw style
     * resource.
     */
    private var context: Context? = null

    /**
     * Gives the app's info window adapter a PlacedMarker view of the SDK marker. Each call creates
     * a new wrapper.
     */
    fun wrapMarker(marker: GoogleMarker): PlacedMarker = GoogleMarkerWrapper(marker)

    override fun addMarker(mapMarker: MapMarker?): PlacedMarker? {
        // A null description yields null without touching the map.
        if (mapMarker == null) return null

        val markerOptions = MarkerOptions()
            .position(
                LatLng(
                    mapMarker.latitude(),
                    mapMarker.longitude()
                )
            ).title(mapMarker.title()).snippet(
                mapMarker.snippet()
            )

        markerOptions.icon(
            BitmapDescriptorFactory
                .fromResource(mapMarker.iconRes())
        )

        // If the map is not ready yet, the built options are dropped and null is returned, so
        // callers must handle a missing marker.
        val marker = googleMap?.addMarker(
            markerOptions
        ) ?: return null
        return GoogleMarkerWrapper(marker)
    }

    override fun animateCamera(
        latitude: Double,
        longitude: Double,
        zoom: Float
    ) {
        // Moves the camera with an animation, whereas moveCamera jumps straight to the same target
        // and zoom.
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    latitude,
                    longitude
                ),
                zoom
            )
        )
    }

    override fun clearMap() {
        googleMap?.clear()
    }

    /**
     * The permission lint check is suppressed here, so the caller must make sure location
     * permission is granted before toggling the my-location layer.
     */
    @SuppressLint("MissingPermission")
    override fun disableMyLocation() {
        googleMap?.uiSettings?.isMyLocationButtonEnabled =
            false
        googleMap?.isMyLocationEnabled = false
    }

    @SuppressLint("MissingPermission")
    override fun enableMyLocation() {
        googleMap?.uiSettings?.isMyLocationButtonEnabled =
            false
        googleMap?.isMyLocationEnabled = true
    }

    override fun getCameraCenter(): MapLocation? {
        val map = googleMap ?: return null
        return LatLngWrapper(map.cameraPosition.target)
    }

    /**
     * The SDK asks getInfoWindow first and falls back to getInfoContents inside its default frame
     * when that returns null. With no adapter set, both return null and the default info window is
     * shown.
     */
    override fun getInfoContents(marker: GoogleMarker): View? =
        infoWindowAdapter()?.getInfoContents(wrapMarker(marker))

    override fun getInfoWindow(marker: GoogleMarker): View? =
        infoWindowAdapter()?.getInfoWindow(wrapMarker(marker))

    /**
     * Precondition: onMapReady must already have run, because the !! chain throws while googleMap
     * is null.
     */
    override fun getVisibleBounds(): MapBounds {
        val latLngBounds =
            googleMap!!.projection!!
                .visibleRegion!!
                .latLngBounds
        return LatLngBoundsWrapper(latLngBounds)
    }

    override fun getZoom(): Float {
        // Same precondition as getVisibleBounds: the map must already be ready.
        return googleMap!!.cameraPosition.zoom
    }

    override fun initialize(context: Context) {
        // Initializes the Maps SDK with this context before any map is used, and keeps the context
        // for style loading.
        MapsInitializer.initialize(context)
        this.context = context
    }

    override fun moveCamera(
        latitude: Double,
        longitude: Double,
        zoom: Float
    ) {
        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    latitude,
                    longitude
                ),
                zoom
            )
        )
    }

    override fun onCreateMap(savedInstanceState: Bundle?) {
        mapView?.onCreate(savedInstanceState)
        // The SDK later calls onMapReady on this object. Nothing is requested if attachView has
        // not been called.
        mapView?.getMapAsync(this)
    }

    override fun onDestroyMap() {
        mapView?.onDestroy()
    }

    override fun onMapReady(newGoogleMap: GoogleMap) {
        // The map is stored before it is configured and before the listener is notified, so code
        // run from mapReadyListener can already use the other methods.
        this.googleMap = newGoogleMap
        newGoogleMap.uiSettings?.isMapToolbarEnabled = false
        this.googleMap?.setInfoWindowAdapter(this)
        this.googleMap?.isBuildingsEnabled = false
        // This fires each time the camera comes to rest. It reports the final camera position to
        // cameraIdleListener, which is read on every event, so a listener set later is still used.
        this.googleMap?.setOnCameraIdleListener {
            this.googleMap?.run {
                cameraIdleListener()?.onCameraChanged(
                    CameraChangeEvent(cameraPosition)
                )
            }
        }
        // This call comes last so that listeners see a fully configured map.
        mapReadyListener()?.onMapReady()
    }

    override fun onPauseMap() {
        mapView?.onPause()
    }

    override fun onResumeMap() {
        mapView?.onResume()
    }

    /**
     * styleId is a raw resource holding style JSON. Nothing happens unless both initialize and
     * onMapReady have run.
     */
    override fun setMapStyle(styleId: Int) {
        context?.run {
            googleMap?.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    this,
                    styleId
                )
            )
        }
    }

    override fun attachView(view: View) {
        // Throws ClassCastException if the view is not a MapView.
        mapView = view as MapView
    }

    override fun setInfoWindowClickListener(
        onInfoWindowClickListener: MapController.InfoWindowClickListener
    ) {
        // This only registers while the map is ready, and each call replaces the previous handler.
        // Every click wraps the SDK marker anew.
        googleMap?.setOnInfoWindowClickListener { marker ->
            onInfoWindowClickListener.onInfoWindowClick(
                GoogleMarkerWrapper(marker)
            )
        }
    }
}
