/*
 * Coordinates the data behind a favorites screen. It reads, replaces and deletes favorites through
 * a repository built on the content resolver, and looks up live info for each favorite through
 * StopFavoriteFetcher. It also builds stop suggestions from recent stops plus popular stops from
 * remote config, resolved against a stop repository. Remote lookups report back per favorite
 * through FavoriteFetchAdapter, which turns fetcher outcomes into FavoritesListener calls, while
 * store operations report through optional lambdas routed by the companion helpers.
 */
package app.favorites

import android.content.ContentResolver

import favorites.FavoriteRepository
import app.data.remote.NetworkClient
import app.remoteconfig.RemoteConfig
import app.lanlaro.StopSuggestionsHeader

import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.favorites.Favorite
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData
import com.calrofen.interurbanos.error.ErrorLog

import transit.provider.StopRepository

class FavoritesPresenter(contentResolver: ContentResolver, networkClient: NetworkClient) {
    /**
     * The store and the stop repository read through the same content resolver.
     */
    private val favoritesStore: FavoriteRepository = FavoriteRepository(contentResolver)
    private val favoritesFetcher: StopFavoriteFetcher = StopFavoriteFetcher(networkClient)
    private val remoteConfig: RemoteConfig = RemoteConfig()
    private val stopLocator: StopRepository = StopRepository(contentResolver)

    fun removeFavorite(favorite: Favorite?, callback: (() -> Unit)?) {
        favoritesStore.delete(favorite) {
            callback?.invoke()
        }
    }

    fun fetchFavoritesInfo(favorites: List<Favorite>, listener: FavoritesListener) {
        for (favorite in favorites) {
            // A favorite that carries no StopFavoriteData logs null; the fetcher reports its failure.
            ErrorLog.log("FavoritesPresenter", "Fetching Favorite info " + (favorite.favoriteData as? StopFavoriteData)?.style
                    + " | " + (favorite.favoriteData as? StopFavoriteData)?.code)

            // Each favorite gets its own adapter, so a failure can be reported with that
            // favorite's id; results arrive one per favorite through the listener, not as a batch.
            favoritesFetcher.fetchFavoriteInfo(favorite, FavoriteFetchAdapter(listener, favorite))
        }
    }

    fun filterBikeFavorites(favorites: List<Favorite>): List<Favorite> {
        val bikeFavorites = ArrayList<Favorite>()
        for (favorite in favorites) {
            // Input order is kept, and an empty input yields an empty list.
            if (favoritesFetcher.isBikeFavorite(favorite)) {
                bikeFavorites.add(favorite)
            }
        }
        return bikeFavorites
    }

    fun isBikeFavorite(favorite: Favorite?): Boolean {
        // A null favorite throws at the !! before the fetcher is consulted.
        return favoritesFetcher.isBikeFavorite(favorite!!)
    }

    fun observeFavorites(listener: ((List<Favorite>) -> Unit)?) {
        favoritesStore.getFavorites { favorites ->
            notifyFavoritesLoaded(listener, favorites)
        }
    }

    fun buildSuggestions(): ArrayList<Any> {
        val suggestions = ArrayList<Any>()

        val recentStops = favoritesStore.recentStops
        if (recentStops.isNotEmpty()) {
            suggestions.add(StopSuggestionsHeader(R.string.label_stop_suggestions_header_recent))
        }
        // With no recent stops this adds nothing, so the list then starts with the popular
        // section.
        suggestions.addAll(recentStops)

        val popularStopsArray = remoteConfig.mostPopularStops
        // The header depends on the configured list, not on how many stops resolve; e.g. recent
        // [A, B] plus one popular pair that findStop misses gives [recent header, A, B, popular
        // header].
        if (popularStopsArray.isNotEmpty()) {
            suggestions.add(StopSuggestionsHeader(R.string.label_stop_suggestions_header_most_popular))
        }

        for (stop in popularStopsArray) {
            // Each pair's first and second go to findStop; pairs with no matching stop are
            // dropped.
            val foundStop = stopLocator.findStop(stop.first, stop.second)
            if (foundStop != null) {
                suggestions.add(foundStop)
            }
        }

        return suggestions
    }

    fun replaceFavorites(favorites: List<Favorite>, listener: ((List<Favorite>) -> Unit)?) {
        favoritesStore.replaceFavorites(favorites) {
            // The listener receives the list passed in, not one reread from the store.
            notifyFavoritesChanged(listener, favorites)
        }
    }

    interface FavoritesListener {
        fun onFavoriteLoaded(favoriteInfo: FavoriteResult<*>)

        fun onFavoriteUnavailable(favoriteInfo: FavoriteResult<*>)
    }

    internal class FavoriteFetchAdapter(private val listener: FavoritesListener,
                                        private val favorite: Favorite) : FavoriteFetcher.FavoriteCallback {
        override fun onFailure() {
            // Failures produce a result with the favorite's id and a null payload, marked
            // unavailable.
            val result = FavoriteResult<Any?>(favorite.id, null)
            result.isUnavailable = true
            listener.onFavoriteUnavailable(result)
        }

        override fun onSuccess(favoriteInfo: FavoriteResult<*>) {
            listener.onFavoriteLoaded(favoriteInfo)
        }
    }

    companion object {
        private fun notifyFavoritesLoaded(listener: ((List<Favorite>) -> Unit)?, favorites: List<Favorite>?) {
            // A null list from the store is dropped, so the listener never receives null.
            if (favorites != null) {
                listener?.invoke(favorites)
            }
        }

        private fun notifyFavoritesChanged(listener: ((List<Favorite>) -> Unit)?, favorites: List<Favorite>) {
            listener?.invoke(favorites)
        }
    }
}
