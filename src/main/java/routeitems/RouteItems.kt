package routeitems

import com.calrofen.interurbanos.data.model.RouteStop

/** The row where a route starts: its first stop, direction and line. */
data class RouteOrigin(val stopName: String, val direction: String, val serviceNumber: String)

/** The stops of a route, shown as a count that expands to the intermediate stops. */
data class RouteStopCount(val stops: List<RouteStop>, val lineId: String, var isExpanded: Boolean = false)

/** The row where a route ends. */
data class RouteDestination(val stopName: String, val lineId: String)
