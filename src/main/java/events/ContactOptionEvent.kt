package events

import analytics.TrackingEvent

/**
 * A contact option chosen in the contact dialog ("email", "lost_items", "crtm_complain").
 */
class ContactOptionEvent(option: String) : TrackingEvent() {
    override val name: String = "contact_option_selected"

    init {
        // The option is sent as given, with no check against the listed values.
        putParam(ParamName.contact_option, option)
    }
}
