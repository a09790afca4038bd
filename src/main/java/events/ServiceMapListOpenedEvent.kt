package events

import analytics.TrackingEvent

/**
 * The list of a transport's service maps opened.
 */
class ServiceMapListOpenedEvent(transport: String) : TrackingEvent() {
    override val name: String = "service_map_list_opened"

    init {
        // No origin is sent, only the transport whose list opened.
        putParam(ParamName.provider, transport)
    }
}
