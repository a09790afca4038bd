package events

import analytics.TrackingEvent

/**
 * A stop favourite added or opened, with its transport when known.
 */
class FavoriteStopEvent(code: String, transport: String? = null) : TrackingEvent() {
    override val name: String = "favorite_stop"

    init {
        putParam(ParamName.stop_code, code)
        // Without a transport, the provider parameter is left out, not sent empty.
        transport?.let { putParam(ParamName.provider, it) }
    }
}
