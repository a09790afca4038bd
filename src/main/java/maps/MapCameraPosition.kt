package maps

/** Where the camera came to rest. */
interface MapCameraPosition {
    /**
     * The zoom level the camera settled at.
     */
    fun getZoom(): Float
}
