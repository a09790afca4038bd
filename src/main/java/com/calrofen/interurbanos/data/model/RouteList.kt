package com.calrofen.interurbanos.data.model

/** Contains list of routes
 *
 */
data class RouteList(val routes: Array<Route>)
