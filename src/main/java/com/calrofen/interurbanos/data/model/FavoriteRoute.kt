/*
 * Immutable value pairing an origin and a destination stop, each given by code, name, style and
 * service.
 */
package com.calrofen.interurbanos.data.model

data class FavoriteRoute(val originStopCode: String, val originStopName: String, val originStopStyle: Int, val originStopService: String, val destinationStopCode: String, val destinationStopName: String, val destinationStopStyle: Int, val destinationStopService: String)
