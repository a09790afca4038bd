package favorites

import android.content.ContentResolver
import android.os.Handler
import android.os.Looper
import com.calrofen.interurbanos.data.database.favorites.FavoritesRepository
import com.calrofen.interurbanos.data.model.FavoriteRoute
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.data.model.favorites.Favorite
import com.calrofen.interurbanos.data.model.favorites.FavoriteData
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData
import com.calrofen.interurbanos.error.ErrorLog
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The favourites store for the screens: each call runs on one background thread, in the order
 * made, and its callback runs on the main thread.
 */
class FavoriteRepository(contentResolver: ContentResolver?) {

    private val store = FavoritesRepository(contentResolver)
    /**
     * Callbacks are posted to the main looper so they may touch views.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun interface AddCallback {
        /** Receives the saved favourite, or null when it could not be saved. */
        fun onFavoriteAdded(favorite: Favorite?)
    }

    fun interface DeleteCallback {
        fun onFavoriteDeleted()
    }

    /** The recently visited stops, newest first. */
    val recentStops: List<Stop>
        get() = store.lastVisitedStops

    /** Finds the stored favourite with the same type and key, or null. */
    fun load(favoriteData: FavoriteData, callback: (Favorite?) -> Unit) {
        submit({ store.findFavorite(favoriteData) }, callback)
    }

    fun add(favoriteData: FavoriteData, callback: AddCallback) {
        // The id the store returns is joined with the data; if the store throws, the callback gets
        // null.
        submit({ Favorite(store.addFavorite(favoriteData), favoriteData) }, callback::onFavoriteAdded)
    }

    fun delete(favorite: Favorite?, callback: DeleteCallback) {
        // A null favourite deletes nothing, but the callback still runs.
        submit({ favorite?.let { store.deleteFavorite(it.id) } }) { callback.onFavoriteDeleted() }
    }

    /** The favourites in the user's order; an empty list when there are none. */
    fun getFavorites(callback: (List<Favorite>) -> Unit) {
        // A null list from the store and a failed call both become empty, so the callback never
        // sees null.
        submit({ store.favorites ?: emptyList() }) { callback(it ?: emptyList()) }
    }

    /** Stores the list's order as the favourites' order. */
    fun replaceFavorites(favorites: List<Favorite>, callback: () -> Unit) {
        submit({ store.reorderFavorites(favorites) }) { callback() }
    }

    fun saveFavorite(favoriteData: StopFavoriteData, callback: (Favorite) -> Unit) {
        // A failed save calls nothing; the callback runs only with a saved favourite.
        add(favoriteData) { favorite -> favorite?.let(callback) }
    }

    /** Looks a station up among the favourites: the map marks the stations found. */
    fun findStationFavorite(favoriteData: StopFavoriteData, callback: (Favorite?) -> Unit) {
        load(favoriteData, callback)
    }

    fun deleteFavorite(favorite: Favorite, callback: () -> Unit) {
        delete(favorite) { callback() }
    }

    /** Adds the stop to the recently visited stops. */
    fun updateStop(stop: Stop?) {
        if (stop != null) {
            // The empty callback still keeps this write in order with the other calls.
            submit({ store.addStop(stop) }) {}
        }
    }

    /** Adds the route to the recently visited routes. */
    fun saveRoute(route: FavoriteRoute) {
        submit({ store.addRoute(route) }) {}
    }

    /** A failed call logs its error and hands null to its callback. */
    private fun <T> submit(work: () -> T, callback: (T?) -> Unit) {
        executor.execute {
            val result = try {
                work()
            } catch (e: Exception) {
                // Only Exception is caught; an Error thrown here leaves the callback unposted.
                ErrorLog.log(TAG, "Favorites operation failed: $e")
                null
            }
            mainHandler.post { callback(result) }
        }
    }

    companion object {
        private const val TAG = "FavoriteRepository"
        /**
         * One executor for every instance, so calls from all repositories run one at a time in
         * submission order.
         */
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    }
}
