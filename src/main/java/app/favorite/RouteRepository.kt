package app.favorite

import android.content.ContentResolver
import app.data.remote.NetworkClient
import app.data.remote.ResultCallback
import app.data.remote.RouteCallback
import com.calrofen.interurbanos.data.model.FavoriteRoute
import com.calrofen.interurbanos.data.model.RouteList
import com.calrofen.interurbanos.data.model.Stop
import transit.provider.StopRepository
import favorites.FavoriteRepository

/**
 * Both local stores read and write through the same ContentResolver.
 */
class RouteRepository(private var networkClient: NetworkClient, contentResolver: ContentResolver) {

    private val localStore
            : StopRepository = StopRepository(contentResolver)

    private var favoriteStore
            : FavoriteRepository = FavoriteRepository(contentResolver)

    /**
     * Connect to web service in order to retrieve possible routes.
     *
     * @param transportId Transport id
     *
     * @param originStop Origin stop code to search routes
     *
     * @param destinationStop Destination stop code to search routes
     *
     * @param callback Caller callback to return data
     */
    fun loadRoutes(
        transportId: Int, originStop: String,
        destinationStop: String, callback: ResultCallback<RouteList>
    ) {
        // The caller's callback is wrapped in RouteCallback, which delivers the RouteList result.
        networkClient.fetchRoutes(transportId, originStop,
            destinationStop, RouteCallback(callback))
    }

    /**
     * Find a stop in local DB.
     *
     * @param code Stop code to retrieve
     *
     * @param styles Transport styles to which the stop must belong
     *
     * @return Stop found
     */
    fun findStop(code: String?, vararg styles: Int): Stop
    {

        // The spread passes the styles through unchanged as varargs.
        return localStore.findStop(code, *styles)
    }

    /**
     * Save the route to be reused in future
     *
     * @param originStop Origin stop
     *
     * @param originService Origin service code
     *
     * @param destinationStop Destination stop
     *
     * @param destinationService Destination service code
     */
    fun saveFavoriteRoute(
        originStop: Stop,
        originService: String,
        destinationStop: Stop,
        destinationService: String
    ) {
        // Only code, name and style are copied from each stop, origin fields first and then
        // destination fields, in the order the constructor takes them.
        val favoriteRoute = FavoriteRoute(
            originStop.code, originStop.name, originStop.style, originService, destinationStop.code,
            destinationStop.name, destinationStop.style, destinationService
        )
        favoriteStore.saveRoute(favoriteRoute)
    }
}
