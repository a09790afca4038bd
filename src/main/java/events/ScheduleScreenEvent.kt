package events

import analytics.TrackingEvent

/**
 * A stop's timetable opened for a transport.
 */
class ScheduleScreenEvent(origin: TrackingEvent.Screen, transport: String) : TrackingEvent() {
    override val name: String = "schedule_screen_opened"

    init {
        putParam(ParamName.origin, origin.name)
        // The transport is sent under the provider parameter name.
        putParam(ParamName.provider, transport)
    }
}
