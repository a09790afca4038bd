package maps

import android.content.Context
import android.os.Bundle
import android.view.View

/**
 * A map engine as the map screens see it. The engine implements the map calls; the screen's info
 * window adapter, camera listener and ready listener are kept here for the engine to call.
 */
abstract class MapController {

    /**
     * Kept in the base class, so a screen can set these before the engine has a map. The engine
     * reads them through the getters below.
     */
    private var infoWindowAdapter: InfoWindowAdapter? = null
    private var cameraListener: MapCameraListener? = null
    private var readyListener: MapReadyListener? = null

    /** Draws the info windows of the markers. */
    interface InfoWindowAdapter {
        fun getInfoWindow(marker: PlacedMarker?): View?
        fun getInfoContents(marker: PlacedMarker?): View?
    }

    interface InfoWindowClickListener {
        fun onInfoWindowClick(marker: PlacedMarker)
    }

    /** Told when the camera has stopped moving. */
    interface MapCameraListener {
        fun onCameraChanged(cameraPosition: MapCameraPosition)
    }

    interface MapReadyListener {
        fun onMapReady()
    }

    /**
     * The map lifecycle calls follow the hosting screen's create, resume, pause and destroy.
     */
    abstract fun initialize(context: Context)
    abstract fun attachView(view: View)
    abstract fun onCreateMap(savedInstanceState: Bundle?)
    abstract fun onResumeMap()
    abstract fun onPauseMap()
    abstract fun onDestroyMap()
    abstract fun setMapStyle(styleId: Int)
    abstract fun moveCamera(latitude: Double, longitude: Double, zoom: Float)
    abstract fun animateCamera(latitude: Double, longitude: Double, zoom: Float)
    abstract fun addMarker(mapMarker: MapMarker?): PlacedMarker?
    abstract fun clearMap()
    abstract fun getCameraCenter(): MapLocation?
    abstract fun getVisibleBounds(): MapBounds
    abstract fun getZoom(): Float
    abstract fun setInfoWindowClickListener(onInfoWindowClickListener: InfoWindowClickListener)
    abstract fun enableMyLocation()
    abstract fun disableMyLocation()

    /**
     * Passing null clears the adapter.
     */
    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) {
        infoWindowAdapter = adapter
    }

    fun infoWindowAdapter(): InfoWindowAdapter? = infoWindowAdapter

    fun setMapCameraListener(listener: MapCameraListener?) {
        cameraListener = listener
    }

    /**
     * The engine calls this listener when the camera comes to rest.
     */
    fun cameraIdleListener(): MapCameraListener? = cameraListener

    fun setMapReadyListener(listener: MapReadyListener?) {
        readyListener = listener
    }

    fun mapReadyListener(): MapReadyListener? = readyListener
}
