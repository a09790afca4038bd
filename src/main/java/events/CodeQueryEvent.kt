package events

import analytics.TrackingEvent

/**
 * Times asked for a stop code, with the screen the query came from.
 */
class CodeQueryEvent(origin: TrackingEvent.Screen, code: String?) : TrackingEvent() {
    override val name: String = "code_query"

    init {
        putParam(ParamName.origin, origin.name)
        // A null code is left out, not sent empty; the origin is always sent.
        code?.let { putParam(ParamName.stop_code, it) }
    }
}
