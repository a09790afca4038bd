package events

import analytics.TrackingEvent

/**
 * A favourite added from a screen that names itself in the detailed event that follows.
 */
class FavoriteOriginEvent(favoriteType: String) : TrackingEvent() {
    /**
     * A separate name from FavoriteEvent, so the two are counted apart.
     */
    override val name: String = "favorite_added_with_origin"

    init {
        putParam(ParamName.favorite_type, favoriteType)
    }
}
