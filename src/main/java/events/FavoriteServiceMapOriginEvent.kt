package events

import analytics.TrackingEvent

/**
 * A service-map favourite added, with its transport and the screen it was added from.
 */
class FavoriteServiceMapOriginEvent(title: String, provider: String, origin: TrackingEvent.Screen) : TrackingEvent() {
    /**
     * Unlike FavoriteServiceMapEvent, origin is always present, under its own event name.
     */
    override val name: String = "favorite_service_map_with_origin"

    init {
        putParam(ParamName.title, title)
        putParam(ParamName.provider, provider)
        putParam(ParamName.origin, origin.name)
    }
}
