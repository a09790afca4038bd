package events

import analytics.TrackingEvent

/**
 * A stop's real-time list opened for a transport.
 */
class RouteScreenEvent(origin: TrackingEvent.Screen, transport: String) : TrackingEvent() {
    override val name: String = "route_screen_opened"

    init {
        putParam(ParamName.origin, origin.name)
        // The transport is sent under the provider parameter name.
        putParam(ParamName.provider, transport)
    }
}
