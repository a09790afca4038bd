/*
 * Immutable value with origin and destination stop code, name and service, plus one shared style.
 */
package com.calrofen.interurbanos.data.model

data class FavoriteScheduledJourney(val originStopCode: String, val originStopName: String, val originStopService: String, val destinationStopCode: String, val destinationStopName: String, val destinationStopService: String, val style: Int)
