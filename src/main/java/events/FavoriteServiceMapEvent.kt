package events

import analytics.TrackingEvent

/**
 * A service-map favourite added, or opened from a screen (then the screen is sent too).
 */
class FavoriteServiceMapEvent(title: String, provider: String) : TrackingEvent() {
    override val name: String = "favorite_service_map"

    /**
     * Provider comes before title here, the reverse of the primary constructor. The init block
     * runs first, so origin is added last.
     */
    constructor(origin: TrackingEvent.Screen, provider: String, title: String) : this(title, provider) {
        putParam(ParamName.origin, origin.name)
    }

    init {
        putParam(ParamName.title, title)
        putParam(ParamName.provider, provider)
    }
}
