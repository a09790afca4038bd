/*
 * Looks up live data for stop favorites. Those whose StopFavoriteData style is 2 are sent to
 * networkClient.fetchBikeStation, and BikeStationCallback turns the Retrofit outcome into the
 * shared FavoriteCallback. All other favorites fail at once, without a request.
 */
package app.favorites

import app.data.remote.NetworkClient

import com.calrofen.interurbanos.data.model.BikeStation
import com.calrofen.interurbanos.data.model.favorites.Favorite
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StopFavoriteFetcher(private val networkClient: NetworkClient) : FavoriteFetcher(networkClient) {

    private fun fetchBikeStation(favorite: Favorite, callback: FavoriteFetcher.FavoriteCallback?) {
        // The code must be non-null and parse as an Int, or the !! or toInt throws before any
        // request is made.
        networkClient.fetchBikeStation((favorite.favoriteData as StopFavoriteData).code!!.toInt(), BikeStationCallback(callback, favorite))
    }

    // Stop favorites with style 2 are bike stations
    fun isBikeFavorite(favorite: Favorite): Boolean {
        return favorite.favoriteData is StopFavoriteData && (favorite.favoriteData as StopFavoriteData).style == 2
    }

    fun fetchFavoriteInfo(favorite: Favorite, callback: FavoriteFetcher.FavoriteCallback?) {
        if (favorite.favoriteData is StopFavoriteData) {
            if ((favorite.favoriteData as StopFavoriteData).style == 2) {
                fetchBikeStation(favorite, callback)
                return
            }
        }

        // This failure is reported synchronously, on the caller's thread.
        callback?.onFailure()
    }

    internal class BikeStationCallback(private val callback: FavoriteFetcher.FavoriteCallback?, private val favorite: Favorite) : Callback<BikeStation> {
        override fun onResponse(call: Call<BikeStation>, response: Response<BikeStation>) {
            if (response.isSuccessful) {
                // A successful response with an empty body still reports success, with a null
                // payload.
                callback?.onSuccess(FavoriteResult(favorite.id, response.body()))
            } else {
                // Non-2xx responses are reported the same way as transport errors, so callers
                // cannot tell them apart.
                callback?.onFailure()
            }
        }

        override fun onFailure(call: Call<BikeStation>, t: Throwable) {
            callback?.onFailure()
        }
    }
}
