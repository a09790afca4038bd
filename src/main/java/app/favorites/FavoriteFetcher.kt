/*
 * Base class for favorite fetchers; its nested callback reports each fetch as a success with a
 * result or as a failure.
 */
package app.favorites

import app.data.remote.NetworkClient

abstract class FavoriteFetcher(@Suppress("UNUSED_PARAMETER") networkClient: NetworkClient) {

    interface FavoriteCallback {
        fun onFailure()
        fun onSuccess(favoriteInfo: FavoriteResult<*>)
    }
}
