package com.calrofen.interurbanos.data.model

/** Route extended info
 *
 */
data class RouteInfo(
    val routeId: String,
    val agencyId: String,
    val routeShortName: String,
    val routeLongName: String,
    val routeType: String,
    val routeUrl: String,
    val routeColor: String,
    val routeTextColor: String
)
