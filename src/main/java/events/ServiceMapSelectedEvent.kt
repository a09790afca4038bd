/*
 * Sends a "service_map_selected" tracking event with the origin screen's name, the transport and
 * the map name.
 */
package events

import analytics.TrackingEvent

/**
 * A service map opened from a list.
 */
class ServiceMapSelectedEvent(origin: TrackingEvent.Screen, transport: String, mapName: String) : TrackingEvent() {
    override val name: String = "service_map_selected"

    init {
        putParam(ParamName.origin, origin.name)
        putParam(ParamName.provider, transport)
        putParam(ParamName.map_name, mapName)
    }
}
