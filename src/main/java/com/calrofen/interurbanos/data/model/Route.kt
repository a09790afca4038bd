/*
 * Data holder grouping origin, destination and direction strings with a RouteInfo and a RouteStop
 * list.
 */
package com.calrofen.interurbanos.data.model

import java.util.ArrayList

data class Route(val origin: String, val destination: String, val direction: String, val routeInfo: RouteInfo, val stops: ArrayList<RouteStop>)
