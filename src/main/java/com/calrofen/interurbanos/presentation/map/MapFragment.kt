/*
 * onCreate reads the optional style and stop arguments and builds the StopsLoader, which then
 * creates and receives the fragment's loaders. Each camera move at or past the zoom threshold asks
 * it for the stops in the visible bounds, and updateStopList redraws them as markers. Each
 * marker's snippet carries its stop as Gson JSON, which the info window click parses back into a
 * Stop to open its times. The search controller runs on its own loader id and moves the camera
 * when a stop is picked. The first camera position is the argument stop when one was given.
 */
package com.calrofen.interurbanos.presentation.map

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.navigation.NavController
import app.map.StopMarkerInfoAdapter
import app.map.StopsLoader
import app.stop.search.StopSearchController
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.presentation.servicemap.transportlist.ServiceMapTransportListFragment
import com.calrofen.interurbanos.presentation.timelist.TimeListFragment
import com.google.gson.Gson
import maps.MapCameraPosition
import maps.MapController
import maps.MapMarker
import maps.PlacedMarker
import org.json.JSONObject
import provider.DefaultStyleResolver

/**
 * The stops map: the stops of the chosen transports inside the visible area once the camera is
 * zoomed in past the threshold, a stop search whose pick centres the map on the stop, and the
 * button to the service maps. A tap on a stop's info window opens its time list.
 */
