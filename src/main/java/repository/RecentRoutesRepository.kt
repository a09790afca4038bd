package repository

import android.content.ContentResolver
import com.calrofen.interurbanos.data.database.favorites.FavoritesRepository
import com.calrofen.interurbanos.data.model.FavoriteRoute
import com.calrofen.interurbanos.data.model.Stop
import transit.provider.StopRepository

/**
 * What the route input reads: the recently searched routes and the stops of the stops database.
 */
class RecentRoutesRepository(contentResolver: ContentResolver) {

    /**
     * Both sources read through the given resolver. This class caches nothing, so each read
     * queries again.
     */
    private val favorites = FavoritesRepository(contentResolver)
    private val stops = StopRepository(contentResolver)

    /** Newest first. */
    val recentRoutes: List<FavoriteRoute>?
        get() = favorites.lastVisitedRoutes

    /** The stop with this code among the given styles; null when there is none. */
    fun findStop(code: String, styles: IntArray): Stop? = stops.findStop(code, *styles)
}
