package events

import analytics.TrackingEvent

/** A search of the routes or journeys between two stops of a transport. */
class RouteSearchEvent(originStopCode: String, destinationStopCode: String, provider: String) : TrackingEvent() {

    override val name: String get() = "route_search"

    init {
        putParam(ParamName.origin_stop_code, originStopCode)
        putParam(ParamName.destination_stop_code, destinationStopCode)
        putParam(ParamName.provider, provider)
    }
}
