/*
 * Shows bike stations as map markers for a transport style chosen by an argument id, and lets the
 * user toggle a station favorite from its info window. onCreate resolves the style. onViewCreated
 * then builds a StopFavoriteManager from that style, the content resolver and the application's
 * network client, and starts loading stations. Each loaded station is checked against favorites
 * and placed as a marker whose snippet holds a MarkerInfo as JSON. An info-window click decodes
 * that snippet, removes or adds the favorite, and writes the updated JSON back. Load failures show
 * a retry snackbar, which is dismissed when the view is destroyed.
 */
package com.calrofen.interurbanos.presentation.bikes

import analytics.FavoriteAnalytics
import analytics.TrackingEvent
import app.cytador.BikeMarkerWindowAdapter
import app.cytador.MarkerInfo
import app.cytador.StopFavoriteManager
import app.ui.ToolbarHeader
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.data.model.BikeStation
import com.calrofen.interurbanos.data.model.favorites.Favorite
import com.calrofen.interurbanos.data.model.favorites.FavoriteData
import com.calrofen.interurbanos.data.model.favorites.FavoriteDataDeserializer
import com.calrofen.interurbanos.data.model.favorites.FavoriteDataSerializer
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData
import com.calrofen.interurbanos.error.ErrorLog
import com.calrofen.interurbanos.presentation.map.BaseMapFragment
import com.calrofen.interurbanos.view.SnackbarHelper
import maps.MapController
import maps.MapMarker
import maps.PlacedMarker
import provider.DefaultStyleResolver
import provider.TransportStyle

class BikesMapFragment : BaseMapFragment() {

    /**
     * Assigned in onCreate only when arguments exist. It is then read by the info window adapter,
     * the marker icons, the error text and the manager.
     */
    private lateinit var style: TransportStyle
    /**
     * Created in onViewCreated; every call through it is skipped while it is still null.
     */
    private var repository: StopFavoriteManager? = null

    /**
     * Registers both a deserializer and a serializer for FavoriteData, which MarkerInfo's favorite
     * passes through when written to and read back from marker snippets.
     */
    private val gson: Gson = GsonBuilder().apply {
        registerTypeAdapter(FavoriteData::class.java, FavoriteDataDeserializer())
        registerTypeAdapter(FavoriteData::class.java, FavoriteDataSerializer())
    }.create()

    /**
     * Kept so that onDestroyView can dismiss a snackbar that is still showing.
     */
    private var errorSnackbar: Snackbar?= null

    override fun getScreenName(): String = "bikes_map"

    override fun usesLocationProvider(): Boolean = true

    override fun getToolbarHeader(): ToolbarHeader? = null

    override fun shouldShowToolbar(): Boolean = false

    override fun isExtraButtonVisible(): Boolean = false

    val isLocationEnabled: Boolean
        get() = true

    override fun isEmbeddedMode(): Boolean = false

    override fun getBackgroundColorRes(): Int = R.color.transparent

    override fun hasLocationCapability(): Boolean = true

    /**
     * Reads style, so it is only usable after onCreate has assigned it.
     */
    override fun getInfoWindowAdapter(): MapController.InfoWindowAdapter = BikeMarkerWindowAdapter(context, style)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorLog.log(TAG, "Open")

