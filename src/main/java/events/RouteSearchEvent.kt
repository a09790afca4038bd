package events

import analytics.TrackingEvent

/**
 * A search for the journeys between two stops of a transport.
 */
class RouteSearchEvent(originStopCode: String, destinationStopCode: String, transport: String) : TrackingEvent() {
    override val name: String = "route_search"

    init {
        // Both codes are sent as given, with no check that they differ.
        putParam(ParamName.origin_stop_code, originStopCode)
        putParam(ParamName.destination_stop_code, destinationStopCode)
        putParam(ParamName.provider, transport)
    }
}
