/*
 * Favorite for a trip between two stops on one service; it starts with a null name, and its label
 * joins the two stop names.
 */
package com.calrofen.interurbanos.data.model.favorites

class ScheduledJourneyFavoriteData(
    val originStopCode: String,
    val originStopName: String,
    val destinationStopCode: String,
    val destinationStopName: String,
    val serviceId: Int
) : FavoriteData(TYPE_SCHEDULED_JOURNEY, null) {

    /**
     * Example: stop codes 12 and 34 on service 5 give the key "12|34|5".
     */
    override val key: String get() = "$originStopCode|$destinationStopCode|$serviceId"

    override val label: String get() = "$originStopName - $destinationStopName"

    override val segmentationName: String get() = "scheduled_journey"
}
