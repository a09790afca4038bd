/*
 * Holds one transfer stop in a journey: the stop, its arrival and departure times, route, vehicle
 * and properties.
 */
package com.calrofen.interurbanos.data.model.journey

import java.util.ArrayList

data class Transfer(
    val stopId: String,
    val stopName: String,
    val stopDescription: String,
    val arrivalTime: String,
    val departureTime: String,
    val route: String,
    val vehicleId: String,
    val properties: ArrayList<Property>
)