        arguments?.let {
            val styleId = requireArguments().getInt("KEY_ARGUMENT_STYLE")
            style = DefaultStyleResolver().resolve(styleId)
        }
    }

    /**
     * Stations arrive asynchronously. For each one, a separate favorite lookup adds its marker
     * from its own callback. hideLoading runs right after the lookups are issued, not after their
     * callbacks.
     */
    private fun loadStations() {
        showLoading()

        repository?.run {
            fetchStations(object : StopFavoriteManager.StationsListener {
                override fun onStationsLoaded(bikeStations: ArrayList<BikeStation>?) {
                    // The callback can arrive after the view is gone; these checks keep it from
                    // touching the map or resources of a detached fragment.
                    if (view != null && isAdded && !isRemoving) {

                        // A null list places no markers but still hides the loading state.
                        bikeStations?.forEach { station ->
                            repository?.findStationFavorite(station.id.toString(), object : StopFavoriteManager.FavoriteListener {
                                override fun onFavoriteChanged(favorite: Favorite?) {
                                    // A null favorite means the station is not a favorite; the
                                    // marker is built either way.
                                    addMarker(buildMarker(favorite, station))
                                }
                            })
                        }

                        hideLoading()
                    }
                }

                override fun onFailure(t: Throwable) {
                    if (view != null && isAdded && !isRemoving) {
                        hideLoading()
                        // Retry calls loadStations again, which shows loading anew and repeats the
                        // whole fetch.
                        errorSnackbar = SnackbarHelper.showStyledSnackbar(getMapBinding()?.rootView(),
                                getString(R.string.error_message_loading, context!!.getString(style.name)),
                                actionText = getString(R.string.button_retry),
                                callback = View.OnClickListener { loadStations() })
                    }
                }

                override fun onHttpError(code: Int) {
                    if (view != null && isAdded && !isRemoving) {
                        hideLoading()
                        // HTTP error codes get the same message and retry as other failures; the
                        // code itself is not used.
                        errorSnackbar = SnackbarHelper.showStyledSnackbar(getMapBinding()?.rootView(),
                                getString(R.string.error_message_loading, context!!.getString(style.name)),
                                actionText = getString(R.string.button_retry),
                                callback = View.OnClickListener { loadStations() })
                    }
                }
            })
        }
    }

    override fun onMapReady() {
        super.onMapReady()
        // Camera start values come from the three string-resource loaders at the end of the class.
        applyInitialCamera()
    }

    /**
     * The snippet JSON is the only per-marker state, so toggling a favorite means decoding it,
     * editing it and writing it back.
     */
    override fun getInfoWindowClickListener(): MapController.InfoWindowClickListener = object : MapController.InfoWindowClickListener {

            // Toggles the favorite state of the station behind the marker
            override fun onInfoWindowClick(marker: PlacedMarker) {
                val markerInfo: MarkerInfo = gson.fromJson(marker.getSnippet(), MarkerInfo::class.java)

                // A non-null favorite means the station is currently saved, so it is removed at
                // once with no listener, and the marker is updated immediately.
                if (markerInfo.favorite != null) {
                    repository?.removeFavorite(markerInfo.favorite!!)
                    FavoriteAnalytics.logFavoriteWithOrigin(markerInfo.favorite!!, TrackingEvent.Screen.bike_map)
                    ErrorLog.log(TAG, "Favorite deleted: ${markerInfo.cytaDor.id}")
                    // Clearing the field and rewriting the snippet makes the next tap take the add
                    // branch; showInfoWindow redraws the window with the new state.
                    markerInfo.favorite = null
                    marker.setSnippet(gson.toJson(markerInfo))
                    marker.showInfoWindow()
                    SnackbarHelper.showSnackbar(getMapBinding()?.rootView(), getString(R.string.message_favorite_removed))
                } else {
                    // Adding is asynchronous, so the snippet is updated only inside the listener.
                    // It passes the station id as a string, the info number and the name.
                    repository?.addStopFavorite(markerInfo.cytaDor.id.toString(), markerInfo.cytaDor.info.number,
                            markerInfo.cytaDor.name, object : StopFavoriteManager.FavoriteListener {
                        override fun onFavoriteChanged(favorite: Favorite?) {
                            markerInfo.favorite = favorite
                            marker.setSnippet(gson.toJson(markerInfo))
                            marker.showInfoWindow()
                            SnackbarHelper.showSnackbar(getMapBinding()?.rootView(), getString(R.string.message_favorite_added))
                            // A null favorite still rewrites the snippet, so the next tap tries to
                            // add again; analytics and the log entry run only for a non-null
                            // result.
                            favorite?.let {
                                FavoriteAnalytics.logFavorite(it)
                                ErrorLog.log(TAG, "Favorite Added: ${markerInfo.cytaDor.id}" + "|" + (favorite.favoriteData as StopFavoriteData).name)
                            }
                        }
                    })
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The manager is built and loading starts only while the fragment has a context.
        context?.let {
            val application = requireActivity().application as InterurbanosApplication
            val networkClient = application.networkClient
            val contentResolver = it.contentResolver
            repository = StopFavoriteManager(style, contentResolver,
                    networkClient)

            loadStations()
        }
    }

    override fun onDestroyView() {
        // Dismissed before super so that the retry action cannot fire against a destroyed view.
        errorSnackbar?.dismiss()
        super.onDestroyView()
    }

    /**
     * The marker's title is the station name and its snippet is the JSON of MarkerInfo(favorite,
     * station). Its position comes from the station info and its icon from the style.
     */
    private fun buildMarker(favorite: Favorite?, station: BikeStation): MapMarker {
        return MapMarker(station.name, gson.toJson(MarkerInfo(favorite, station)),
                station.info.latitude, station.info.longitude,
                style.markerIcon())
    }

    /**
     * Coordinates are stored as string resources and parsed here; a malformed value throws
     * NumberFormatException.
     */
    override fun loadInitialLatitude(): Double =
        resources.getString(R.string.bikes_initial_lat).toDouble()

    override fun loadInitialLongitude(): Double =
        resources.getString(R.string.bikes_initial_lon).toDouble()

    override fun loadInitialZoom(): Float =
        resources.getString(R.string.bikes_initial_zoom).toFloat()

    companion object {
        private val TAG = "BikesMap"

        // A null controller does nothing. The key must match the one onCreate reads, otherwise the
        // style id falls back to 0.
        fun navigateToBikesMap(navController: NavController?, styleId: Int) {
            navController?.let {
                val args = Bundle().apply {
                    putInt("KEY_ARGUMENT_STYLE", styleId)
                }

                navController.navigate(R.id.actionToBikesMap, args)
            }
        }
    }
}
