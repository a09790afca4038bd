/*
 * Holds the bike station a favorite row shows and whether it is unavailable. Async results update
 * it, and reset clears both so the row goes back to its loading state.
 */
package favorites.ui

import app.favorites.FavoriteResult
import com.calrofen.interurbanos.data.model.BikeStation
import com.calrofen.interurbanos.data.model.favorites.Favorite

class BikeStationFavoriteViewModel(favorite: Favorite) : FavoriteViewModel(favorite) {

    var bikeStation: BikeStation? = null
        private set

    var isUnavailable = false
        private set

    override fun updateResult(result: FavoriteResult<*>?) {
        result?.let { nonNullResult ->
            if (nonNullResult.isUnavailable) {
                isUnavailable = true
            } else {
                isUnavailable = false
                bikeStation = nonNullResult.payload as BikeStation?
            }
        }
    }

    override fun reset() {
        isUnavailable = false
        bikeStation = null
    }
}
