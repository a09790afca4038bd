package events

import analytics.TrackingEvent

/**
 * A favourite added, by its type (stop, service map, scheduled journey).
 */
class FavoriteEvent(favoriteType: String) : TrackingEvent() {
    override val name: String = "favorite_added"

    init {
        // The event name is the same for every type; only the parameter differs.
        putParam(ParamName.favorite_type, favoriteType)
    }
}
