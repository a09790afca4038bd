package q8

import analytics.TrackingEvent

/**
 * The user accepted the privacy policy and ad consent in the start-up privacy panel.
 */
class ConsentAcceptedEvent : TrackingEvent() {
    /**
     * Sent as the event's name; changing it changes what gets recorded.
     */
    override val name: String = "consent_accepted"
}
