/*
 * Sits between the bike screens and a FavoriteRepository plus a NetworkClient. It saves, looks up
 * and deletes favorites tagged with the style's transport type, and starts the station download.
 * No method returns a result. Outcomes arrive later through FavoriteListener or StationsListener,
 * called from the repository's completion lambdas or from StationsCallback.
 */
package app.cytador

import android.content.ContentResolver
import com.calrofen.interurbanos.data.model.BikeStation
import com.calrofen.interurbanos.data.model.favorites.Favorite
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData
import app.data.remote.NetworkClient
import provider.TransportStyle
import favorites.FavoriteRepository

class StopFavoriteManager(private val style: TransportStyle, contentResolver: ContentResolver, private val networkClient: NetworkClient) {

    /**
     * Every favorite operation here goes through this one repository, built from the given
     * resolver.
     */
    private val favoriteStore: FavoriteRepository = FavoriteRepository(contentResolver)

    interface FavoriteListener {
        fun onFavoriteChanged(favorite: Favorite?)
    }

    interface StationsListener {
        fun onStationsLoaded(stations: ArrayList<BikeStation>?)

        fun onFailure(t: Throwable)

        fun onHttpError(code: Int)
    }

    /**
     * This is the completion used by removeFavorite, so callers are not told when a deletion
     * finishes.
     */
    private fun doNothing() = Unit

    private fun notifyStopFavorite(callback: FavoriteListener, favorite: Favorite) {
        callback.onFavoriteChanged(favorite)
    }

    private fun notifyStationFavorite(callback: FavoriteListener, favorite: Favorite?) {
        callback.onFavoriteChanged(favorite)
    }

    /**
     * The saved favorite keeps the style's transport type together with the code, display code and
     * name. The callback receives the stored Favorite.
     */
    fun addStopFavorite(code: String, displayCode: String, name: String, callback: FavoriteListener) {
        val favoriteData = StopFavoriteData(style.getTransportType(), code, displayCode, name)
        favoriteStore.saveFavorite(favoriteData) { notifyStopFavorite(callback, it) }
    }

    /**
     * The lookup key holds only the transport type and the station id. The callback gets whatever
     * Favorite? the repository reports, which may be null.
     */
    fun findStationFavorite(stationId: String, callback: FavoriteListener) {
        val stationData = StopFavoriteData(style.getTransportType(), stationId)
        favoriteStore.findStationFavorite(stationData) { notifyStationFavorite(callback, it) }
    }

    /**
     * A new StationsCallback is made for each call. A null listener still sends the request, but
     * its result is discarded.
     */
    fun fetchStations(listener: StationsListener?) {
        networkClient.fetchBikeStations(StationsCallback(listener))
    }

    fun removeFavorite(favorite: Favorite) {
        favoriteStore.deleteFavorite(favorite) { doNothing() }
    }

}
