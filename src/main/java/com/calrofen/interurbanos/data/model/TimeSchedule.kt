package com.calrofen.interurbanos.data.model

import java.util.Date

/** Data about a bus stop and the planned times that bus will be there.
 *
 */
data class TimeSchedule(
    val routeId: String,
    val routeShortName: String,
    val type: Int,
    val tripId: String,
    val stopSequence: Int,
    val arrivalTime: Date,
    val departureTime: Date,
    val destination: String
)
