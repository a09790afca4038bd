package com.calrofen.interurbanos.data.model

/** Bus Route Stop info
 *
 */
data class RouteStop(val stopId: String, val stopName: String)
