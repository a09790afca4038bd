package favorites.ui

import app.favorites.FavoriteResult
import com.calrofen.interurbanos.data.model.favorites.Favorite

/**
 * Base class for a favorite item shown on screen; subclasses can update it from an
 * async [FavoriteResult] or reset it.
 */
open class FavoriteViewModel(favorite: Favorite) {
    /**
     * This can only be set in the constructor, so it stays the same for the life of the view
     * model.
     */
    var favorite: Favorite = favorite
        private set

    open fun updateResult(result: FavoriteResult<*>?) {}
    open fun reset() {}
}
