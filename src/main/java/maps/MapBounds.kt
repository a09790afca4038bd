package maps

/** The corners of the visible area. */
interface MapBounds {
    /**
     * The lower-left and upper-right corners of the visible area.
     */
    val southWest: MapLocation
    val northEast: MapLocation
}
