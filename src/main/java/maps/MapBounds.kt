package maps

/** The corners of the visible area. */
interface MapBounds {
    val southWest: CameraPosition3
    val northEast: CameraPosition3
}
