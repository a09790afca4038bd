package events

import analytics.TrackingEvent

/**
 * A stop favourite added, with its transport and the screen it was added from.
 */
class FavoriteStopOriginEvent(code: String, transport: String, origin: TrackingEvent.Screen) : TrackingEvent() {
    override val name: String = "favorite_stop_with_origin"

    init {
        putParam(ParamName.stop_code, code)
        // The transport goes under the provider parameter, the key the other events use for it.
        putParam(ParamName.provider, transport)
        putParam(ParamName.origin, origin.name)
    }
}