class MapFragment : BaseMapFragment(), LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Null when no style argument was given, otherwise a single style; both the stops loader and
     * the search use it.
     */
    private var styles: IntArray? = null
    private var stop: Stop? = null
    private var stopsLoader: StopsLoader? = null
    private var searchController: StopSearchController? = null
    private val styleResolver = DefaultStyleResolver()
    private val gson = Gson()

    override fun getScreenName(): String = "map"

    override fun shouldShowToolbar(): Boolean = false

    override fun isEmbeddedMode(): Boolean = true

    override fun usesLocationProvider(): Boolean = true

    override fun hasLocationCapability(): Boolean = true

    override fun isExtraButtonVisible(): Boolean = true

    override fun getInfoWindowAdapter(): MapController.InfoWindowAdapter = StopMarkerInfoAdapter(this, styleResolver)

    override fun getInfoWindowClickListener(): MapController.InfoWindowClickListener = object : MapController.InfoWindowClickListener {
        override fun onInfoWindowClick(marker: PlacedMarker) {
            // A marker without a snippet does nothing; the snippet must hold code and style, or
            // the JSON constructor throws.
            val stop = Stop(JSONObject(marker.getSnippet() ?: return))
            TimeListFragment.navigate(getMainActivity().navController!!, stop.code, stop.style)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            stop = args.getString(KEY_ARGUMENT_STOP)?.let { Stop(JSONObject(it)) }
            // The key is checked first because getInt gives 0 for a missing key, and 0 would then
            // pass as a style.
            styles = if (args.containsKey(KEY_ARGUMENT_STYLE)) intArrayOf(args.getInt(KEY_ARGUMENT_STYLE)) else null
        }
        // Built here, before the view exists, so onCreateLoader finds it once loaders start.
        stopsLoader = StopsLoader(this, styles, LoaderManager.getInstance(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapBinding = getMapBinding()!!
        mapBinding.extraButton.setOnClickListener {
            ServiceMapTransportListFragment.navigateToServiceMapTransportList(getMainActivity().navController!!)
        }
        val searchEditText = mapBinding.rootBinding.searchEditText
        val results = mapBinding.rootBinding.searchResultsRecyclerView
        searchController = StopSearchController(
            LOADER_ID_SEARCH, searchEditText, requireContext().contentResolver,
            LoaderManager.getInstance(this), styles, results
        ) { stop -> onStopPicked(stop) }
        // The suggestions show while the search has the focus; an empty text shows the recent and
        // most popular stops.
        searchEditText.setOnFocusChangeListener { _, hasFocus ->
            results.visibility = if (hasFocus) View.VISIBLE else View.GONE
            // The controller is called the way a text watcher would be, with empty text and zero
            // counts.
            if (hasFocus && searchEditText.text.isNullOrEmpty()) {
                searchController?.onTextChanged("", 0, 0, 0)
            }
        }
    }

    override fun onMapReady() {
        super.onMapReady()
        val stop = stop
        if (stop?.latitude != null && stop.longitude != null) {
            // Zooming 0.02 past the threshold, for example to 14.02 when the threshold is 14,
            // makes the check in onCameraChanged pass, so the stop's neighbours load. Without a
            // stop, the usual first position applies.
            moveCamera(stop.latitude.toDouble(), stop.longitude.toDouble(), getThresholdZoom() + 0.02f, false)
        } else {
            applyInitialCamera()
        }
    }

    /** Loads the stops of the visible area, or clears them when zoomed out past the threshold. */
    override fun onCameraChanged(cameraPosition: MapCameraPosition) {
        super.onCameraChanged(cameraPosition)
        val mapManager = getMapManager() ?: return
        // A zoom equal to the threshold counts as zoomed in.
        if (cameraPosition.getZoom() >= getThresholdZoom()) {
            stopsLoader?.loadStops(mapManager.getVisibleBounds(), this)
        } else {
            mapManager.clearMap()
        }
    }

    fun updateStopList(stops: MutableList<Stop>) {
        // Clearing first makes each call replace the markers instead of adding to them. A stop
        // whose latitude or longitude is missing or not a number is left off the map.
        getMapManager()?.clearMap()
        for (stop in stops) {
            val latitude = stop.latitude?.toDoubleOrNull() ?: continue
            val longitude = stop.longitude?.toDoubleOrNull() ?: continue
            addMarker(
                MapMarker(stop.name, gson.toJson(stop), latitude, longitude, styleResolver.resolve(stop.style).markerIcon())
            )
        }
    }

    private fun onStopPicked(stop: Stop) {
        // Nothing happens once the view is gone.
        val searchEditText = getMapBinding()?.rootBinding?.searchEditText ?: return
        searchEditText.clearFocus()
        getMapBinding()?.rootBinding?.searchResultsRecyclerView?.visibility = View.GONE
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(searchEditText.windowToken, 0)
        // The search is closed and the keyboard hidden even when the stop has no usable position.
        // The camera then moves with animation, unlike the first positioning in onMapReady.
        val latitude = stop.latitude?.toDoubleOrNull() ?: return
        val longitude = stop.longitude?.toDoubleOrNull() ?: return
        moveCamera(latitude, longitude, getThresholdZoom() + 0.02f, true)
    }

    /**
     * Every loader that has this fragment as its callbacks is made and delivered through the
     * StopsLoader.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> =
        stopsLoader!!.createLoader(context, id, args)!!

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        stopsLoader?.deliverStops(loader, data)
    }

    /** The stops were copied out of the cursor when it was delivered, so nothing holds it. */
    override fun onLoaderReset(loader: Loader<Cursor>) = Unit

    companion object {
        private const val KEY_ARGUMENT_STYLE = "KEY_ARGUMENT_STYLE"
        private const val KEY_ARGUMENT_STOP = "KEY_ARGUMENT_STOP"
        private const val LOADER_ID_SEARCH = 1

        /** Opens the map with the stops of one transport. */
        fun launch(navController: NavController, providerId: Int) {
            // Only the style is passed, so the camera starts at the usual first position.
            navController.navigate(R.id.actionToMap, Bundle().apply { putInt(KEY_ARGUMENT_STYLE, providerId) })
        }

        /** Opens the map centred on the stop, with the stops of its transport. */
        fun navigateToStop(navController: NavController?, stop: Stop) {
            navController?.navigate(R.id.actionToMap, Bundle().apply {
                putInt(KEY_ARGUMENT_STYLE, stop.style)
                // Read back in onCreate through the JSON constructor.
                putString(KEY_ARGUMENT_STOP, Gson().toJson(stop))
            })
        }
    }
}
