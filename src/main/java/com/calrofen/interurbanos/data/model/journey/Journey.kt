/*
 * Holds one trip result as display strings, together with a numeric type code and its list of
 * transfers.
 */
package com.calrofen.interurbanos.data.model.journey

import java.util.ArrayList

data class Journey(
    val route: String,
    val originName: String,
    val destinationName: String,
    val vehicleId: String,
    val startingTime: String,
    val arrivalTime: String,
    val duration: String,
    val accesible: String,
    val type: Int,
    val transfers: ArrayList<Transfer>
)
